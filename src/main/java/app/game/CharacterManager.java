/*
 * Offers a fixed list of four characters and stores the player's chosen index and name in
 * preferences. Each getInstance call builds a new selector whose list is rebuilt and marked from
 * the saved index. A choice made with selectItem therefore lasts beyond that selector only after
 * saveSelectedItem writes the index. When no name is saved, the display name falls back to the
 * game service's player name, or to a default.
 */
package app.game;

import android.content.Context;

import app.audio.StringUtils;
import app.prefs.PrefsBase;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;

public class CharacterManager {
    private static CharacterManager instance;

    private CharacterManager() {
    }

    private CharacterSelector createSelector(Context context) {
        return new CharacterSelector(context);
    }

    public static CharacterSelector getInstance(Context context) {
        if (instance == null) instance = new CharacterManager();
        return instance.createSelector(context);
    }

    /**
     * The constructor never sets label, so getLabel returns null until setLabel is called.
     */
    public class CharacterItem {
        private String label;
        private String name;
        private boolean selected;
        private int iconRes;


        public CharacterItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        public String getLabel() {
            return label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class CharacterSelector extends PrefsBase {
        private ArrayList<CharacterItem> items;

        private CharacterSelector(Context context) {
            super(context);
            items = new ArrayList<>();
            // The order of this list defines the index saved under iconIndex; reordering the
            // entries changes which character an earlier saved index points to.
            items.add(new CharacterItem("남자아이", R.drawable.char_bot));
            items.add(new CharacterItem("여자아이", R.drawable.char_child));
            items.add(new CharacterItem("남자어른", R.drawable.char_baby));
            items.add(new CharacterItem("여자어른", R.drawable.char_grand));

            // Marks the item at the saved index; an index outside 0 to 3 marks none.
            for (int i = 0; i < items.size(); i++) {
                if (getIconIndex() == i) items.get(i).setSelected(true);
            }

        }

        public void setName(String name) {
            putString("name", name);
        }

        /**
         * A saved non-blank name wins. Otherwise the game service name is used when its connection
         * state is 2, else the default passed to it.
         */
        public String getDisplayName() {

            if (StringUtils.isNotBlank(getSavedName())) return getSavedName();

            return GameServiceManager.getInstance(context).getDisplayName2("나");

        }

        private String getSavedName() {
            return getString("name", "");
        }

        private void saveIconIndex(int index) {
            putInt("iconIndex", index);
        }

        private int getIconIndex() {
            return getInt("iconIndex", 0);
        }

        /**
         * The saved index is written only by saveSelectedItem, which stores a position taken from
         * the list loop.
         */
        public CharacterItem getSelectedItem() {
            return getItem(getIconIndex());
        }

        public CharacterItem getItem(int index) {
            return items.get(index);
        }

        public ArrayList<CharacterItem> getItems() {
            return items;
        }

        /**
         * Clears every item and then marks only the given index; an index outside the list leaves
         * none selected, and saveSelectedItem then writes nothing.
         */
        public void selectItem(int index) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);

                if (i == index) items.get(i).setSelected(true);
            }
        }

        /**
         * Writes the index of each selected item in turn, so if several were marked through
         * setSelected, the last one is saved.
         */
        public void saveSelectedItem() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) saveIconIndex(i);

            }
        }
    }
}
