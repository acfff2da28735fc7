/*
 * Tests of ListDialogFactory, MultiChoiceDialogFactory and SelectDialogFactory, each fed rows from
 * ListItemBuilderFactory's fluent builder. Row sub-views are tapped on fresh rows that the row
 * helper gets from the dialog's ListView adapter. Whole-row choices go through performItemClick.
 * Each listener gets a position and either an action code or the final ticked positions, and the
 * checks cover which taps close the dialog and which only report.
 */
package app.ui.dialog.list;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListDialogsTest {

    /**
     * Built when each test instance is created, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The row view the list would show at this position, with its binder applied. */
    private static View row(View content, int position) {
        // A fresh row from getView with a null convertView carries the same click handlers the
        // binder sets on shown rows.
        ListView list = content.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listDialogReportsRowsControlsAndButtons() {
        final List<String> clicks = new ArrayList<>();
        ListDialogFactory.ListDialog dialog = ListDialogFactory.create(activity)
                .setItems(ListItemBuilderFactory.getBuilder(activity).addItemWithRightText("사과", "왼쪽", "오른쪽").addItem("배", null, 0).getItems())
                .setTitleAndButtons("과일", "닫기", "확인")
                .setItemClickListener((position, action) -> clicks.add(position + ":" + action));
        assertTrue(dialog.isShowing());

        // Trace: groMain on row 1 reports 1:3, and btnRight on row 0 reports 0:5, with the dialog
        // still open after both. groBtn2 then reports 0:2 and closes it.
        row(dialog.contentView, 1).findViewById(R.id.groMain).performClick();
        row(dialog.contentView, 0).findViewById(R.id.btnRight).performClick();
        assertTrue(dialog.isShowing());
        dialog.contentView.findViewById(R.id.groBtn2).performClick();

        assertEquals(Arrays.asList("1:3", "0:5", "0:2"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void multiChoiceKeepsOneToFiveTicks() {
        final List<Object> results = new ArrayList<>();
        ListItemBuilderFactory.ListItemBuilder items = ListItemBuilderFactory.getBuilder(activity);
        // Seven checkable rows are added, and only row 0 starts ticked because the last argument
        // is i == 0.
        for (int i = 0; i < 7; i++) items.addCheckableItem("사람" + i, null, 0, i, i == 0);
        MultiChoiceDialogFactory.MultiChoiceDialog dialog = MultiChoiceDialogFactory.create(activity)
                .setItems(items.getItems()).setTitleAndButtons("선택", "취소", "확인")
                .setChoiceListener((index, positions) -> { results.add(index); results.add(positions); });
        ListView list = dialog.contentView.findViewById(R.id.listView);

        // Unticking the only ticked row is refused with the minimum-one toast, and row 0 stays
        // ticked.
        list.performItemClick(null, 0, 0);
        assertEquals("최소 1명 이상은 선택되어야 합니다.", ShadowToast.getTextOfLatestToast());
        // Rows 1 to 4 bring the count to five ticked, so ticking row 5 is refused with the
        // five-limit toast.
        for (int i = 1; i <= 5; i++) list.performItemClick(null, i, i);
        assertEquals("5명 이상은 선택할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        // Unticking row 2 drops the count to four, which leaves room to tick row 6 and gives
        // positions 0, 1, 3, 4 and 6.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 6, 6);
        // The confirm button reports index 2 and the ticked positions in ascending order, then
        // closes.
        dialog.contentView.findViewById(R.id.groBtn2).performClick();

        assertEquals(Arrays.asList(2, Arrays.asList(0, 1, 3, 4, 6)), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void selectDialogClosesOnAnyTap() {
        final List<String> picks = new ArrayList<>();
        SelectDialogFactory.SelectDialog dialog = SelectDialogFactory.create(activity)
                .setItems(ListItemBuilderFactory.getBuilder(activity).addItem("하나", "1", 0).addItem("둘", "2", 0).getItems())
                .setTitleAndButtons("고르기", "닫기");
        dialog.setSelectListener((position, action) -> picks.add(position + ":" + action));
        // Any row tap reports its position with action 0 and closes the dialog, without showing a
        // toast.
        row(dialog.contentView, 1).findViewById(R.id.groMain).performClick();
        assertEquals(Arrays.asList("1:0"), picks);
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }
}
