/*
 * Robolectric tests of the TopBarActivity base, run through a subclass that logs its hook calls
 * into a shared StringBuilder. The first test checks that the top bar buttons are laid out with
 * room for text. It then checks that taps on the label and home buttons reach onTwoSelected and
 * onHomeSelected. The second test places a WindowListFragment in the bar activity's container and
 * feeds it WinItem rows. It checks that a bound row shows its title, runs the icon binder, and
 * sends list taps and right-icon taps to separate listeners.
 */
package app.ui.base;

import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.windowview.WinItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.ui.base.list.WindowListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseScreensTest {

	/** The library's caller: a screen on the top bar base. */
	public static class BarActivity extends TopBarActivity {
		/**
		 * Shared by the hook overrides and read back by the test's assertions, so the order of
		 * entries is the order of the hook calls.
		 */
		final StringBuilder log = new StringBuilder();

		@Override
		public void onMessageDelivered() {
		}

		@Override
		public void onTwoSelected() {
			log.append("two ");
		}

		@Override
		public void onHomeSelected() {
			log.append("home ");
			// The base implementation still runs after logging, and the test relies on it to
			// finish the activity.
			super.onHomeSelected();
		}
	}

	@Test
	public void topBarSlotsAndHomeReachTheHooks() {
		BarActivity activity = Robolectric.setupActivity(BarActivity.class);
		// Pending main-looper work runs before the buttons' measured sizes are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : new int[] { R.id.btnHomeHomeBack, R.id.btnHomeHome, R.id.btnOne, R.id.btnTwo, R.id.btnThr }) {
			// Inside its padding each button keeps room for a character of its label, so it is read rather than clipped.
			Button button = activity.findViewById(id);
			// Example: with a 14px text size, the width left after subtracting the left and right
			// compound padding must be at least 14px, and the same check is made on the height.
			assertTrue(button.getWidth() - button.getCompoundPaddingLeft() - button.getCompoundPaddingRight() >= button.getTextSize());
			assertTrue(button.getHeight() - button.getCompoundPaddingTop() - button.getCompoundPaddingBottom() >= button.getTextSize());
		}
		// Tapping the textTwo label, not the btnTwo button, is enough to reach onTwoSelected.
		activity.findViewById(R.id.textTwo).performClick();
		activity.findViewById(R.id.btnHomeHome).performClick();
		assertEquals("two home ", activity.log.toString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void windowListShowsRowsInTheBarContainerAndReportsTaps() {
		BarActivity activity = Robolectric.setupActivity(BarActivity.class);
		WindowListFragment list = new WindowListFragment();
		// A one-slot array counts binder calls from inside the anonymous class.
		final int[] icons = { 0 };
		final StringBuilder log = new StringBuilder();
		list.setIconBinder(new WindowListFragment.IconBinder() {
			public void bind(ImageView iconView) {
				icons[0]++;
			}
		});
		list.setItemClickListener(new WindowListFragment.ItemClickListener() {
			public void onItemClick(ListView l, android.view.View v, int position, long id) {
				log.append("item").append(position).append(' ');
			}
		});
		list.setRowClickListener(new WindowListFragment.RowClickListener() {
			public void onRowClick(int position) {
				log.append("row").append(position).append(' ');
			}
		});
		// The list goes into the container whose id the activity's views object reports, not into
		// a fragment host.
		activity.addFragment(activity.views.getContainerId(), list);
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<WinItem> items = new ArrayList<WinItem>();
		// Each row gets an icon resource, a title, an optional second text and the CHEVRON style.
		// The second row passes null for its second text.
		items.add(new WinItem().configureWithResource(R.drawable.icon_call, "Kim", "memo", null, WinItem.CHEVRON));
		items.add(new WinItem().configureWithResource(R.drawable.icon_call, "Lee", null, null, WinItem.CHEVRON));
		list.setWindows(items);

		ListView listView = list.getListView();
		// A null convertView makes the adapter inflate and bind a fresh row. The count of one
		// checked next shows the binder ran for this one requested row.
		android.view.View row = listView.getAdapter().getView(1, null, listView);
		assertEquals("Lee", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
		assertEquals(1, icons[0]);
		// An item click reports item1 through the item listener. The imgRight click on the same
		// row reports row1 through the row listener, so the two tap paths stay separate.
		listView.performItemClick(row, 1, 1);
		row.findViewById(R.id.imgRight).performClick();
		assertEquals("item1 row1 ", log.toString());
	}
}
