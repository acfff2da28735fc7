/*
 * Adds two sliding side panels to the top bar screen, filled once in onCreate from getLeftItems
 * and getRightItems. Opening either panel first closes the other. The left panel also drives the
 * home area: showUpMenu and showDownMenu are redirected to toggleLeftPanel, and the toggle calls
 * the base versions to switch the home state. Back closes an open panel before leaving, the menu
 * key toggles the right panel, and onPause hides both without animation.
 */
package com.elvoro.view.lib.topbar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import app.ui.common.util.touch.SlideAnimation;

import java.util.ArrayList;

public abstract class TopBarSideActivity extends TopBarActivity2 {

	/**
	 * At most one of these flags is true after any toggle, because each toggle closes the other
	 * panel first.
	 */
	private boolean leftOpen;
	private boolean rightOpen;
	private ArrayList<TopBarSideItem> leftItems;
	private ArrayList<TopBarSideItem> rightItems;

	/**
	 * Despite its name, this listener serves the right panel and forwards taps to
	 * onRightItemClick.
	 */
	private class FirstSideClickListener implements TopSideView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onRightItemClick(position);
		}
	}

	private class SecondSideClickListener implements TopSideView.ItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onLeftItemClick(position);
		}
	}

	public void onLeftItemClick(int index) {
	}

	public void onRightItemClick(int index) {
	}

	public ArrayList<TopBarSideItem> getLeftItems(ArrayList<TopBarSideItem> items) {
		return items;
	}

	public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
		return items;
	}

	@Override
	protected void onPause() {
		leftOpen = false;
		leftSideView.setVisibility(View.GONE);
		rightOpen = false;
		rightSideView.setVisibility(View.GONE);
		// Only secondary mode resets the home area to the up state; calling the base method
		// directly keeps this from toggling the left panel.
		if (config.getMode() == TopBarConfig.MODE_SECONDARY)
			super.showUpMenu();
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
		// With no right items the panel never opens, so the menu key does nothing visible.
		if (rightItems == null || rightItems.size() == 0)
			return;

		// Closing the left panel first keeps the two panels from being open together.
		if (leftOpen) {
			toggleLeftPanel();
		}

		if (rightOpen) {
			rightOpen = false;
			SlideAnimation anim = new SlideAnimation(SlideAnimation.HIDE_RIGHT);
			anim.setInterpolator(new android.view.animation.AccelerateInterpolator());
			// Visibility switches right after the 150 ms slide starts, not when it ends.
			anim.start(rightSideView, 150);
			rightSideView.setVisibility(View.GONE);

		} else {
			rightOpen = true;
			SlideAnimation anim = new SlideAnimation(SlideAnimation.SHOW_RIGHT);
			anim.setInterpolator(new android.view.animation.DecelerateInterpolator());
			anim.start(rightSideView, 150);
			rightSideView.setVisibility(View.VISIBLE);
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
			anim.start(leftSideView, 150);
			leftSideView.setVisibility(View.GONE);

			// The base method is needed here, because this class's override would call
			// toggleLeftPanel again and undo this toggle.
			super.showUpMenu();

		} else {
			leftOpen = true;
			SlideAnimation anim = new SlideAnimation(SlideAnimation.SHOW_LEFT);
			anim.setInterpolator(new android.view.animation.DecelerateInterpolator());
			anim.start(leftSideView, 150);
			leftSideView.setVisibility(View.VISIBLE);

			super.showDownMenu();
		}
	}

	@Override
	protected void showUpMenu() {
		toggleLeftPanel();
	}

	@Override
	protected void showDownMenu() {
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

		// An empty left list is still installed, but toggleLeftPanel never opens it; the right
		// list is installed only when it has items.
		if (leftItems != null) {
			leftSideView.setItems(leftItems, false);
			leftSideView.setTopListener(new SecondSideClickListener());
			leftSideView.bringToFront();
		}

		rightItems = new ArrayList<TopBarSideItem>();
		rightItems = getRightItems(rightItems);

		if (rightItems != null && rightItems.size() != 0) {
			rightSideView.setItems(rightItems, true);
			rightSideView.setTopListener(new FirstSideClickListener());
			rightSideView.bringToFront();

		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key is consumed whether or not a right panel exists.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggleRightPanel();
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}
}
