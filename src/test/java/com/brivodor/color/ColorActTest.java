/*
 * Builds the colour editor with Robolectric, taps its body area twice and expects the area's fill
 * to be theme colour 2. A second activity built afterwards must show that same fill on the body
 * while the untouched bottom area shows theme colour 0, so the choice is stored beyond the first
 * screen.
 */
package com.brivodor.color;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.core.ThemeProvider;

import static com.base.main.Screens.idle;
import static org.junit.Assert.assertEquals;

/** The colour editor: a tapped area takes the next theme colour, which a new screen restores. */
@RunWith(RobolectricTestRunner.class)
public class ColorActTest {

    @Test
    public void tappedAreaCyclesItsColourAndKeepsIt() {
        ColorAct activity = Robolectric.buildActivity(ColorAct.class).setup().get();
        idle();
        activity.findViewById(R.id.groBody).performClick();
        activity.findViewById(R.id.groBody).performClick();
        int second = ThemeProvider.getInstance(activity).getColor(2);
        assertEquals(second, fill(activity.findViewById(R.id.groBody)));

        ColorAct again = Robolectric.buildActivity(ColorAct.class).setup().get();
        idle();
        assertEquals(second, fill(again.findViewById(R.id.groBody)));
        assertEquals(ThemeProvider.getInstance(again).getColor(0), fill(again.findViewById(R.id.groBot1)));
    }

    private static int fill(View view) {
        // Reads the solid fill from the view's GradientDrawable background; any other background
        // type fails the cast.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }
}
