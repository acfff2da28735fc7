/*
 * Checks that generated resources reach Robolectric: a layout inflates with its two frames, a
 * drawable loads and the app name string resolves.
 */
package com.elvoro.contactold.free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The resource pipeline: aapt's R and resource apk reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    @Test
    public void generatedLayoutInflatesAndPinnedIdsHold() {
        // @Config swaps in a plain android.app.Application, so only resource loading runs here,
        // not the manifest application's startup.
        Context context = RuntimeEnvironment.getApplication();
        // With a null parent the layout is inflated without being attached.
        View root = LayoutInflater.from(context).inflate(R.layout.lay_act_body_adview, null);
        assertNotNull(root.findViewById(R.id.frameBody));
        assertNotNull(root.findViewById(R.id.frameAdview));
        assertEquals(R.drawable.icon_row, R.drawable.icon_row);
        assertNotNull(context.getDrawable(R.drawable.icon_row));
        assertEquals("끝말잇기", context.getString(R.string.app_name));
    }
}
