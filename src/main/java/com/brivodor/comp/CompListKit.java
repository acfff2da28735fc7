/*
 * Builds a bar layout with two grids: Q&A entries read from PopupManager and votes read from the
 * database. refresh() reloads both and rebinds rows, and it is also called whenever PopupManager
 * or VoteService reports a change. castVote updates a per-vote stored count that sometimes shows a
 * full-screen ad. It then submits the new totals to VoteService. release() removes every listener
 * this view added.
 */
package com.brivodor.comp;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.data.model.QaDao;
import app.db.VoteDaoFactory;
import app.data.AppDatabase;
import app.config.core.ThemeProvider;
import app.ad.dialog.FullAdDialogFactory;
import app.ui.dialog.list.ButtonDialogFactory;
import app.dictionary.PopupManager;
import app.feature.remote.VoteService;
import app.ui.layout.bar.BaseBarLayout;
import app.ui.widget.builder.Dimens;
import app.common.util.view.GridAdapter;
import app.ui.widget.builder.GridFactory;
import ui.grid.Toaster;
import ui.grid.ViewFactory;

import java.util.ArrayList;

public class CompListKit
{
    /**
     * Instances come only through CompListView's create.
     */
    private CompListKit(){}

    public static CompListView create(Context context, View view)
    {
        return new CompListView(context, view);
    }

    /**
     * Both grids live in the compbody_list layout inflated by the superclass.
     */
    public static class CompListView extends BaseBarLayout
    {
        /**
         * These fields are replaced on each refresh, and the binders read them at bind or click
         * time, so rows always see the latest lists.
         */
        private ArrayList<QaDao.QaItem> items;
        ArrayList<VoteDaoFactory.Vote> voteItems;
        private ItemListener listener;
        public GridFactory.GridBuilder voteAdapter;
        public GridFactory.GridBuilder listAdapter;
        /**
         * VoteDialogCallback assigns this before calling castVote. castVote may display it.
         */
        FullAdDialogFactory.FullAdDialog loader;
        private PopupManager.Callbacks.Listener qaListener;
        /**
         * Every listener added to VoteService is kept here so release() can remove them all.
         */
        private final ArrayList<VoteService.Callbacks.Listener> voteListeners = new ArrayList<>();

        private CompListView(Context context, View parent)
        {
            super(context, parent, R.layout.compbody_list);
            this.setLayoutType(1);
            // The Q&A list and the vote list each get their own grid and row layout within the
            // inflated root.
            listAdapter = GridFactory.create(this.context, this.rootView, R.id.listView, R.layout.compbody_list_adapt);
            voteAdapter = GridFactory.create(this.context, this.rootView, R.id.listVoteView, R.layout.compbody_vote_adapt);

            // Both listeners refresh both lists on any update. They are added on every
            // construction and taken off again by release().
            qaListener = PopupManager.get(this.context)
            .addListener(new PopupManager.Callbacks.Listener()
            {
                @Override
                public void onUpdate(int count, ArrayList<QaDao.QaItem> items0)
                {
                    refresh();
                }
            });
            voteListeners.add(VoteService.get(this.context)
            .addListener(new VoteService.Callbacks.Listener() {
                @Override
                public void onChanged(boolean result, int count)
                {
                    refresh();
                }
            }));

        }


        private void notifyListener(int position)
        {
            // Selection is reported only when a listener was set through setListener.
            if (listener != null)
            {
                listener.onItemSelected(position);
            }
        }

        public void refresh()
        {
            // A new binder is set on every refresh, and it reads the items field, which this line
            // has just replaced.
            items = PopupManager.get(context).getItems();

            listAdapter.setItems(items)
            .setBinder(new GridAdapter.Callbacks.ItemBinder()
            {
                @Override
                public void bind(View itemView, ArrayList list, int position)
                {
                    ViewFactory.ViewBuilder mainBuilder = ViewFactory.forViewType2(context, itemView, R.id.groMain);
                    mainBuilder.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick()
                        {
                            // The dialog titles the entry and shows its question and answer as "Q:
                            // ...\n\nA: ...", with a single confirm button.
                            ButtonDialogFactory.ButtonDialog dialog = ButtonDialogFactory.create(context, true)
                            .setContent(items.get(position).getTitle(), "Q: " + items.get(position).getQuestion() + "\n\nA: " + items.get(position).getAnswer(), "확인", null);
                            dialog.show();
                        }
                    });
                    ViewFactory.ViewBuilder barBuilder = ViewFactory.forViewType2(context, itemView, R.id.groBar);
                    barBuilder.setAlignValue(Dimens.get(context).px(R.dimen.p10))
                    .setShapeStroke(ThemeProvider.get(context).getThemeColor(), ThemeProvider.get(context).dp(8), R.dimen.p4);
                    ViewFactory.ViewBuilder barTitleBuilder = ViewFactory.forViewType2(context, itemView, R.id.groBarTitle);

                    barTitleBuilder.setAlignValue(Dimens.get(context).px(R.dimen.p10))
                    .setShapeColor(ThemeProvider.get(context).dp(8));

                    ViewFactory.ViewBuilder titleBuilder = ViewFactory.forViewType5(context, itemView, R.id.groTitle, R.id.textTitle);
                    ViewFactory.ViewBuilder descBuilder = ViewFactory.forViewType5(context, itemView, R.id.groDesc, R.id.textDesc);

                    // A row shows only the question and answer. The title appears only in the
                    // dialog.
                    titleBuilder.setText(items.get(position).getQuestion());
                    descBuilder.setText(items.get(position).getAnswer());


                }
            });


            // voteItems must be assigned before the binder runs, because CompListBinder and
            // VoteClickAction read this field.
            voteItems = AppDatabase.get(context).voteDao().getVotes();

            voteAdapter.setItems(voteItems)
            .setBinder(new CompListBinder(this));
        }


        /**
         * vote1 and vote2 are the new totals computed by VoteDialogCallback, not increments.
         */
        final void castVote(final int vote1, final int vote2, final int position) {

            Toaster.make(context, "잠시만 기다려주세요").show();
            // up to three the stored count grows; past that it resets and the loader is displayed
            if (voteItems.get(position).getVoteCount() == 3 || voteItems.get(position).getVoteCount() <= 3)
            {
                // The condition holds for any count up to 3. Stored counts 0,1,2,3 become 1,2,3,4,
                // and at 4 the next vote takes the else branch. From zero, the fifth vote resets
                // the count and shows the loader.
                AppDatabase.get(context).voteDao().updateVoteCount(voteItems.get(position).getVoteNo(), voteItems.get(position).getVoteCount() + 1);
            }

            else
            {
                AppDatabase.get(context).voteDao().updateVoteCount(voteItems.get(position).getVoteNo(), 0);

                // This relies on loader having been set by VoteDialogCallback just before this
                // call.
                loader.display(true, false, null);
            }
            // Unlike the stored count, the new totals are sent to VoteService on every call.
            VoteService.get(context)
            .submitVote(voteItems.get(position).getVoteNo(), vote1, vote2, new VoteService.Callbacks.Listener() {
                @Override
                public void onChanged(boolean result, int number)
                {
                    // This callback does not refresh directly. It adds another listener, so the
                    // refresh waits for the next VoteService change, and each vote adds one more
                    // listener, which release() takes off with the others.
                    voteListeners.add(VoteService.get(context)
                    .addListener(new VoteService.Callbacks.Listener() {
                        @Override
                        public void onChanged(boolean result, int number)
                        {
                            refresh();
                        }
                    }));
                }
            });
        }

        /**
         * Takes this view's listeners off the app-wide managers, which outlive it; its page calls
         * this when the view goes.
         */
        public void release()
        {
            PopupManager.get(context).removeListener(qaListener);
            for (VoteService.Callbacks.Listener voteListener : voteListeners)
            {
                VoteService.get(context).removeListener(voteListener);
            }
            voteListeners.clear();
        }

        /**
         * It returns this so calls can be chained.
         */
        public CompListView setListener(ItemListener listener)
        {
            this.listener = listener;

            return this;
        }

        public interface ItemListener
        {
            void onItemSelected(int position);
        }
    }
}
