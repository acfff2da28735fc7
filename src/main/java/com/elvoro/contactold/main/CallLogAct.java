/*
 * Lists logged calls and lets the user delete a record or open the matching saved contact for
 * editing. loadItems reloads callLogs from the database on every refresh. Each click handler uses
 * its row position as an index into that list, so rows and entries must keep the same order. The
 * first-launch toast and ad are also triggered from onCreate here.
 */
package com.elvoro.contactold.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import lib.kit.helper.common.AdLoader;
import app.audio.AudioModeHelper;
import app.audio.DateBase;
import app.audio.StringUtils;
import app.audio.UiHelper;
import app.legacy.OldCallLogEntry;
import app.legacy.OldContactEntry;
import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinListActivity;
import com.elvoro.view.lib.windowview.WinItem;
import lib.app.config.AppConfig;
import lib.app.config.AppPrefs;
import ui.dialog.MessageDialog;
import ui.grid.Toaster;

import java.util.ArrayList;

public class CallLogAct extends WinListActivity {

    /**
     * Filled by loadItems. Positions reported by the list map directly onto this list until the
     * next refresh.
     */
    private ArrayList<OldCallLogEntry> callLogs;

    @Override
    public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
        items.add(new TopBarSideItem(R.drawable.side_call, getStringRes(R.string.s_4)));
        items.add(new TopBarSideItem(R.drawable.mcu_dot_red, getStringRes(R.string.s_5)));
        return items;
    }

    @Override
    public void onItemClick2(int position) {
        openEditor(position);
    }

    @Override
    public void onItemLongClick2(int position) {
        new MessageDialog().setConfirmListener(new MessageDialog.MessageConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int index) {
                // The record is deleted by its id. scheduleRefresh then reloads callLogs so
                // positions match the database again.
                boolean result = DataManager.contactDatabase.deleteCall(callLogs.get(position).getId());
                UiHelper.showToastChoice(result, CallLogAct.this, getStringRes(R.string.mcu_delete_ok),
                        getStringRes(R.string.mcu_delete_fail));
                scheduleRefresh();
            }
        }).showYesNo(this, getStringRes(R.string.mcu_delete));
    }

    @Override
    public void onItemRightClick(int position) {
        openEditor(position);
    }

    @Override
    public ArrayList<WinItem> loadItems() {
        callLogs = DataManager.contactDatabase.listCalls();
        ArrayList<WinItem> items = new ArrayList<>();
        for (int i = 0; i < callLogs.size(); i++) {
            String subText = callLogs.get(i).getMemo();
            // The memo is preferred as the second line; when it is empty, the formatted phone
            // number is shown instead. The call date fills the third slot.
            if (!StringUtils.isNotEmpty(subText))
                subText = AudioModeHelper.formatNumber(callLogs.get(i).getPhoneNumber());
            items.add(new WinItem().configureWithResource(R.drawable.icon_call,
                    callLogs.get(i).getName(), subText, DateBase.formatDate(callLogs.get(i).getDate()), WinItem.CHEVRON));
        }
        return items;
    }

    @Override
    public TopBarConfig createSettings(TopBarConfig config) {
        config.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_LIST);
        config.setTitles(null, AppConfig.getInstance(this).getAppTitle());
        config.setTagAndPosition(getStringRes(R.string.s_3), R.drawable.icon_row);
        return config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DataManager.ensureInitialized(this);
        super.onCreate(savedInstanceState);
        context = this;
        // The flag is cleared right after the ad is shown, so the toast and ad appear only on a
        // launch where the stored preference still reports a first launch.
        if (AppPrefs.get(context).isFirstLaunch()) {
            Toaster.makeText(context, "Please Wait!!").show();
            AdLoader.build(context, AppConfig.getInstance(this).getAdUnitId()).show();
            AppPrefs.get(context).setFirstLaunch(false);
        }
    }

    private void openEditor(int position) {
        Intent intent = new Intent(this, EditAct.class);
        // The call's number is looked up among saved contacts. When none matches, entry is null
        // and the tap does nothing.
        OldContactEntry entry = DataManager.contactDatabase.findContact(callLogs.get(position).getPhoneNumber());
        if (entry != null) {
            intent.putExtra(EditAct.EXTRA_ENTITY, entry);
            // The saved contact is opened for update, so saving does not add a second copy.
            intent.putExtra(EditAct.EXTRA_UPDATE, true);
            startActivity(intent);
        }
    }
}
