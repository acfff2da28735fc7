/*
 * Builds the settings screen and drives its rows, collected by the groMain id under the body
 * frame, in order: rate, recommend, share and talk mode. Started activities are read back from the
 * shadow. The recommend row is clicked twice, first with no text-sharing app registered and then
 * with one added to the package manager.
 */
package com.brivodor.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.base.main.Screens.all;
import static com.base.main.Screens.first;
import static com.base.main.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        // The rate row opens a market details link for the app's own package.
        assertEquals("market://details?id=com.elvoro.contactold.free", rate.getDataString());
        // No app takes a text share: the row only says the recommend is being readied.
        rows.get(2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("추천 앱을 준비중입니다. 감사합니다.", ShadowToast.getTextOfLatestToast());
        // A fake resolver for plain-text ACTION_SEND lets the recommend row find a sharing app, so
        // it opens a chooser instead of showing the toast.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "share.app";
        sharer.activityInfo.name = "share.app.Send";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        rows.get(2).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        rows.get(3).performClick();
        // The share row's chooser wraps its ACTION_SEND intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        View talk = rows.get(5);
        assertEquals("많음", first(talk.findViewById(R.id.groRight), Button.class).getText().toString());
        String[] cycle = {"적음", "없음", "많음"};
        // Three clicks step through the three labels and land back on the starting label, so the
        // talk mode returns to its initial stored value, which the last assert pins at 1.
        for (String label : cycle) {
            talk.performClick();
            assertEquals(label, first(talk.findViewById(R.id.groRight), Button.class).getText().toString());
        }
        assertEquals(1, TalkStore.getInstance(activity).getTalkMode());
    }
}
