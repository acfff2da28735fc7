/*
 * Runs one round of a turn-based word game on top of a TypingController. Each scripted line that
 * the controller plays comes back through play, which updates the screens and chooses the next
 * script. Callers must call attachViews first, because it stores the four views, and start then
 * hands the input view to a new TurnEngine and plays GameWelcome. Moves come back in two ways: the
 * send panel's callback reports the player's word or item use, and the engine's change listener
 * reports the outcome of an opponent lookup. Each of these queues a judge, fail or next-turn
 * script with playNow.
 */
package app.reward;

import android.content.Context;

import app.ads.support.LogUtils;
import app.game.LevelManager;
import ui.grid.Toaster;
import com.solvetro.act.CharacterScreenFactory;
import com.solvetro.act.ListScreenFactory;
import com.solvetro.act.SendPanel;
import com.solvetro.act.TypingScreenFactory;
import com.solvetro.alpha.TypingController;
import com.solvetro.alpha.TypingScript;

public class AlphaGame {

    private AlphaGame() {
    }

    /**
     * Only way to build the controller, since both constructors are private; the returned object
     * still needs attachViews and start before it can play.
     */
    public static AlphaGameController create(Context context) {
        return new AlphaGameController(context);
    }

    public static class AlphaGameController extends TypingController {
        private CharacterScreenFactory.CharacterScreen inputView;
        private TypingScreenFactory.TypingScreenView boardView;
        private ResultListener resultListener;
        /**
         * Null until start runs, yet most branches of play and the send-panel callback dereference
         * it, so no script may be played before start.
         */
        private TurnEngine.TurnEngineImpl engine;
        private ListScreenFactory.ListScreen hintView;
        private SendPanel.SendPanelView answerView;

        private AlphaGameController(Context context) {
            super(context);
        }

        /**
         * Asks the input view for a button panel built from the current engine state; used after
         * the welcome line to highlight item 1.
         */
        private ButtonPanelManager.ButtonPanel currentState() {
            return this.inputView.applyData(this.engine);
        }

        /**
         * Hands a result code to the listener given to start, and does nothing when that listener
         * is null.
         */
        private void notifyResult(int result) {
            ResultListener resultListener = this.resultListener;
            if (resultListener != null) {
                resultListener.onResult(result);
            }
        }

        /**
         * Pushes the same code and engine to all four views in a fixed order, skipping any that
         * attachViews left null, so the screens can be partly wired. This class passes 1 after the
         * welcome, 2 after most judgements, 3 when the player must type and 9 when GameEnd starts.
         */
        private void updateViews(int imageCode, TurnEngine.TurnEngineImpl turnEngine) {
            TypingScreenFactory.TypingScreenView typingScreenView = this.boardView;
            if (typingScreenView != null) {
                typingScreenView.updateData(imageCode, turnEngine);
            }
            CharacterScreenFactory.CharacterScreen characterScreen = this.inputView;
            if (characterScreen != null) {
                characterScreen.updateBoard(imageCode, turnEngine);
            }
            ListScreenFactory.ListScreen listScreen = this.hintView;
            if (listScreen != null) {
                listScreen.loadData(imageCode, turnEngine);
            }
            SendPanel.SendPanelView sendPanelView = this.answerView;
            if (sendPanelView != null) {
                sendPanelView.bind(imageCode, turnEngine);
            }
        }

        /**
         * Clears the board prompt when a typing run ends; like onStarted it dereferences
         * boardView, so it relies on attachViews having run.
         */
        @Override
        public void onFinished() {
            this.boardView.setPrompt("");
        }

        @Override
        public void onStarted() {
            this.boardView.setPrompt("");
        }

        @Override
        public void play(TypingScript typingScript, boolean complete, int sequence, boolean binding) {
            super.play(typingScript, complete, sequence, binding);
            LogUtils.e("onEvent", typingScript.name, complete, sequence, binding);
            if (typingScript == TypingScript.GameWelcome) {
                if (complete) {
                    this.boardView.onReset();
                    typeScript(typingScript);
                    updateViews(1, this.engine);
                    currentState().highlightItems(1, false);
                } else {
                    // In find mode an opponent opens with GameStartChar and in make mode the
                    // player opens with GameStartUser; if neither mode is set, nothing is queued
                    // and the round stays at the welcome.
                    if (sequence > 0 || !binding) {
                        return;
                    }
                    if (LevelManager.getInstance(this.context).isFindMode()) {
                        playNow(TypingScript.GameStartChar);
                        return;
                    } else if (LevelManager.getInstance(this.context).isMakeMode()) {
                        playNow(TypingScript.GameStartUser);
                    }
                }
            } else if (typingScript == TypingScript.GameStartChar) {
                if (!complete) {
                    if (sequence > 0 || !binding) {
                        return;
                    }
                    // Advances the queue and starts an opponent lookup; the engine listener set in
                    // start turns its outcome into AlphaJudgeGood on status 1 or AlphaCharFail on
                    // status 2.
                    this.engine.startCharTurn();
                    return;
                }
                this.boardView.onEnter();
                typeScript(typingScript);
            } else if (typingScript != TypingScript.AlphaJudgeGood) {
                if (typingScript != TypingScript.AlphaNextTurn) {
                    // UserInput acts only on completion: it types the prompt and sends code 3 so
                    // the views accept the player's word, which then comes back through the
                    // send-panel callback.
                    if (typingScript == TypingScript.UserInput) {
                        if (!complete) {
                            return;
                        }
                        this.boardView.onEnter();
                        typeScript(typingScript);
                        updateViews(3, this.engine);
                    } else if (typingScript == TypingScript.CharInput) {
                        if (!complete) {
                            if (sequence > 0 || !binding) {
                                return;
                            }
                            // Runs the opponent's answer lookup for the current card; as with
                            // GameStartChar, the engine listener turns the outcome into
                            // AlphaJudgeGood or AlphaCharFail.
                            this.engine.startAnswer();
                            return;
                        }
                        this.boardView.onEnter();
                        // The typed line is filled in with the current card's name, so nextTurn or
                        // startCharTurn must already have set that card.
                        typeScriptFor(typingScript, this.engine.getCurrentWordInfo().getName());
                        updateViews(2, this.engine);
                    } else if (typingScript != TypingScript.AlphaCharFail) {
                        // A rejected word ends the game: markFinished sets the flag that getRank
                        // and getScore read and freezes the last word before GameEnd is queued.
                        if (typingScript == TypingScript.AlphaUserFail) {
                            if (complete) {
                                this.boardView.onExit();
                            } else if (sequence > 0 || !binding) {
                                return;
                            } else {
                                this.engine.markFinished();
                                playNow(TypingScript.GameEnd);
                                updateViews(2, this.engine);
                                return;
                            }
                        } else if (typingScript == TypingScript.GameEnd) {
                            if (!complete) {
                                if (sequence > 0 || !binding) {
                                    return;
                                }
                                updateViews(9, this.engine);
                                return;
                            }
                            this.boardView.onEnter();
                        } else if (typingScript == TypingScript.GameStartUser) {
                            if (!complete) {
                                if (sequence > 0 || !binding) {
                                    return;
                                }
                                // The player opens: nextTurn moves the queue to its first card and
                                // code 3 readies the input views, without looking at nextTurn's
                                // isPassive result.
                                this.engine.nextTurn();
                                updateViews(3, this.engine);
                                return;
                            }
                            this.boardView.onEnter();
                        } else if (typingScript != TypingScript.AlphaUserWin) {
                            return;
                        } else {
                            if (complete) {
                                this.boardView.onReset();
                            } else if (sequence > 0 || !binding) {
                                return;
                            } else {
                                playNow(TypingScript.GameEnd);
                                updateViews(2, this.engine);
                                return;
                            }
                        }
                        // Shared completion step for AlphaUserFail, GameEnd, GameStartUser and
                        // AlphaUserWin, reached after each one's board transition.
                        typeScript(typingScript);
                    } else if (complete) {
                        this.boardView.onExit();
                        typeScriptFor(typingScript, this.engine.getCurrentWordInfo().getName());
                    } else if (sequence > 0 || !binding) {
                    } else {
                        // When isStuck reports a single card left, the player wins. Otherwise
                        // nextTurn advances the queue and its isPassive result picks UserInput for
                        // the player or CharInput for the next opponent. The ternary calls
                        // nextTurn only when isStuck is false, so a win does not advance the
                        // queue.
                        playNow(this.engine.isStuck() ? TypingScript.AlphaUserWin : this.engine.nextTurn() ?
                                TypingScript.UserInput : TypingScript.CharInput);
                    }
                } else if (complete) {
                    this.boardView.onReset();
                    typeScript(typingScript);
                } else if (sequence > 0 || !binding) {
                } else {
                    // Advances the queue exactly once per turn; a true result from nextTurn means
                    // the new card is passive, which hands the turn to the player.
                    playNow(this.engine.nextTurn() ? TypingScript.UserInput : TypingScript.CharInput);
                }
            } else if (complete) {
                this.boardView.onReset();
                typeScript(typingScript);
            } else if (sequence > 0 || !binding) {
            } else {
                // An accepted word, from the player or an opponent, always continues through
                // AlphaNextTurn.
                playNow(TypingScript.AlphaNextTurn);
            }
        }

        /**
         * Must run before start: it stores the views that start and play use, binds the board's
         * typing text to the controller and registers the send-panel callback. boardView and
         * sendPanelView are dereferenced here, so those two must not be null, while the other two
         * may be.
         */
        public AlphaGameController attachViews(
                TypingScreenFactory.TypingScreenView typingScreenView,
                CharacterScreenFactory.CharacterScreen characterScreen,
                ListScreenFactory.ListScreen listScreen,
                SendPanel.SendPanelView sendPanelView) {
            this.boardView = typingScreenView;
            this.inputView = characterScreen;
            this.hintView = listScreen;
            this.answerView = sendPanelView;
            setTyping(this.boardView.typingText);
            // The first callback argument selects the action: 0 submits the typed text, 1 uses a
            // hint, 2 a pass and 3 a reverse item, and any other value is ignored. The callback
            // reads engine only when it fires, so it works only after start has set it.
            this.answerView.setListener((lastSubmitTime, text) -> {
                if (lastSubmitTime == 0) {
                    if (engine.submitWord(text)) {
                        playNow(TypingScript.AlphaJudgeGood);
                    } else {
                        playNow(TypingScript.AlphaUserFail);
                    }
                } else if (lastSubmitTime == 1) {
                    // A hint that cannot be used shows a toast and refreshes the views with code
                    // 3, so the player keeps the turn; a pass or reverse item that fails returns
                    // without any refresh.
                    if (!engine.useHintItem()) {
                        Toaster.make(context, "아쉽게도 알려 드릴 힌트가 없네요")
                                .show();
                        updateViews(3, engine);
                        return;
                    }
                    // A used hint counts as an accepted answer and continues through
                    // AlphaJudgeGood, the same path as a correct word.
                    playNow(TypingScript.AlphaJudgeGood);
                } else if (lastSubmitTime == 2) {
                    if (!engine.usePassItem()) {
                        return;
                    }
                    playNow(TypingScript.AlphaNextTurn);
                } else if (lastSubmitTime == 3) {
                    if (!engine.useReverseItem()) {
                        return;
                    }
                    playNow(TypingScript.AlphaNextTurn);
                } else {
                    return;
                }
                // Reached only after one of the four actions has queued a script.
                updateViews(2, engine);
            });
            return this;
        }

        public AlphaGameController start(ResultListener resultListener) {
            this.resultListener = resultListener;
            // Every engine change first refreshes the views with code 2; status 1 then queues
            // AlphaJudgeGood and status 2 queues AlphaCharFail, while any other value only
            // refreshes.
            this.engine = TurnEngine.create(this.context).setListener(value -> {
                updateViews(2, this.engine);
                if (value == 1) {
                    playNow(TypingScript.AlphaJudgeGood);
                } else if (value == 2) {
                    playNow(TypingScript.AlphaCharFail);
                }
            }).attach(this.inputView);
            // Starts the round; the two phases of the welcome script drive everything that
            // follows.
            playNow(TypingScript.GameWelcome);
            return this;
        }

        public interface ResultListener {
            void onResult(int resultCode);
        }
    }
}
