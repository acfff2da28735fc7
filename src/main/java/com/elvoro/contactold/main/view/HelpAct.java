/*
 * Shows six help rows in one untitled group and opens a message dialog with the matching full text
 * when a row, or its right side, is clicked. The texts are loaded into helpTexts in onCreate, in
 * the same order as the rows in loadItems, so an item index selects its body text directly. No
 * right-side items are returned.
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
import ui.dialog.MessageDialog;

import java.util.ArrayList;

public class HelpAct extends WinGroupActivity {

	/**
	 * Holds the six body texts, indexed like the rows of loadItems; it stays null until onCreate
	 * fills it.
	 */
	ArrayList<String> helpTexts = null;

	private void showHelpText(int id) {
		// id is used directly as the list index, so only values 0 to 5 map to a text; helpTexts
		// has no entry beyond index 5.
		String text = helpTexts.get(id);
		new MessageDialog().showMessage(this, getStringRes(R.string.mcu_notification), text, getStringRes(R.string.mcu_ok));
	}

	@Override
	public ArrayList<WinGroup> loadItems() {
		// Every row has a title, a subtitle, no right-hand text and the CHEVRON type; the dot
		// colours repeat from the fifth row on.
		ArrayList<WinItem> items = new ArrayList<WinItem>();
		items.add(new WinItem().configureWithResource(R.drawable.mcu_dot_red, getStringRes(R.string.help_one_tit), getStringRes(R.string.help_one_sub), null, WinItem.CHEVRON));
		items.add(new WinItem().configureWithResource(R.drawable.mcu_dot_yellow, getStringRes(R.string.help_two_tit), getStringRes(R.string.help_two_sub), null, WinItem.CHEVRON));
		items.add(new WinItem().configureWithResource(R.drawable.mcu_dot_blue, getStringRes(R.string.help_thr_tit), getStringRes(R.string.help_thr_sub), null, WinItem.CHEVRON));
		items.add(new WinItem().configureWithResource(R.drawable.mcu_dot_sky, getStringRes(R.string.help_fou_tit), getStringRes(R.string.help_fou_sub), null, WinItem.CHEVRON));
		items.add(new WinItem().configureWithResource(R.drawable.mcu_dot_red, getStringRes(R.string.help_fiv_tit), getStringRes(R.string.help_fiv_sub), null, WinItem.CHEVRON));
		items.add(new WinItem().configureWithResource(R.drawable.mcu_dot_yellow, getStringRes(R.string.help_six_tit), getStringRes(R.string.help_six_sub), null, WinItem.CHEVRON));

		WinGroup group = new WinGroup(null, null, items);
		ArrayList<WinGroup> groups = new ArrayList<WinGroup>();
		groups.add(group);
		return groups;
	}

	@Override
	public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> tabs) {
		return null;
	}

	@Override
	public TopBarConfig createSettings(TopBarConfig config) {
		config.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_GROUP);
		config.setTitles(null, AppConfig.from(this).getTitleText());
		config.setTagAndPosition(getStringRes(R.string.mcu_help), R.drawable.icon_row);
		return config;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DataManager.ensureInitialized(this);
		super.onCreate(savedInstanceState);

		// The add order here must match the row order in loadItems, so a new row needs its text
		// added at the same position.
		helpTexts = new ArrayList<String>();
		helpTexts.add(getStringRes(R.string.help_one_con));
		helpTexts.add(getStringRes(R.string.help_two_con));
		helpTexts.add(getStringRes(R.string.help_thr_con));
		helpTexts.add(getStringRes(R.string.help_fou_con));
		helpTexts.add(getStringRes(R.string.help_fiv_con));
		helpTexts.add(getStringRes(R.string.help_six_con));
	}

	@Override
	public void onItemClick3(int group, int item) {
		// The group index is ignored, which works because loadItems returns a single group.
		showHelpText(item);
	}

	@Override
	public void onItemRightClick(int position, int id) {
		showHelpText(id);
	}
}
