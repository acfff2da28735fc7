/*
 * Checks PrefsBase's list, plain-string and double helpers through a minimal subclass bound to the
 * Robolectric application. Most reads go through a new Store, so a value must outlive the instance
 * that wrote it.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsBaseTest {
    /**
     * Store only hands the application context to PrefsBase.
     */
    static class Store extends PrefsBase {
        Store() {
            super(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void listsRoundTripWithTheirSeparators() {
        Store store = new Store();
        // Texts holding commas, slashes and blanks come back as they were written.
        ArrayList<String> texts = new ArrayList<>(Arrays.asList("a,b", "", "x/y z"));
        store.putStringList("texts", texts);
        assertEquals(texts, new Store().getStringList("texts"));

        store.putIntList("ints", Arrays.asList(3, -1, 10));
        assertEquals(Arrays.asList(3, -1, 10), new Store().getIntList("ints"));
        // An int list is stored as comma-joined text, so the raw string is "3,-1,10".
        assertEquals("3,-1,10", store.getString("ints", null));
        // A hand-written list with blanks and a bad item reads what it can.
        store.putString("ints", "1, 5, x, 10");
        // Blanks are trimmed and the non-number x is skipped, giving 1, 5, 10.
        assertEquals(Arrays.asList(1, 5, 10), store.getIntList("ints"));

        // An unset list reads as empty rather than null.
        assertTrue(store.getStringList("unset").isEmpty());
        store.putDouble("gap", 0.1);
        assertEquals(0.1, store.getDouble("gap", 0), 0.0);
        // An unset double returns the default it was given.
        assertEquals(2.5, store.getDouble("unsetGap", 2.5), 0.0);
    }
}
