/*
 * Tests ListSectionFragment bound from a ViewHolderFactory group of two holders styled
 * STYLE_FILLED. After the fragment is added and the looper idles, bindRows fills the list. A row
 * shows its holder's title and right text, and list taps and right-area taps reach the section
 * listener as its index.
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListSectionFragmentTest {

	@Test
	public void rowsAreBoundFromTheHoldersAndReportTaps() {
		GroupListFragmentTest.HostActivity activity = Robolectric.setupActivity(GroupListFragmentTest.HostActivity.class);
		// Each addHolder adds one row, and configureTexts sets its title, second text and right
		// text in that order.
		ViewHolderFactory.ViewHolderGroup source = ViewHolderFactory.obtain(activity, ViewHolderFactory.STYLE_FILLED);
		source.addHolder().configureTexts("Kim", "memo", "3");
		source.addHolder().configureTexts("Lee", "group", "5");
		ListSectionFragment section = ListSectionFragment.newInstance(activity, source);
		final StringBuilder log = new StringBuilder();
		section.setListener(new ListSectionFragment.ListSectionListener() {
			public void onItemClick(int i) { log.append("c").append(i).append(' '); }
			public void onItemSelected(int i) { log.append("s").append(i).append(' '); }
			public void onItemLongClick(int i) { log.append("l").append(i).append(' '); }
			public void onActionClick(int i) { log.append("a").append(i).append(' '); }
		});
		activity.addContentFragment(section);
		shadowOf(Looper.getMainLooper()).idle();
		// The rows are bound only after idling, once fragList exists.
		section.bindRows();

		ListView list = activity.findViewById(R.id.fragList);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Lee", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
		assertEquals("5", ((TextView) row.findViewById(R.id.textRight)).getText().toString());
		list.performItemClick(row, 1, 1);
		row.findViewById(R.id.relRight).performClick();
		// Trace: the item click on row 1 logs c1 s1, and the relRight tap logs c1 a1, so both
		// paths report the click first.
		assertEquals("c1 s1 c1 a1 ", log.toString());
	}
}
