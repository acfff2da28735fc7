/*
 * Shows every stored contact in a list and narrows it as the user types a search. The contacts are
 * loaded once in onCreate. After that, filter marks each entry's match type and switches showAll,
 * and loadItems builds rows either from every entry or only from entries marked secondType. When
 * the list is narrowed, a row's position no longer equals its index in contacts, so every click
 * handler maps the position back through findRealIndex before reading the entry. A tap opens
 * EditAct, the right icon dials the number, and a long press deletes the contact, writes a backup,
 * reloads the list and reapplies the last search.
 */
package com.elvoro.contactold.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinListActivity;
import com.elvoro.view.lib.windowview.WinItem;

import lib.app.config.AppConfig;
import app.legacy.OldContactEntry;
import ui.dialog.MessageDialog;
import app.audio.AudioModeHelper;
import app.audio.StringUtils;
import app.audio.UiHelper;
import app.data.notice.KoreanSearch;

import java.util.ArrayList;

public class SearchAct extends WinListActivity {

    /**
     * true: 전체를 나타나게 한다(검색에서 쓰임)
     */
    private boolean showAll = true;
    /**
     * The search text last passed to filter.
     */
    private String searchText = "";
    /**
     * Loaded in onCreate and reloaded after a delete; match types set by filter live on these
     * entry objects.
     */
    private ArrayList<OldContactEntry> contacts;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        DataManager.ensureInitialized(this);
        super.onCreate(savedInstanceState);

        contacts = DataManager.contactDatabase.listContacts();

    }

    /**
     * 검색을 위한 메뉴 추가
     */
    @Override
    public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {

        // Two side items are added: the search entry and a red dot item.
        items.add(new TopBarSideItem(R.drawable.mcu_top_search, getStringRes(R.string.s_9)));
        items.add(new TopBarSideItem(R.drawable.mcu_dot_red, getStringRes(R.string.s_5)));
        return items;

    }

    @Override
    public TopBarConfig createSettings(TopBarConfig topBarConfig) {
        topBarConfig.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_LIST);
        topBarConfig.setTitles(null, AppConfig.get(this).getTitle());
        topBarConfig.enable();
        topBarConfig.setTagAndPosition(getStringRes(R.string.s_29), R.drawable.icon_row);
        return topBarConfig;
    }

    /**
     * Returns the index in contacts of the position-th entry marked secondType, counting from
     * zero, or -1 if there are fewer matches. It walks contacts in the same order loadItems does,
     * so it mirrors the filtered rows. For example, with match types [first, second, first,
     * second] and position 1, count reaches 0 at i=1 and 1 at i=3, so the method returns 3.
     */
    private int findRealIndex(int position) {
        int count = -1;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getMatchType() == OldContactEntry.secondType) {
                count++;
                if (count == position) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onItemClick2(int position) {
        // showAll 가 false일때는 동일하게 표시하도록 조정
        position = showAll ? position : findRealIndex(position);

        Intent editIntent = new Intent(this, EditAct.class);
        // The entry object read from contacts is what EditAct receives, not a fresh database row.
        editIntent.putExtra(EditAct.EXTRA_ENTITY, contacts.get(position));
        startActivity(editIntent);
    }

    @Override
    public void onItemRightClick(int position) {
        // showAll 가 false일때는 동일하게 표시하도록 조정
        position = showAll ? position : findRealIndex(position);

        // Builds a tel: URI, and ACTION_DIAL opens the dialer with the number filled in rather
        // than placing the call.
        Uri uri = Uri.parse("tel:" + contacts.get(position).getPhoneNumber());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * 검색 대상에서 제외하려면 filter에서 처리하면 되고 화면에서 안 보이게 하려면 여기서 if 처리하면 됨
     */
    @Override
    public ArrayList<WinItem> loadItems() {
        // Each row falls back to the formatted phone number when the description is empty. Both
        // branches build the same row; the only difference is that when showAll is false, entries
        // not marked secondType are skipped.
        ArrayList<WinItem> items = new ArrayList<WinItem>();
        String description;
        for (int i = 0; i < contacts.size(); i++) {
            if (showAll) {
                description = contacts.get(i).getDescription();
                if (!StringUtils.isNotEmpty(description)) {
                    description = AudioModeHelper.formatNumber(contacts.get(i).getPhoneNumber());
                }
                items.add(new WinItem().configureWithResource(R.drawable.icon_row, contacts.get(i).getName(), description, contacts.get(i).getTimeLabel(), R.drawable.icon_call));
            } else {
                if (contacts.get(i).getMatchType() == OldContactEntry.secondType) {
                    description = contacts.get(i).getDescription();
                    if (!StringUtils.isNotEmpty(description)) {
                        description = AudioModeHelper.formatNumber(contacts.get(i).getPhoneNumber());
                    }
                    items.add(new WinItem().configureWithResource(R.drawable.icon_row, contacts.get(i).getName(), description, contacts.get(i).getTimeLabel(), R.drawable.icon_call));
                }
            }
        }
        return items;
    }

    @Override
    public void onSearch(String text) {
        filter(text);
    }

    @Override
    public void onSearchTextChanged(String text) {
        filter(text);
    }

    /**
     * 존재하는 문자를 구분해서 검색한다.
     */
    private void filter(String text) {

        // The text is kept so that a delete can re-run the same filter on the reloaded list.
        searchText = text;
        // Each entry is marked secondType when KoreanSearch.matchesChosung accepts its name, phone
        // number and the text, and firstType otherwise. Empty text leaves the marks as they are,
        // but sets showAll so that loadItems ignores them.
        if (StringUtils.isNotEmpty(text)) {
            for (int i = 0; i < contacts.size(); i++) {
                if (KoreanSearch.matchesChosung(contacts.get(i).getName(), text, contacts.get(i).getPhoneNumber())) {
                    contacts.get(i).setMatchType(OldContactEntry.secondType);
                } else {
                    contacts.get(i).setMatchType(OldContactEntry.firstType);
                }
            }
            showAll = false;
        } else {
            showAll = true;
        }
        scheduleRefresh();
    }

    @Override
    public void onItemLongClick2(final int position) {
        // The index is resolved now and kept final, so the confirm listener deletes the entry that
        // was pressed.
        final int realIndex = showAll ? position : findRealIndex(position);

        MessageDialog dialog = new MessageDialog().setConfirmListener(new MessageDialog.MessageConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {

                // Deletes by the row id. The backup is written only when the delete succeeded, so
                // the toast reports the combined result.
                boolean isDone = DataManager.contactDatabase.deleteContact(contacts.get(realIndex).getId());
                if (isDone) {
                    isDone = DataManager.contactDatabase.backupAll();
                }
                UiHelper.showToastChoice(isDone, SearchAct.this, SearchAct.this.getStringRes(R.string.mcu_delete_ok), SearchAct.this.getStringRes(R.string.mcu_delete_fail));
                // The reloaded list holds new entry objects, so filter has to run again to mark
                // their match types against the saved search text.
                contacts = DataManager.contactDatabase.listContacts();
                filter(searchText);
            }

        });

        dialog.showYesNo(this, getStringRes(R.string.mcu_delete));
    }

}
