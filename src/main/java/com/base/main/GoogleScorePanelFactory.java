/*
 * Builds the Google game-services bar of the main screen: player icon and name, two game labels
 * and two best-score buttons. A tap on the icon or the name goes through onIconClicked, which acts
 * on GameServiceManager's connection state. The game labels open a ScoreDialog with a fixed
 * explanation. Each score button starts a sign-in, default or silent, and on result 3 logs that
 * game and shows the login hint. refreshScores pulls the best scores from ScoreManager and the
 * player name and icon from GameServiceManager, and MainBodyPanel.refresh calls it to bring the
 * bar up to date.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.game.GameServiceManager;
import app.game.GameServiceManager.GooglePlayGameService.SignInListener;
import app.game.ScoreManager;
import app.setup.TypefaceManager;
import app.dictionary.AdConsent;
import app.ui.layout.bar.BaseBarLayout;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import ui.grid.ViewFactory.ViewBuilder.ClickCallback;

public class GoogleScorePanelFactory {
	private GoogleScorePanelFactory() {
	}

	public static GoogleScorePanel create(Context context, View rootView) {
		return new GoogleScorePanel(context, rootView);
	}

	public static class GoogleScorePanel extends BaseBarLayout {
		public interface OnScoreListener {
			void onScoreChanged(int score);
		}

		public ViewBuilder iconButton;
		public ViewBuilder nameButton;
		public ViewBuilder game1Button;
		public ViewBuilder game2Button;
		public ViewBuilder score1Button;
		public ViewBuilder score2Button;

		private OnScoreListener listener;

		private GoogleScorePanel(final Context context, View rootView) {
			super(context, rootView, R.layout.mainbody_google);

			// Icon and name share one handler, so either tap gives the same connection-state
			// action.
			iconButton = ViewFactory.forViewWithIndex(context, root, R.id.groIcon).scaleUp().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					onIconClicked();
				}
			});

			nameButton = ViewFactory.forViewWithIndex(context, root, R.id.groName).scaleUp().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					onIconClicked();
				}
			});

			game1Button = ViewFactory.forViewWithIndex(context, root, R.id.groGame1).scaleDown().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					showScoreInfo("끝말잇기 승점", context);
				}
			});

			game2Button = ViewFactory.forViewWithIndex(context, root, R.id.groGame2).scaleDown().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					showScoreInfo("내가먼저 승점", context);
				}
			});

			// The two score buttons differ only in sign-in mode and in which game AdConsent logs;
			// any result other than 3 does nothing here.
			score1Button = ViewFactory.forViewWithIndex(context, root, R.id.groScore1).setIcon(3).setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					GameServiceManager.getInstance(context).startSignInDefault(new SignInListener() {
						@Override
						public void onSignInResult(int resultCode) {
							if (resultCode == 3) {
								AdConsent.getInstance(context).logFirstGame();
								GameServiceManager.getInstance(context).showLoginHint();
							}
						}
					});
				}
			});
			score2Button = ViewFactory.forViewWithIndex(context, root, R.id.groScore2).setIcon(3).setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					GameServiceManager.getInstance(context).startSignInSilent(new SignInListener() {
						@Override
						public void onSignInResult(int resultCode) {
							if (resultCode == 3) {
								AdConsent.getInstance(context).logSecondGame();
								GameServiceManager.getInstance(context).showLoginHint();
							}
						}
					});
				}
			});

			TypefaceManager.get(context).applyFont(score1Button).applyFont(score2Button);
		}

		private void notifyListener(int result) {
			if (listener != null) {
				listener.onScoreChanged(result);
			}
		}

		// Connection states 1 and 3 submit the scores, state 2 asks to sign out.
		private void onIconClicked() {
			// The connection state is read afresh for each comparison; any state other than 1, 2
			// or 3 leaves the tap without effect.
			if (GameServiceManager.getInstance(context).getConnectionState() == 1
					|| GameServiceManager.getInstance(context).getConnectionState() == 3) {
				GameServiceManager.getInstance(context).submitScores();
			} else if (GameServiceManager.getInstance(context).getConnectionState() == 2) {
				GameServiceManager.getInstance(context).confirmSignOut(new SignInListener() {
					@Override
					public void onSignInResult(int resultCode) {
						// The bar is refreshed whatever code the sign-out confirmation reports.
						refreshScores();
					}
				});
			}
		}

		private void showScoreInfo(final String name, final Context context) {
			// The dialog is cancelable and gets a null listener: setListener shows it, and its
			// close or cancel then notifies no one.
			ScoreDialogFactory.create(context, true)
			                  .setScoreText(name, "지금까지 승점의 합계입니다.\n여러 명이 함께하고, 어려운 상대를 이길수록\n점수가 높아집니다.")
			                  .setListener(null);
		}

		public void refreshScores() {
			// Concatenating with an empty string turns the int score into text, so a best score of
			// 120 shows as "120".
			score1Button.setText("" + ScoreManager.get(context).getBestScore1());
			score2Button.setText("" + ScoreManager.get(context).getBestScore2());

			nameButton.setText(GameServiceManager.getInstance(context).getPlayerName());

			// When the icon loads it is shown; otherwise it is hidden.
			if (GameServiceManager.getInstance(context).showIcon(iconButton)) {
				iconButton.show();
			} else {
				iconButton.hide();
			}
		}

		public GoogleScorePanel setListener(OnScoreListener listener) {
			this.listener = listener;
			return this;
		}
	}
}
