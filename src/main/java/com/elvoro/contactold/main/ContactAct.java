/*
 * Offers device contacts whose numbers are not yet saved as candidates to import, with a search
 * filter. onCreate reads the device contacts once, sorted by name. Each unfiltered refresh
 * rebuilds the candidate list against the saved contacts. A search marks each candidate's type as
 * matching or not and turns showAll off, so the next refresh lists only the marked rows. A tap
 * maps the visible position back to a candidate and opens EditAct to insert it as a new contact.
 */
package com.elvoro.contactold.main;

import android.content.Intent;
import android.os.Bundle;

import app.audio.AudioModeHelper;
import app.audio.StringUtils;
import app.contacts.lookup.Contact;
import app.data.notice.KoreanSearch;
import app.legacy.OldContactEntry;
import com.elvoro.contactold.free.R;
import com.elvoro.contactold.main.data.DataManager;
import com.elvoro.view.lib.topbar.TopBarConfig;
import com.elvoro.view.lib.topbar.TopBarSideItem;
import com.elvoro.view.lib.topbar.WinListActivity;
import com.elvoro.view.lib.windowview.WinItem;
import lib.app.config.AppConfig;

import java.util.ArrayList;

public class ContactAct extends WinListActivity {

    private ArrayList<OldContactEntry> importCandidates;
    private ArrayList<OldContactEntry> existingContacts;
    /**
     * Read once in onCreate and not reloaded on refresh, so device contacts added later appear
     * only when the activity is created again.
     */
    private ArrayList<Contact> contacts;
    /**
     * true lists every candidate; false lists only entries whose type is secondType after a
     * search.
     */
    private boolean showAll = true;

    @Override
    public ArrayList<TopBarSideItem> getRightItems(ArrayList<TopBarSideItem> items) {
        items.add(new TopBarSideItem(R.drawable.icon_contact, getStringRes(R.string.s_8)));
        items.add(new TopBarSideItem(R.drawable.mcu_top_search, getStringRes(R.string.s_9)));
        items.add(new TopBarSideItem(R.drawable.window_add, getStringRes(R.string.s_10)));
        return items;
    }

    @Override
    public void onItemClick2(int position) {
        openEditEntry(position);
    }

    @Override
    public void onItemRightClick(int position) {
        openEditEntry(position);
    }

    @Override
    public ArrayList<WinItem> loadItems() {
        ArrayList<WinItem> items = new ArrayList<>();
        // In the unfiltered case the saved contacts are read again and the candidates rebuilt. A
        // candidate saved through EditAct with its number unchanged therefore drops out on the
        // next refresh.
        if (showAll) {
            existingContacts = DataManager.contactDatabase.listContacts();
            buildImportCandidates();
            for (int i = 0; i < importCandidates.size(); i++) {
                items.add(new WinItem().configureWithResource(
                        R.drawable.icon_man,
                        importCandidates.get(i).getName(),
                        AudioModeHelper.formatNumber(importCandidates.get(i).getPhoneNumber()),
                        null,
                        WinItem.TYPE_ADD));
            }
        } else {
            // The filtered case reuses the existing candidates without rebuilding them, which
            // keeps the type marks written by filterContacts.
            for (int i = 0; i < importCandidates.size(); i++) {
                if (importCandidates.get(i).getType() == OldContactEntry.secondType) {
                    items.add(new WinItem().configureWithResource(
                            R.drawable.icon_man,
                            importCandidates.get(i).getName(),
                            AudioModeHelper.formatNumber(importCandidates.get(i).getPhoneNumber()),
                            null,
                            WinItem.TYPE_ADD));
                }
            }
        }
        // The count covers the whole candidate list, not just the visible rows: with 5 candidates
        // and 2 search matches, the header reads (5) above 2 rows.
        setHeaderText(getStringRes(R.string.s_6) + ": (" + importCandidates.size() + ")");
        return items;
    }

    @Override
    public void onSearch(String query) {
        filterContacts(query);
    }

    @Override
    public void onSearchTextChanged(String query) {
        filterContacts(query);
    }

    @Override
    public TopBarConfig createSettings(TopBarConfig config) {
        config.setMode(TopBarConfig.MODE_PRIMARY, TopBarConfig.TYPE_LIST);
        config.setTitles(null, AppConfig.getInstance(this).getAppTitle());
        config.enable();
        config.setTagAndPosition(getStringRes(R.string.s_6), R.drawable.icon_contact);
        return config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DataManager.ensureInitialized(this);
        super.onCreate(savedInstanceState);
        Contact loader = new Contact(this);
        contacts = loader.listContacts(Contact.sortByNameAsc);
    }

    private void openEditEntry(int index) {
        // In filtered mode the row position counts only matching entries, so it is converted to
        // the matching index in importCandidates.
        if (!showAll) index = findVisibleIndex(index);
        Intent intent = new Intent(this, EditAct.class);
        intent.putExtra(EditAct.EXTRA_ENTITY, importCandidates.get(index));
        // false makes EditAct insert a new record rather than update one.
        intent.putExtra(EditAct.EXTRA_UPDATE, false);
        startActivity(intent);
    }

    private void filterContacts(String query) {
        // Each candidate is tagged by matching the query against its name and number. An empty
        // query only turns the filter off; the old tags stay but are ignored while showAll is
        // true.
        if (StringUtils.isNotEmpty(query)) {
            for (int i = 0; i < importCandidates.size(); i++) {
                if (KoreanSearch.matchesChosung(importCandidates.get(i).getName(), query, importCandidates.get(i).getPhoneNumber())) {
                    importCandidates.get(i).setType(OldContactEntry.secondType);
                } else {
                    importCandidates.get(i).setType(OldContactEntry.firstType);
                }
            }
            showAll = false;
        } else {
            showAll = true;
        }
        scheduleRefresh();
    }

    // Maps a position in the filtered list to its index in importCandidates.
    private int findVisibleIndex(int target) {
        // count starts at -1 so the first match becomes visible position 0. Example: types
        // [second, first, second] with target 1 give count 0 at i=0 and 1 at i=2, so 2 is
        // returned.
        int count = -1;
        for (int i = 0; i < importCandidates.size(); i++) {
            if (importCandidates.get(i).getType() == OldContactEntry.secondType) {
                count++;
                if (count == target) return i;
            }
        }
        return -1;
    }

    // Collects device contacts whose number is not saved yet.
    private void buildImportCandidates() {
        importCandidates = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            boolean found = false;
            for (int j = 0; j < existingContacts.size(); j++) {
                // Both numbers are normalized before comparing, so formatting differences handled
                // by normalizeNumber do not hide a saved number. The first equal pair marks the
                // device contact as found.
                String first = AudioModeHelper.normalizeNumber(contacts.get(i).getNumber());
                String second = AudioModeHelper.normalizeNumber(existingContacts.get(j).getPhoneNumber());
                if (first.equals(second)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // A new entry carries only a name and the normalized number; memo and group stay
                // unset until edited in EditAct.
                OldContactEntry entry = new OldContactEntry();
                entry.setName(contacts.get(i).getDisplayName());
                entry.setPhoneNumber(AudioModeHelper.normalizeNumber(contacts.get(i).getNumber()));
                importCandidates.add(entry);
            }
        }
    }
}
