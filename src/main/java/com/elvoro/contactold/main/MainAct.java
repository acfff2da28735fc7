/*
 * Shows the saved contacts and links to the app's other screens. loadItems reloads contactEntries
 * on each refresh, and row positions index into that list: a tap edits, a right tap opens the
 * dialer, and a long press deletes after confirmation. The left menu and the two tabs start other
 * activities by position. onCreate requests runtime permissions. When they are granted while the
 * contact table is empty but backup data exists, it offers a restore.
 */
package com.elvoro.contactold.main;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import lib.kit.helper.common.PermissionHelper;
import app.audio.AudioModeHelper;
import app.audio.StringUtils;
import app.audio.UiHelper;
import app.legacy.OldContactEntry;
import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.contactold.main.view.CompanyAct;
import com.elvoro.contactold.main.view.DataBackupAct;
import com.elvoro.contactold.main.view.HelpAct;
import com.elvoro.contactold.main.view.SettingAct;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinListActivity;
import com.elvoro.view.lib.windowview.WinItem;
import lib.app.config.AppConfig;
import ui.dialog.MessageDialog;
import ui.dialog.PrivacyPolicy;

import java.util.ArrayList;

public class MainAct extends WinListActivity {

    /**
     * Reloaded by loadItems; every row handler indexes it by position.
     */
    private ArrayList<OldContactEntry> contactEntries;
    /**
     * Assigned only in createSettings, then passed to PermissionHelper.request in onCreate.
     */
    private Context context2;

    @Override
    public void onLeftItemClick(int position) {
        Intent intent;
        // Positions 0 to 6 follow the seven items added first in getLeftItems. Any other position
        // returns without starting an activity.
        if (position == 0) {
            intent = new Intent(this, CompanyAct.class);
        } else if (position == 1) {
            intent = new Intent(this, HelpAct.class);
        } else if (position == 2) {
            intent = new Intent(this, SettingAct.class);
        } else if (position == 3) {
            intent = new Intent(this, DataBackupAct.class);
        } else if (position == 4) {
            intent = new Intent(this, CallLogAct.class);
        } else if (position == 5) {
            intent = new Intent(this, SmsAct.class);
        } else if (position == 6) {
            intent = new Intent(this, SearchAct.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    @Override
    public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
        items.add(new TopBarSideItem(R.drawable.icon_row, getStringRes(R.string.s_33)));
        items.add(new TopBarSideItem(R.drawable.icon_side_b, getStringRes(R.string.s_34)));
        items.add(new TopBarSideItem(R.drawable.icon_side_a, getStringRes(R.string.s_35)));
        items.add(new TopBarSideItem(R.drawable.icon_row, getStringRes(R.string.s_36)));
        items.add(new TopBarSideItem(R.drawable.icon_call, getStringRes(R.string.s_37)));
        items.add(new TopBarSideItem(R.drawable.mcu_dot_red, getStringRes(R.string.s_5)));
        return items;
    }

    @Override
    public ArrayList<TopBarSideItem> getLeftItems(ArrayList<TopBarSideItem> items) {
        items.add(new TopBarSideItem(R.drawable.mcu_menu_key, getStringRes(R.string.mcu_blog)));
        items.add(new TopBarSideItem(R.drawable.mcu_menu_question, getStringRes(R.string.mcu_help)));
        items.add(new TopBarSideItem(R.drawable.mcu_menu_setting, getStringRes(R.string.mcu_setting)));
        items.add(new TopBarSideItem(R.drawable.mcu_menu_cloud, getStringRes(R.string.mcu_data_backup)));
        items.add(new TopBarSideItem(R.drawable.side_call, getStringRes(R.string.s_27)));
        items.add(new TopBarSideItem(R.drawable.side_sms, getStringRes(R.string.s_28)));
        items.add(new TopBarSideItem(R.drawable.mcu_top_search, getStringRes(R.string.s_29)));
        return super.getLeftItems(items);
    }

    @Override
    public void onItemClick2(int position) {
        Intent intent = new Intent(this, EditAct.class);
        // No EXTRA_UPDATE is set, so EditAct's default of true applies and saving updates this
        // record.
        intent.putExtra(EditAct.EXTRA_ENTITY, contactEntries.get(position));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick2(int position) {
        new MessageDialog().setConfirmListener(new MessageDialog.MessageConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int index) {
                // The toast reports success only if both the delete and the backup that follows
                // succeed; a failed delete skips the backup.
                boolean result = DataManager.contactDatabase.deleteContact(contactEntries.get(position).getId());
                if (result) result = DataManager.contactDatabase.backupAll();
                UiHelper.showToastChoice(result, MainAct.this, getStringRes(R.string.mcu_delete_ok),
                        getStringRes(R.string.mcu_delete_fail));
                scheduleRefresh();
            }
        }).showYesNo(this, getStringRes(R.string.mcu_delete));
    }

    @Override
    public void onItemRightClick(int position) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri uri = Uri.parse("tel:" + contactEntries.get(position).getPhoneNumber());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    @Override
    public ArrayList<WinItem> loadItems() {
        ArrayList<WinItem> items = new ArrayList<>();
        contactEntries = DataManager.contactDatabase.listContacts();
        int size = (contactEntries == null) ? 0 : contactEntries.size();
        // With size 0 the three strings are joined by newlines into a hint. Any contact clears the
        // header by passing null.
        String header = size == 0
                ? getStringRes(R.string.s_30) + "\n" + getStringRes(R.string.s_31) + "\n" + getStringRes(R.string.s_32)
                : null;
        setHeaderText(header);
        for (int i = 0; i < contactEntries.size(); i++) {
            // The memo is the second line, and the formatted number replaces it when empty. The
            // group fills the third slot, and the last argument is the call icon.
            String subText = contactEntries.get(i).getMemo();
            if (!StringUtils.isNotEmpty(subText))
                subText = AudioModeHelper.formatNumber(contactEntries.get(i).getPhoneNumber());
            items.add(new WinItem().configureWithResource(R.drawable.icon_row,
                    contactEntries.get(i).getName(), subText, contactEntries.get(i).getGroup(), R.drawable.icon_call));
        }
        // The footer is set on every refresh, whether or not the list is empty.
        setFooterText(getStringRes(R.string.s_19));
        return items;
    }

    @Override
    public void onTabClick(int position) {
        Intent intent = null;
        // Tab 0 opens EditAct with no entity, so it starts blank and saves by insert. Tab 1 opens
        // ContactAct for importing device contacts.
        if (position == 0) {
            intent = new Intent(this, EditAct.class);
        } else if (position == 1) {
            intent = new Intent(this, ContactAct.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public TopBarConfig createSettings(TopBarConfig config) {
        context2 = this;
        config.setMode(TopBarConfig.MODE_SECONDARY, TopBarConfig.TYPE_LIST);
        config.setTitles(null, AppConfig.getInstance(context2).getAppTitle());
        config.setTagAndPosition(getStringRes(R.string.app_name), R.drawable.icon_row);
        return config;
    }

    /**
     * Kept so onRequestPermissionsResult can pass results back to the request that asked for them.
     */
    protected PermissionHelper.Request permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DataManager.ensureInitialized(this);
        super.onCreate(savedInstanceState);
        // All listed permissions go into one request, and the callback receives a single granted
        // flag for them.
        permissionHelper = PermissionHelper.request(context2,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.FOREGROUND_SERVICE,
                // The caller's number and received messages reach PhoneEventReceiver only with these.
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.RECEIVE_SMS)
                .setCallback(new PermissionHelper.Request.Callback() {
                    @Override
                    public void onResult(boolean granted) {
                        // A denied result does nothing, so the list keeps whatever loadItems
                        // found.
                        if (granted) {
                            // The restore offer appears only when the contact table is empty and
                            // hasAnyData reports existing data. With any contact present, nothing
                            // is offered.
                            int count = DataManager.contactDatabase.countContacts();
                            if (count == 0) {
                                boolean hasBackupData = DataManager.contactDatabase.hasAnyData();
                                if (hasBackupData) {
                                    new MessageDialog().setConfirmListener(new MessageDialog.MessageConfirmListener() {
                                        @Override
                                        public void onConfirm(DialogInterface dialog, int index) {
                                            // restoreBackup is called with false. The toast
                                            // reports its result, and scheduleRefresh reloads the
                                            // list so restored contacts appear.
                                            boolean result = DataManager.contactDatabase.restoreBackup(false);
                                            UiHelper.showToastChoice(result, MainAct.this, getStringRes(R.string.s_23),
                                                    getStringRes(R.string.s_24));
                                            scheduleRefresh();
                                        }
                                    }).showMessageWithButtons(MainAct.this, getStringRes(R.string.mcu_notification), getStringRes(R.string.s_25),
                                            getStringRes(R.string.mcu_yes), getStringRes(R.string.mcu_no));
                                }
                            }
                        }
                    }
                });
        // showIfNeeded() runs on every onCreate, whatever the permission result.
        PrivacyPolicy.create(this).showIfNeeded();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to the helper so it can invoke its callback; the null check skips
        // this when no request object exists.
        if (permissionHelper != null) {
            permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public ArrayList<TopBarSideItem> processTabs(ArrayList<TopBarSideItem> items) {
        // The add tab goes first and the s_26 tab second, which matches positions 0 and 1 in
        // onTabClick.
        items.add(new TopBarSideItem(R.drawable.icon_side_b, getStringRes(R.string.mcu_menu_add)));
        items.add(new TopBarSideItem(R.drawable.icon_side_a, getStringRes(R.string.s_26)));
        return super.processTabs(items);
    }
}
