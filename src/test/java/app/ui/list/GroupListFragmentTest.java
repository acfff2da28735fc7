/*
 * Tests of two grouped list fragments that both put one child per group into linScroll, with one
 * row view per item inside that child's linGroupList. GroupListFragment2 is built from ItemGroup
 * objects holding ItemSpec rows. Its one listener receives group and row indexes for primary,
 * secondary, detail and long-press taps. GroupListFragment is built from ButtonGroupManager
 * objects, and each manager has its own listener that receives only the row index. Each test adds
 * its fragment, idles the looper, taps row views, and compares a log in which group and row appear
 * as two digits.
 */
package app.ui.list;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.ui.base.FragmentHostActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupListFragmentTest {

	/**
	 * A bare host for the fragments, with its message hook left empty. ItemListFragmentTest and
	 * ListSectionFragmentTest reuse it.
	 */
	public static class HostActivity extends FragmentHostActivity {
		@Override
		public void onMessageDelivered() {
		}
	}

	@Test
	public void rowTapsReportTheirGroupAndRow() {
		HostActivity activity = Robolectric.setupActivity(HostActivity.class);
		ArrayList<ItemGroup> groups = new ArrayList<ItemGroup>();
		// The first group has a header and no footer, and the second has a footer and no header.
		// The null footer shows up as a hidden textFooter.
		ItemGroup first = new ItemGroup("Head", null);
		first.addItem(new ItemSpec().withTitle("only"));
		ItemGroup second = new ItemGroup(null, "Foot");
		for (int i = 0; i < 3; i++) {
			// The three rows of the second group carry a title, a subtitle and the STYLE_TWELVE
			// icon value.
			second.addItem(new ItemSpec().withTitleSubtitle("row " + i, "sub").withIconRes(ItemSpec.STYLE_TWELVE));
		}
		groups.add(first);
		groups.add(second);

		GroupListFragment2 list = GroupListFragment2.newInstanceWithGroups(activity, groups, GroupListFragment2.MODE_SMALL);
		final StringBuilder log = new StringBuilder();
		list.setItemListener(new GroupListFragment2.GroupItemListener() {
			public void onItemDetail(int group, int item) { log.append("d").append(group).append(item).append(' '); }
			public void onItemPrimaryClick(int group, int item) { log.append("p").append(group).append(item).append(' '); }
			public void onItemSecondaryClick(int group, int item) { log.append("s").append(group).append(item).append(' '); }
			public void onItemLongPress(int group, int item) { log.append("l").append(group).append(item).append(' '); }
		});
		activity.addContentFragment(list);
		shadowOf(Looper.getMainLooper()).idle();
		// refresh is called only after idling, once the fragment's views exist, and the group
		// views asserted below are checked after it.
		list.refresh();

		ViewGroup scroll = activity.findViewById(R.id.linScroll);
		assertEquals(2, scroll.getChildCount());
		ViewGroup firstGroup = scroll.getChildAt(0).findViewById(R.id.linGroupList);
		ViewGroup secondGroup = scroll.getChildAt(1).findViewById(R.id.linGroupList);
		assertEquals(1, firstGroup.getChildCount());
		assertEquals(3, secondGroup.getChildCount());
		assertEquals(View.GONE, scroll.getChildAt(0).findViewById(R.id.textFooter).getVisibility());
		assertEquals("Foot", ((TextView) scroll.getChildAt(1).findViewById(R.id.textFooter)).getText().toString());

		View row = secondGroup.getChildAt(2);
		assertEquals("row 2", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
		row.performClick();
		row.findViewById(R.id.imgRight).performClick();
		firstGroup.getChildAt(0).performLongClick();
		// Every entry names group then row, so 12 is row 2 of group 1. The click and the imgRight
		// tap produce the p, s and d entries, and the long press on the first group's only row
		// adds l00.
		assertEquals("p12 s12 p12 d12 l00 ", log.toString());
	}

	@Test
	public void toggleRowsReportTheirRowToTheirGroupsListener() {
		HostActivity activity = Robolectric.setupActivity(HostActivity.class);
		ArrayList<ButtonGroupManager> groups = new ArrayList<ButtonGroupManager>();
		final StringBuilder log = new StringBuilder();
		for (int g = 0; g < 2; g++) {
			// A final copy of the loop index is made so each anonymous listener logs its own group
			// number.
			final int group = g;
			// The constructor argument matches the row count the test then finds, with two rows
			// for the second group.
			ButtonGroupManager manager = new ButtonGroupManager(g + 1);
			manager.setActionListener(new ButtonGroupManager.GroupActionListener() {
				public void onItemSelected(int row) { log.append("s").append(group).append(row).append(' '); }
				public void onItemButtonClick(int row) { log.append("b").append(group).append(row).append(' '); }
				public void onItemLongPress(int row) { log.append("l").append(group).append(row).append(' '); }
			});
			groups.add(manager);
		}
		activity.addContentFragment(GroupListFragment.newInstance(activity, groups));
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup scroll = activity.findViewById(R.id.linScroll);
		assertEquals(2, scroll.getChildCount());
		ViewGroup secondGroup = scroll.getChildAt(1).findViewById(R.id.linGroupList);
		assertEquals(2, secondGroup.getChildCount());
		View row = secondGroup.getChildAt(1);
		row.findViewById(R.id.relTitle).performClick();
		row.findViewById(R.id.relRight).performClick();
		((ViewGroup) scroll.getChildAt(0).findViewById(R.id.linGroupList)).getChildAt(0).findViewById(R.id.imgLeft).performLongClick();
		// Trace: relTitle on row 1 of group 1 logs s11 and relRight logs b11. A long press on
		// imgLeft in the first group's row 0 reaches that group's own listener as l00.
		assertEquals("s11 b11 l00 ", log.toString());
	}
}
