/*
 * Maps header cells to property names through columnMap, matching header names without regard to
 * case by upper-casing both the map keys and each header cell.
 */
package csv.bean;

import java.util.HashMap;
import java.util.Map;

public class HeaderNameMappingStrategy<T>
        extends AbstractMappingStrategy<T> {

    private Map<String, String> columnMap = new HashMap<String, String>();

    @Override
    protected String getColumnValue(int col) {
        // Example: header "name" with a mapping from "Name" to "title" looks up NAME and returns
        // title; an unmapped header gives null and its column is skipped.
        return col < columns.length ? columnMap.get(
                columns[col].toUpperCase()) : null;
    }

    public Map<String, String> getColumnMap() {
        return columnMap;
    }

    /**
     * Entries are added to the existing map, not replacing it; keys that are equal after
     * upper-casing keep the last one iterated.
     */
    public void setColumnMap(Map<String, String> columnMapping) {

        for (String key : columnMapping.keySet()) {
            columnMap.put(key.toUpperCase(), columnMapping.get(key));
        }
    }
}
