/*
 * Opens the help activity with an explicit intent and checks that its list adapter holds eight
 * rows, that row 1 carries the expected caption and that the last row has an image loaded.
 */
package com.brivodor.help;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.base.main.Screens.idle;
import static com.base.main.Screens.row;
import static com.base.main.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The help page, opened by intent: eight pictures with their captions. */
@RunWith(RobolectricTestRunner.class)
public class HelpActTest {

    @Test
    public void showsTheHelpRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpAct.class);
        HelpAct help = Robolectric.buildActivity(HelpAct.class, intent).setup().get();
        idle();
        assertEquals(8, ((ListView) help.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("- 상대의 끝단어로 시작하는 단어 ", text(row(help, R.id.listView, 1), R.id.groTitle));
        // Index 7 is the eighth and last row; a null drawable would mean its picture was never
        // set.
        assertNotNull(((ImageView) row(help, R.id.listView, 7).findViewById(R.id.imgHelp)).getDrawable());
    }
}
