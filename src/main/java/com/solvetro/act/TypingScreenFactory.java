/*
 * Builds the typing panel of the game screen: the typing text, a speed button, a settings button,
 * a sound settings dialog and a reward dialog. updateData always refreshes the speed icon from
 * SpeedSettings. For non-null data it then stores the data and shows a reward ad on event 9.
 * playSound and stopSound start and stop the shared SoundManager.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.solvetro.alpha.TextTyping;
import com.solvetro.alpha.TypingScript;
import com.brivodor.sound.SoundManager;
import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.ads.support.FeedbackPlayer;
import app.audio.StringUtils;
import app.reward.SpeedSettings;
import app.reward.TurnEngine.TurnEngineImpl;

public class TypingScreenFactory {
	private TypingScreenFactory() {
	}
	public static TypingScreenView create(Context context, View rootView) {
		return new TypingScreenView(context, rootView);
	}
    public static class TypingScreenView extends BaseBarLayout {
        /**
         * Holds the last non-null data given to updateData. The speed button passes it back in, so
         * it is null if the button is tapped before any data arrives, and then updateData only
         * refreshes the icon.
         */
        private TurnEngineImpl activeData;
        private TypingCallback typingListener;

        /**
         * Field initializers run after the BaseBarLayout constructor has set context and rootView,
         * and they all finish before the constructor returns. That is why soundController and
         * adController exist before any click can use them.
         */
        public ViewBuilder mainGroup = ViewFactory.forView(context, rootView, R.id.groMain)
                .setShapeColor(ThemeProvider.get(context).getPanelColor());
        public ViewBuilder typingGroup = ViewFactory.forView(context, rootView, R.id.groTyping);
        /**
         * The view found by R.id.textTyping must be a TextTyping, or this assignment fails with a
         * cast error.
         */
        public TextTyping typingText = rootView.findViewById(R.id.textTyping);
        public ViewBuilder speedGroup = ViewFactory.forViewWithIndex(context, rootView, R.id.groSpeed)
                .scaleUp()
                .setClickListener(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick() {
                        // Advances the stored speed, then calls updateData with event 2 so the new
                        // speed's icon is shown. Event 2 triggers nothing else in updateData.
                        SpeedSettings.getPrefs(context).nextSpeed();
                        updateData(2, activeData);
                    }
                });

        public ViewBuilder settingGroup = ViewFactory.forViewWithIndex(context, rootView, R.id.groSetting)
                .scaleUp()
                .setClickListener(new ViewBuilder.ClickCallback() {
                    @Override
                    public void onClick() {
                        soundController.show();
                    }
                });

		private DiaSettingPanel.DiaSettingView soundController = DiaSettingPanel
				.create(context, true);

        private DiaRewardPanel.DiaRewardView adController = DiaRewardPanel.create(context)
				.attachListener(new DiaRewardPanel.DiaRewardView.DiaRewardListener() {
                    @Override
                    public void onAction(int responseCode) {
                        // Only response code 1 plays feedback, and every other code is ignored.
                        if (responseCode == 1) {
                            FeedbackPlayer.with(context).play();
                        }
                    }
                });

		private TypingScreenView(Context context, View myView) {
			super(context, myView, R.layout.gamebody_alpha);
		}

        private void dispatchEvent(int eventType, String word, TypingScript typingScript) {
            if (typingListener != null) {
                typingListener.onTypingEvent(eventType, word, typingScript);
            }
        }

        public void playSound() {
            SoundManager.getInstance(context).play();
        }

		public void onExit() {
		}

		public void onEnter() {

		}

		public void onReset() {
		}

        public void stopSound() {
            SoundManager.getInstance(context).stop();
        }

        /**
         * The speed icon is set before the null check, which is why GamePanel's updateData(0,
         * null) still refreshes it.
         */
        public void updateData(int eventType, TurnEngineImpl data) {
            // 항상 바뀌어야 하는 아이템
            speedGroup.setImageRes(SpeedSettings.getPrefs(context).getSpeedIconRes());
			if (data == null) return;
	        activeData = data;

            if (eventType == 9) {
                adController.showRewardAd(data);
            }
        }

        public TypingScreenView setPrompt(String s) {
            StringUtils.check(s);
            return this;
        }

        public TypingScreenView setTypingListener(TypingCallback typingListener) {
            this.typingListener = typingListener;
            return this;
        }

        public interface TypingCallback {
            void onTypingEvent(int eventType, String word, TypingScript typingScript);
        }
    }
}
