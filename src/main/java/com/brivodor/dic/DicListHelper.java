/*
 * Builds the dictionary's list view and fills it with the saved words. reloadWords pulls the full
 * word list from FavoritesProvider and hands it to the grid adapter. Each row is bound with a
 * striped background, the word text and a delete button. A delete goes through a confirmation
 * dialog and removes the word from the provider; after a successful delete, reloadWords runs again
 * so the rows are rebuilt from a fresh query.
 */
package com.brivodor.dic;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.common.util.view.GridAdapter;
import app.common.util.view.GridListFactory;
import app.common.util.view.GridListFactory.ListBuilder;
import ui.grid.Toaster;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.ui.layout.bar.BaseBarLayout;
import app.config.core.ThemeProvider;
import app.suggest.FavoritesProvider;
import app.ui.dialog.list.ButtonDialogFactory;

import java.util.ArrayList;

public class DicListHelper {
    private DicListHelper() {
    }

    public static DicListView createListView(Context ctx, View parent) {
        return new DicListView(ctx, parent);
    }

    /**
     * Wraps the dicbody_list layout; listAdapter drives the rows and groupList the surrounding
     * group view.
     */
    public static class DicListView extends BaseBarLayout {
        public ListBuilder listAdapter;
        public ViewBuilder groupList;
        /**
         * Snapshot of the provider's words from the last reloadWords call; row binding and
         * deletion both index into it.
         */
        private ArrayList<String> words;

        private DicListView(Context ctx, View parent) {
            super(ctx, parent, R.layout.dicbody_list);

            setLayoutMode(1);
            listAdapter = GridListFactory.create(ctx, rootView, R.id.listView, R.layout.dicbody_list_adapt);
            groupList = ViewFactory.forViewType2(ctx, rootView, R.id.groList);
        }
        public interface DicItemClickListener {
            void onItemClick(int index);
        }
        private DicItemClickListener itemListener;
        private void notifyItemClick(int index) {
            if (itemListener != null) {
                itemListener.onItemClick(index);
            }
        }
        public void reloadWords() {
            words = FavoritesProvider.getInstance(context).listAll();
            // The same list is stored in words and given to the adapter, so a row's index points
            // to the same entry in both.
            listAdapter.setData(words).bind(new GridAdapter.Binder.ItemBinder() {
                // Stripes by index: row 0 gets theme color 2, row 1 color 8, row 2 color 2 again.
                @Override
                public void onBind(View itemView, final ArrayList data, final int index) {
                    // main body, alternating row colors
                    ViewFactory.forViewType2(context, itemView, R.id.groMain).setShapeColor(
                            (index % 2 == 0)? ThemeProvider.getTheme(context).getColor(2):ThemeProvider.getTheme(context).getColor(8)
                    );
                    // word title
                    ViewFactory.forViewType5(context, itemView, R.id.groTitle, R.id.textTitle).setText(words.get(index));
                    // delete button
                    ViewFactory.forViewType4(context, itemView, R.id.groDel, R.id.btnDel).setAlignToEnd().setShapeColor(ThemeProvider.getTheme(context).getColor(3)).scaleDown().setClickListener(new ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Confirmation dialog; the provider is only touched after the user
                            // answers it.
                            ButtonDialogFactory.create(context, true).setContent("알림", "단어를 삭제할까요?", "아니오", "예").setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(int btnIndex) {
                                    // Only button index 2 leads to deletion; any other index
                                    // leaves the list unchanged.
                                    if (btnIndex == 2) {
                                        // Reads the current words list at click time, and every
                                        // successful delete re-queries and rebinds, so the index
                                        // matches the shown rows. On failure the list is left as
                                        // is and a retry message is shown.
                                        if ( FavoritesProvider.getInstance(context).removeFavorite(words.get(index)) ) {
                                            Toaster.makeText(context, "삭제되었습니다").show();
                                            reloadWords();
                                        } else {
                                            Toaster.makeText(context, "삭제에 실패했습니다. 잠시 후 다시 시도해주세요").show();
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }

        public DicListView setItemListener(DicItemClickListener itemListener) {
            this.itemListener = itemListener;
            return this;
        }
    }
}
