/*
 * Tests of ButtonDialogFactory, EditDialogFactory and HomeBarFactory. Each factory inflates its
 * layout and returns a holder whose fluent setters fill in the texts and install a listener. The
 * dialogs are already showing once the chain returns. A reported button passes an int to the
 * listener and dismisses the dialog, while refused input leaves the dialog open and shows a toast.
 * The home bar is added into a given parent and reports an index for each bar button.
 */
package app.ui.dialog.list;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared dialog and bar factories, on ViewFactory builders over their real layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogFactoriesTest {

    /**
     * Rebuilt in setUp before every test, so no dialog carries over from one test to the next.
     */
    private Activity activity;
    /**
     * Holds the last index a listener reported, and -1 means none was reported. JUnit 4 makes a
     * new test instance per test method, so it starts at -1 each time.
     */
    private final int[] clicked = {-1};

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buttonDialogShowsTextReportsTheTappedButtonAndCloses() {
        ButtonDialogFactory.ButtonDialog dialog = ButtonDialogFactory.create(activity, true)
                .setContent("알림", "게임 기록을 삭제할까요?", "아니오", "예")
                .setListener(index -> clicked[0] = index);
        assertTrue(dialog.isShowing());
        assertEquals("게임 기록을 삭제할까요?", ((TextView) dialog.root.findViewById(R.id.textBody)).getText().toString());
        assertEquals("예", ((TextView) dialog.root.findViewById(R.id.textBtn2)).getText().toString());

        // The tap goes to the groBtn2 group, not its text view, and reports 2 before the dialog
        // closes.
        dialog.root.findViewById(R.id.groBtn2).performClick();
        assertEquals(2, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void oneButtonDialogHidesTheSecondAndReportsThreeOnBack() {
        // An empty fourth string hides the second button group, which is checked just below.
        ButtonDialogFactory.ButtonDialog dialog = ButtonDialogFactory.create(activity, true)
                .setContent("알림", "본문", "확인", "")
                .setListener(index -> clicked[0] = index);
        assertEquals(View.GONE, dialog.root.findViewById(R.id.groBtn2).getVisibility());
        assertEquals(View.VISIBLE, dialog.root.findViewById(R.id.groBtn1).getVisibility());

        // Pressing back on the shown dialog, then idling so its dismissal callbacks run, reports 3
        // and closes it.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(3, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editDialogRefusesEmptyInputThenReturnsTheText() {
        // A one-slot array receives the typed text from inside the lambda.
        final String[] result = {null};
        EditDialogFactory.EditDialog dialog = EditDialogFactory.create(activity)
                .setContent("단어 추가", "단어를 입력하세요.", "", "")
                .setListener((status, typed) -> {
                    clicked[0] = status;
                    result[0] = typed;
                });
        View confirm = dialog.root.findViewById(R.id.groBtn2);
        confirm.performClick();
        assertTrue(dialog.isShowing());
        // With the field empty, the listener is never called, so clicked stays -1 and the dialog
        // stays open while a toast explains the refusal.
        assertEquals(-1, clicked[0]);
        assertEquals("입력된 값이 없습니다. 다시 확인해 주세요.", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.root.findViewById(R.id.editText)).setText("사과");
        confirm.performClick();
        // Once the field has text, the same confirm button reports status 1 together with that
        // text, then closes the dialog.
        assertEquals(1, clicked[0]);
        assertEquals("사과", result[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeBarReportsIndexesAndHidesTheBarsLeftOut() {
        // The parent is set as the content view so the factory has a layout in the window to add
        // the bar into.
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // Under these four flags the test expects the groBar2 group to be hidden.
        HomeBarFactory.HomeBarView bar = HomeBarFactory.create(activity, parent, false, true, false, true)
                .setListener(index -> clicked[0] = index);
        assertEquals(bar.root, parent.getChildAt(0));
        bar.title.setText("나만의 사전");
        assertEquals("나만의 사전", ((TextView) bar.root.findViewById(R.id.textBarTitle)).getText().toString());
        assertEquals(View.GONE, bar.root.findViewById(R.id.groBar2).getVisibility());

        // The home button reports 0 and bar button 3 reports 3.
        bar.root.findViewById(R.id.btnBarHome).performClick();
        assertEquals(0, clicked[0]);
        bar.root.findViewById(R.id.btnBar3).performClick();
        assertEquals(3, clicked[0]);
        // This layout has no textBar1 view, so the lookup returns null.
        assertNull(bar.root.findViewById(R.id.textBar1));
    }
}
