/*
 * Shows a top-bar screen using the company_layout content, with a home tab added to the side tabs
 * and no right-side items, and starts the blog intent when a tab with id 0 is clicked.
 */
package com.elvoro.contactold.main.view;

import android.os.Bundle;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.TopSideActivity;

import lib.app.config.AppConfig;
import app.audio.StoreIntentUtil;

import java.util.ArrayList;

/**
 * 회사 정보에 대한 액티비티를 보여준다.
 *
 */
public class CompanyAct extends TopSideActivity {

	@Override
	public ArrayList<TopBarSideItem> processTabs(ArrayList<TopBarSideItem> tabs) {
		tabs.add(new TopBarSideItem(R.drawable.icon_side_b, getStringRes(R.string.mcu_top_home)));
		return super.processTabs(tabs);
	}

	@Override
	public TopBarConfig createSettings(TopBarConfig config) {
		config.setMode(TopBarConfig.MODE_PRIMARY, R.layout.company_layout);
		config.setTitles(null, AppConfig.from(this).getTitleText());
		config.setTagAndPosition(getStringRes(R.string.mcu_blog), R.drawable.icon_row);
		return config;
	}

	@Override
	public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> tabs) {
		return null;
	}

	@Override
	public void onTabClick(int id) {
		// Only id 0 does anything; every other tab id falls through the switch with no action.
		switch(id) {
			case 0:
				startActivity(StoreIntentUtil.openBlogIntent());
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// DataManager is initialized before super.onCreate so the shared data is ready before the
		// base activity's own creation runs.
		DataManager.ensureInitialized(this);
		super.onCreate(savedInstanceState);
	}
}
