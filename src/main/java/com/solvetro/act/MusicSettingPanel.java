/*
 * Shows a results-style dialog with music and sound toggles and a confirm button. bind sends the
 * turn result through the sender, adds its score and sets the title. The confirm button closes the
 * dialog and reports action 1 to the MusicSettingListener, which setListener registers while
 * opening the dialog.
 */
package com.solvetro.act;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.elvoro.contactold.free.R;

import app.reward.TurnEngine;
import app.suggest.SenderProvider;
import ui.grid.ViewFactory;
import app.core.base.dialog.BaseEditDialog;
import app.game.LevelManager;
import app.game.ScoreManager;
import app.config.core.ThemeProvider;

public class MusicSettingPanel {

    private MusicSettingPanel() {
    }

    /**
     * create passes false and createFullscreen passes true as the base dialog's inline argument.
     */
    public static MusicSettingView create(Context context) {
        return new MusicSettingView(context, false);
    }

    public static MusicSettingView createFullscreen(Context context) {
        return new MusicSettingView(context, true);
    }

    public static class MusicSettingView extends BaseEditDialog {

        public ViewFactory.ViewBuilder titleGroup;
        public ViewFactory.ViewBuilder mainGroup;
        public ViewFactory.ViewBuilder yesGroup;
        public ViewFactory.ViewBuilder spareGroup;
        private MusicSettingListener listener;
        private TurnEngine.TurnEngineImpl item;

        private MusicSettingView(final Context context, boolean inline) {
            super(context, R.layout.gamebody_diamusic, inline);

            // The toggle rows are scaled down and handed to the sound manager, which loads its
            // state before refreshing them.
            SoundManager.getInstance(context)
                    .bindToggles(
                            ViewFactory.forHorizontalPair(context, rootView, R.id.groMusic, R.id.btnMusic).scaleDown(),
                            ViewFactory.forHorizontalPair(context, rootView, R.id.groSound, R.id.btnSound).scaleDown())
                    .loadState()
                    .refreshViews();

            mainGroup = ViewFactory.forViewWithMain(context, rootView, R.id.groMain);
            titleGroup = ViewFactory.forHorizontalPair(context, rootView, R.id.groTitle, R.id.textTitle)
                    .setTextColor(ThemeProvider.getInstance(context).getTextStroke());
            yesGroup = ViewFactory.forHorizontalPair(context, rootView, R.id.groYes, R.id.textYes)
                    .setAlignValue(4)
                    .scaleUp()
                    .setShapeColor(ThemeProvider.getInstance(context).getShapeAlpha())
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Closes before notifying, so the listener runs after the dialog is
                            // dismissed.
                            close();
                            notifyListener(1);
                        }
                    });
        }

        private void notifyListener(int action) {
            if (listener != null) listener.onAction(action);
        }

        /**
         * Requires a non-null item. The title changes only for an unfinished turn; a finished turn
         * keeps the layout's own title. This method does not open the dialog.
         */
        public MusicSettingView bind(TurnEngine.TurnEngineImpl item) {
            this.item = item;

            if (!item.isFinished()) {
                titleGroup.setText("승리!");
            }

            // The turn result is sent and its score added on each call; the return value of
            // addScore is not used here.
            SenderProvider.getInstance(context).send(item.getRank(), item.getWords(), item.getRecord());

            ScoreManager.get(context).addScore(item.getScore());

            if (!LevelManager.getInstance(context).isFindMode()) {
                LevelManager.getInstance(context).isMakeMode();
            }

            return this;
        }

        /**
         * Registers the listener and opens the dialog, so call it after bind so the dialog shows
         * filled.
         */
        public MusicSettingView setListener(MusicSettingListener listener) {
            this.listener = listener;
            open();
            return this;
        }

        public interface MusicSettingListener {

            void onAction(int action);
        }
    }
}
