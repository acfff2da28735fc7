/*
 * Turns CSV rows into beans. parseAll lets the mapping strategy read first, then for each
 * remaining row creates a bean. Column by column it asks the strategy for a property, trims the
 * value unless the property type's name contains String, converts it with a PropertyEditor and
 * calls the setter. Any exception is wrapped in one RuntimeException, so no partial list is
 * returned. Editors found by property type are kept in a map created on first use.
 */
package csv.bean;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import csv.CsvReader;

public class CsvToBean<T> {

    private Map<Class<?>, PropertyEditor> editors = null;

    private void cacheEditor(Class<?> cls, PropertyEditor editor) {
        // Null results are not stored, so a type with no editor is looked up again on each call.
        if (null != editor) {
            editors.put(cls, editor);
        }
    }

    private String trimIfNotString(String str, PropertyDescriptor desc) {
        String value = str;
        // Example: " 42 " for an int property becomes "42", while a String property keeps its
        // spaces.
        if (isNotString(desc)) {
            value = str.trim();
        }

        return value;
    }

    private PropertyEditor getEditor(Class<?> cls) {
        PropertyEditor ed = null;

        if (editors == null) {
            editors = new HashMap<Class<?>, PropertyEditor>();
        }

        ed = editors.get(cls);
        if (null == ed) {
            ed = PropertyEditorManager.findEditor(cls);
            cacheEditor(cls, ed);
        }

        return ed;
    }

    private boolean isNotString(PropertyDescriptor desc) {
        return !desc.getPropertyType().getName().contains("String");
    }

    protected Object convert(String value, PropertyDescriptor prop)
            throws InstantiationException, IllegalAccessException {
        Object obj = value;

        PropertyEditor ed = createEditor(prop);
        // Without an editor, the raw string is passed to the setter as it is.
        if (ed != null) {
            ed.setAsText(value);
            obj = ed.getValue();
        }

        return obj;
    }

    protected PropertyEditor createEditor(PropertyDescriptor desc)
            throws InstantiationException, IllegalAccessException {
        PropertyEditor pe = null;

        // An editor class named on the descriptor is instantiated anew on each call and bypasses
        // the cache.
        Class<?> cls = desc.getPropertyEditorClass();
        if (null != cls) {
            pe = (PropertyEditor) cls.newInstance();
        } else {
            pe = getEditor(desc.getPropertyType());
        }

        return pe;
    }

    public List<T> parseAll(MappingStrategy<T> mapper, CsvReader reader) {

        try {
            mapper.read(reader);
            List<T> list = new ArrayList<T>();

            String[] line;
            while (null != (line = reader.readNext())) {

                T obj = processLine(mapper, line);
                list.add(obj);
            }
            return list;

        } catch (Exception ex) {
            throw new RuntimeException("Error parsing CSV!", ex);
        }
    }

    public List<T> parse(MappingStrategy<T> mapper, Reader reader) {

        return parseAll(mapper, new CsvReader(reader));
    }

    protected T processLine(MappingStrategy<T> mapper, String[] line)
            throws IllegalAccessException, InvocationTargetException,
                   InstantiationException, IntrospectionException {

        T bean = mapper.newBean();
        // Loops over the row's own cells, so a short row leaves later properties unset; a null
        // descriptor skips the cell.
        for (int col = 0; col < line.length; col++) {

            PropertyDescriptor prop = mapper.findDescriptor(col);
            if (null != prop) {

                String value = trimIfNotString(line[col], prop);
                Object obj = convert(value, prop);

                prop.getWriteMethod().invoke(bean, obj);
            }
        }

        return bean;
    }
}
