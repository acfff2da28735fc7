/*
 * Hands out a new ValuesBuilder on each call from a factory singleton created on first use;
 * ValuesBuilder is an inner class, so it needs that instance. build stores a record and a list
 * owned by the caller. addInsert then adds statements to that list, each beginning with insert
 * into and the record's table name.
 */
package app.db;

import app.lib.data.table.DbRecord;

import java.util.ArrayList;

public class ValuesBuilderFactory {
    private static ValuesBuilderFactory instance;

    private ValuesBuilderFactory(){

    }

    private ValuesBuilder newBuilder(){
        ValuesBuilder vBuilder = new ValuesBuilder();

        return vBuilder;
    }

    public static ValuesBuilder getInstance(){
        if(instance == null){
            instance = new ValuesBuilderFactory();
        }
        return instance.newBuilder();
    }

    public class ValuesBuilder{
        private DbRecord record;

        private ArrayList<String> statements;

        private ValuesBuilder(){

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
