/*
 * Builds the help list view and fills it with a fixed set of eight help entries, each pairing a
 * drawable with a short line of text. reloadHelp rebuilds the entry list from scratch and hands it
 * to the grid adapter. Each row is bound by setting its icon and text from the entry at the row's
 * index. The entries fall into two sections: how to play the word-chain game, and the mode where
 * the player goes first.
 */
package com.brivodor.help;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.common.util.view.GridAdapter;
import app.common.util.view.GridListFactory;
import app.common.util.view.GridListFactory.ListBuilder;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.ui.layout.bar.BaseBarLayout;

import java.util.ArrayList;

public class HelpListHelper {
    private HelpListHelper() {
    }

    public static HelpListView createListView(Context ctx, View parent) {
        return new HelpListView(ctx, parent);
    }

    /**
     * Pair of an image resource and display text for one help row; there are no setters, so it
     * does not change after construction.
     */
    static public class HelpItem {
        private int imageRes;
        private int extra;
        private String text;

        public HelpItem(int imageRes, String text) {
            this.imageRes = imageRes;
            this.text = text;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getExtra() {
            return extra;
        }

        public String getText() {
            return text;
        }

    }

    static public class HelpListView extends BaseBarLayout {
        /**
         * Replaced on each reloadHelp; the row binder reads this field, so rows show the latest
         * list.
         */
        private ArrayList<HelpItem> items = new ArrayList<>();
        public ListBuilder listAdapter;
        public ViewBuilder headerGroup;
        public ViewBuilder bodyGroup;
        public ViewBuilder footerGroup;


        private HelpListView(Context ctx, View parent) {
            super(ctx, parent, R.layout.helpbody_list);

            listAdapter = GridListFactory.create(ctx, rootView, R.id.listView, R.layout.helpbody_list_adapt);
        }
        public interface HelpItemClickListener {
            void onItemClick(int index);
        }
        private HelpItemClickListener itemListener;
        private void notifyItemClick(int index) {
            if (itemListener != null) {
                itemListener.onItemClick(index);
            }
        }
        public void reloadHelp(int mode) {
            // Clearing the adapter and starting a new list keeps repeated calls from stacking a
            // second copy of the entries.
            listAdapter.clear();
            items = new ArrayList<>();

            items.add(new HelpItem(R.drawable.help_left1, "- 끝말잇기 게임 방법 "));
            items.add(new HelpItem(R.drawable.help_left2, "- 상대의 끝단어로 시작하는 단어 "));
            items.add(new HelpItem(R.drawable.help_left3, "- 단어를 터치하여 입력 "));
            items.add(new HelpItem(R.drawable.help_left4, "- 전송 버튼으로 단어 입력 완료 "));
            // The leading blank lines add visual space before the first row of the second section.
            items.add(new HelpItem(R.drawable.help_right1, "\n\n\n- 끝말잇기 내가먼저 방법 "));
            items.add(new HelpItem(R.drawable.help_right2, "- 내가 먼저 끝말잇기를 시작 "));
            items.add(new HelpItem(R.drawable.help_right3, "- 단어를 터치하면 단어 사전으로 이동 "));
            items.add(new HelpItem(R.drawable.help_right4, "- 단어 사전에서 뜻 확인 "));

            // Rows 0 to 3 use the help_left drawables and rows 4 to 7 the help_right ones, so
            // index 4 is the first row of the second section.
            listAdapter.setData(items).bind(new GridAdapter.Binder.ItemBinder() {
                @Override
                public void onBind(View itemView, final ArrayList data, final int index) {
                    // main body
                    ViewFactory.forViewType2(context, itemView, R.id.groMain);

                    // item icon
                    ViewFactory.forViewType6(context, itemView, R.id.groHelp, R.id.imgHelp).setImageRes(items.get(index).getImageRes());
                    // item text
                    ViewFactory.forViewType5(context, itemView, R.id.groTitle, R.id.textTitle).setText(items.get(index).getText());

                }
            });

        }

        public HelpListView setItemListener(HelpItemClickListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }
    }
}
