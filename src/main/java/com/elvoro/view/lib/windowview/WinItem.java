/*
 * Holds the data for one window-style row (an icon, title, subtitle, footer and a right-side
 * accessory type) and writes it into the row views that WinGroupView and WinListAdapter find by
 * id. bindViews decides what to show and hide from which fields are set, and it converts dp sizes
 * to pixels using the display density. The configure methods fill the fields and return the same
 * instance so calls can be chained.
 */
package com.elvoro.view.lib.windowview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

public class WinItem {

	/**
	 * NO_ICON marks an unset iconResId; HIDDEN and the constants that follow are the values of
	 * rightType that bindViews checks.
	 */
	public static int NO_ICON = -1;
	public static int HIDDEN = -1;
	public static int CHEVRON = 0;
	public static int CHECK = 1;
	public static int EDIT = 2;
	public static int DELETE = 3;
	public static int TYPE_TEXT = 4;
	public static int TYPE_ON = 5;
	public static int TYPE_OFF = 6;
	public static int TYPE_ADD = 7;
	public static int TYPE_EDGE_ONLY = 8;

	private Drawable icon;
	private String title;
	private String subtitle;
	private String footer;
	private boolean leftVisible;// Sets the visibility of the title edge.
	private int iconResId = NO_ICON;
	private int rightType = HIDDEN;


	/**
	 * Multiplies dp by the display density and truncates the result. At density 2.0, 10 dp gives
	 * 20 px; at density 1.5, 3 dp gives 4.5, which becomes 4.
	 */
	private int dpToPx(Context context,float dp) {
	    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    DisplayMetrics displaymetrics = new DisplayMetrics();
	    display.getMetrics(displaymetrics);
	    return (int) (dp * displaymetrics.density);
	}


	public Drawable getIcon() {
		return icon;
	}

	public int getIconResId() {
		return iconResId;
	}

	public int getRightType() {
		return rightType;
	}

	public String getFooter() {
		return footer;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}


	public boolean isLeftVisible() {
		return leftVisible;
	}


	/**
	 * A Drawable icon takes priority over a resource id; with neither set, the whole left
	 * container is hidden.
	 */
	public void bindViews(ImageView leftView, RelativeLayout relLeft,
			TextView titleView, RelativeLayout relTitleEdge, TextView subView,
			TextView footerView, RelativeLayout relRight, ImageView rightView,
			RelativeLayout relRightEdge, Context context) {
		// Set row header image (left)
		if (getIcon() != null) {
			leftView.setImageDrawable(getIcon());
			relLeft.setVisibility(View.VISIBLE);
		} else if (getIconResId() != NO_ICON) {
			leftView.setImageResource(getIconResId());
			relLeft.setVisibility(View.VISIBLE);
		} else {
			relLeft.setVisibility(View.GONE);
		}
		if (leftVisible) {
			relTitleEdge.setVisibility(View.VISIBLE);
		} else {
			relTitleEdge.setVisibility(View.GONE);
		}

		// Set the row text
		String t;
		// When the title is null but the subtitle is not, the title is hidden and the subtitle is
		// styled bold, 15 sp and dark gray so it stands in as the main line. If that subtitle is
		// an empty string, the check below hides it too, and the row shows no text.
		if (getTitle() != null) {
			t = getTitle();
			titleView.setText(t);
		} else if (getTitle() == null && getSubtitle() != null) {
			titleView.setVisibility(View.GONE);
			subView.setTextColor(0xFF333333);
			subView.setTextSize(15);
			subView.setTypeface(null, Typeface.BOLD);
		} else {
			t = "";
			titleView.setText(t);
		}
		
		if (getSubtitle() != null && getSubtitle().length() != 0) {
			subView.setText(getSubtitle());
			subView.setVisibility(View.VISIBLE);
		} else {
			subView.setVisibility(View.GONE);
		}
		if (getFooter() != null && getFooter().length() != 0) {
			footerView.setText(getFooter());
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}

		// Set row right type image (right)
		if (getRightType() != HIDDEN) {
			if (getRightType() == TYPE_EDGE_ONLY) {
				relRight.setVisibility(View.GONE);
				relRightEdge.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(context, 10), FrameLayout.LayoutParams.MATCH_PARENT));
				relRightEdge.setGravity(Gravity.BOTTOM);
				relRightEdge.setVisibility(View.VISIBLE);
				return;
			}else{
				relRight.setVisibility(View.VISIBLE);
			}
				
			if (getRightType() == CHEVRON) {
				// A chevron gets a 20 dp wide container and a check gets 25 dp, each with 3 dp of
				// padding on the left and right of the image.
				relRight.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(context, 20), FrameLayout.LayoutParams.MATCH_PARENT));
				rightView.setImageResource(R.drawable.window_chevron);
				rightView.setPadding(dpToPx(context, 3), 0, dpToPx(context, 3), 0);
			} else if (getRightType() == CHECK) {
				relRight.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(context, 25), FrameLayout.LayoutParams.MATCH_PARENT));
				rightView.setImageResource(R.drawable.window_check);
				rightView.setPadding(dpToPx(context, 3), 0, dpToPx(context, 3), 0);
			} else {
				// DELETE, EDIT, TYPE_ON, TYPE_OFF and TYPE_ADD are mapped to their drawables; the
				// container's width is not changed in this branch.
				int image = getRightType();
				if (getRightType() == DELETE)
					image = R.drawable.window_del;
				else if (getRightType() == EDIT)
					image = R.drawable.window_edit;
				else if (getRightType() == TYPE_ON)
					image = R.drawable.window_on;
				else if (getRightType() == TYPE_OFF)
					image = R.drawable.window_off;
				else if (getRightType() == TYPE_ADD)
					image = R.drawable.window_add;
				rightView.setImageResource(image);
			}
		} else {
			relRight.setVisibility(View.GONE);

		}
		relRightEdge.setVisibility(View.GONE);
	}



	/**
	 * The icon field is left as it is, so a Drawable set earlier still takes priority over this
	 * resource id in bindViews; configureWithDrawable likewise leaves iconResId as it is.
	 */
	public WinItem configureWithResource(int iconResource, String tempTitle,
			String tempSubtitle, String tempFooter, int type) {
		iconResId = iconResource;
		title = tempTitle;
		subtitle = tempSubtitle;
		footer = tempFooter;
		rightType = type;
		return this;
	}

	public WinItem configureWithDrawable(Drawable drawable, String tempTitle,
			String tempSubtitle, String tempFooter, int type) {
		icon = drawable;
		title = tempTitle;
		subtitle = tempSubtitle;
		footer = tempFooter;
		rightType = type;
		return this;
	}

	public WinItem setLeftVisible(boolean visible) {
		this.leftVisible = visible;
		return this;
	}


}
