/*
 * Drives the profile screen in three steps on one activity: rename through the edit dialog, charge
 * gold by confirming and dismissing the ad dialog, then reload the item list twice. Each step
 * checks both the stored value, through CharacterManager or GoldManager, and the label on screen.
 */
package com.comm.profile;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.game.CharacterManager;
import app.game.GoldManager;

import static com.base.main.Screens.await;
import static com.base.main.Screens.click;
import static com.base.main.Screens.first;
import static com.base.main.Screens.idle;
import static com.base.main.Screens.text;
import static org.junit.Assert.assertEquals;

/** The profile: the name is saved, gold is charged through the ad, the item list keeps its rows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActTest {

    @Test
    public void savesTheNameChargesGoldAndKeepsTheItemList() {
        ProfileAct profile = Robolectric.buildActivity(ProfileAct.class).setup().get();
        idle();
        View root = profile.getWindow().getDecorView();

        click(root, R.id.btnEdit);
        Dialog edit = ShadowDialog.getLatestDialog();
        first(edit.getWindow().getDecorView(), EditText.class).setText("철수");
        click(edit, R.id.groBtn2);
        assertEquals("철수", CharacterManager.getInstance(profile).getDisplayName());
        assertEquals("철수", text(root, R.id.groName));

        click(root, R.id.btnGoldAdd);
        click(ShadowDialog.getLatestDialog(), R.id.groBtn2);
        ShadowDialog.getLatestDialog().dismiss(); // the ad placeholder, watched to its end
        // The charge lands asynchronously after the ad dialog closes, so the test waits until the
        // balance reads 5000 before checking the label.
        await(() -> GoldManager.getInstance(profile).getGold() == 5000);
        assertEquals("5000", text(root, R.id.groGold));

        // Two reloads must still leave three rows, so load() replaces the list rather than
        // appending to it.
        profile.load();
        profile.load();
        assertEquals(3, ((ListView) profile.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
