/*
 * Shows the game's word list as a grid whose rows alternate between two sides. In loadData, events
 * 0 and 1 clear the list, while event 2 replaces the items with the engine's words and scrolls to
 * the end. Every call with non-null data rebinds the list: even positions use the first icon and
 * text pair and odd positions the second. Tapping an item whose iconRes is non-zero runs a
 * TextAction on its label.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;

import app.ui.layout.bar.BaseBarLayout;
import app.core.util.action.TextAction;
import app.common.util.view.GridListFactory;
import app.core.ui.grid.ItemAdapter;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.ads.support.IntMatcher;
import app.characters.CharacterManager;
import app.reward.TurnEngine.TurnEngineImpl;

public class ListScreenFactory {
	private ListScreenFactory() {
	}
	public static ListScreen create(Context context, View rootView) {
		return new ListScreen(context, rootView);
	}
    public static class ListScreen extends BaseBarLayout {

        public ViewBuilder headerGroup;
        public ViewBuilder footerGroup;
        private ItemSelectListener listener;
        private TurnEngineImpl currentData;
        /**
         * Starts empty and is replaced by the engine's word list on event 2. The click handler and
         * bindItem index into it by position.
         */
        private ArrayList<ListItem> items = new ArrayList<>();
        public GridListFactory.GridList listView;

        private ListScreen(Context context, View myView) {
			super(context, myView, R.layout.gamebody_list);

			setBarMode(1);

            listView = GridListFactory.create(context, rootView, R.id.listView, R.layout.gamebody_list_adapt)
                    .setOnItemClick(new GridListFactory.GridList.ItemClickListener() {
                        @Override
                        public void onItemClick(int selectId) {
                            // Items whose iconRes is 0 are ignored on tap. selectId must be a
                            // valid index into items.
                            if (items.get(selectId).getIconRes() != 0) {
                                TextAction.of(context, items.get(selectId)
                                        .getLabel()).run();
                            }
                        }
            });
		}

        private void notifySelected(int eventType, int selectId) {
            if (listener != null) {
                listener.onItemSelected(eventType, selectId);
            }
		}

        /**
         * arrPos is a position in items, and the caller has already chosen which of the row's two
         * view pairs shows it.
         */
        private void bindItem(ViewBuilder iconGroup, ViewBuilder textGroup,
                              int arrPos) {

            iconGroup.show();
            // The item's iconRes is passed to findCharacterById as the character id. The icon shown is that
            // character's own icon resource.
            iconGroup.setTextColorRes(CharacterManager.getStore(context)
                    .findCharacterById(items.get(arrPos)
                            .getIconRes())
                    .getImageResId());

            textGroup.show()
                    .setText(items.get(arrPos).getLabel());
        }

        public void loadData(int eventType, TurnEngineImpl data) {
            if (data == null) return;
            currentData = data;

            // On events 0 and 1 the view is cleared but items is kept, so the setItems call below
            // sets the current items again. An event other than 0, 1 or 2 changes neither the view
            // nor items.
            if(IntMatcher.of(eventType)
                    .isAnyOf(0, 1)) listView.clear();
            else if (eventType == 2)
                items = data.getWords();

            // A new bind callback is set on every call. It looks up the row's views again each
            // time a row is bound.
            listView.setItems(items)
                    .setBindCallback(new ItemAdapter.Binder.BindCallback() {
                        @Override
                        public void onBind(View myView, ArrayList arrItems,
                                      int pos) {
                            ViewFactory.forView(context, myView,
                                    R.id.groMain);

                            ViewBuilder iconGroup1 = ViewFactory.forViewPair(context, myView,
                                    R.id.groListIcon1, R.id.imgListIcon1);
                            ViewBuilder iconGroup2 = ViewFactory.forViewPair(context, myView,
                                    R.id.groListIcon2, R.id.imgListIcon2);

                            ViewBuilder textGroup1 = ViewFactory.forViewPair(context, myView,
                                    R.id.groListBall1, R.id.textListBall1);
                            ViewBuilder textGroup2 = ViewFactory.forViewPair(context, myView,
                                    R.id.groListBall2, R.id.textListBall2);


                            // For example, position 0 shows in the first pair with the second pair
                            // hidden, and position 3 shows in the second pair with the first pair
                            // hidden.
                            if (pos % 2 == 0) {
                                iconGroup2.hide();
                                textGroup2.hide();
                                bindItem(iconGroup1, textGroup1, pos);
                            } else {
                                iconGroup1.hide();
                                textGroup1.hide();
                                bindItem(iconGroup2, textGroup2, pos);
                            }
                        }
                    });

            // Scrolls to the last row.
            if (eventType == 2) listView.scrollTo(items.size() - 1);
        }

        public ListScreen setListener(ItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public interface ItemSelectListener {
            void onItemSelected(int eventType, int selectId);
        }
    }

    /**
     * Pairs a label with an int that serves both as the tap check and as the character id whose
     * image is shown.
     */
    public static class ListItem {
        private int iconRes;
        private String label;

        public ListItem(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }
    }
}
