/*
 * Shows a dialog with a titled score explanation and a close button. Callers set the text with
 * setScoreText and finish with setListener, which stores the listener and then shows the dialog,
 * so it has to come last in the chain. The close button dismisses the dialog and reports 3, and a
 * cancel also reports 3, so the listener sees the same code either way.
 */
package com.base.main;

import android.content.Context;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import core.ui.dialog.base.BaseDialog;
import ui.grid.ViewFactory;

public class ScoreDialogFactory {
	private ScoreDialogFactory() {
	}

	public static ScoreDialog create(Context context, boolean cancelable) {
		return new ScoreDialog(context, cancelable);
	}

	public static class ScoreDialog extends BaseDialog {
		public interface OnDialogCloseListener {
			void onClose(int resultCode);
		}

		public ViewFactory.ViewBuilder mainGroup;
		public ViewFactory.ViewBuilder titleGroup;
		public ViewFactory.ViewBuilder bodyGroup;
		public ViewFactory.ViewBuilder closeGroup;

		private OnDialogCloseListener listener;

		private ScoreDialog(Context context, boolean cancelable) {
			super(context, R.layout.main_body_diagame, cancelable);

			mainGroup = ViewFactory.forView(context, root, R.id.groMain);
			// Title and body take their colors from ThemeProvider; the title also carries the
			// score image.
			titleGroup = ViewFactory.forViewWithIndex(context, root, R.id.groTitle)
			                        .setTextColor(ThemeProvider.getInstance(context).getTitle())
			                        .setImageRes(R.drawable.score);
			bodyGroup = ViewFactory.forViewWithIndex(context, root, R.id.groBody)
			                       .setTextColor(ThemeProvider.getInstance(context).getBody());
			// Dismissal happens before notification, so the listener runs with the dialog already
			// closed.
			closeGroup = ViewFactory.forViewWithIndex(context, root, R.id.groClose).setSize(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
			                        .setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
				                        @Override
				                        public void onClick() {
					                        dismiss();
					                        notifyListener(3);
				                        }
			                        });
		}

		/**
		 * A null listener, as GoogleScorePanel passes, makes closing silent.
		 */
		private void notifyListener(int result) {
			if (listener != null) {
				listener.onClose(result);
			}
		}

		@Override
		public void onCancel() {
			notifyListener(3);
		}

		public ScoreDialog setScoreText(String title, String body) {
			titleGroup.setText(title);
			bodyGroup.setText(body);
			return this;
		}

		public ScoreDialog setListener(OnDialogCloseListener listener) {
			this.listener = listener;

			show();

			return this;
		}
	}
}
