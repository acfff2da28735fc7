/*
 * Provides the input bar for a word-chain turn: a text field plus send, hint, pass and back
 * buttons, all reporting to one OnSendListener as a type code with an optional word. bind
 * refreshes the item counts from the hint manager, resets the send button and stores the current
 * turn, which submit and the pass and back handlers then read. The send button's isToggled state
 * chooses how submit treats the text and also gates the three item buttons. Submitting either
 * passes a checked word to the listener or shows free text as a message on the turn.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brivodor.sound.SoundManager;
import com.elvoro.contactold.free.R;

import app.reward.TurnEngine;
import app.audio.StringUtils;
import app.ui.widget.builder.Dimens;
import ui.grid.Toaster;
import ui.grid.ViewFactory;
import app.common.util.word.WordValidator;
import app.ui.layout.bar.BaseBarLayout;
import app.game.HintManager;
import app.config.core.ThemeProvider;

public class SendPanel {
    private SendPanel() {
    }

    /**
     * Wraps the given container view in the bar layout; nothing is bound until bind runs.
     */
    public static SendPanelView create(Context context, View view) {
        return new SendPanelView(context, view);
    }

    public static class SendPanelView extends BaseBarLayout {
        public EditKey editKey;
        public ViewFactory.ViewBuilder hintGroup;
        public ViewFactory.ViewBuilder passGroup;
        public ViewFactory.ViewBuilder backGroup;
        public ViewFactory.ViewBuilder sendGroup;
        private OnSendListener listener;
        /**
         * Null until bind receives a non-null turn. submit and the pass and back handlers
         * dereference it, so bind must run first.
         */
        private TurnEngine.TurnEngineImpl item;

        private SendPanelView(Context ctx, View container) {
            super(ctx, container, R.layout.gamebody_send);

            editKey = (EditKey) contentView.findViewById(R.id.editKey);
            // The keyboard's send action goes through the same submit as the send button; other
            // actions return false and keep their default handling.
            editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        submit();
                        return true;
                    }
                    return false;
                }
            });
            sendGroup = ViewFactory.forHorizontalPair(context, contentView, R.id.groSend, R.id.btnSend)
                    .setAlignValue(Dimens.getInstance(context).getDimen(R.dimen.p2))
                    .scaleUp()
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            submit();
                        }
                    });
            hintGroup = ViewFactory.forHorizontalTriple(context, contentView, R.id.groHint, R.id.textHint, R.id.btnHint)
                    .scaleDown()
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Each item button acts only while sendGroup reports toggled;
                            // otherwise it plays sound 5 and changes nothing.
                            if (sendGroup.isToggled()) {
                                boolean flag = HintManager.getInstance(context).hasHints();
                                // With hints left: play sound 8, clear the input and its hint,
                                // reset the send button, and report type 1 with no word.
                                if (flag) {
                                    SoundManager.getInstance(context).play(8);
                                    editKey.setText("");
                                    editKey.setHint("");
                                    updateButtons(true);
                                    notifyListener(1
                                            , null);
                                } else {
                                    Toaster.make(context, "더 이상 사용할 수 있는 힌트가 없습니다.").show();
                                    SoundManager.getInstance(context).play(1);
                                }
                            } else {
                                SoundManager.getInstance(context).play(5);
                            }
                        }
                    });
            passGroup = ViewFactory.forHorizontalTriple(context, contentView, R.id.groPass, R.id.textPass, R.id.btnPass)
                    .scaleDown()
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            if (sendGroup.isToggled()) {
                                boolean success = HintManager.getInstance(context).hasPassItems();
                                if (!success) {
                                    Toaster.make(context, "더 이상 사용할 수 있는 패스가 없습니다.").show();
                                    SoundManager.getInstance(context).play(1);
                                } else {
                                    // A pass is refused while the turn has no words yet: sound 5
                                    // plays, a toast is shown and the listener is not told.
                                    if (item.getWords().size() == 0) {
                                        SoundManager.getInstance(context).play(5);
                                        Toaster.make(context, "지금은 패스를 사용할 수 없습니다.").show();
                                        return;
                                    }
                                    SoundManager.getInstance(context).play(8);
                                    editKey.setText("");
                                    editKey.setHint("");
                                    updateButtons(true);
                                    // Type 2 is for pass; the back handler below reports type 3
                                    // after the same checks.
                                    notifyListener(2, null);
                                }
                            } else {
                                SoundManager.getInstance(context).play(5);
                            }
                        }
                    });
            backGroup = ViewFactory.forHorizontalTriple(context, contentView, R.id.groBack, R.id.textBack, R.id.btnBack)
                    .scaleDown()
                    .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            if (sendGroup.isToggled()) {
                                boolean success = HintManager.getInstance(context).hasBackItems();
                                if (!success) {
                                    Toaster.make(context, "더 이상 사용할 수 있는 거꾸로 없습니다.").show();
                                    SoundManager.getInstance(context).play(1);
                                } else {
                                    // Same empty-word rule as for pass.
                                    if (item.getWords().size() == 0) {
                                        SoundManager.getInstance(context).play(5);
                                        Toaster.make(context, "지금은 거꾸로를 사용할 수 없습니다.").show();
                                        return;
                                    }
                                    SoundManager.getInstance(context).play(8);
                                    editKey.setText("");
                                    editKey.setHint("");
                                    updateButtons(true);
                                    notifyListener(3, null);
                                }
                            } else {
                                SoundManager.getInstance(context).play(5);
                            }
                        }
                    });
        }

        /**
         * key is the submitted word for type 0 and null for the item types 1 to 3.
         */
        private void notifyListener(int type, String key) {
            if (listener != null) {
                listener.onSend(type, key);
            }
        }

        /**
         * When toggled, the text is reported as type 0 only if WordValidator allows it and the
         * turn knows the word. When not toggled, any valid text is shown as a message on a new
         * turn state. Every other case, including a rejected word, plays sound 5 and leaves the
         * text in the field for editing.
         */
        private void submit() {
            String text;
            if (sendGroup.isToggled()) {
                text = editKey.getText().toString();
                // Example: when toggled, a word that the turn does not know fails isKnownWord,
                // skips this block and falls through to sound 5 with the text kept.
                if (WordValidator.getInstance().isAllowed(context, text) && item.isKnownWord(text)) {
                    notifyListener(0, text);
                    editKey.setText("");
                    editKey.setHint("");
                    // Returns the send button to the state set by updateButtons(true) after a
                    // successful send.
                    updateButtons(true);
                    return;
                }
            } else if (StringUtils.isValid(text = editKey.getText().toString())) {
                item.createState().showMessage(text);
                editKey.setText("");
                editKey.setHint("");
                return;
            }

            SoundManager.getInstance(context).play(5);
        }

        /**
         * true fills the send group with theme colour 5 and disables it; false fills it with
         * colour 3 and enables it. Both show the button label colour. The flag is set on the
         * builder that setText returns.
         */
        private void updateButtons(boolean isPlayer) {
            ViewFactory.ViewBuilder builder;
            boolean enabled;
            if (isPlayer) {
                sendGroup.setColors(ThemeProvider.getInstance(context).getColor(5), ThemeProvider.getInstance(context).getButtonTextColor());
                builder = sendGroup.setText("말하기");
                enabled = false;
            } else {
                sendGroup.setColors(ThemeProvider.getInstance(context).getColor(3), ThemeProvider.getInstance(context).getButtonTextColor());
                builder = sendGroup.setText("끝말잇기");
                enabled = true;
            }

            builder.setEnabled(enabled);
        }

        /**
         * Only a type of 3 changes behaviour. The counts and the send button are refreshed even if
         * item is null.
         */
        public void bind(int type, TurnEngine.TurnEngineImpl item) {
            editKey.requestFocus();

            // Each count above 0 is shown as text, for example 2 hints gives "2" with the on icon.
            // A count of 0 gives empty text, and only the hint row swaps to a disabled icon.
            if (HintManager.getInstance(context).getHintCount() > 0) {
                hintGroup.setImageRes(R.drawable.hinton_on).setText("" + HintManager.getInstance(context).getHintCount());
            } else {
                hintGroup.setImageRes(R.drawable.hinton_disa).setText("");
            }


            if (HintManager.getInstance(context).getPassCount() > 0) {
                passGroup.setImageRes(R.drawable.pass).setText("" + HintManager.getInstance(context).getPassCount());
            } else {
                passGroup.setImageRes(R.drawable.pass).setText("");
            }
            if (HintManager.getInstance(context).getBackCount() > 0) {
                backGroup.setImageRes(R.drawable.back).setText("" + HintManager.getInstance(context).getBackCount());
            } else {
                backGroup.setImageRes(R.drawable.back).setText("");
            }

            // Always resets first, so any type other than 3 leaves the send button in the disabled
            // state set by updateButtons(true).
            updateButtons(true);

            // A null item keeps the previously bound turn.
            if (item == null) return;

            this.item = item;

            // Type 3 shows the item's category as the input hint and switches the send button mode
            if (type == 3) {
                editKey.setHint(item.getCategory());
                updateButtons(false);
            }
        }

        /**
         * Unlike the dialog panels, registering the listener here does not show anything.
         */
        public SendPanelView setListener(OnSendListener listener) {
            this.listener = listener;
            return this;
        }

        public interface OnSendListener {
            /**
             * Type 0 carries the word; types 1 (hint), 2 (pass) and 3 (back) carry null.
             */
            void onSend(int type, String key);
        }
    }
}
