package csv.bean;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import csv.CsvReader;

/**
 * Base implementation of the MappingStrategy interface that maps header names to bean properties.
 */
public class AbstractMappingStrategy<T> implements MappingStrategy<T> {

    protected String[] columns;
    protected Class<T> beanType;
    protected Map<String, PropertyDescriptor> nameMap = null;

    /**
     * Introspector's descriptors include those inherited from superclasses.
     */
    private PropertyDescriptor[] getPropertyDescriptors2(Class<T> type) throws IntrospectionException {
        BeanInfo beanInfo = Introspector.getBeanInfo(type);
        return beanInfo.getPropertyDescriptors();
    }

    /**
     * Consumes the first record as the header, so data rows start at the second record. On empty
     * input columns stays null and every column lookup yields null.
     */
    public void read(CsvReader reader) throws IOException {
        columns =  reader.readNext();
    }

    /**
     * beanType must be set through setType first. It also needs an accessible no-argument
     * constructor.
     */
    public T newBean()
            throws InstantiationException, IllegalAccessException {

        return beanType.newInstance();
    }

    /**
     * A missing, null or blank column name gives null, so that cell is skipped rather than failing
     * the row.
     */
    public PropertyDescriptor findDescriptor(int col)
            throws IntrospectionException {

        String columnName = getColumnValue(col);
        return (null != columnName && columnName.trim().length() > 0) ?
                findDescriptorByName(columnName) : null;

    }

    /**
     * Matching ignores case and surrounding spaces on both sides. For example, a header "
     * firstName" becomes "FIRSTNAME" and finds the property firstName.
     */
    protected PropertyDescriptor findDescriptorByName(String name)
            throws IntrospectionException {

        // The map is built once, on the first lookup. A later setType does not rebuild it.
        if (nameMap == null) {
            nameMap = loadDescriptors(getType());
        }
        return nameMap.get(name.toUpperCase().trim());
    }

    /**
     * A col past the end of the header gives null. Cells beyond the header are therefore ignored.
     */
    protected String getColumnValue(int col) {
        return (null != columns && col < columns.length) ? columns[col] : null;
    }


    public Class<T> getType() {
        return beanType;
    }

    /**
     * Loads the property descriptors of the configured bean type, keyed by upper-cased name.
     *
     * @param cls not used; the configured bean type is introspected
     * @throws IntrospectionException if the bean type cannot be introspected
     */
    protected Map<String, PropertyDescriptor> loadDescriptors(Class<T> cls)
            throws IntrospectionException {

        Map<String, PropertyDescriptor> map = new HashMap<String, PropertyDescriptor>();

        PropertyDescriptor[] descriptors = getPropertyDescriptors2(getType());
        for (PropertyDescriptor d : descriptors) {
            // Keys are upper-cased and trimmed to match the normalisation in findDescriptorByName.
            // Two properties differing only in case share one key, and the later one wins.
            map.put(d.getName().toUpperCase().trim(), d);
        }

        return map;
    }

    /**
     * Checks to see if a property descriptor and column name match by the property descriptor name.
     *
     * @param name name of the column
     * @param desc property descriptor
     * @return true if the names match
     */
    protected boolean matches(String name, PropertyDescriptor desc) {
        // Unlike the descriptor map, this comparison is case-sensitive and trims only the column
        // name.
        return desc.getName().equals(name.trim());
    }

    /**
     * @param type the type to set
     * @see #getType
     */
    public void setType(Class<T> type) {
        this.beanType = type;
    }
}
