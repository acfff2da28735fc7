/*
 * Builds the favorites bar of the main screen from the mainbody_favor layout and wires five
 * buttons, each of which opens another screen through FeedbackPlayer and records the action
 * through AdConsent. The review button differs: with AppConfig.COLOR_BASE set it opens ColorAct
 * and logs nothing, otherwise it logs a review and launches the review flow from ReviewNotifier
 * instead of opening a screen. favorBar is bound without a click handler. The listener given to
 * setListener is held for notifyListener, and refresh has nothing to update.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.brivodor.color.ColorAct;
import com.brivodor.comp.CompAct;
import com.brivodor.dic.DicAct;
import com.brivodor.hist.HistAct;
import com.brivodor.setting.SetAct;
import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.dictionary.AdConsent;
import app.ui.layout.bar.BaseBarLayout;
import app.ads.support.FeedbackPlayer;
import app.ads.support.ReviewNotifier;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import ui.grid.ViewFactory.ViewBuilder.ClickCallback;

public class FavorPanelFactory {
	private FavorPanelFactory() {
	}

	public static FavorPanel create(Context context, View rootView) {
		return new FavorPanel(context, rootView);
	}

	public static class FavorPanel extends BaseBarLayout {
		public interface OnFavorListener {
			void onFavorSelected(int resultCode);
		}

		public ViewBuilder favorBar;
		public ViewBuilder histButton;
		public ViewBuilder searchButton;
		public ViewBuilder reviewButton;
		public ViewBuilder complButton;
		public ViewBuilder shareButton;

		private OnFavorListener listener;

		private FavorPanel(final Context context, View rootView) {
			super(context, rootView, R.layout.mainbody_favor);

			favorBar = ViewFactory.forView(context, root, R.id.groFavorBar);
			// History and search open their screen first and then log the visit; the completion
			// and share buttons below log before opening.
			histButton = ViewFactory.forViewWithIndex(context, root, R.id.groHist).clearStyle().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					FeedbackPlayer.open(context, HistAct.class).start();
					AdConsent.getInstance(context).openHistory();
				}
			});
			searchButton = ViewFactory.forViewWithIndex(context, root, R.id.groSearch).clearStyle().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					FeedbackPlayer.open(context, DicAct.class).start();
					AdConsent.getInstance(context).openDictionary();
				}
			});
			reviewButton = ViewFactory.forViewWithIndex(context, root, R.id.groReview).clearStyle().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					if (AppConfig.COLOR_BASE) {
						FeedbackPlayer.open(context, ColorAct.class).start();
					} else {
						AdConsent.getInstance(context).openReview();
						ReviewNotifier.getInstance(context).getManager().launch();
					}
				}
			});
			complButton = ViewFactory.forViewWithIndex(context, root, R.id.groCompl).clearStyle().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					AdConsent.getInstance(context).logCompletion();
					FeedbackPlayer.open(context, CompAct.class).start();
				}
			});
			shareButton = ViewFactory.forViewWithIndex(context, root, R.id.groShare).clearStyle().setClickListener(new ClickCallback() {
				@Override
				public void onClick() {
					AdConsent.getInstance(context).openShare();

					FeedbackPlayer.open(context, SetAct.class).start();
				}
			});
		}

		/**
		 * Forwards a result to the listener if one is set; with a null listener this does nothing.
		 */
		private void notifyListener(int result) {
			if (listener != null) {
				listener.onFavorSelected(result);
			}
		}

		/**
		 * MainBodyPanel.refresh calls this alongside the other two bars, so all three share one
		 * refresh path.
		 */
		public void refresh() {
		}

		/**
		 * Returns this so creation and listener setup can be chained; passing null clears the
		 * listener.
		 */
		public FavorPanel setListener(OnFavorListener listener) {
			this.listener = listener;
			return this;
		}
	}
}
