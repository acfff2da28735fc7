/*
 * Hands out a fresh InsertBuilder on each call through a lazily created factory singleton; the
 * factory instance is needed because InsertBuilder is an inner class. build binds a record and a
 * list owned by the caller. addInsert then appends statements to that list, each starting with
 * insert into and the record's table name.
 */
package app.db;

import app.lib.data.table.DbRecord;

import java.util.ArrayList;

public class InsertBuilderFactory {
    private static InsertBuilderFactory instance;

    private InsertBuilderFactory(){

    }

    private InsertBuilder newBuilder(){
        InsertBuilder vBuilder = new InsertBuilder();

        return vBuilder;
    }

    public static InsertBuilder getInstance(){
        if(instance == null){
            instance = new InsertBuilderFactory();
        }
        return instance.newBuilder();
    }

    public class InsertBuilder{
        private DbRecord record;

        private ArrayList<String> statements;

        private InsertBuilder(){

        }

        private void addInsert(String str){
            statements.add("insert into "+ record.getTableName() + str);
        }

        private void initialize(){

        }

        public void build(DbRecord record, ArrayList<String> sttms){
            this.record = record;
            this.statements = sttms;
            initialize();
        }
    }
}
