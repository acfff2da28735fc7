/*
 * Checks that each dialog builder reports its buttons to the listener it is given. The button
 * dialog passes 2 for its second button and closes, while a cancel or a close button passes 3. The
 * reward dialog passes 1 for yes and stays open; the rank dialog passes position 2 for its second
 * button and closes. List and grid dialogs report button type 1 with the tapped row. A grid dialog
 * bound to a view without a grid still builds a five-item grid of its own.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogViewsTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buttonDialogReportsItsButtonsAndCancel() {
        final List<Integer> types = new ArrayList<>();
        ButtonDialog12.ButtonDialog12View dialog = ButtonDialog12.create(activity).bind("제목", "본문", "예", "아니오").setListener(types::add);
        // The dialog is already showing after bind and setListener, with no separate show call.
        assertTrue(dialog.isShowing());
        dialog.view.findViewById(R.id.groBtn2).performClick();
        assertFalse(dialog.isShowing());

        // A null fourth label is accepted, and onCancel reports type 3 without any click.
        ButtonDialog12.createFull(activity).bind("제목", "본문", "예", null).setListener(types::add).onCancel();
        // The close button reports 3, the same type as a cancel.
        DownCloseDialog.create(activity, false).bind("제목", "본문").setListener(types::add).view.findViewById(R.id.btnClose).performClick();
        assertEquals(Arrays.asList(2, 3, 3), types);
    }

    @Test
    public void rewardAndRankDialogsReportTheirButtons() {
        final List<String> got = new ArrayList<>();
        DiaRewardDialog.DiaRewardView reward = DiaRewardDialog.create(activity).showFinalMessage().showWithListener(type -> got.add("reward " + type));
        reward.view.findViewById(R.id.groYes).performClick();
        // Unlike the other dialogs, the reward dialog is still showing after its yes button.
        assertTrue(reward.isShowing());

        // The listener receives both a control and a position; only the position is recorded here.
        DiaRankDialog.DiaRankView rank = DiaRankDialog.create(activity).bind("순위", "닫기", "다시").setListener((control, position) -> got.add("rank " + position));
        rank.view.findViewById(R.id.groBtn2).performClick();
        assertFalse(rank.isShowing());
        assertEquals(Arrays.asList("reward 1", "rank 2"), got);
    }

    @Test
    public void listRowReportsTypeThenPosition() {
        FrameLayout host = new FrameLayout(activity);
        final List<String> clicks = new ArrayList<>();
        ListDialog.ListDialogView dialog = ListDialog.create(activity, host).setListener((typeButton, position) -> clicks.add(typeButton + ":" + position));
        dialog.load(0);
        ListView list = host.findViewById(R.id.listView);
        // getView is called directly, so the row exists without a layout pass, and its groMain
        // click reports type 1 with position 2.
        View row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.groMain).performClick();

        GridDialog.GridDialogView grid = GridDialog.create(activity, new FrameLayout(activity)).setListener((typeButton, position) -> clicks.add(typeButton + ":" + position));
        grid.load(0);
        android.widget.GridView gridView = grid.view.findViewById(R.id.gridView);
        // The fifth grid item, at position 4, reports type 1 with that position.
        gridView.getAdapter().getView(4, null, gridView).findViewById(R.id.groMain).performClick();

        assertEquals(Arrays.asList("1:2", "1:4"), clicks);
    }

    @Test
    public void gridDialogOnAViewThatHoldsNoGridBindsItsOwnGrid() {
        // A plain View holds no R.id.gridView, yet after load the dialog's own view has one with
        // five items.
        GridDialog.GridDialogView grid = GridDialog.create(activity, new View(activity));
        grid.load(0);
        android.widget.GridView gridView = grid.view.findViewById(R.id.gridView);
        assertEquals(5, gridView.getAdapter().getCount());
    }
}
