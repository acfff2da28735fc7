/*
 * Checks the AppCode and AppScan table helpers on an in-memory database. tableExists turns from
 * false to true only once their create statements have run. insertAll stores a one-item list for
 * each table, and the rows are then read back by count and by package.
 */
package app.monitor;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppTablesTest {

    @Test
    public void tableCheckFindsTablesAndKeepsTheirRows() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        AppCode codes = new AppCode();
        AppScan scans = new AppScan();
        // Before the create statements run, both checks report the table missing.
        assertFalse(codes.tableExists(db));
        assertFalse(scans.tableExists(db));
        db.execSQL(AppCode.CREATE_TABLE_SQL);
        db.execSQL(AppScan.CREATE_TABLE_SQL);

        assertTrue(codes.insertAll(db, new ArrayList<>(Arrays.asList(new AppCode("a.b", AppCode.TYPE_USER)))));
        assertTrue(scans.insertAll(db, new ArrayList<TrafficRecord>(Arrays.asList(new TrafficRecord("a.b", 900)))));

        assertTrue(codes.tableExists(db));
        assertTrue(scans.tableExists(db));
        assertEquals(1, codes.count(db));
        // The TrafficRecord built with 900 comes back from findByPackage with result TRAFFIC_WARN.
        assertEquals(AppScan.TRAFFIC_WARN, scans.findByPackage(db, "a.b").get(0).getTrafficResult());
    }
}
