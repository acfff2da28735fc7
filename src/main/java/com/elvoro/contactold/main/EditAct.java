/*
 * Edits a single contact held in memory and saves it as a new or updated database record. onCreate
 * takes the entry from the intent, or starts a blank one, and fixes isUpdate. loadItems shows the
 * four fields, and a tap opens a dialog whose confirm writes into the contact and refreshes the
 * rows. Nothing reaches the database until the save tab. Saving checks name and number, updates or
 * inserts according to isUpdate, backs up on success and closes the screen.
 */
package com.elvoro.contactold.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import app.audio.DateBase;
import app.audio.UiHelper;
import app.legacy.OldContactEntry;
import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinGroupActivity;
import com.elvoro.view.lib.windowview.WinGroup;
import com.elvoro.view.lib.windowview.WinItem;
import lib.app.config.AppConfig;
import ui.dialog.EditDialog;

import java.io.Serializable;
import java.util.ArrayList;

public class EditAct extends WinGroupActivity {

    /**
     * Intent extra keys: EXTRA_ENTITY carries a Serializable OldContactEntry, and EXTRA_UPDATE
     * selects update over insert.
     */
    public static String EXTRA_ENTITY = "entity";
    public static String EXTRA_UPDATE = "update";

    /**
     * Working copy changed by the dialogs; only onTabClick writes it to the database.
     */
    private OldContactEntry contact;
    /**
     * Stays false when no entity is passed, which makes a save insert a new record.
     */
    private boolean isUpdate;

    @Override
    public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
        items.add(new TopBarSideItem(R.drawable.icon_side_c, getStringRes(R.string.s_22)));
        return items;
    }

    @Override
    public void onItemClick3(int position, int section) {
        showEditDialog(section);
    }

    @Override
    public void onItemRightClick(int position, int section) {
        showEditDialog(section);
    }

    @Override
    public ArrayList<WinGroup> loadItems() {
        // Rows are added in the order name, memo, group, phone, which is the order of cases 0 to 3
        // in showEditDialog.
        ArrayList<WinItem> contact = new ArrayList<>();
        contact.add(new WinItem().configureWithResource(R.drawable.icon_name, getStringRes(R.string.s_14), this.contact.getName(), null, WinItem.EDIT));
        contact.add(new WinItem().configureWithResource(R.drawable.icon_meno, getStringRes(R.string.s_15), this.contact.getMemo(), null, WinItem.EDIT));
        contact.add(new WinItem().configureWithResource(R.drawable.icon_group, getStringRes(R.string.s_16), this.contact.getGroup(), null, WinItem.EDIT));
        contact.add(new WinItem().configureWithResource(R.drawable.icon_phone, getStringRes(R.string.s_17), this.contact.getPhoneNumber(), null, WinItem.EDIT));
        WinGroup section = new WinGroup(getStringRes(R.string.s_18), getStringRes(R.string.s_19), contact);
        ArrayList<WinGroup> items = new ArrayList<>();
        items.add(section);
        return items;
    }

    @Override
    public void onTabClick(int position) {
        if (position == 0) {
            // An empty name or phone number ends the save here, before any database call.
            if (!UiHelper.validateNotEmpty(this, contact.getName(), getStringRes(R.string.s_12)))
                return;
            if (!UiHelper.validateNotEmpty(this, contact.getPhoneNumber(), getStringRes(R.string.s_13)))
                return;
            boolean result;
            // An update keeps the record's id and account type; an insert gets a fresh timestamp
            // from DateBase.now().
            if (isUpdate) {
                result = DataManager.contactDatabase.updateContact(contact.getId(), contact.getName(), contact.getMemo(),
                        contact.getGroup(), contact.getPhoneNumber(), contact.getAccountType());
            } else {
                result = DataManager.contactDatabase.insertContact(contact.getName(), contact.getMemo(), contact.getGroup(),
                        contact.getPhoneNumber(), DateBase.now());
            }
            // The backup runs only after a successful write. finish() runs whatever the outcome,
            // so a failed save still closes the screen after its toast.
            if (result) DataManager.contactDatabase.backupAll();
            UiHelper.showToastChoice(result, this, getStringRes(R.string.mcu_save_ok),
                    getStringRes(R.string.mcu_save_fail));
            finish();
        }
    }

    @Override
    public TopBarConfig createSettings(TopBarConfig config) {
        config.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_GROUP);
        config.setTitles(null, AppConfig.getInstance(this).getAppTitle());
        config.setTagAndPosition(getStringRes(R.string.s_11), R.drawable.icon_row);
        return config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DataManager.ensureInitialized(this);
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra(EXTRA_ENTITY);
        if (serializable != null) {
            this.contact = (OldContactEntry) serializable;
            // The default of true means a caller that passes an entity without EXTRA_UPDATE, as
            // MainAct does, gets an update. ContactAct passes false explicitly for an import.
            this.isUpdate = intent.getBooleanExtra(EXTRA_UPDATE, true);
        } else {
            this.contact = new OldContactEntry();
        }
        // Both fields are set before super.onCreate, so any call the base class makes to loadItems
        // during creation finds a non-null contact.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<TopBarSideItem> processTabs(ArrayList<TopBarSideItem> items) {
        // The save item is added before the list goes to the base class; onTabClick treats
        // position 0 as save.
        items.add(new TopBarSideItem(R.drawable.icon_side_c, getStringRes(R.string.mcu_menu_save)));
        return super.processTabs(items);
    }

    private void showEditDialog(int section) {
        switch (section) {
            case 0:
                // Name and phone use showValidatedEditDialog with a no-data message, while memo
                // and group use the plain dialog without one.
                new EditDialog().setConfirmListener(new EditDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int index, String input) {
                        contact.setName(input);
                        scheduleRefresh();
                    }
                }).showValidatedEditDialog(this, getStringRes(R.string.s_12), contact.getName(), InputType.TYPE_CLASS_TEXT,
                        getStringRes(R.string.mcu_nodata_toast));
                break;
            case 1:
                new EditDialog().setConfirmListener(new EditDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int index, String input) {
                        contact.setMemo(input);
                        scheduleRefresh();
                    }
                }).showEditDialog(this, getStringRes(R.string.s_20), contact.getMemo(), InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                new EditDialog().setConfirmListener(new EditDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int index, String input) {
                        contact.setGroup(input);
                        scheduleRefresh();
                    }
                }).showEditDialog(this, getStringRes(R.string.s_21), contact.getGroup(), InputType.TYPE_CLASS_TEXT);
                break;
            case 3:
                new EditDialog().setConfirmListener(new EditDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int index, String input) {
                        // Hyphens are dropped before storing, so "010-1234-5678" becomes
                        // "01012345678"; every other character is kept.
                        contact.setPhoneNumber(input.replace("-", ""));
                        scheduleRefresh();
                    }
                }).showValidatedEditDialog(this, getStringRes(R.string.s_13), contact.getPhoneNumber(), InputType.TYPE_CLASS_PHONE,
                        getStringRes(R.string.mcu_nodata_toast));
                break;
        }
    }
}
