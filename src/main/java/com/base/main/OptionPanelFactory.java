/*
 * Builds the options bar of the main screen: dialogs for items, characters, profile and start
 * mode, counters for hints, passes and backs, five slots for owned characters, and a start button.
 * Each dialog's result calls refresh. refresh re-reads the HintManager counts, the selected
 * character's icon, the owned characters and the game mode from LevelManager, so the bar shows
 * what the dialog changed. The constructor sets none of the counters, the icon or the slots, so
 * refresh must run before they show real values. Starting a game logs the stored level through
 * AdConsent and opens GameAct.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.solvetro.act.GameAct;
import com.elvoro.contactold.free.R;

import app.game.CharacterManager;
import app.game.HintManager;
import app.game.LevelManager;
import app.setup.TypefaceManager;
import app.dictionary.AdConsent;
import app.characters.ChatCharacter;
import app.ui.layout.bar.BaseBarLayout;
import app.ads.support.FeedbackPlayer;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import ui.grid.ViewFactory.ViewBuilder.ClickCallback;

import java.util.ArrayList;

public class OptionPanelFactory {
	private OptionPanelFactory() {
	}

	public static OptionPanel create(Context context, View rootView) {
		return new OptionPanel(context, rootView);
	}

	public static class OptionPanel extends BaseBarLayout {
		public interface OnOptionListener {
			void onOptionSelected(int resultCode);
		}

		public ViewBuilder option1Button;
		public ViewBuilder option2Button;
		public ViewBuilder hintButton;
		public ViewBuilder passButton;
		public ViewBuilder backButton;
		public ViewBuilder userIconButton;
		public ViewBuilder item1Button;
		public ViewBuilder item2Button;
		public ViewBuilder item3Button;
		public ViewBuilder item4Button;
		public ViewBuilder item5Button;
		public ViewBuilder startOptionButton;
		public ViewBuilder startButton;

		private OnOptionListener listener;

		private OptionPanel(final Context context, View rootView) {
			super(context, rootView, R.layout.mainbody_option);

			setBarIndex(1);

			option1Button = ViewFactory.forViewWithIndex(context, root, R.id.groOption1).setIcon(3).setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					// The item dialog's result code is not inspected; any result refreshes the
					// bar.
					ItemDialog.create(context, true).refreshLabels().setListener(new ItemDialog.ItemDialogView.ItemListener() {
						@Override
						public void onResult(int resultCode) {
							refresh();
						}
					});
				}
			});

			option2Button = ViewFactory.forViewWithIndex(context, root, R.id.groOption2).setIcon(3).setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					CharacterDialog.create(context, true).refreshList().setListener(new CharacterDialog.CharacterDialogView.CharacterListener() {
						@Override
						public void onResult(int resultCode) {
							// Of the dialogs here, only the character dialog logs a selection
							// before refreshing.
							AdConsent.getInstance(context).recordSelection();
							refresh();
						}
					});
				}
			});

			hintButton = ViewFactory.forViewWithIndex(context, root, R.id.groHint);
			passButton = ViewFactory.forViewWithIndex(context, root, R.id.groPass);
			backButton = ViewFactory.forViewWithIndex(context, root, R.id.groBack);

			// Fonts go on the three counter labels whose text refresh rewrites.
			TypefaceManager.get(context).applyFont(hintButton).applyFont(passButton).applyFont(backButton);

			userIconButton = ViewFactory.forViewWithIndex(context, root, R.id.groUserIcon).setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					ProfileDialog.create(context, true).refreshList().setListener(new ProfileDialog.ProfileDialogView.ProfileListener() {
						@Override
						public void onResult(int resultCode) {
							refresh();
						}
					});
				}
			});

			item1Button = ViewFactory.forViewWithIndex(context, root, R.id.groItem21);
			item2Button = ViewFactory.forViewWithIndex(context, root, R.id.groItem22);
			item3Button = ViewFactory.forViewWithIndex(context, root, R.id.groItem23);
			item4Button = ViewFactory.forViewWithIndex(context, root, R.id.groItem24);
			item5Button = ViewFactory.forViewWithIndex(context, root, R.id.groItem25);

			startOptionButton = ViewFactory.forViewWithIndex(context, root, R.id.groOptionStart).setIcon(3)
			                                                                        .setClickListener(new ClickCallback() {
																						@Override
																						public void onClick() {
																							StartDialog.create(context, true)
																									   .refreshList()
																									   .setListener(new StartDialog.StartDialogView.StartListener() {
																										   @Override
																										   public void onResult(
																												   int resultCode) {
																											   refresh();
																										   }
																									   });
																						}
																					});

			startButton = ViewFactory.forViewWithIndex(context, root, R.id.groStart).setIcon(3).setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					onStartClicked();
				}
			});
		}

		private void notifyListener(int result) {
			if (listener != null) {
				listener.onOptionSelected(result);
			}
		}

		public void refresh() {
			// Each counter is shown as label, colon and count, so a hint count of 4 reads "Hint :
			// 4".
			hintButton.setText(("Hint : " + HintManager.getInstance(context).getHintCount()));
			passButton.setText(("Pass : " + HintManager.getInstance(context).getPassCount()));
			backButton.setText(("Back : " + HintManager.getInstance(context).getBackCount()));

			userIconButton.setImageRes(CharacterManager.getInstance(context).getSelectedItem().getIconRes());

			// All slots are hidden first, so a slot filled by an earlier refresh disappears when
			// fewer characters are owned now.
			hideOptionItems();
			final ArrayList<ChatCharacter> characters = app.characters.CharacterManager.getStore(context).loadOwnedCharacters();

			// Owned characters fill the item slots in order.
			int index = 0;
			// index is incremented before binding, so the first owned character goes to slot 1;
			// with seven owned, slots 1 to 5 fill and bindOptionItem drops the sixth and seventh.
			for (int i = 0; i < characters.size(); i++) {
				if (characters.get(i).isOwned()) {
					index++;
					bindOptionItem(index, characters.get(i));
				}
			}

			// Start order 2 selects one mode label. Every other value selects the other.
			if (LevelManager.getInstance(context).getGameMode() == 2) {
				startOptionButton.setText("내가먼저");
			} else {
				startOptionButton.setText("끝말잇기");
			}
		}

		/**
		 * Returns this for chaining; passing null clears the listener.
		 */
		public OptionPanel setListener(OnOptionListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Maps a 1-based slot number to its builder; numbers outside 1 to 5 return without
		 * touching any view.
		 */
		private void bindOptionItem(int index, ChatCharacter character) {
			ViewBuilder viewBuilder = null;
			if (index == 1) {
				viewBuilder = item1Button;
			} else if (index == 2) {
				viewBuilder = item2Button;
			} else if (index == 3) {
				viewBuilder = item3Button;
			} else if (index == 4) {
				viewBuilder = item4Button;
			} else if (index == 5) {
				viewBuilder = item5Button;
			} else {
				return;
			}

			// Each filled slot is shown with the character's image.
			viewBuilder.show().setImageRes(character.getImageResId());
		}

		/**
		 * Hides all five character slots; refresh calls this before binding them again.
		 */
		private void hideOptionItems() {
			item1Button.hide();
			item2Button.hide();
			item3Button.hide();
			item4Button.hide();
			item5Button.hide();
		}

		/**
		 * The logged level is LevelManager's stored one, while GameAct is always told to start at
		 * level 1.
		 */
		private void onStartClicked() {
			AdConsent.getInstance(context).startGame(LevelManager.getInstance(context).getLevel());
			FeedbackPlayer.open(context, GameAct.class).setStartLevel(1).start();
		}
	}
}
