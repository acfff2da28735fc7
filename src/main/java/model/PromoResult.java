package model;

import android.content.ContentValues;

/**
 * A row that promo.PromoBase writes: the table it belongs to, how that table is made, and the
 * values set on it.
 */
public interface PromoResult {
    String getTableName();

    String createTableSql();

    ContentValues build(boolean stamp);
}
