/*
 * Robolectric tests of three dialog helpers shown over a plain Activity: TwoFieldEditDialog,
 * ListDialog and TimePickerHelper. Each test shows a dialog, acts on it through Robolectric's
 * dialog shadows and checks only what the helper's listener receives, plus the toast for a refused
 * confirm and the picker's dismissal.
 */
package ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EditAndPickDialogsTest {

    /**
     * A field initializer, so each test method gets its own activity, as JUnit creates a new
     * instance per test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void twoFieldDialogReturnsBothTextsAndRefusesAnEmptyFirst() {
        final List<String> confirmed = new ArrayList<>();
        TwoFieldEditDialog dialog = new TwoFieldEditDialog().setConfirmListener((d, which, text, subText) -> confirmed.add(text + "/" + subText));
        // The first field starts as 홍길동; 이름을 넣으세요 is the text shown when that field is left empty.
        dialog.showTwoFieldDialog(activity, "이름", "홍길동", 1, "이름을 넣으세요", "메모", "", 1, null);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shown.findViewById(R.id.editSub)).setText("친구");
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click before the next dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();

        // The first field is empty this time, so the confirm is refused with a toast and the
        // listener is not called, leaving confirmed with its single entry.
        dialog.showTwoFieldDialog(activity, "이름", "", 1, "이름을 넣으세요", "메모", "x", 1, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("홍길동/친구"), confirmed);
        assertEquals("이름을 넣으세요", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listDialogReturnsThePickedIndex() {
        final int[] picked = {-1};
        new ListDialog().setItemListener((d, which) -> picked[0] = which).showListDialog(activity, new String[] {"가", "나", "다"}, "고르기");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2, the third entry 다, with a null view and id 2; the listener gets the
        // position.
        shown.getListView().performItemClick(null, 2, 2);
        assertEquals(2, picked[0]);
    }

    @Test
    public void timePickerReturnsTheSetTime() {
        final List<Integer> time = new ArrayList<>();
        TimePickerHelper helper = new TimePickerHelper(activity, 7, 30).setListener((view, hour, min) -> { time.add(hour); time.add(min); });
        helper.show();
        android.app.TimePickerDialog shown = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Sets the picker to 21:05 before confirming, so the listener reports the set time instead
        // of the starting 7:30.
        shown.updateTime(21, 5);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList(21, 5), time);
        // The positive button also dismisses the picker.
        assertTrue(!shown.isShowing());
    }
}
