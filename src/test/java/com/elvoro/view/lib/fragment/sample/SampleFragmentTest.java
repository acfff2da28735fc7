/*
 * Hosts each library fragment in HostActivity, a minimal FragmentHostActivity subclass, and drives
 * it through taps and layout. show() adds the fragment as content and advances the main looper 100
 * ms so it is attached and laid out before the assertions run. The menu, top bar and crop fragment
 * tests hand in a listener that writes into a one-element array, which lets the anonymous class
 * pass a result back to the test. The crop tests check that ImageCropView draws before its width
 * is known and that ImageCropFragment switches to the image once loading ends.
 */
package com.elvoro.view.lib.fragment.sample;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ViewAnimator;
import android.view.View;

import com.elvoro.contactold.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.image.model.ImageSpec;
import app.ui.base.FragmentHostActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SampleFragmentTest {

	/** The library's caller: a host screen built on FragmentHostActivity. */
	public static class HostActivity extends FragmentHostActivity {
		/**
		 * Counts onMessageDelivered callbacks; the menu test expects exactly one after the
		 * fragment is shown.
		 */
		int delivered;

		@Override
		public void onMessageDelivered() {
			delivered++;
		}
	}

	private HostActivity show(app.ui.base.BaseFragment fragment) {
		HostActivity activity = Robolectric.setupActivity(HostActivity.class);
		activity.addContentFragment(fragment);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	@Test
	public void menuSlotTapReportsItsIndex() {
		MenuFragment menu = MenuFragment.newInstance(
				new ArrayList<Integer>(Arrays.asList(R.drawable.color_red, R.drawable.color_blue)),
				new ArrayList<String>(Arrays.asList("one", "two")));
		// -1 is no slot index, so any tap that reaches the listener changes it.
		final int[] clicked = { -1 };
		menu.setListener(new MenuFragment.OnMenuClickListener() {
			@Override
			public void onMenuClick(int index, View v) {
				clicked[0] = index;
			}
		});
		HostActivity activity = show(menu);

		// Two icons fill two slots: relTwo is visible and relThr, with no item, is gone.
		assertEquals(1, activity.delivered);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.relTwo).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.relThr).getVisibility());
		// btnTwo is reported as ITEM_SECOND, the index of the second slot.
		activity.findViewById(R.id.btnTwo).performClick();
		assertEquals(MenuFragment.ITEM_SECOND, clicked[0]);
	}

	@Test
	public void topBarWithSpinnerAndNoSpinnerListenerStillReportsRowTaps() {
		// The title spinner is fed a and b, but no spinner listener is set; row and home taps must
		// still reach the button listener.
		TopBarFragment bar = TopBarFragment.createWithItems(true, 0,
				new ArrayList<String>(Arrays.asList("a", "b")),
				new ArrayList<Integer>(Arrays.asList(R.drawable.color_red)),
				new ArrayList<String>(Arrays.asList("first")));
		final int[] clicked = { -1 };
		bar.setButtonClickListener(new TopBarFragment.OnButtonClickListener() {
			@Override
			public void onButtonClick(int id, View view) {
				clicked[0] = id;
			}
		});
		HostActivity activity = show(bar);

		assertEquals(View.VISIBLE, activity.findViewById(R.id.spinnerTitle).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.textTitle).getVisibility());
		activity.findViewById(R.id.textOne).performClick();
		assertEquals(TopBarFragment.ID_ROW_ONE, clicked[0]);
		// The home back button reports ID_ROW_HOME through the same listener.
		activity.findViewById(R.id.btnHomeBack).performClick();
		assertTrue(clicked[0] == TopBarFragment.ID_ROW_HOME);
	}

	@Test
	public void cropOutlineDrawsBeforeItsWidthIsKnown() {
		HostActivity activity = Robolectric.setupActivity(HostActivity.class);
		ImageCropView crop = new ImageCropView(activity);
		// The crop box has a width of 10, while measure(0, 0) leaves the view's measured width at
		// 0; drawing into the 20 by 20 bitmap has to work in that state.
		LayoutConfig info = new LayoutConfig();
		info.setMargin(new int[] { 0, 0 });
		info.setSize(new int[] { 10, 0 });
		info.setPadding(new int[] { 0, 10 });
		info.setPosition(new int[] { 10, 10 });
		crop.setCropInfo(info);
		crop.measure(0, 0);
		crop.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
		assertEquals(0, crop.getMeasuredWidth());
	}

	@Test
	public void cropFragmentShowsTheImageOnceTheLoaderIsDone() throws Exception {
		// An 8 by 4 PNG is written to the cache directory and passed along with its size in
		// ImageSpec.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ImageCropFragment crop = ImageCropFragment.newInstance(true, new ImageSpec(file, 8, 4));
		final int[] clicked = { -1 };
		crop.setClickListener(new ImageCropFragment.OnImageClickListener() {
			@Override
			public void onImageClick(int index, View v) {
				clicked[0] = index;
			}
		});
		HostActivity activity = show(crop);
		ViewAnimator animator = activity.findViewById(R.id.fragAnimator);
		// Real sleeps between looper advances give work outside the main looper time to finish;
		// the loop stops once child 0 shows or after 100 rounds of a 20 ms sleep and a 50 ms
		// advance.
		for (int i = 0; i < 100 && animator.getDisplayedChild() != 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(0, animator.getDisplayedChild());
		// Once child 0 shows, the crop overlay is gone, and the bitmap in fragImg is square even
		// though the source is 8 by 4.
		assertEquals(View.GONE, activity.findViewById(R.id.cropView).getVisibility());
		Bitmap shown = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) activity.findViewById(R.id.fragImg)).getDrawable()).getBitmap();
		assertEquals(shown.getHeight(), shown.getWidth());
		activity.findViewById(R.id.fragImg).performClick();
		// A tap on the image reports index 0.
		assertEquals(0, clicked[0]);
	}
}
