/*
 * Lists stored SMS records and opens the matching saved contact for editing. loadItems queries the
 * database again on every call, so smsList always matches the rows on screen, and positions index
 * it directly. A tap or a right-icon tap finds the contact by the message's phone number and opens
 * EditAct in update mode. Nothing opens when no contact has that number. A long press confirms,
 * then deletes the message by id and refreshes.
 */
package com.elvoro.contactold.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinListActivity;
import com.elvoro.view.lib.windowview.WinItem;

import lib.kit.helper.common.AdLoader;
import ui.grid.Toaster;
import lib.app.config.AppConfig;
import lib.app.config.AppPrefs;
import app.legacy.OldContactEntry;
import app.legacy.OldSmsEntry;
import ui.dialog.MessageDialog;
import app.audio.DateBase;
import app.audio.UiHelper;

import java.util.ArrayList;

public class SmsAct extends WinListActivity {

    private ArrayList<OldSmsEntry> smsList;

    @Override
    public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
        items.add(new TopBarSideItem(R.drawable.side_sms, getStringRes(R.string.s_39)));
        items.add(new TopBarSideItem(R.drawable.mcu_dot_red, getStringRes(R.string.s_5)));
        return items;
    }

    @Override
    public TopBarConfig createSettings(TopBarConfig topBarConfig) {
        topBarConfig.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_LIST);
        topBarConfig.setTitles(null, AppConfig.get(this).getTitle());
        topBarConfig.setTagAndPosition(getStringRes(R.string.s_38), R.drawable.icon_row);
        return topBarConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The static database must exist before any list or lookup uses
        // DataManager.contactDatabase.
        DataManager.ensureInitialized(this);
        super.onCreate(savedInstanceState);
        this.context = this;


        // The first-launch flag is cleared right after the toast and ad, so they appear only on
        // the first launch.
        if (AppPrefs.get(this).isFirstLaunch()) {
            Toaster.make(this.context, "Please Wait!!").show();
            AdLoader.build(this.context, AppConfig.get(this.context).getAdId()).show();
            AppPrefs.get(this.context).setFirstLaunch(false);
        }
    }

    @Override
    public void onItemClick2(int position) {
        openEditor(position);
    }

    @Override
    public void onItemRightClick(int position) {
        openEditor(position);
    }

    private void openEditor(int position) {
        Intent editIntent = new Intent(this, EditAct.class);
        // findContact returns the first contact with this number, or null when there is none.
        OldContactEntry oldMessage = DataManager.contactDatabase.findContact(smsList.get(position).getPhoneNumber());
        if (oldMessage != null) {
            editIntent.putExtra(EditAct.EXTRA_ENTITY, oldMessage);
            // The saved contact is opened for update, so saving does not add a second copy.
            editIntent.putExtra(EditAct.EXTRA_UPDATE, true);
            startActivity(editIntent);
        }
    }

    @Override
    public ArrayList<WinItem> loadItems() {
        // Ordered as listSms returns it, newest time first, and kept in the field so that click
        // and delete handlers can map a row position to its record.
        smsList = DataManager.contactDatabase.listSms();
        ArrayList<WinItem> items = new ArrayList<WinItem>();
        for (int i = 0; i < smsList.size(); i++) {
            items.add(new WinItem().configureWithResource(R.drawable.side_sms, smsList.get(i).getName(), smsList.get(i).getDisplayText(), DateBase.formatDate(smsList.get(i).getDate()), WinItem.CHEVRON));
        }
        return items;
    }

    @Override
    public void onItemLongClick2(final int position) {
        MessageDialog dialog = new MessageDialog().setConfirmListener(new MessageDialog.MessageConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {

                // Deletes by the record id. scheduleRefresh then leads to a new loadItems, which
                // reloads smsList.
                boolean isDone = DataManager.contactDatabase.deleteSms(smsList.get(position).getId());
                UiHelper.showToastChoice(isDone, SmsAct.this, SmsAct.this.getStringRes(R.string.mcu_delete_ok), SmsAct.this.getStringRes(R.string.mcu_delete_fail));
                scheduleRefresh();
            }

        });

        dialog.showYesNo(this, getStringRes(R.string.mcu_delete));
    }
}
