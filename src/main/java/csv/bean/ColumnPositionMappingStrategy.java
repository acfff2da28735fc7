/*
 * Maps CSV columns to bean properties by position: setColumns gives the property name for each
 * index, and read consumes nothing, so CsvToBean treats the first line as data.
 */
package csv.bean;

import java.io.IOException;

import csv.CsvReader;

public class ColumnPositionMappingStrategy<T> extends AbstractMappingStrategy<T> {

    private String[] columns2 = new String[0];

    @Override
    public void read(CsvReader reader) throws IOException {
        // No operation is performed in this method
    }

    @Override
    protected String getColumnValue(int col) {
        // A column past the end of the names, or a null names array, yields null, and CsvToBean
        // then skips that column.
        return (columns2 != null && col < columns2.length) ? columns2[col] : null;
    }

    public String[] getColumns() {
        return (null != columns2) ? columns2.clone() : null;
    }

    public void setColumns(String[] clm) {
        this.columns2 = (null != clm) ? clm.clone() : null;
    }
}
