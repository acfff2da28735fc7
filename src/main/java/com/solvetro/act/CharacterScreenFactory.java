/*
 * Builds the board of up to six character slots for the game screen. create wraps rootView in a
 * CharacterScreen, whose field initializers bind the bars, icons, names and ball views by id. The
 * constructor then hands the twelve ball views to ButtonPanelManager. updateBoard stores a
 * TurnEngineImpl and either lays out the slots (event 1) or recolours their icons (any other
 * event), and applyData forwards data to the ball panel.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import app.ui.widget.builder.Dimens;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.characters.ChatCharacter;
import app.reward.ButtonPanelManager;
import app.reward.TurnEngine.TurnEngineImpl;

public class CharacterScreenFactory {
	private CharacterScreenFactory() {
	}
	public static CharacterScreen create(Context context, View rootView) {
		return new CharacterScreen(context, rootView);
	}
    public static class CharacterScreen extends BaseBarLayout {
        /**
         * Set only by updateBoard, which assigns it before calling any of the slot helpers that
         * read it.
         */
        private TurnEngineImpl currentData;
        /**
         * Built in the constructor over the ballSay and ball groups. applyData passes new data to
         * it.
         */
        private ButtonPanelManager.ButtonPanel ballAnimator;
        /**
         * These initializers run after the BaseBarLayout constructor returns, so context and
         * rootView here are the superclass fields as that constructor left them.
         */
        public ViewBuilder mainGroup = ViewFactory.forView(context, rootView, R.id.groMain);
        public ViewBuilder bar12Group = ViewFactory.forView(context, rootView, R.id.groBar12);
        public ViewBuilder bar34Group = ViewFactory.forView(context, rootView, R.id.groBar34);
        public ViewBuilder bar56Group = ViewFactory.forView(context, rootView, R.id.groBar56);
        public ViewBuilder charBar1Group = ViewFactory.forView(context, rootView, R.id.groCharBar1);
        public ViewBuilder charBar2Group = ViewFactory.forView(context, rootView, R.id.groCharBar2);
        /**
         * Each icon pair gets the p4 dimension as its align value and starts hidden. bindSlot
         * shows only the icons whose slot holds a character.
         */
        public ViewBuilder icon1Group = styleIcon(ViewFactory.forViewPair(context, rootView,
                R.id.groIcon1, R.id.imgIcon1));
        public ViewBuilder icon2Group = styleIcon(ViewFactory.forViewPair(context, rootView,
                R.id.groIcon2, R.id.imgIcon2));
        public ViewBuilder icon3Group = styleIcon(ViewFactory.forViewPair(context, rootView,
                R.id.groIcon3, R.id.imgIcon3));
        public ViewBuilder icon4Group = styleIcon(ViewFactory.forViewPair(context, rootView,
                R.id.groIcon4, R.id.imgIcon4));
        public ViewBuilder icon5Group = styleIcon(ViewFactory.forViewPair(context, rootView,
                R.id.groIcon5, R.id.imgIcon5));
        public ViewBuilder icon6Group = styleIcon(ViewFactory.forViewPair(context, rootView,
                R.id.groIcon6, R.id.imgIcon6));


        /**
         * Each name and ball pair couples a group id with its text view id, and slot n uses the
         * views with suffix n.
         */
        public ViewBuilder name1Group = ViewFactory.forViewPair(context, rootView,
                R.id.groName1, R.id.textName1);
        public ViewBuilder name2Group = ViewFactory.forViewPair(context, rootView,
                R.id.groName2, R.id.textName2);
        public ViewBuilder name3Group = ViewFactory.forViewPair(context, rootView,
                R.id.groName3, R.id.textName3);
        public ViewBuilder name4Group = ViewFactory.forViewPair(context, rootView,
                R.id.groName4, R.id.textName4);
        public ViewBuilder name5Group = ViewFactory.forViewPair(context, rootView,
                R.id.groName5, R.id.textName5);
        public ViewBuilder name6Group = ViewFactory.forViewPair(context, rootView,
                R.id.groName6, R.id.textName6);

        public ViewBuilder ballSay1Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBallSay1, R.id.textBallSay1);
        public ViewBuilder ballSay2Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBallSay2, R.id.textBallSay2);
        public ViewBuilder ballSay3Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBallSay3, R.id.textBallSay3);
        public ViewBuilder ballSay4Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBallSay4, R.id.textBallSay4);
        public ViewBuilder ballSay5Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBallSay5, R.id.textBallSay5);
        public ViewBuilder ballSay6Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBallSay6, R.id.textBallSay6);

        public ViewBuilder ball1Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBall1, R.id.textBall1);
        public ViewBuilder ball2Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBall2, R.id.textBall2);
        public ViewBuilder ball3Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBall3, R.id.textBall3);
        public ViewBuilder ball4Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBall4, R.id.textBall4);
        public ViewBuilder ball5Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBall5, R.id.textBall5);
        public ViewBuilder ball6Group = ViewFactory.forViewPair(context, rootView,
                R.id.groBall6, R.id.textBall6);
        /**
         * Set through setCallback. dispatchEvent does nothing while it is null.
         */
        private CharacterCallback callback;

        private CharacterScreen(Context context, View myView) {
            super(context, myView, R.layout.gamebody_char);
            // Passes the six ballSay groups first and then the six ball groups. The field
            // initializers have already run by this point, so none of these references is null.
            ballAnimator = ButtonPanelManager
                    .getInstance(this.context)
                    .setButtons(
                            ballSay1Group,
                            ballSay2Group,
                            ballSay3Group,
                            ballSay4Group,
                            ballSay5Group,
                            ballSay6Group,
                            ball1Group,
                            ball2Group,
                            ball3Group,
                            ball4Group,
                            ball5Group,
                            ball6Group);
        }
        private void dispatchEvent(int eventType, String word) {
            if (callback != null) {
                callback.onCharacterEvent(eventType, word);
            }
        }

        /**
         * Called from field initializers while the object is still being built. It reads only
         * context, which the superclass constructor has already run to set.
         */
        private ViewBuilder styleIcon(ViewBuilder iconGroup) {
            iconGroup.setAlignValue(Dimens.with(context).getSize(R.dimen.p4));
            iconGroup.hide();
            return iconGroup;
        }

        /**
         * Requires currentData to be set, which updateBoard does before calling this. Both
         * character bars are shown first. They are hidden only when slot 5 or 6 holds a
         * character.
         */
        private void hideEmptySlots() {
            charBar1Group.show();
            charBar2Group.show();

            // The empty branch means nothing happens when slots 3 and 4 are both empty. bar34Group
            // is shown only when at least one of them is filled.
            if (currentData.getWordAt(3) == null
                    && currentData.getWordAt(4) == null) ;
            else bar34Group.show();

            // When slot 5 or 6 is filled, bar56Group is shown and both character bars are
            // hidden again.
            if (currentData.getWordAt(5) == null
                    && currentData.getWordAt(6) == null) ;
            else {
                bar56Group.show();
                charBar1Group.hide();
                charBar2Group.hide();
            }
        }

        private void bindSlot(ViewBuilder iconGroup, ViewBuilder nameGroup,
                              int slotPos) {
            // A null slot is left untouched. On the first layout its icon stays hidden as
            // styleIcon left it, and its name text keeps whatever it held.
            ChatCharacter char1 = currentData.getWordAt(slotPos);
            if (char1 != null) {
                nameGroup.setText(char1.getName());
                iconGroup.show()
                        .setImageRes(char1.getImageResId());
            }
        }

        private void bindBallStyle(final ViewBuilder itemGroup, int ballPos) {
            ChatCharacter itemData = currentData.getWordAt(ballPos);
            // The checks run in a fixed order. A finished character takes theme colour 5 whatever
            // its id. Otherwise the current player's id gets the accent colour and everyone else
            // the default colour. getCurrentWordInfo must be non-null when a filled slot is not
            // finished.
            if (itemData != null) {
                itemGroup.setShapeColor(itemData.isUnlocked() ? ThemeProvider.get(context)
                        .getColor(5) : currentData.getCurrentWordInfo().getCharacterId() == itemData.getCharacterId() ? ThemeProvider.get(context)
                        .getAccentColor()
                        : ThemeProvider.get(context).getDefaultColor());
            }
        }
        /**
         * A null data returns before currentData changes, so the previous board stays as it was.
         * For example, GamePanel's updateBoard(0, null) changes nothing.
         */
        public void updateBoard(int eventType, TurnEngineImpl data) {
            if (data == null) return;
            currentData = data;
            if (eventType == 1) {
                hideEmptySlots();

                bindSlot(icon1Group, name1Group, 1);
                bindSlot(icon2Group, name2Group, 2);
                bindSlot(icon3Group, name3Group, 3);
                bindSlot(icon4Group, name4Group, 4);
                bindSlot(icon5Group, name5Group, 5);
                bindSlot(icon6Group, name6Group, 6);
                // Set after all slots are bound, so after every layout icon 1 carries the accent
                // colour whether or not slot 1 is filled.
                icon1Group.setShapeColor(ThemeProvider.get(context)
                        .getAccentColor());
            } else {
                // Recolours the icon groups of filled slots. For example, with slot 2 finished and
                // the current player in slot 3, icon 2 gets theme colour 5, icon 3 the accent
                // colour, and the other filled icons the default colour.
                bindBallStyle(icon1Group, 1);
                bindBallStyle(icon2Group, 2);
                bindBallStyle(icon3Group, 3);
                bindBallStyle(icon4Group, 4);
                bindBallStyle(icon5Group, 5);
                bindBallStyle(icon6Group, 6);
            }
        }

        public CharacterScreen setCallback(CharacterCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Returns whatever the panel's setData returns, so the caller can keep working with the
         * panel.
         */
        public ButtonPanelManager.ButtonPanel applyData(TurnEngineImpl data) {
            return ballAnimator.setData(data);
        }

        /**
         * Receives the event type and word passed through dispatchEvent.
         */
        public interface CharacterCallback {
            void onCharacterEvent(int eventType, String word);
        }
    }
}
