package com.base.main;

import android.content.Context;

import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.config.core.ThemeProvider;
import app.ad.dialog.InterstitialAdFactory;
import app.dictionary.AdConsent;
import app.game.GoldManager;
import app.game.HintManager;
import app.ui.dialog.list.ButtonDialogFactory;
import app.setup.TypefaceManager;
import core.ui.dialog.base.BaseDialog;
import core.ui.widget.format.PriceFormatter;
import ui.grid.Toaster;
import ui.grid.ViewFactory;

/**
 * Dialog for charging gold and spending it on game items (hints, passes, back-steps).
 *
 * <p>Shows the current gold balance, the stock of each item type, two buttons
 * that charge gold after an ad has been shown, and three buttons that each
 * spend gold on one item. Closing or cancelling the dialog reports {@code 3}
 * to the listener.
 */
public class ItemDialog
{
	private ItemDialog()
	{
	}

	/**
	 * Creates a new {@link ItemDialogView} without attaching it to a window.
	 *
	 * @param context active Activity context
	 * @param isDark  flag passed on to {@link BaseDialog}
	 * @return a builder for further configuration
	 */
	public static ItemDialogView create(Context context, boolean isDark)
	{
		return new ItemDialogView(context, isDark);
	}

	// -------------------------------------------------------------------------

	/** Builder-style wrapper around {@link BaseDialog} for the item dialog. */
	public static class ItemDialogView extends BaseDialog
	{
		public interface ItemListener { void onResult(int value); }

		public ViewFactory.ViewBuilder mainGroup;
		public ViewFactory.ViewBuilder titleGroup;
		public ViewFactory.ViewBuilder list1Group;
		public ViewFactory.ViewBuilder list2Group;
		public ViewFactory.ViewBuilder list3Group;
		public ViewFactory.ViewBuilder goldFreeGroup;
		public ViewFactory.ViewBuilder goldPayGroup;
		public ViewFactory.ViewBuilder add1Group;
		public ViewFactory.ViewBuilder add2Group;
		public ViewFactory.ViewBuilder add3Group;
		public ViewFactory.ViewBuilder closeGroup;

		private ItemListener listener;

		/**
		 * Builds the dialog view: binds buttons, sets tap handlers, registers
		 * the typeface, and wires up the item stock labels.
		 * Long-press on the third add button grants gold when
		 * {@link AppConfig#cheatEnabled} is set.
		 *
		 * @param context  Activity context
		 * @param isDark   flag passed on to {@link BaseDialog}
		 */
		private ItemDialogView(Context context, boolean isDark)
		{
			super(context, R.layout.main_body_diaitem, isDark);

			mainGroup = ViewFactory.forContainer(context, view, R.id.groMain);

			// Gold balance
			titleGroup = ViewFactory.forViewWithIndex(context, view, R.id.groTitle)
				.setTextColor(ThemeProvider.getInstance(context).getTitleStroke())
				.setImageRes(R.drawable.gold);

			// Current item stocks
			list1Group = ViewFactory.forViewWithIndex(context, view, R.id.groList1);
			list2Group = ViewFactory.forViewWithIndex(context, view, R.id.groList2);
			list3Group = ViewFactory.forViewWithIndex(context, view, R.id.groList3);

			// Action buttons
			goldFreeGroup = ViewFactory.forViewWithIndex(context, view, R.id.groGoldFree)
				.setIcon(3).setText("\ubb34\ub8cc")
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							ButtonDialogFactory.create(context, true)
								.setContent("\uace8\ub4dc " + PriceFormatter.of(2000.0).format() + "\uc744 \ucda9\uc804 \ud560\uae4c\uc694?",
											"\uad11\uace0\ub97c \ubaa8\ub450 \uc2dc\uccad\ud558\uc2dc\uba74, \uace8\ub4dc\uac00 \ucda9\uc804\ub429\ub2c8\ub2e4.",
											"\uc544\ub2c8\uc624",
											"\uc608")
								.setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener()
									{
										@Override
										public void onButtonClick(int value)
										{
											if (value == 2)
											{
												AdConsent.getInstance(context).resetConsent();
												InterstitialAdFactory.createDialog(context).loadAd().display(
													new InterstitialAdFactory.InterstitialAdDialog.InterstitialListener()
													{
														@Override
														public void onResult(int value)
														{
															if (value == 1)
															{
																GoldManager.getInstance(context).addAdReward();
																Toaster.make(context, "\ucd95\ud558\ud569\ub2c8\ub2e4. \ucda9\uc804\ub418\uc5c8\uc2b5\ub2c8\ub2e4.").show();
																refreshLabels();
															}
														}
													});
											}
										}
									});
						}
					});

			goldPayGroup = ViewFactory.forViewWithIndex(context, view, R.id.groGoldPay)
				.setIcon(3).setText(PriceFormatter.of(990.0).formatPrice())
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							ButtonDialogFactory.create(context, true)
								.setContent("\uace8\ub4dc " + PriceFormatter.of(10000.0).format() + "\uc744 \ucda9\uc804 \ud560\uae4c\uc694?",
											PriceFormatter.of(990.0).formatPrice()
												+ "\uc744 \uc720\ub8cc \uad6c\ub9e4\ud558\uc2dc\uba74 \uace8\ub4dc\uac00 \ucda9\uc804 \ub429\ub2c8\ub2e4.",
											"\uc544\ub2c8\uc624",
											"\uc608")
								.setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener()
									{
										@Override
										public void onButtonClick(int value)
										{
											if (value == 2)
											{
												AdConsent.getInstance(context).resetConsent();
												InterstitialAdFactory.createDialog(context).loadAd().display(
													new InterstitialAdFactory.InterstitialAdDialog.InterstitialListener()
													{
														@Override
														public void onResult(int value)
														{
															if (value == 1)
															{
																GoldManager.getInstance(context).addAdReward();
																Toaster.make(context, "\ucd95\ud558\ud569\ub2c8\ub2e4. \ucda9\uc804\ub418\uc5c8\uc2b5\ub2c8\ub2e4.").show();
																refreshLabels();
															}
														}
													});
											}
										}
									});
						}
					});

			add1Group = ViewFactory.forViewWithIndex(context, view, R.id.groAdd1)
				.setIcon(3).setText(PriceFormatter.of(500.0).format())
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							if (GoldManager.getInstance(context).hasEnoughGold())
							{
								GoldManager.getInstance(context).spendGold();
								HintManager.getInstance(context).addHint();
								refreshLabels();
							}
							else
								Toaster.make(context, "\uace8\ub4dc\uac00 \ubd80\uc871\ud569\ub2c8\ub2e4. \uace8\ub4dc\ub97c \ucda9\uc804\ud574 \uc8fc\uc138\uc694").show();
						}
					});

			add2Group = ViewFactory.forViewWithIndex(context, view, R.id.groAdd2)
				.setIcon(3).setText(PriceFormatter.of(500.0).format())
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							if (GoldManager.getInstance(context).hasEnoughGold())
							{
								GoldManager.getInstance(context).spendGold();
								HintManager.getInstance(context).addPass();
								refreshLabels();
							}
							else
								Toaster.make(context, "\uace8\ub4dc\uac00 \ubd80\uc871\ud569\ub2c8\ub2e4. \uace8\ub4dc\ub97c \ucda9\uc804\ud574 \uc8fc\uc138\uc694").show();
						}
					});

			ViewFactory.ViewBuilder add3 = add3Group = ViewFactory.forViewWithIndex(context, view, R.id.groAdd3)
				.setIcon(3).setText(PriceFormatter.of(500.0).format())
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							if (GoldManager.getInstance(context).hasEnoughGold())
							{
								GoldManager.getInstance(context).spendGold();
								HintManager.getInstance(context).addBackItem();
								refreshLabels();
							}
							else
								Toaster.make(context, "\uace8\ub4dc\uac00 \ubd80\uc871\ud569\ub2c8\ub2e4. \uace8\ub4dc\ub97c \ucda9\uc804\ud574 \uc8fc\uc138\uc694").show();
						}
					});
			if (AppConfig.cheatEnabled)
			{
				add3.setLongClickListenerOn(new ViewFactory.ViewBuilder.OnToggleLongClickListener()
					{
						@Override
						public boolean onLongClick()
						{
							GoldManager.getInstance(context).addAdReward();
							refreshLabels();
							return true;
						}
					});
			}

			/* Close button */
			closeGroup = ViewFactory.forViewWithIndex(context, view, R.id.groClose)
				.setSize(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							dismiss();
							notifyListener(3);
						}
					});

			/* Apply custom typeface */
			TypefaceManager.get(context).applyFont(titleGroup)
					.applyFont(list1Group).applyFont(list2Group).applyFont(list3Group);
		}

		/** Dispatches {@code value} to the registered listener if one exists. */
		private void notifyListener(int value)
		{
			if (listener != null)
				listener.onResult(value);
		}

		@Override
		public void onCancel()
		{
			notifyListener(3);
		}

		/**
		 * Refreshes the gold balance and item stock counters.
		 *
		 * @return this view for chaining
		 */
		public ItemDialogView refreshLabels()
		{
			titleGroup.setText(PriceFormatter.of(GoldManager.getInstance(context).getGold()).format());
			list1Group.setText("Hint : " + HintManager.getInstance(context).getHintCount());
			list2Group.setText("Pass : " + HintManager.getInstance(context).getPassCount());
			list3Group.setText("Back : " + HintManager.getInstance(context).getBackCount());
			return this;
		}

		/**
		 * Stores the listener and shows the dialog.
		 *
		 * @param listener the result callback
		 * @return this view for chaining
		 */
		public ItemDialogView setListener(ItemListener listener)
		{
			this.listener = listener;
			show();
			return this;
		}
	}
}
