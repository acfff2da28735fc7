package com.brivodor.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.base.main.Screens.all;
import static com.base.main.Screens.first;
import static com.base.main.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings rows: rate, recommend, share and the talk mode. */
@RunWith(RobolectricTestRunner.class)
public class SetActTest {

    @Test
    public void rowsLaunchTheirRequestsAndTalkModeCycles() {
        SetAct activity = Robolectric.buildActivity(SetAct.class).setup().get();
        idle();
        // heading, rate, recommend, share, heading, talk
        ArrayList<View> rows = all(activity.findViewById(R.id.frameBody), R.id.groMain);
        assertEquals(6, rows.size());

        rows.get(1).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.elvoro.contactold.free", rate.getDataString());
        rows.get(2).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        rows.get(3).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        View talk = rows.get(5);
        assertEquals("많음", first(talk.findViewById(R.id.groRight), Button.class).getText().toString());
        String[] cycle = {"적음", "없음", "많음"};
        for (String label : cycle) {
            talk.performClick();
            assertEquals(label, first(talk.findViewById(R.id.groRight), Button.class).getText().toString());
        }
        assertEquals(1, TalkStore.getInstance(activity).getTalkMode());
    }
}
