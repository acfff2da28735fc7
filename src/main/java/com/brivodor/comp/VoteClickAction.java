/*
 * Handles a click on a vote row. A vote with openClose 1 only shows a toast saying it is closed.
 * Otherwise it builds a dialog from the vote's description with two buttons labeled vote2Name and
 * vote1Name. VoteDialogCallback then handles the button press.
 */
package com.brivodor.comp;

import app.ui.dialog.list.ButtonDialogFactory;
import ui.grid.Toaster;
import ui.grid.ViewFactory;

class VoteClickAction implements ViewFactory.ViewBuilder.ClickCallback {
    final CompListBinder binder;
    final int position;

    VoteClickAction
    (CompListBinder listBinder, int position) {
        this.binder = listBinder;
        this.position = position;
    }

    @Override
    public void onClick() {
        // The item is read at click time from the list's current voteItems, using the stored
        // position.
        if(binder.listView.voteItems.get(position).getOpenClose() == 1)
        {
            Toaster.make(binder.listView.context, "선택하신 투표는 이미 마감되었습니다. 감사합니다").show();
        }

        else
        {
            ButtonDialogFactory.ButtonDialog dialog = ButtonDialogFactory.create(binder.listView.context, true)
            .setContent("투표하기", binder.listView.voteItems.get(position).getDesc(), binder.listView.voteItems.get(position).getVote2Name(),  binder.listView.voteItems.get(position).getVote1Name());
            dialog.setListener(new VoteDialogCallback(this));
        }

    }
}
