/*
 * Collects ListItem rows for the list dialogs through chained add calls. getBuilder lazily creates
 * one shared factory instance, because ListItemBuilder is an inner class that needs an enclosing
 * object; each call still returns a new builder with its own empty list. Each add method creates
 * one ListItem, copies the string and image arguments it checks only when non-empty or positive,
 * and appends the item. Skipped fields stay null or 0, and the dialogs hide those slots.
 */
package app.ui.dialog.list;

import android.content.Context;

import app.audio.StringUtils;
import app.ui.dialog.list.ListDialogFactory.ListDialog.ListItem;

import java.util.ArrayList;

public class ListItemBuilderFactory {
    private ListItemBuilderFactory(){}
    private static ListItemBuilderFactory instance;
    private ListItemBuilder newBuilder(Context context){ return new ListItemBuilder(context); }
    /**
     * Calls never share a list: two getBuilder calls give two builders whose items are
     * independent.
     */
    public static ListItemBuilder getBuilder(Context context){
        if (instance==null) instance = new ListItemBuilderFactory();
        return instance.newBuilder(context);
    }

    public class ListItemBuilder {
        private Context context;
        private ArrayList<ListItem> items;
        private ListItemBuilder(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }
        public ListItemBuilder addItem(String title, String subtitle, int left) {
            ListItem item = new ListItem();
            if (StringUtils.isNotEmpty(title)) item.setTitle(title);
            if (StringUtils.isNotEmpty(subtitle)) item.setSubtitle(subtitle);
            // Only positive ids are copied, so 0 or a negative id leaves the left slot empty.
            if (left > 0) item.setLeftImageRes(left);
            items.add(item);
            return this;
        }
        public ListItemBuilder addItemWithLeftAndRight(String title, String subtitle, int left, int right) {
            ListItem item = new ListItem();
            if (StringUtils.isNotEmpty(title)) item.setTitle(title);
            if (StringUtils.isNotEmpty(subtitle)) item.setSubtitle(subtitle);
            if (left > 0) item.setLeftImageRes(left);
            if (right > 0) item.setRightImageRes(right);
            items.add(item);
            return this;
        }
        /**
         * check is copied only when true, since false is already the default. level is always
         * stored as text, so level 0 becomes "0", and the multi-choice binder still shows it
         * because it is non-empty.
         */
        public ListItemBuilder addCheckableItem(String title, String subtitle, int right, int level, boolean check) {
            ListItem item = new ListItem();
            if (check) item.setChecked(check);
            if (StringUtils.isNotEmpty(title)) item.setTitle(title);
            if (StringUtils.isNotEmpty(subtitle)) item.setSubtitle(subtitle);
            if (right > 0) item.setRightImageRes(right);
            item.setRightLevelText(""+level);
            items.add(item);
            return this;
        }
        /**
         * The third argument, named right, is stored as the left text without an emptiness check.
         * Binders show left text ahead of any left image.
         */
        public ListItemBuilder addSubtitledItem(String title, String subtitle, String right) {
            ListItem item = new ListItem();
            if (StringUtils.isNotEmpty(title)) item.setTitle(title);
            if (StringUtils.isNotEmpty(subtitle)) item.setSubtitle(subtitle);
            item.setLeftText(right);
            items.add(item);
            return this;
        }
        /**
         * The subtitle argument goes into the left text slot, not the subtitle, so this row has no
         * subtitle line and shows that text on the left.
         */
        public ListItemBuilder addItemWithRightText(String title, String subtitle, String right) {
            ListItem item = new ListItem();
            if (StringUtils.isNotEmpty(title)) item.setTitle(title);
            if (StringUtils.isNotEmpty(subtitle)) item.setLeftText(subtitle);
            if (StringUtils.isNotEmpty(right)) item.setRightText(right);
            items.add(item);
            return this;
        }

        /**
         * Returns the builder's own list rather than a new one; the multi-choice dialog changes
         * checked and left image on these same objects.
         */
        public ArrayList<ListItem> getItems(){ return items; }
    }
}
