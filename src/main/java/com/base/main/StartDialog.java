package com.base.main;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.game.LevelManager;
import core.ui.dialog.base.BaseDialog;
import core.ui.widget.view.BindingAdapter;
import core.ui.widget.view.ListFactory;
import ui.grid.ViewFactory;

import java.util.ArrayList;

/**
 * Dialog that presents the available game-start modes to the player.
 *
 * <p>Presents two mutually-exclusive choices via a list selector:
 * <ul>
 *   <li><b>Random start</b></li>
 *   <li><b>Player goes first</b></li>
 * </ul>
 * <p>
 * Pressing "Close" saves the selection via {@link LevelManager.LevelProgress#setGameMode(int)}
 * and reports {@code 2} to the listener.
 */
public class StartDialog
{
	public static class StartOption
	{
		private String title;
		private String description;
		private boolean selected;

		public StartOption(String title, String description)
		{
			this.title = title;
			this.description = description;
		}

		public String getDescription()
		{
			return description;
		}

		public String getTitle()
		{
			return title;
		}

		public boolean isSelected()
		{
			return selected;
		}

		public void setDescription(String description)
		{
			this.description = description;
		}

		public void setSelected(boolean selected)
		{
			this.selected = selected;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}
	}

	private StartDialog()
	{
	}

	/**
	 * Creates a new {@link StartDialogView} without attaching it to a window.
	 *
	 * @param context active Activity context
	 * @param isDark  flag passed on to {@link BaseDialog}
	 * @return a builder for further configuration
	 */
	public static StartDialogView create(Context context, boolean isDark)
	{
		return new StartDialogView(context, isDark);
	}

	// -------------------------------------------------------------------------

	/** Builder-style wrapper around {@link BaseDialog} for the game-start dialog. */
	public static class StartDialogView extends BaseDialog
	{
		/** Callback interface for dialog completion events. */
		public interface StartListener { void onResult(int value); }

		public ViewFactory.ViewBuilder mainGroup;
		public ViewFactory.ViewBuilder titleGroup;
		public ViewFactory.ViewBuilder bodyGroup;
		public ViewFactory.ViewBuilder closeGroup;
		public ListFactory.ListBuilder listView;

		private ArrayList<StartOption> options;
		private StartListener listener;

		/**
		 * Builds the dialog view: sets up the interactive list and labels,
		 * and restores the previous selection from persistent storage.
		 *
		 * @param context  Activity context
		 * @param isDark   flag passed on to {@link BaseDialog}
		 */
		private StartDialogView(final Context context, boolean isDark)
		{
			super(context, R.layout.main_body_diastart, isDark);

			/* Interactive option list; single-select behaviour via clearSelection() */
			listView = ListFactory.create(context, view, R.id.listView, R.layout.main_body_diastart_adapt)
				.setOnItemClickListener(new ListFactory.ListBuilder.ItemClickListener()
					{
						@Override
						public void onItemClick(int position)
						{
							clearSelection();
							options.get(position).setSelected(true);
							refreshList();
						}
					});

			mainGroup = ViewFactory.forContainer(context, view, R.id.groMain);

			/* Static labels */
			titleGroup = ViewFactory.forViewWithIndex(context, view, R.id.groTitle)
				.setTextColor(ThemeProvider.getInstance(context).getTitleStroke())
				.setImageRes(R.drawable.game_win)
				.setText("\uc2dc\uc791 \uc21c\uc11c");

			bodyGroup = ViewFactory.forViewWithIndex(context, view, R.id.groBody)
				.setTextColor(ThemeProvider.getInstance(context).getBodyStroke())
				.setText("\uc120\ud0dd");

			/* Close: persist selection */
			closeGroup = ViewFactory.forViewWithIndex(context, view, R.id.groClose)
				.setSize(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							dismiss();
							/* index 1 = player goes first, index 0 = random start */
							if (options.size() > 1 && options.get(1).isSelected())
								LevelManager.getInstance(context).setGameMode(2); /* player goes first */
							else
								LevelManager.getInstance(context).setGameMode(1); /* random start */
							notifyListener(2);
						}
					});

			/* Populate options; restores previous selection from LevelManager */
			options = new ArrayList<StartOption>();
			options.add(new StartOption("\ub05d\ub9d0\uc787\uae30", "\ub79c\ub364\uc2dc\uc791"));
			options.add(new StartOption("\ub0b4\uac00\uba3c\uc800", "\ucc98\uc74c\uc2dc\uc791"));
			if (LevelManager.getInstance(context).getGameMode() == 2)
				options.get(1).setSelected(true);
			else
				options.get(0).setSelected(true);
		}

		/** Dispatches {@code value} to the registered listener if one exists. */
		private void notifyListener(int value)
		{
			if (listener != null)
				listener.onResult(value);
		}

		/** Clears the selected flag on all option entries (single-select behaviour). */
		private void clearSelection()
		{
			for (int i = 0; i < options.size(); i++)
				options.get(i).setSelected(false);
		}

		@Override
		public void onCancel()
		{
			notifyListener(3);
		}

		/**
		 * Binds {@link StartOption} data to the list, applying alternating
		 * row colors and label text from each option.
		 *
		 * @return this view for chaining
		 */
		public StartDialogView refreshList()
		{
			listView.setData(options).bindWith(new BindingAdapter.Binding.Binder()
					{
						@Override
						public void bind(View view, ArrayList data, int position)
						{
							ViewFactory.ViewBuilder les = ViewFactory.forViewWithIndex(context, view, R.id.groLes);
							les.setShapeColor(position % 2 == 0 ? 0xFFEAEAEA : 0xFFF0F0F0);
							les.setText(options.get(position).getTitle());
							les.setLabel(options.get(position).getDescription());
							les.setTextColorRes(options.get(position).isSelected() ? R.drawable.check : R.drawable.empty);
						}
					});
			return this;
		}

		/**
		 * Stores the listener and shows the dialog.
		 *
		 * @param listener the result callback
		 * @return this view for chaining
		 */
		public StartDialogView setListener(StartListener listener)
		{
			this.listener = listener;
			show();
			return this;
		}
	}
}
