/*
 * Robolectric tests that host each bar fragment in a minimal FragmentHostActivity subclass and
 * give it a listener that records its calls. They then tap the fragment's real views and check
 * both the recorded calls and that the host activity finishes. Each test takes the same steps in
 * the same order: set up the activity, create the fragment, set the listener, add the fragment,
 * and idle the main looper. Only after that idle are the bar's views in the activity for
 * findViewById to return.
 */
package app.ui.bar;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.base.FragmentHostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BarFragmentsTest {

	/**
	 * The tests need nothing from message delivery, so this host leaves that hook empty.
	 */
	public static class HostActivity extends FragmentHostActivity {
		@Override
		public void onMessageDelivered() {
		}
	}

	@Test
	public void homeBarTellsTheListenerAndClosesTheScreen() {
		HostActivity activity = Robolectric.setupActivity(HostActivity.class);
		HomeBarFragment bar = HomeBarFragment.newInstance(activity);
		// A one-slot array lets the anonymous listener increment a counter held by an effectively
		// final local.
		final int[] homes = { 0 };
		bar.setListener(new HomeBarFragment.HomeClickListener() {
			public void onHomeClick() {
				homes[0]++;
			}
		});
		activity.addContentFragment(bar);
		// Fragment transactions commit on the main looper, so without this idle btnHome would not
		// yet be in the view tree and the click below would fail.
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.btnHome).performClick();
		assertEquals(1, homes[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchBarReportsEditsAndTheSearchKey() {
		HostActivity activity = Robolectric.setupActivity(HostActivity.class);
		SearchBarFragment bar = SearchBarFragment.newInstance(activity);
		final StringBuilder log = new StringBuilder();
		bar.setListener(new SearchBarFragment.SearchListener() {
			public void onQueryChanged(String query) { log.append("q:").append(query).append(' '); }
			public void onItemSelected(int index) { log.append("i").append(index).append(' '); }
			public void onSearchClosed() { log.append("closed "); }
		});
		activity.addContentFragment(bar);
		shadowOf(Looper.getMainLooper()).idle();

		EditText field = activity.findViewById(R.id.editSearch);
		field.setText("kim");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		bar.selectItem(2);
		activity.findViewById(R.id.relHome).performClick();
		// The query is reported twice here, once after setText and once after the search key,
		// before i2 from selectItem(2) and closed from relHome.
		assertEquals("q:kim q:kim i2 closed ", log.toString());
		assertTrue(activity.isFinishing());
	}
}
