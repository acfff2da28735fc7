/*
 * Shows one settings group with two rows, call ring pop and popup position, whose texts and types
 * are chosen from DataManager.settings each time loadItems runs. Item clicks and right-side clicks
 * both go to applyChoice, which enables the matching setting and schedules a refresh so the rows
 * are rebuilt. The right side shows two description items.
 */
package com.elvoro.contactold.main.view;

import android.os.Bundle;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinGroupActivity;
import com.elvoro.view.lib.windowview.WinGroup;
import com.elvoro.view.lib.windowview.WinItem;

import lib.app.config.AppConfig;

import java.util.ArrayList;

/**
 * 설정 관련 액티비티를 보여준다.
 *
 */
public class SettingAct extends WinGroupActivity {

	private void applyChoice(int id) {
		// id 0 enables pop and id 1 enables top; each branch only enables, so nothing here turns
		// either setting off. Any other id changes no setting but still schedules a refresh.
		if (id == 0) {
			DataManager.settings.enableCallRingPop();
		} else if (id == 1) {
			DataManager.settings.enableCallRingTop();
		}
		scheduleRefresh();
	}

	@Override
	public ArrayList<WinGroup> loadItems() {
		ArrayList<WinItem> items = new ArrayList<WinItem>();

		WinItem call;
		// Row 0 shows a different subtitle, right text and type (TYPE_ON or TYPE_OFF) depending on
		// isCallRingPop.
		if (DataManager.settings.isCallRingPop()) {
			call = new WinItem().configureWithResource(R.drawable.icon_call, getStringRes(R.string.s_56),
					getStringRes(R.string.s_57), getStringRes(R.string.s_58), WinItem.TYPE_ON);
		} else {
			call = new WinItem().configureWithResource(R.drawable.icon_call, getStringRes(R.string.s_56),
					getStringRes(R.string.s_59), getStringRes(R.string.s_60), WinItem.TYPE_OFF);
		}
		items.add(call);

		WinItem position;
		// The position row always uses the CHECK type; only its subtitle and its right text ("Top"
		// or "Center") follow isCallRingTop.
		if (DataManager.settings.isCallRingTop()) {
			position = new WinItem().configureWithResource(R.drawable.side_sms, "팝업 위치", "상단에 위치합니다", "Top", WinItem.CHECK);
		} else {
			position = new WinItem().configureWithResource(R.drawable.side_sms, "팝업 위치", "중간에 위치합니다", "Center", WinItem.CHECK);
		}
		items.add(position);

		// The group gets a title from s_61 and no second header.
		WinGroup group = new WinGroup(getStringRes(R.string.s_61), null, items);
		ArrayList<WinGroup> groups = new ArrayList<>();
		groups.add(group);

		return groups;
	}

	@Override
	public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> tabs) {
		tabs.add(new TopBarSideItem(R.drawable.window_on, getStringRes(R.string.s_62)));
		tabs.add(new TopBarSideItem(R.drawable.window_off, getStringRes(R.string.s_63)));
		return tabs;
	}

	@Override
	public TopBarConfig createSettings(TopBarConfig config) {
		config.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_GROUP);
		config.setTitles(null, AppConfig.from(this).getTitleText());
		config.setTagAndPosition(getStringRes(R.string.mcu_setting), R.drawable.icon_row);
		return config;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Initialization comes before super.onCreate so DataManager.settings is ready when the
		// rows are built.
		DataManager.ensureInitialized(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick3(int group, int item) {
		// Only the item index is passed on; the group number is dropped because there is just one
		// group.
		applyChoice(item);
	}

	@Override
	public void onItemRightClick(int position, int id) {
		applyChoice(id);
	}
}
