package com.base.main;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import app.config.core.ThemeProvider;
import app.game.CharacterManager;
import core.ui.dialog.base.BaseDialog;
import core.ui.widget.view.BindingAdapter;
import core.ui.widget.view.ListFactory;
import ui.grid.ViewFactory;

import java.util.ArrayList;

/**
 * Dialog for choosing the player's profile icon.
 *
 * <p>The available icons are sourced from {@link CharacterManager.CharacterSelector}.
 *
 * <p>Save workflow:
 * <ol>
 *   <li>The player taps a row to select it.</li>
 *   <li>Tapping "close" calls {@link CharacterManager.CharacterSelector#saveSelectedItem()}
 *       to persist the selection, then reports {@code 2} to the listener.</li>
 * </ol>
 */
public class ProfileDialog
{
	public static class ProfileEntry
	{
		public String name;
		public String description;
		public boolean selected;
		public ProfileEntry(String name, String description)
		{
			this.name = name;
			this.description = description;
		}
	}

	private ProfileDialog()
	{
	}

	/**
	 * Creates a new {@link ProfileDialogView} without attaching it to a window.
	 *
	 * @param context active Activity context
	 * @param isDark  flag passed on to {@link BaseDialog}
	 * @return a builder for further configuration
	 */
	public static ProfileDialogView create(Context context, boolean isDark)
	{
		return new ProfileDialogView(context, isDark);
	}

	// -------------------------------------------------------------------------

	/** Builder-style wrapper around {@link BaseDialog} for the profile icon dialog. */
	public static class ProfileDialogView extends BaseDialog
	{
		public interface ProfileListener { void onResult(int value); }

		public ViewFactory.ViewBuilder mainGroup;
		public ViewFactory.ViewBuilder titleGroup;
		public ViewFactory.ViewBuilder bodyGroup;
		public ViewFactory.ViewBuilder closeGroup;
		public ListFactory.ListBuilder listView;

		private CharacterManager.CharacterSelector source;
		private ProfileListener listener;

		/**
		 * Builds the dialog view: wires up item-tap and close-button behaviour
		 * and obtains the item source.
		 *
		 * @param context  Activity context
		 * @param isDark   flag passed on to {@link BaseDialog}
		 */
		private ProfileDialogView(Context context, boolean isDark)
		{
			super(context, R.layout.main_body_diaprofile, isDark);

			/* List of icon options */
			listView = ListFactory.create(context, view, R.id.listView, R.layout.main_body_diaprofile_adapt)
				.setOnItemClickListener(new ListFactory.ListBuilder.ItemClickListener()
					{
						@Override
						public void onItemClick(int position)
						{
							source.selectItem(position);
							refreshList();
						}
					});

			mainGroup = ViewFactory.forContainer(context, view, R.id.groMain);

			/* Static labels */
			titleGroup = ViewFactory.forViewWithIndex(context, view, R.id.groTitle)
				.setTextColor(ThemeProvider.getInstance(context).getTitleStroke())
				.setImageRes(R.drawable.game_win)
				.setText("\ub098\uc758 \uc544\uc774\ucf58");
			bodyGroup = ViewFactory.forViewWithIndex(context, view, R.id.groBody)
				.setTextColor(ThemeProvider.getInstance(context).getBodyStroke())
				.setText("\uc120\ud0dd");

			/* Close button */
			closeGroup = ViewFactory.forViewWithIndex(context, view, R.id.groClose)
				.setSize(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
				.setClickListener(new ViewFactory.ViewBuilder.ClickCallback()
					{
						@Override
						public void onClick()
						{
							dismiss();
							source.saveSelectedItem(); /* persist the new selection */
							notifyListener(2);
						}
					});

			/* Obtain the item source */
			source = CharacterManager.getInstance(context);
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
		 * Binds the selector's items to the list, applying alternating
		 * row colors, icons and check marks.
		 *
		 * @return this view for chaining
		 */
		public ProfileDialogView refreshList()
		{
			listView.setData(source.getItems())
				.bindWith(new BindingAdapter.Binding.Binder()
					{
						@Override
						public void bind(View view, ArrayList data, int position)
						{
							ViewFactory.ViewBuilder les = ViewFactory.forViewWithIndex(context, view, R.id.groLes);
							les.setShapeColor(position % 2 == 0 ? 0xFFEAEAEA : 0xFFF0F0F0);
							les.setText(source.getItems().get(position).getName());
							les.setImageRes(source.getItems().get(position).getIconRes());
							les.setTextColorRes(source.getItems().get(position).isSelected() ? R.drawable.check : R.drawable.empty);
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
		public ProfileDialogView setListener(ProfileListener listener)
		{
			this.listener = listener;
			show();
			return this;
		}
	}
}
