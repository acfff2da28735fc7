/*
 * Runs FileCache on the Robolectric app's internal storage. After initInternalDir, files are
 * saved, copied, loaded and listed by name under the cache root. deleteDir then removes the root
 * together with its files.
 */
package app.touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileCacheTest {

    @Test
    public void filesAreKeptUnderTheRootAndDeleteDirRemovesThem() {
        FileCache cache = new FileCache(RuntimeEnvironment.getApplication());
        assertTrue(cache.initInternalDir("notes"));
        assertTrue(cache.saveText("a.txt", "안녕"));
        assertTrue(cache.copyFile("a.txt", "b.txt"));
        assertEquals("안녕", cache.loadText("b.txt"));
        // Names are sorted before comparing, so the check does not depend on listing order.
        assertEquals(Arrays.asList("a.txt", "b.txt"), cache.listFiles("").stream().sorted().toList());

        assertTrue(cache.deleteDir("box"));
        // saveText still succeeds after deleteDir, so writing does not need the root to have
        // survived.
        assertTrue(cache.saveText("c.txt", "x"));
        assertTrue(cache.fileExists("c.txt"));
        assertTrue(cache.deleteDir("box"));
        assertFalse(cache.fileExists("c.txt"));
        // The second deleteDir removes both the new file and the root directory itself.
        assertFalse(cache.getRootDir().exists());
    }
}
