/*
 * Gives a TopBarActivity screen two sliding item panels, topSideView on the left and topHelpView
 * on the right, filled once in onCreate from getLeftItems and getRightItems. Each toggle closes
 * the other panel before acting, so the two are never open together. showUpPanel and showDownPanel
 * are overridden to toggle the left panel, while the toggle itself calls the base versions. Back
 * closes an open panel first, the menu key toggles the right one, and onPause hides both at once.
 */
package com.elvoro.view.lib.topbar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import app.ui.common.util.touch.SlideAnimation;

import java.util.ArrayList;

public abstract class TopSideActivity extends TopBarActivity {
	/**
	 * These flags mirror the panels' visibility; each toggle sets them before animating, and
	 * onPause clears both.
	 */
	private boolean leftOpen;
	private boolean rightOpen;
	private ArrayList<TopBarSideItem> leftItems;
	private ArrayList<TopBarSideItem> rightItems;

	/**
	 * Installed on the left panel, forwarding the tapped row position to onLeftItemClick.
	 */
	private class SecondListClickListener implements TopSideView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onLeftItemClick(position);
		}
	}

	private class FirstListClickListener implements TopSideView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onRightItemClick(position);
		}
	}

	public void onLeftItemClick(int index) {
	}

	public void onRightItemClick(int index) {
	}

	/**
	 * Subclasses fill the given empty list or return their own; returning null skips setting up
	 * that panel.
	 */
	public ArrayList<TopBarSideItem> getLeftItems(ArrayList<TopBarSideItem> items) {
		return items;
	}

	public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
		return items;
	}

	@Override
	protected void onPause() {
		leftOpen = false;
		topSideView.setVisibility(View.GONE);
		rightOpen = false;
		topHelpView.setVisibility(View.GONE);
		// Only secondary mode resets the base panel state on pause, and it goes through super so
		// the left panel is not toggled again.
		if (settings.getMode() == TopBarConfig.MODE_SECONDARY)
			super.showUpPanel();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		if (leftOpen) {
			toggleLeftPanel();
		} else if (rightOpen) {
			toggleRightPanel();
		} else {
			super.onBackPressed();
		}
	}

	public void toggleRightPanel() {
		// Null or empty right items make the toggle a no-op, which also covers the menu key.
		if (rightItems == null || rightItems.size() == 0)
			return;
		if (leftOpen) {
			toggleLeftPanel();
		}
		if (rightOpen) {
			rightOpen = false;
			SlideAnimation anim = new SlideAnimation(SlideAnimation.HIDE_RIGHT);
			anim.setInterpolator(new android.view.animation.AccelerateInterpolator());
			// The 150 ms slide starts, and visibility is switched immediately after it rather than
			// when it ends.
			anim.start(topHelpView, 150);
			topHelpView.setVisibility(View.GONE);

		} else {
			rightOpen = true;
			SlideAnimation anim = new SlideAnimation(SlideAnimation.SHOW_RIGHT);
			anim.setInterpolator(new android.view.animation.DecelerateInterpolator());
			anim.start(topHelpView, 150);
			topHelpView.setVisibility(View.VISIBLE);
		}
	}

	public void toggleLeftPanel() {
		if (leftItems == null || leftItems.size() == 0)
			return;
		if (rightOpen) {
			toggleRightPanel();
		}
		if (leftOpen) {
			leftOpen = false;
			SlideAnimation anim = new SlideAnimation(SlideAnimation.HIDE_LEFT);
			anim.setInterpolator(new android.view.animation.AccelerateInterpolator());
			anim.start(topSideView, 150);
			topSideView.setVisibility(View.GONE);

			// super is needed here, because this class's showUpPanel would toggle the left panel a
			// second time.
			super.showUpPanel();

		} else {
			leftOpen = true;
			SlideAnimation anim = new SlideAnimation(SlideAnimation.SHOW_LEFT);
			anim.setInterpolator(new android.view.animation.DecelerateInterpolator());
			anim.start(topSideView, 150);
			topSideView.setVisibility(View.VISIBLE);

			super.showDownPanel();
		}
	}

	@Override
	protected void showUpPanel() {
		toggleLeftPanel();
	}

	@Override
	protected void showDownPanel() {
		toggleLeftPanel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initSideViews();
	}

	private void initSideViews() {
		leftItems = new ArrayList<TopBarSideItem>();
		leftItems = getLeftItems(leftItems);
		// The left panel is set up even for an empty list, while the right one needs at least one
		// item.
		if (leftItems != null) {
			topSideView.setItems(leftItems, false);
			topSideView.setTopListener(new SecondListClickListener());
			topSideView.bringToFront();
		}

		rightItems = new ArrayList<TopBarSideItem>();
		rightItems = getRightItems(rightItems);
		if (rightItems != null && rightItems.size() != 0) {
			topHelpView.setItems(rightItems, true);
			topHelpView.setTopListener(new FirstListClickListener());
			topHelpView.bringToFront();

		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Menu key-up toggles the right panel and is consumed; every other key goes to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleRightPanel();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
