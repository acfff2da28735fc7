/*
 * Builds a one-group backup screen whose rows depend on whether the contact database holds any
 * data, and sends item clicks and right-side clicks alike to onBackupChoice. Row 0 only reports by
 * toast. Rows 1 and 2 show a yes/no dialog first, then call restoreBackup with false or true, show
 * a success or failure toast and schedule a refresh. The right side lists explanatory items, one
 * of them naming a file built from the current package name.
 */
package com.elvoro.contactold.main.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinGroupActivity;
import com.elvoro.view.lib.windowview.WinGroup;
import com.elvoro.view.lib.windowview.WinItem;

import lib.app.config.AppConfig;
import app.audio.PackageUtils;
import app.audio.UiHelper;
import ui.dialog.MessageDialog;

import java.util.ArrayList;

/**
 * 백업 관련 액티비티를 보여준다.
 *
 */
public class DataBackupAct extends WinGroupActivity {

	// 첫 번째 그룹의 항목 선택을 처리한다. 복원은 확인 후에만 진행한다.
	private void onBackupChoice(int group, int item) {

		// Only group 0 with item 0, 1 or 2 is handled; any other group or item value falls through
		// every branch and does nothing.
		if (group == 0 && item == 0) {
			String text;
			// The toast text for row 0 is chosen only from hasAnyData; no backup is written in
			// this branch.
			if (DataManager.contactDatabase.hasAnyData()) {
				text = getStringRes(R.string.mcu_backup_46);
			} else {
				text = getStringRes(R.string.mcu_backup_47);
			}
			UiHelper.showShortToastReused(this, text);
		} else if (group == 0 && item == 1) {
			// The restore dialog is offered only when hasAnyData is true; with no data, the
			// mcu_backup_51 toast is shown instead and no dialog opens.
			if (DataManager.contactDatabase.hasAnyData()) {
				new MessageDialog().setConfirmListener(new MessageDialog.MessageConfirmListener() {
					@Override
					public void onConfirm(DialogInterface dialog, int id) {
						// restoreBackup runs only after the user confirms, and its boolean result
						// picks which of the two toast texts is shown.
						boolean success = DataManager.contactDatabase.restoreBackup(false);
						UiHelper.showToastChoice(success, DataBackupAct.this, getStringRes(R.string.mcu_backup_48), getStringRes(R.string.mcu_backup_49));
						// A refresh is scheduled after the restore because buildBackupItems reads
						// hasAnyData, so the rows can change once data is restored.
						scheduleRefresh();
					}
				}).showMessageWithButtons(this, getStringRes(R.string.mcu_notification), getStringRes(R.string.mcu_backup_50), getStringRes(R.string.mcu_yes), getStringRes(R.string.mcu_no));
			} else {
				String text = getStringRes(R.string.mcu_backup_51);
				UiHelper.showShortToastReused(this, text);
			}
		} else if (group == 0 && item == 2) {
			// Same flow as item 1, but restoreBackup gets true and the dialog and toasts use their
			// own texts.
			if (DataManager.contactDatabase.hasAnyData()) {
				new MessageDialog().setConfirmListener(new MessageDialog.MessageConfirmListener() {
					@Override
					public void onConfirm(DialogInterface dialog, int id) {
						boolean success = DataManager.contactDatabase.restoreBackup(true);
						UiHelper.showToastChoice(success, DataBackupAct.this, getStringRes(R.string.mcu_backup_52), getStringRes(R.string.mcu_backup_53));
						scheduleRefresh();
					}
				}).showMessageWithButtons(this, getStringRes(R.string.mcu_notification), getStringRes(R.string.mcu_backup_54), getStringRes(R.string.mcu_yes), getStringRes(R.string.mcu_no));
			} else {
				String text = getStringRes(R.string.mcu_backup_51);
				UiHelper.showShortToastReused(this, text);
			}
		}
	}

	@Override
	public ArrayList<WinGroup> loadItems() {
		String header1 = getStringRes(R.string.mcu_backup_36);
		String header2 = getStringRes(R.string.mcu_backup_37);
		WinGroup group = new WinGroup(header1, header2, buildBackupItems());
		ArrayList<WinGroup> items = new ArrayList<WinGroup>();
		items.add(group);
		return items;
	}

	/**
	 * Only the first row varies with hasAnyData, switching its subtitle and its type between
	 * TYPE_ON and TYPE_OFF; the two restore rows are always built the same way, with TYPE_ADD and
	 * DELETE.
	 */
	public ArrayList<WinItem> buildBackupItems() {
		ArrayList<WinItem> items = new ArrayList<WinItem>();

		WinItem backup;
		if (DataManager.contactDatabase.hasAnyData()) {
			backup = new WinItem().configureWithResource(R.drawable.window_backup, getStringRes(R.string.mcu_backup_38),
					getStringRes(R.string.mcu_backup_39), "SDCARD", WinItem.TYPE_ON);
		} else {
			backup = new WinItem().configureWithResource(R.drawable.window_backup, getStringRes(R.string.mcu_backup_38),
					getStringRes(R.string.mcu_backup_40), "SDCARD", WinItem.TYPE_OFF);
		}
		items.add(backup);
		items.add(new WinItem().configureWithResource(R.drawable.window_restore, getStringRes(R.string.mcu_backup_41), getStringRes(R.string.mcu_backup_42), "SDCARD", WinItem.TYPE_ADD));
		items.add(new WinItem().configureWithResource(R.drawable.window_restore, getStringRes(R.string.mcu_backup_43), getStringRes(R.string.mcu_backup_44), "SDCARD", WinItem.DELETE));
		return items;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { }

	@Override
	public void onItemClick3(int position, int id) {
		onBackupChoice(position, id);
	}

	@Override
	public void onItemRightClick(int position, int id) {
		// Right-side clicks use the same handler, so they behave exactly like item clicks.
		onBackupChoice(position, id);
	}

	public ArrayList<WinItem> emptyItemList() {
		return new ArrayList<WinItem>();
	}

	@Override
	public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> tabs) {
		// The first right item's text joins two strings with a path made from the package name;
		// for a package "com.example" it ends in ": Mcu_contactOld\Mcu_com.example.txt" (the
		// literal \\ is a single backslash).
		tabs.add(new TopBarSideItem(R.drawable.window_backup, getStringRes(R.string.mcu_backup_55) + " " + getStringRes(R.string.mcu_backup_56) + ": Mcu_contactOld\\Mcu_" + PackageUtils.getCurrentPackageName(this) + ".txt"));
		tabs.add(new TopBarSideItem(R.drawable.window_off, getStringRes(R.string.mcu_backup_57)));
		tabs.add(new TopBarSideItem(R.drawable.window_on, getStringRes(R.string.mcu_backup_58)));
		tabs.add(new TopBarSideItem(R.drawable.window_add, getStringRes(R.string.mcu_backup_59)));
		tabs.add(new TopBarSideItem(R.drawable.window_del, getStringRes(R.string.mcu_backup_60)));
		return tabs;
	}

	@Override
	public TopBarConfig createSettings(TopBarConfig config) {
		config.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_GROUP);
		config.setTitles(null, AppConfig.from(this).getTitleText());
		config.setTagAndPosition(getStringRes(R.string.mcu_data_backup), R.drawable.icon_row);
		return config;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Initialization runs before super.onCreate so DataManager.contactDatabase is ready when
		// loadItems and buildBackupItems read it.
		DataManager.ensureInitialized(this);
		super.onCreate(savedInstanceState);
	}
}
