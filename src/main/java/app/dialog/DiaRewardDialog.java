/*
 * Builds an end-of-game reward dialog with a title, a body, three score-style rows and one yes
 * button, all texts colored with the theme's title color. The yes button reports code 1 to the
 * listener and, unlike the other dialogs here, does not dismiss, so closing is left to the
 * listener. setListener only stores the listener; showWithListener stores it and then shows the
 * dialog. showFinalMessage swaps in a fixed title and hides the body.
 */
package app.dialog;

import android.content.Context;

import com.elvoro.contactold.free.R;

import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.core.base.dialog.BaseEditDialog;
import app.config.core.ThemeProvider;

public class DiaRewardDialog {
    private DiaRewardDialog() {
    }

    public static DiaRewardDialog.DiaRewardView create(Context context) {
        return new DiaRewardDialog.DiaRewardView(context, false);
    }

    public static DiaRewardDialog.DiaRewardView createFull(Context context) {
        return new DiaRewardDialog.DiaRewardView(context, true);
    }

    public static class DiaRewardView extends BaseEditDialog {
        public ViewFactory.ViewBuilder headerView;
        public ViewBuilder mainView;
        public ViewBuilder titleView;
        public ViewBuilder bodyView;
        private OnRewardListener listener;
        public ViewBuilder yesButton;
        public ViewBuilder scoreNowView;
        public ViewBuilder scoreBestView;
        public ViewBuilder rankView;

        /**
         * The boolean goes straight to the base edit dialog; create passes false and createFull
         * true.
         */
        private DiaRewardView(Context context, boolean cancelable) {
            super(context, R.layout.testbody_diareward, cancelable);
            this.mainView = ViewFactory.forViewType2(context, this.view, R.id.groMain);
            this.titleView = ViewFactory.forViewType5(context, this.view, R.id.groTitle, R.id.textTitle);
            this.titleView.setTextColor(ThemeProvider.get(context).getTitleColor());

            this.bodyView = ViewFactory.forViewType5(context, this.view, R.id.groBody, R.id.textBody);
            this.bodyView.setTextColor(ThemeProvider.get(context).getTitleColor());

            // Each of the three rows is looked up from a group id, a text id and a button id in
            // the layout.
            this.scoreNowView = ViewFactory.forViewType7(context, view, R.id.groScoreNow, R.id.textScoreNow, R.id.btnScoreNow);
            this.scoreNowView.setTextColor(ThemeProvider.get(context).getTitleColor());
            this.scoreBestView = ViewFactory.forViewType7(context, view, R.id.groScoreBest, R.id.textScoreBest, R.id.btnScoreBest);
            this.scoreBestView.setTextColor(ThemeProvider.get(context).getTitleColor());
            this.rankView = ViewFactory.forViewType7(context, view, R.id.groRank, R.id.textRank, R.id.btnRank);
            this.rankView.setTextColor(ThemeProvider.get(context).getTitleColor());


            this.yesButton = ViewFactory.forViewType5(context, view, R.id.groYes, R.id.textYes).setAlignValue(4).setAlignToEnd();
            this.yesButton.setShapeColor(ThemeProvider.get(context).getButtonColor());
            this.yesButton.setClickListener(new ViewBuilder.ClickCallback() {
                @Override
                public void onClick() {
                    // Code 1 is the only code this dialog reports; it has no second-button or
                    // cancel code.
                    DiaRewardView.this.dispatch(1);
                }
            });
        }

        private void dispatch(int type) {
            if (this.listener != null) this.listener.onReward(type);
        }

        public DiaRewardDialog.DiaRewardView setListener(OnRewardListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns this so it can be chained before showWithListener; the body is hidden, not
         * cleared, so its text stays set.
         */
        public DiaRewardDialog.DiaRewardView showFinalMessage() {
            this.titleView.setText("멋진 게임이었어요");
            this.bodyView.hide();
            return this;
        }

        /**
         * Goes through setListener and then shows the dialog; calling it twice replaces the
         * listener and calls show again.
         */
        public DiaRewardDialog.DiaRewardView showWithListener(OnRewardListener listener) {
            this.setListener(listener);
            this.show();
            return this;
        }

        public interface OnRewardListener {
            void onReward(int type);
        }
    }

}
