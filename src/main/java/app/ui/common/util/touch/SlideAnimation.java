package app.ui.common.util.touch;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slides a side panel in from, or out to, the left or right edge over its own width.
 */
public class SlideAnimation {
	public static final int SHOW_LEFT = 0;
	public static final int HIDE_LEFT = 1;
	public static final int SHOW_RIGHT = 2;
	public static final int HIDE_RIGHT = 3;

	private final int type;
	private Interpolator interpolator;

	public SlideAnimation(int type) {
		this.type = type;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	/**
	 * Starts the slide on the view; the caller sets the final visibility.
	 */
	public void start(View view, int durationMillis) {
		float from = 0f, to = 0f;
		if (type == SHOW_LEFT) {
			from = -1f;
		} else if (type == HIDE_LEFT) {
			to = -1f;
		} else if (type == SHOW_RIGHT) {
			from = 1f;
		} else if (type == HIDE_RIGHT) {
			to = 1f;
		}
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
				Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(durationMillis);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		view.startAnimation(animation);
	}
}
