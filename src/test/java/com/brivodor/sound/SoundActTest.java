/*
 * Builds the sound settings screen, checks that the music row starts switched on, clicks the music
 * and effects rows once each, and expects both labels to read off and SoundManager to report both
 * sounds off. So a click changes the stored setting as well as the text.
 */
package com.brivodor.sound;

import android.view.View;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.base.main.Screens.click;
import static com.base.main.Screens.idle;
import static com.base.main.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The sound settings screen: each row switches its sound and keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class SoundActTest {

    @Test
    public void rowsSwitchMusicAndEffects() {
        SoundAct activity = Robolectric.buildActivity(SoundAct.class).setup().get();
        idle();
        // Rows are looked up from the decor view, so the checks do not depend on the layout's root
        // id.
        View root = activity.getWindow().getDecorView();
        assertEquals("배경음악 켜짐", text(root, R.id.groMusic));
        click(root, R.id.groMusic);
        click(root, R.id.groSound);
        assertEquals("배경음악 꺼짐", text(root, R.id.groMusic));
        assertEquals("효과음 꺼짐", text(root, R.id.groSound));
        assertFalse(SoundManager.getInstance(activity).isMusicOn());
        assertFalse(SoundManager.getInstance(activity).isSoundOn());
    }
}
