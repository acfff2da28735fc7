/*
 * Tests two table stores built on AppDatabase's SQLiteOpenHelper. ConfigStore rows are inserted
 * from ContentValues, counted, found by id and deleted. IntentStore returns as its latest row the
 * one with the greatest keyTime, whatever order the rows were inserted in. Each test calls
 * createRecord and then createTable on its DAO before inserting.
 */
package app.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.AppDatabase;
import app.orm.config.DbOptions;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigIntentStoreTest {

    /**
     * Builds a one-column ContentValues that stores the value as its String.valueOf text, so
     * numbers passed here arrive as strings.
     */
    private static ContentValues values(String key, Object value) {
        ContentValues cv = new ContentValues();
        cv.put(key, String.valueOf(value));
        return cv;
    }

    @Test
    public void configRowsAreStoredFoundAndDeleted() {
        Application context = RuntimeEnvironment.getApplication();
        SQLiteOpenHelper helper = AppDatabase.getDatabase(context).getHelper();
        ConfigStore.ConfigDao dao = ConfigStore.getInstance(helper, new DbOptions(helper));
        dao.createRecord();
        dao.createTable();
        ConfigStore.ConfigRecord sound = dao.insert(values("name", "sound"));
        dao.insert(values("name", "speed"));
        assertEquals(2, dao.findAll().size());
        assertEquals("sound", dao.findById(sound.getId()).getName());

        dao.deleteById(sound.getId());
        // After sound is deleted, only speed remains, as findAllRows shows.
        assertEquals(1, dao.findAllRows().size());
    }

    @Test
    public void latestIntentIsTheOneWithTheGreatestKeyTime() {
        Application context = RuntimeEnvironment.getApplication();
        SQLiteOpenHelper helper = AppDatabase.getDatabase(context).getHelper();
        IntentStore.IntentDao dao = IntentStore.getInstance(helper, new DbOptions(helper));
        dao.createRecord();
        dao.createTable();
        ContentValues later = values("keyTime", "2021-01-01 10:00:00");
        later.put("intent", "share");
        ContentValues earlier = values("keyTime", "2020-01-01 10:00:00");
        earlier.put("intent", "open");
        // The later time is inserted first, so findLatest has to order by keyTime rather than by
        // insertion.
        dao.insert(later);
        dao.insert(earlier);
        // Both times use the same year-first format, so their text order matches their time order
        // and 2021 sorts after 2020.
        assertEquals("share", dao.findLatest().getIntent());
        assertEquals(2, dao.findAllLatestFirst().size());
    }
}
