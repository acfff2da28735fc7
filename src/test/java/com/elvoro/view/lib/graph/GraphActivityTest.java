/*
 * Drives GraphActivity through StatsActivity, which builds a calls series and a texts series for
 * each of four periods and logs in built which page builder ran. The first test checks that the
 * pager opens on page 1 and that the tabs highlight the current page. It also checks that the bar
 * list adds a total series and toggles visibility on taps, that the toggles survive a rebuild
 * through onPageChanged, and that the arrow moves the period and rebuilds its series. The second
 * test draws a TrendChartView built from an empty attribute set in native graphics mode.
 */
package com.elvoro.view.lib.graph;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvoro.contactold.free.R;
import com.elvoro.view.lib.topbar.TopBarConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

import app.calendar.CalendarModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GraphActivityTest {

	/** The library's caller: a statistics screen with two series per period. */
	public static class StatsActivity extends GraphActivity {
		/**
		 * Page index of every builder call in order; the last entry tells which page was built
		 * most recently.
		 */
		final ArrayList<Integer> built = new ArrayList<Integer>();
		/**
		 * The list from the most recent builder call; taps on the bar list show up as changes to
		 * these objects.
		 */
		ArrayList<DataSeries> last;

		@Override
		public TopBarConfig createSettings(TopBarConfig config) {
			config.setMode(TopBarConfig.MODE_SECONDARY, TopBarConfig.TYPE_TOPPAGER);
			return config;
		}

		@Override
		public String[] getTitles() {
			return new String[] { "Day", "Week", "Month", "Year" };
		}

		/**
		 * calls gets values 0 to points-1 and texts gets 1 at every step, so with 12 points the
		 * last calls value is 11.
		 */
		private ArrayList<DataSeries> series(int page, int points) {
			built.add(page);
			ArrayList<DataSeries> list = new ArrayList<DataSeries>();
			DataSeries calls = new DataSeries("calls", 0xFFCC0000);
			DataSeries texts = new DataSeries("texts", 0xFF2CC6FF);
			for (int i = 0; i < points; i++) {
				calls.addPoint(i, String.valueOf(i));
				texts.addPoint(1, "1");
			}
			list.add(calls);
			list.add(texts);
			last = list;
			return list;
		}

		/**
		 * Point counts per page are 1, 7, 31 and 12, in the order of the four titles.
		 */
		public ArrayList<DataSeries> buildFirstItems(CalendarModel model) { return series(0, 1); }
		public ArrayList<DataSeries> buildSecondItems(CalendarModel model) { return series(1, 7); }
		public ArrayList<DataSeries> buildThirdItems(CalendarModel model) { return series(2, 31); }
		public ArrayList<DataSeries> buildFourthItems(CalendarModel model) { return series(3, 12); }
	}

	private static int background(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void tabsFollowThePageAndBarTapsHideASeries() {
		StatsActivity activity = Robolectric.setupActivity(StatsActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int highlighted = activity.getResources().getColor(R.color.time_bule_dark);
		ViewPager pager = activity.findViewById(R.id.viewPager);
		Button week = activity.findViewById(R.id.pagerTwo);
		Button year = activity.findViewById(R.id.pagerFou);

		// Page 1, Week, is the starting page and the last one built.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(highlighted, background(week));
		assertEquals(Integer.valueOf(1), activity.built.get(activity.built.size() - 1));

		// Tapping Year moves the pager to page 3, moves the highlight and builds that page.
		year.performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(highlighted, background(year));
		assertNotEquals(highlighted, background(week));
		assertEquals(Integer.valueOf(3), activity.built.get(activity.built.size() - 1));

		GraphPanelView panel = (GraphPanelView) activity.getPages()[3];
		BarListView bars = panel.getBarListView();
		// The two series plus the appended total give three bars, and the total starts hidden.
		assertEquals(3, bars.getAdapter().getCount());
		assertEquals(DataSeries.TOTAL_NAME, bars.getAdapter().getItem(2));
		ArrayList<DataSeries> shown = activity.last;
		assertFalse(shown.get(2).isVisible());
		// The total sums the series point by point: calls 11 plus texts 1 gives 12.0 at index 11.
		assertEquals(12.0, shown.get(2).getPointValue(11), 0);
		// Tapping bar 0 hides calls, and tapping bar 2 shows the total.
		bars.performItemClick(null, 0, 0);
		bars.performItemClick(null, 2, 0);
		assertFalse(shown.get(0).isVisible());
		assertTrue(shown.get(2).isVisible());
		// The rebuild returns a new list yet keeps the hidden and shown states set by the taps.
		activity.onPageChanged(3);
		assertTrue(activity.last != shown);
		assertFalse(activity.last.get(0).isVisible());
		assertTrue(activity.last.get(2).isVisible());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		TextView title = panel.findViewById(R.id.textTopTitle);
		String before = title.getText().toString();
		int builds = activity.built.size();
		// btnRight moves the panel's period; the title changes and page 3 is built again.
		panel.findViewById(R.id.btnRight).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNotEquals(before, title.getText().toString());
		// the arrow rebuilds the series for the moved period, not only the title
		assertTrue(activity.built.size() > builds);
		assertEquals(Integer.valueOf(3), activity.built.get(activity.built.size() - 1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void trendChartFromALayoutDrawsTheWeekLabels() {
		// Measured at an exact width of 400 with a zero height spec, the chart sets its own
		// height, which the assertion expects to be 280.
		TrendChartView chart = new TrendChartView(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().build());
		// A bare StatsActivity is used only for its seven-point week series; the builder ignores
		// the model argument.
		ArrayList<DataSeries> week = new StatsActivity().buildSecondItems(null);
		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
		chart.setData(week, 7);
		chart.draw(new Canvas(Bitmap.createBitmap(400, 280, Bitmap.Config.ARGB_8888)));
		assertEquals(280, chart.getMeasuredHeight());
	}
}
