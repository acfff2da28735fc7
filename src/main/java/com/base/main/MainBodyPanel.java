/*
 * Hosts the main screen body as one fragment holding three bars: Google scores, options and
 * favorites. createFragment builds that fragment and must come before onFragmentCreated and
 * refresh, which both dereference it. onFragmentCreated points the listener of every bar at
 * refresh, so a change reported by any bar redraws all three. refresh runs the score bar's
 * refreshScores, then the option bar's and the favorites bar's refresh, in that order.
 */
package com.base.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.main.FavorPanelFactory.FavorPanel;
import com.base.main.GoogleScorePanelFactory.GoogleScorePanel;
import com.base.main.OptionPanelFactory.OptionPanel;
import com.elvoro.contactold.free.R;

import app.fragment.base.BaseFragment;
import app.fragment.base.FragmentHost;

public class MainBodyPanel extends FragmentHost {
	public interface OnPanelActionListener {
		void onAction(int resultCode);
	}

	private OnPanelActionListener optionPanel;
	private MainBodyFragment fragment2;

	public MainBodyPanel(Context context) {
		super(context);
	}

	@Override
	public void onFragmentCreated(Bundle savedInstanceState) {
		// Relies on createView having built the three panels; until then they are null.
		fragment2.googlePanel.setListener(new GoogleScorePanel.OnScoreListener() {
			@Override
			public void onScoreChanged(int score) {
				refresh();
			}
		});

		fragment2.optionPanel.setListener(new OptionPanel.OnOptionListener() {
			@Override
			public void onOptionSelected(int value) {
				refresh();
			}
		});

		fragment2.favorPanel.setListener(new FavorPanel.OnFavorListener() {
			@Override
			public void onFavorSelected(int value) {
				refresh();
			}
		});
	}

	public void setOptionPanel(OnPanelActionListener optionPanel) {
		this.optionPanel = optionPanel;
	}

	public BaseFragment createFragment() {
		fragment2 = MainBodyFragment.create(context);
		return attachFragment(fragment2);
	}

	public void refresh() {
		fragment2.googlePanel.refreshScores();
		fragment2.optionPanel.refresh();
		fragment2.favorPanel.refresh();
	}

	public static class MainBodyFragment extends BaseFragment {
		public GoogleScorePanel googlePanel;
		public OptionPanel optionPanel;
		public FavorPanel favorPanel;

		/**
		 * The context is set directly on the fragment rather than through arguments, so only
		 * instances made by this method carry it.
		 */
		public static MainBodyFragment create(Context context) {
			MainBodyFragment fragment = new MainBodyFragment();
			fragment.context = context;

			return fragment;
		}

		@Override
		public View createView(LayoutInflater inflater, ViewGroup container) {
			// All three panels are built on the same inflated lay_linear root.
			View rootView = inflateLayout(R.layout.lay_linear);

			googlePanel = GoogleScorePanelFactory.create(context, rootView);
			optionPanel = OptionPanelFactory.create(context, rootView);
			favorPanel = FavorPanelFactory.create(context, rootView);

			return rootView;
		}
	}
}
