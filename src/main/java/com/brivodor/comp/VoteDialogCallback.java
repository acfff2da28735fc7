/*
 * Turns a dialog button into new vote totals and passes them to castVote. Button 1 adds one to
 * vote2, button 2 adds one to vote1, and any other button stops there.
 */
package com.brivodor.comp;

import app.ad.dialog.FullAdDialogFactory;
import app.ui.dialog.list.ButtonDialogFactory;

class VoteDialogCallback implements ButtonDialogFactory.ButtonDialog.ButtonClickListener
{
    final VoteClickAction action;


    VoteDialogCallback(VoteClickAction action) {
        this.action = action;
    }

    @Override
    public void onButtonClick(int buttonNo)
    {
        // The loader is prepared before the button check. A press that returns early still
        // prepares an ad, while castVote relies on the loader being set.
        action.binder.listView.loader = FullAdDialogFactory.createDialog(action.binder.listView.context)
        .prepareAd();
        int vote1 = action.binder.listView.voteItems.get(action.position).getVote1Count();
        int vote2 = action.binder.listView.voteItems.get(action.position).getVote2Count();
        // If the counts are vote1 5 and vote2 7, button 1 calls castVote(5, 8, position) and
        // button 2 calls castVote(6, 7, position).
        switch (buttonNo)
        {
        case 1:
            vote2++;
            break;
        case 2:
            vote1++;
            break;
        default:
            return;
        }
        action.binder.listView.castVote(vote1, vote2, action.position);
    }
}
