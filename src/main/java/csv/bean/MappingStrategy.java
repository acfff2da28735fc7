/*
 * Contract used by CsvToBean: read runs once before the rows, newBean once per row, findDescriptor
 * once per column, and null skips that column.
 */
package csv.bean;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.IOException;

import csv.CsvReader;

public interface MappingStrategy<T> {

    public void read(CsvReader r) throws IOException;
    public T newBean()
            throws InstantiationException, IllegalAccessException;
    public PropertyDescriptor findDescriptor(int col)
            throws IntrospectionException ;

}
