package com.base.main;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.characters.CharacterManager;
import app.characters.ChatCharacter;
import core.ui.dialog.base.BaseDialog;
import core.ui.widget.view.BindingAdapter;
import core.ui.widget.view.ListFactory;
import ui.grid.Toaster;
import ui.grid.ViewFactory;

import java.util.ArrayList;

/**
 * Dialog for choosing which characters take part in a game.
 *
 * <p>Key design notes:
 * <ul>
 *   <li>At least 1 and at most 5 characters can be selected.</li>
 *   <li>Persists the selection via
 *       {@link CharacterManager#getStore(Context)}{@code .saveSelection(ArrayList<Integer>)}.</li>
 * </ul>
 */
public class CharacterDialog
{
	public static class CharacterEntry
	{
		private String name;
		private String subtitle;
		private int score;
		private int level;
		private boolean selected;

		public CharacterEntry(String name, String subtitle, int score, int level, boolean selected)
		{
			this.name = name;
			this.subtitle = subtitle;
			this.score = score;
			this.level = level;
			this.selected = selected;
		}

		public int getScore()
		{
			return score;
		}

		public int getLevel()
		{
			return level;
		}

		public String getSubtitle()
		{
			return subtitle;
		}

		public String getName()
		{
			return name;
		}

		public boolean isSelected()
		{
			return selected;
		}

		public void setScore(int score)
		{
			this.score = score;
		}

		public void setLevel(int level)
		{
			this.level = level;
		}

		public void setSelected(boolean selected)
		{
			this.selected = selected;
		}

		public void setSubtitle(String subtitle)
		{
			this.subtitle = subtitle;
		}

		public void setName(String name)
		{
			this.name = name;
		}
	}

	private CharacterDialog()
	{
	}

	/**
	 * Creates a new {@link CharacterDialogView} without attaching it to a window.
	 *
	 * @param context active Activity context
	 * @param isDark  flag passed on to {@link BaseDialog}
	 * @return a builder for further configuration
	 */
	public static CharacterDialogView create(Context context, boolean isDark)
	{
		return new CharacterDialogView(context, isDark);
	}

	// -------------------------------------------------------------------------

	/** Builder-style wrapper around {@link BaseDialog} for the character selection dialog. */
	public static class CharacterDialogView extends BaseDialog
	{
		/** Callback interface for dialog completion events. */
		public interface CharacterListener { void onResult(int value); }

		public ViewFactory.ViewBuilder mainGroup;
		public ViewFactory.ViewBuilder titleGroup;
		public ViewFactory.ViewBuilder bodyGroup;
		public ViewFactory.ViewBuilder closeGroup;
		public ListFactory.ListBuilder listView;

		private ArrayList<CharacterEntry> entries;
		private CharacterListener listener;

		/**
		 * Builds the dialog view: wires up item taps with min/max selection
		 * enforcement and fills the entries from the character store.
		 *
		 * @param context  Activity context
		 * @param isDark   flag passed on to {@link BaseDialog}
		 */
		private CharacterDialogView(final Context context, boolean isDark)
		{
			super(context, R.layout.main_body_diachar, isDark);

			/* Character list with min/max selection enforcement */
			listView = ListFactory.create(context, view, R.id.listView, R.layout.main_body_diachar_adapt)
				.setOnItemClickListener(new ListFactory.ListBuilder.ItemClickListener()
					{
						@Override
						public void onItemClick(int position)
						{
							if (entries.get(position).isSelected())
							{
								entries.get(position).setSelected(false);
								/* At least one character must stay selected */
								if (countSelected() != 0)
									entries.get(position).setSelected(false);
								else
								{
									Toaster.make(context, "\ucd5c\uc18c 1\uba85 \uc774\uc0c1\uc740 \uc120\ud0dd\ub418\uc5b4\uc57c \ud569\ub2c8\ub2e4.").show();
									entries.get(position).setSelected(true);
								}
							}
							else
							{
								/* At most five characters can be selected */
								if (countSelected() >= 5)
									Toaster.make(context, "5\uba85 \uc774\uc0c1\uc740 \uc120\ud0dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.").show();
								else
									entries.get(position).setSelected(true);
							}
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

			/* Close button: persist selection to storage then notify the listener */
			closeGroup = ViewFactory.forViewWithIndex(context, view, R.id.groClose)
				.setSize(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							dismiss();
							ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
							for (int i = 0; i < entries.size(); i++)
								if (entries.get(i).isSelected())
									selectedIndices.add(i);
							CharacterManager.getStore(context).saveSelection(selectedIndices);
							notifyListener(2);
						}
					});

			/* Data initialisation: build entries from the characters store */
			entries = new ArrayList<CharacterEntry>();
			ArrayList<ChatCharacter> characters = CharacterManager.getStore(context).loadOwnedCharacters();
			for (int i = 0; i < characters.size(); i++)
			{
				/* score = image resource id (shown as the row icon), level = grade */
				entries.add(new CharacterEntry(characters.get(i).getName(),
					characters.get(i).getDescription(),
					characters.get(i).getImageResId(),
					characters.get(i).getGrade(),
					characters.get(i).isOwned()));
			}
		}

		/** Dispatches {@code value} to the registered listener if one exists. */
		private void notifyListener(int value)
		{
			if (listener != null)
				listener.onResult(value);
		}

		/**
		 * Counts how many entries are currently marked as selected.
		 *
		 * @return number of selected characters
		 */
		private int countSelected()
		{
			int count = 0;
			for (int i = 0; i < entries.size(); i++)
				if (entries.get(i).isSelected())
					count++;
			return count;
		}

		@Override
		public void onCancel()
		{
			notifyListener(3);
		}

		/**
		 * Binds {@link CharacterEntry} data to the list, applying alternating
		 * row colors, icons and check marks.
		 *
		 * @return this view for chaining
		 */
		public CharacterDialogView refreshList()
		{
			listView.setData(entries)
				.bindWith(new BindingAdapter.Binding.Binder()
					{
						@Override
						public void bind(View view, ArrayList data, int position)
						{
							ViewFactory.ViewBuilder les = ViewFactory.forViewWithIndex(context, view, R.id.groLes);
							ViewFactory.ViewBuilder subTitle = ViewFactory.forViewWithIndex(context, view, R.id.groSubTitle);
							int color = (position % 2 == 0) ? 0xFFEAEAEA : 0xFFF0F0F0;
							les.setShapeColor(color);
							subTitle.setShapeColor(color);
							les.setText(entries.get(position).getName());
							les.setImageRes(entries.get(position).getScore());
							les.setTextColorRes(entries.get(position).isSelected() ? R.drawable.check : R.drawable.empty);
							subTitle.setText(entries.get(position).getSubtitle());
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
		public CharacterDialogView setListener(CharacterListener listener)
		{
			this.listener = listener;
			show();
			return this;
		}
	}
}
