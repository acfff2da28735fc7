/*
 * Shows a settings dialog with music and sound toggles, a close button and a button that trades
 * gold for a hint pack. The sound manager receives the toggle views and handles their state, while
 * this dialog only builds the views. Close-button and back-key events reach a DiaSettingListener
 * as action 3.
 */
package com.solvetro.act;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.elvoro.contactold.free.R;

import core.ui.widget.format.PriceFormatter;
import ui.grid.Toaster;
import ui.grid.ViewFactory;
import core.ui.dialog.base.BaseDialog;
import app.game.GoldManager;
import app.game.HintManager;
import app.config.core.ThemeProvider;

public class DiaSettingPanel {

    private DiaSettingPanel() {
    }

    /**
     * inline is passed straight to BaseDialog; the listener is attached, and the dialog opened,
     * only by setListener.
     */
    public static DiaSettingView create(Context context, boolean inline) {
        return new DiaSettingView(context, inline);
    }

    public static class DiaSettingView extends BaseDialog {

        public ViewFactory.ViewBuilder mainGroup;
        public ViewFactory.ViewBuilder closeGroup;
        public ViewFactory.ViewBuilder titleGroup;
        public ViewFactory.ViewBuilder addGroup;
        private DiaSettingListener listener;

        private DiaSettingView(final Context context, boolean inline) {
            super(context, R.layout.game_body_diasetting, inline);

            setCloseOnTouch(true);
            // Binds the music and sound rows to the sound manager, then calls loadState before
            // refreshViews so the refresh draws on the loaded state.
            SoundManager.getInstance(context)
                    .bindToggles(ViewFactory.forViewWithIndex_Score(context, rootView, R.id.groMusic), ViewFactory.forViewWithIndex_Score(context, rootView, R.id.groSound))
                    .loadState()
                    .refreshViews();

            mainGroup = ViewFactory.forViewWithMain(context, rootView, R.id.groMain);
            titleGroup = ViewFactory.forViewWithIndex_Score(context, rootView, R.id.groTitle)
                    .setTextColor(ThemeProvider.getInstance(context).getTitleStroke()).
                    setImageRes(R.drawable.gold);

            closeGroup = ViewFactory.forViewWithIndex_Score(context, rootView, R.id.groClose)
                    .setSize(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Closes, then reports action 3; the back key reports the same code.
                            close();
                            notifyListener(3);
                        }
                    });

            addGroup = ViewFactory.forViewWithIndex_Score(context, rootView, R.id.groAdd3)
                    .setIcon(3)
                    .setText(PriceFormatter.of(500.0).format())
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Buys the item pack with gold when enough is available
                            if (GoldManager.getInstance(context).hasEnoughGold()) {
                                GoldManager.getInstance(context).spendGold();
                                HintManager.getInstance(context).addPack();

                                asSelf();
                            } else {
                                // Without enough gold nothing is spent or added; only this toast
                                // appears.
                                Toaster.make(context, "골드가 부족합니다. 골드를 충전해 주세요").show();
                            }
                        }
                    });
        }

        /**
         * Null-safe: events that arrive before setListener are dropped.
         */
        private void notifyListener(int type) {
            if (listener != null) listener.onAction(type);
        }

        @Override
        public void onBackKey() {
            notifyListener(3);
        }

        public DiaSettingView asSelf() {
            return this;
        }

        /**
         * Stores the listener and opens the dialog in one call, so it should come last in setup.
         */
        public DiaSettingView setListener(DiaSettingListener listener) {
            this.listener = listener;
            open();
            return this;
        }

        public interface DiaSettingListener {
            void onAction(int action);
        }
    }
}
