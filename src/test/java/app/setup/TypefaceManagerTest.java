/*
 * Checks that TypefaceManager.applyFont sets a non-default typeface on the TextView a ViewFactory
 * builder refers to. The view tree is built by hand with id 1 for the group and id 2 for the text,
 * and forText gets both ids to find the TextView.
 */
package app.setup;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ui.grid.ViewFactory;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TypefaceManagerTest {

    @Test
    public void strokeFontReachesTheBuildersText() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout group = new LinearLayout(context);
        group.setId(1);
        TextView text = new TextView(context);
        text.setId(2);
        group.addView(text);

        TypefaceManager.get(context).applyFont(ViewFactory.forText(context, group, 1, 2));

        assertNotNull(text.getTypeface());
        // A typeface other than Typeface.DEFAULT shows the font reached this exact view object.
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
    }
}
