/*
 * Binds one vote row. Its texts come from listView.voteItems at the row's position, not from the
 * adapter's list argument. The main group gets a VoteClickAction that starts the vote flow, and
 * the bar and title groups take themed shapes and padding. The row shows the subject and the two
 * options with their counts.
 */
package com.brivodor.comp;

import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.widget.builder.Dimens;
import app.common.util.view.GridAdapter;
import ui.grid.ViewFactory;

import java.util.ArrayList;

/**
 * This only works while voteItems is the same list that was handed to voteAdapter, as
 * CompListKit.refresh does.
 */
class CompListBinder implements GridAdapter.Callbacks.ItemBinder
{
    final CompListKit.CompListView listView;


    CompListBinder(CompListKit.CompListView listView) {
        this.listView = listView;
    }

    @Override
    public void bind(View itemView, ArrayList items, final int position)
    {
        // The action keeps only the binder and the position and reads voteItems when clicked.
        // After a refresh it therefore acts on whatever item now sits at that index.
        ViewFactory.forViewType2(listView.context, itemView, R.id.groMain).setClickListener(new VoteClickAction(this, position));
        ViewFactory.ViewBuilder barBuilder = ViewFactory.forViewType2(listView.context, itemView, R.id.groBar);
        barBuilder.setAlignValue(Dimens.get(listView.context).px(R.dimen.p10))
        .setShapeStroke(ThemeProvider.get(listView.context).getThemeColor(), ThemeProvider.get(listView.context).dp(8), R.dimen.p4);
        ViewFactory.ViewBuilder barTitleBuilder = ViewFactory.forViewType2(listView.context, itemView, R.id.groBarTitle);

        barTitleBuilder.setAlignValue(Dimens.get(listView.context).px(R.dimen.p10))
        .setShapeColor(ThemeProvider.get(listView.context).dp(8));
        ViewFactory.ViewBuilder titleBuilder = ViewFactory.forViewType5(listView.context, itemView, R.id.groTitle, R.id.textTitle);
        ViewFactory.ViewBuilder leftNameBuilder = ViewFactory.forViewType5(listView.context, itemView, R.id.groLeftName, R.id.textLeftName);
        ViewFactory.ViewBuilder leftCountBuilder = ViewFactory.forViewType5(listView.context, itemView, R.id.groLeftCount, R.id.textLeftCount);
        ViewFactory.ViewBuilder rightNameBuilder = ViewFactory.forViewType5(listView.context, itemView, R.id.groRightName, R.id.textRightName);
        ViewFactory.ViewBuilder rightCountBuilder = ViewFactory.forViewType5(listView.context, itemView, R.id.groRightCount, R.id.textRightCount);

        titleBuilder.setText(listView.voteItems.get(position).getSubject());
        // The left side shows option 2 and the right side option 1. This order matches the
        // dialog's buttons, where button 1 is vote2Name and raises vote2.
        leftNameBuilder.setText(listView.voteItems.get(position).getVote2Name());
        // Concatenating with "" turns the int count into text, so 12 shows as "12".
        leftCountBuilder.setText("" + listView.voteItems.get(position).getVote2Count());
        rightNameBuilder.setText(listView.voteItems.get(position).getVote1Name());
        rightCountBuilder.setText("" + listView.voteItems.get(position).getVote1Count());
    }
}
