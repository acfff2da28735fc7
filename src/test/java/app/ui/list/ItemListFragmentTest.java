/*
 * Tests ItemListFragment with ListItem rows and a footer text, using mode value 1. It checks that
 * a row without a subtitle or right icon hides those views. It also checks that the listener gets
 * list positions rather than the item ids.
 */
package app.ui.list;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemListFragmentTest {

	@Test
	public void rowsShowTheirSubtitleAndReportTaps() {
		// The bare host from GroupListFragmentTest is enough here.
		GroupListFragmentTest.HostActivity activity = Robolectric.setupActivity(GroupListFragmentTest.HostActivity.class);
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		// The ids 7 and 8 never show up in the callbacks, which report positions 0 and 1.
		items.add(new ListItem().setTitleSubtitleAndId("Kim", "010-1234", 7));
		items.add(new ListItem().setTitleAndId("Lee", 8).setRightIcon(R.drawable.icon_call));
		// a mode other than MODE_SMALL still gets rows
		ItemListFragment list = ItemListFragment.newInstanceWithItems(activity, items, 1, "2 people");
		final StringBuilder log = new StringBuilder();
		list.setItemListener(new ItemListFragment.ItemActionListener() {
			public void onItemLongPress(int item) { log.append("l").append(item).append(' '); }
			public void onItemSelected(int item) { log.append("s").append(item).append(' '); }
			public void onItemButtonClick(int item) { log.append("b").append(item).append(' '); }
			public void onItemDetailClick(int item) { log.append("d").append(item).append(' '); }
		});
		activity.addContentFragment(list);
		shadowOf(Looper.getMainLooper()).idle();
		list.refresh();

		ListView listView = activity.findViewById(R.id.fragList);
		View first = listView.getAdapter().getView(0, null, listView);
		assertEquals("010-1234", ((TextView) first.findViewById(R.id.textSub)).getText().toString());
		// The first row has no right icon, so relRight is hidden. The second has no subtitle, so
		// textSub is hidden.
		assertEquals(View.GONE, first.findViewById(R.id.relRight).getVisibility());
		View second = listView.getAdapter().getView(1, null, listView);
		assertEquals(View.GONE, second.findViewById(R.id.textSub).getVisibility());
		assertEquals("2 people", ((TextView) activity.findViewById(R.id.textFooter)).getText().toString());

		listView.performItemClick(first, 0, 0);
		second.findViewById(R.id.imgRight).performClick();
		// Trace: the item click on row 0 logs d0 s0, and the imgRight tap on row 1 logs d1 b1.
		assertEquals("d0 s0 d1 b1 ", log.toString());
	}
}
