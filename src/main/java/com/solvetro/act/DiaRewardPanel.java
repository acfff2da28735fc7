/*
 * Builds the end-of-turn reward dialog. The factory methods create a DiaRewardView, and bind fills
 * it from a TurnEngineImpl and records the result through the sender, score and trophy singletons.
 * The dialog is then shown either directly or, through showRewardAd, after a full-screen ad.
 * Buttons close the dialog and report action 1 to the registered DiaRewardListener; the add button
 * first opens a follow-up dialog that can store the last word as a favorite, then starts
 * FeedbackPlayer for DicAct. The listener and the bound item are instance state shared by bind,
 * the click handlers and showRewardAd.
 */
package com.solvetro.act;

import android.content.Context;

import com.brivodor.dic.DicAct;
import com.brivodor.sound.SoundManager;
import com.elvoro.contactold.free.R;

import app.reward.TurnEngine;
import app.suggest.FavoritesProvider;
import app.suggest.SenderProvider;
import app.ads.support.FeedbackPlayer;
import app.audio.StringUtils;
import ui.grid.Toaster;
import ui.grid.ViewFactory;
import app.core.base.dialog.BaseEditDialog;
import app.ad.dialog.FullAdDialogFactory;
import app.dictionary.AdConsent;
import app.game.LevelManager;
import app.game.ScoreManager;
import app.game.TrophyManager;
import app.ui.dialog.list.ButtonDialogFactory;
import app.config.core.ThemeProvider;

public class DiaRewardPanel {
    /**
     * Private so the class is used only through its static factories.
     */
    private DiaRewardPanel() {
    }

    /**
     * Passes false as the base dialog's third argument; createFullscreen passes true.
     */
    public static DiaRewardView create(Context context) {
        return new DiaRewardView(context, false);
    }

    public static DiaRewardView createFullscreen(Context context) {
        return new DiaRewardView(context, true);
    }

    /**
     * The constructor only wires views and handlers, so bind (directly or through showRewardAd)
     * must fill the dialog before it is shown.
     */
    public static class DiaRewardView extends BaseEditDialog {
        public ViewFactory.ViewBuilder unusedGroup;
        public ViewFactory.ViewBuilder titleGroup;
        public ViewFactory.ViewBuilder bodyGroup;
        public ViewFactory.ViewBuilder mainGroup;
        public ViewFactory.ViewBuilder yesGroup;
        public ViewFactory.ViewBuilder addGroup;
        public ViewFactory.ViewBuilder scoreNowGroup;
        public ViewFactory.ViewBuilder scoreBestGroup;
        public ViewFactory.ViewBuilder rankGroup;
        /**
         * Null until setListener or attachListener runs; notifyListener skips the callback while
         * it is null.
         */
        private DiaRewardListener listener;
        /**
         * The turn whose result is shown; set by bind and read by the add-word handler, which
         * tolerates null.
         */
        private TurnEngine.TurnEngineImpl item;
        /**
         * Created and prepared in the constructor so that showRewardAd can display it directly.
         */
        private FullAdDialogFactory.FullAdDialog adManager;

        private DiaRewardView(final Context context, boolean fullscreen) {
            super(context, R.layout.gamebody_diareward, fullscreen);

            // prepareAd is called at construction, before showRewardAd ever needs the ad.
            adManager = FullAdDialogFactory.createDialog(context).prepareAd();

            mainGroup = ViewFactory.forViewWithMain(context, rootView, R.id.groMain);
            titleGroup = ViewFactory.forHorizontalPair(context, rootView, R.id.groTitle, R.id.textTitle)
                    .setTextColor(ThemeProvider.getInstance(context).getTextStroke());
            bodyGroup = ViewFactory.forHorizontalPair(context, rootView, R.id.groBody, R.id.textBody)
                    .setTextColor(ThemeProvider.getInstance(context).getTextStroke());

            scoreNowGroup = ViewFactory.forHorizontalTriple(context, rootView, R.id.groScoreNow, R.id.textScoreNow, R.id.btnScoreNow)
                    .setTextColor(ThemeProvider.getInstance(context).getTextStroke());

            scoreBestGroup = ViewFactory.forHorizontalTriple(context, rootView, R.id.groScoreBest, R.id.textScoreBest, R.id.btnScoreBest)
                    .setTextColor(ThemeProvider.getInstance(context).getTextStroke());


            rankGroup = ViewFactory.forHorizontalTriple(context, rootView, R.id.groRank, R.id.textRank, R.id.btnRank)
                    .setTextColor(ThemeProvider.getInstance(context).getTextStroke());

            yesGroup = ViewFactory.forHorizontalPair(context, rootView, R.id.groYes, R.id.textYes)
                    .setAlignValue(4)
                    .scaleUp()
                    .setShapeColor(ThemeProvider.getInstance(context).getShapeAlpha())
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Closes before notifying, so the listener runs with this dialog
                            // already dismissed.
                            close();
                            notifyListener(1);
                        }
                    });

            addGroup = ViewFactory.forHorizontalTriple(context, rootView, R.id.groAdd, R.id.textAdd, R.id.btnAdd)
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // The reward dialog is closed first, and the button dialog is then
                            // shown in its place.
                            close();
                            ButtonDialogFactory.create(context, true)

                                    .setContent("나만의 사전",
                                            "나만의 사전에 단어를 추가합니다.\n\n단어를 추가하면, 다음 게임부터 사용할 수 있습니다.\n\n단, 상대편도 이 단어를 사용할 수 있으니, 참고하세요",
                                            "사전보기", "추가하기")
                                    .setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener() {
                                        @Override
                                        public void onButtonClick(int which) {
                                            // Button 2 adds the current word before opening the dictionary
                                            if (which == 2) {
                                                // Guards both an unbound item and an invalid word;
                                                // in either case the toast is shown instead, and the
                                                // dictionary step below still runs.
                                                if (item != null && StringUtils.isValid(item.getLastWord())) {
                                                    FavoritesProvider.getInstance(context).addFavorite(item.getLastWord());
                                                } else {
                                                    Toaster.make(context, "추가할 수 없는 단어입니다").show();
                                                }
                                            }

                                            // Runs for every button, not only button 2, so either
                                            // choice ends in the DicAct start followed by action 1
                                            // to the listener.
                                            FeedbackPlayer.create(context, DicAct.class).start();

                                            notifyListener(1);
                                        }
                                    });
                        }
                    });
        }

        private void notifyListener(int action) {
            if (listener != null) listener.onAction(action);
        }

        /**
         * Requires a non-null item, since isFinished is called on it directly. Returns this
         * without opening the dialog, so the caller chains open or setListener, or uses
         * showRewardAd.
         */
        public DiaRewardView bind(TurnEngine.TurnEngineImpl item) {
            this.item = item;

            // A finished turn shows its actual rank, the last word and the add row. Otherwise the
            // body and add rows are hidden and the score row is labelled with rank 1.
            if (item.isFinished()) {
                titleGroup.setText("멋진 게임이었어요");
                bodyGroup.setText("나만의 사전에 단어를 추가할 수 있어요!");
                scoreNowGroup.setText(item.getRank() + "위 승점:  " + item.getScore());
                addGroup.setText("단어 추가:  " + item.getLastWord());
            } else {
                titleGroup.setText("승리!");
                bodyGroup.hide();
                scoreNowGroup.setText("1위 승점:  " + item.getScore());
                addGroup.hide();
            }

            // send is called on every bind, so binding the same turn twice sends its result twice.
            SenderProvider.getInstance(context).send(item.getRank(), item.getWords(), item.getRecord());

            // A true result from addScore gets the new badge; any other gets the down drawable.
            if (ScoreManager.get(context).addScore(item.getScore())) {
                scoreNowGroup.setImageRes(R.drawable.card_new);
            } else {
                scoreNowGroup.setImageRes(R.drawable.down);
            }

            // When neither find mode nor make mode is active, scoreBestGroup keeps whatever text
            // it had before.
            if (LevelManager.getInstance(context).isFindMode()) {
                scoreBestGroup.setText("승점 합계:  " + ScoreManager.get(context).getBestScore1());
            } else if (LevelManager.getInstance(context).isMakeMode()) {
                scoreBestGroup.setText("승점 합계:  " + ScoreManager.get(context).getBestScore2());
            }

            rankGroup.setText("트로피:  " + TrophyManager.get(context).getTrophy());

            FeedbackPlayer.get(context).play();

            return this;
        }

        /**
         * Stores the listener and opens the dialog at once; attachListener stores it without
         * opening.
         */
        public DiaRewardView setListener(DiaRewardListener listener) {
            this.listener = listener;
            open();
            return this;
        }

        /**
         * Plays sound 3 and shows the prepared ad; only when the ad callback fires does it bind
         * the given item and open the dialog. The result code is not inspected, so the dialog
         * opens for any outcome. The first display flag is true only when the current level is
         * above 0.
         */
        public DiaRewardView showRewardAd(final TurnEngine.TurnEngineImpl item) {
            SoundManager.getInstance(context).play(3);
            adManager.display(LevelManager.getInstance(context).getLevel() > 0, true, new FullAdDialogFactory.FullAdDialog.FullAdListener() {
                @Override
                public void onResult(int result) {
                    // Consent state is refreshed before bind runs and before the dialog opens.
                    AdConsent.getInstance(context).refresh();

                    bind(item).open();
                }
            });

            return this;
        }

        /**
         * Use this when something else opens the dialog, such as the showRewardAd callback;
         * setListener would open it immediately.
         */
        public DiaRewardView attachListener(DiaRewardListener listener) {
            this.listener = listener;
            return this;
        }

        public interface DiaRewardListener {

            /**
             * Receives 1 from both the yes button and the add-word follow-up dialog.
             */
            void onAction(int action);
        }
    }
}
