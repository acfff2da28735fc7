/*
 * Base screen with a top bar above a content layout chosen by the subclass. The bar holds a title
 * or search field, a home area with up, down, progress and close controls, and up to three menu
 * buttons. onCreate builds everything from a TopBarConfig that the subclass fills in createConfig,
 * then shows only the progress indicator. Each onResume posts a delayed message; its handler shows
 * the optional notice, runs onDataUpdated and onAfterUpdate, and switches the home area to the
 * state stored in config. Search and menu events reach subclasses through overridable no-op hooks.
 */
package com.elvoro.view.lib.topbar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.layout.BottomLayoutInflater;
import com.elvoro.contactold.free.R;

import java.util.ArrayList;

public abstract class TopBarActivity2 extends FragmentActivity {
	protected FrameLayout contentFrame;
	protected LinearLayout topLinear;
	protected LinearLayout contentView;
	protected TopSideView leftSideView;
	protected TopSideView rightSideView;
	/**
	 * Created once in initViews and read by every later setup step; showUpMenu and showDownMenu
	 * write its state.
	 */
	protected TopBarConfig config;
	private TextView titleView;
	private LinearLayout searchLayout;
	private EditText searchEdit;
	private RelativeLayout searchRow;
	private Button searchButton;
	private RelativeLayout homeUpLayout;
	private Button homeUpButton;
	private RelativeLayout homeDownLayout;
	private Button homeDownButton;
	private RelativeLayout homeProgressLayout;
	private RelativeLayout homeHomeLayout;
	private Button homeHomeBackButton;
	private Button homeHomeButton;
	private RelativeLayout oneLayout;
	private RelativeLayout twoLayout;
	private RelativeLayout thrLayout;
	private Button oneButton;
	private Button twoButton;
	private Button thrButton;
	private TextView oneText;
	private TextView twoText;
	private TextView thrText;
	private ArrayList<TopBarSideItem> menuItems;
	/**
	 * Inflates the subclass layout into contentView and shows or hides a notice on this activity.
	 */
	private BottomLayoutInflater contentLoader;

	/**
	 * Bound to the looper of the thread that builds the activity; each message is one delayed
	 * update pass.
	 */
	protected Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The notice is shown only when both an activity and a description are configured.
			if (config.getActivity() != null && config.getDescription() != null)
				contentLoader.showNotice(config.getActivity(), config.getDescription());
			onDataUpdated();
			onAfterUpdate();
			// Runs last, so the progress-only view set in onCreate gives way to the configured
			// state once the hooks have finished.
			updateHomeVisibility(false);
			super.handleMessage(msg);
		}
	};

	/**
	 * All three close controls go through this method, so overriding it changes all of them.
	 */
	public void closeActivity() {
		finish();
	}

	/**
	 * Receives a fresh TopBarConfig and must return the one to use; it runs inside initViews,
	 * before the title, search and home views have been looked up.
	 */
	public abstract TopBarConfig createConfig(TopBarConfig defaultConfig);

	/**
	 * Subclasses fill the given empty list with one to three items; null or any other size leaves
	 * every menu slot unbound.
	 */
	public ArrayList<TopBarSideItem> getMenuItems(ArrayList<TopBarSideItem> menuItems) {
		return menuItems;
	}

	public void onDataUpdated() {
	}

	/**
	 * Each call queues another pass, so two calls in a row run the hooks twice.
	 */
	public void scheduleUpdate() {

		final Message setMsg = Message.obtain();

		uiHandler.sendMessageDelayed(setMsg, 50);
	}

	public void onAfterUpdate() {

	}

	public void setSearchHint(String text) {
		// Before initSearchBar has run the field is null and the call does nothing.
		if (searchEdit != null)
			searchEdit.setHint(text);
	}

	public void setSearchText(String text) {
		if (searchEdit != null)
			searchEdit.setText(text);
	}

	public String getStringById(int strId) {
		return getResources().getString(strId);
	}

	/**
	 * Receives the current text when the search row, the search button or the keyboard's search
	 * action is used.
	 */
	public void onSearch(String search) {

	}

	/**
	 * Receives the whole text after every edit, including edits made through setSearchText.
	 */
	public void onSearchTextChanged(String search) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because the window rejects feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.topbar_ptopact);

		// initViews runs first because it creates config, which the search bar and the home
		// buttons both read.
		initViews();
		initSearchBar();
		initHomeButtons();
		updateHomeVisibility(true);
		// Menu items depend only on getMenuItems, not on config.
		initMenuItems();
	}

	@Override
	protected void onDestroy() {
		// Removes any notice that uiHandler showed on this activity.
		if (contentLoader != null)
			contentLoader.hideNotice();

		super.onDestroy();
	}

	private void initHomeButtons() {

		homeUpLayout = (RelativeLayout) findViewById(R.id.relHomeUp);
		homeUpButton = (Button) findViewById(R.id.btnHomeUp);

		homeDownLayout = (RelativeLayout) findViewById(R.id.relHomeDown);
		homeDownButton = (Button) findViewById(R.id.btnHomeDown);

		homeProgressLayout = (RelativeLayout) findViewById(R.id.relHomeProgress);

		homeHomeLayout = (RelativeLayout) findViewById(R.id.relHomeHome);
		homeHomeButton = (Button) findViewById(R.id.btnHomeHome);
		homeHomeBackButton = (Button) findViewById(R.id.btnHomeHomeBack);

		int defaultMode = config.getMode();

		// Only a primary-mode bar with a nonzero position gets a custom home button background;
		// the position value is used as a drawable resource id, so zero keeps the layout's
		// background.
		if (defaultMode == TopBarConfig.MODE_PRIMARY && config.getPosition() != 0) { // check
																						// if
																						// mode
																						// is
																						// primary
			homeHomeButton.setBackgroundResource(config.getPosition());
		}

		// The up row and its button switch to the down state, and the down row and its button
		// switch back, so the visible pair acts as one toggle.
		homeUpLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDownMenu();
			}
		});

		homeUpButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDownMenu();
			}
		});

		homeDownLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showUpMenu();
			}
		});

		homeDownButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showUpMenu();
			}
		});

		homeHomeLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});

		homeHomeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});

		homeHomeBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});

	}

	private void initSearchBar() {

		titleView = (TextView) findViewById(R.id.textTitle);
		searchLayout = (LinearLayout) findViewById(R.id.linSearch);
		searchEdit = (EditText) findViewById(R.id.editSearch);
		searchRow = (RelativeLayout) findViewById(R.id.relSearch);
		searchButton = (Button) findViewById(R.id.btnSearch);

		// The visible title comes from config.getTag, while getTitle and getSubtitle go to the
		// content layout.
		titleView.setText(config.getTag());

		// The row and the button submit the same way, each passing the current text to onSearch.
		searchRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String search = (searchEdit != null) ? searchEdit.getText().toString() : null;
				onSearch(search);
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String search = (searchEdit != null) ? searchEdit.getText().toString() : null;
				onSearch(search);
			}
		});

		// With search enabled the title is hidden, and the other way round.
		showSearchBar(config.isEnabled());

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Only the IME search action is consumed; other actions return false so the
				// default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					String search = (searchEdit != null) ? searchEdit.getText().toString() : null;
					onSearch(search);

					return true;
				}

				return false;
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onSearchTextChanged(s.toString());
			}
		});

	}

	private void initMenuItems() {

		// The subclass result replaces the field that bindMenuItem reads.
		menuItems = new ArrayList<TopBarSideItem>();
		menuItems = getMenuItems(menuItems);

		if (menuItems != null) {

			// Each branch looks up exactly as many slots as there are items, so bindMenuItem's
			// index always stays in range; a list of 0 or more than 3 items binds none.
			if (menuItems.size() == 1) {

				oneLayout = (RelativeLayout) findViewById(R.id.relOne);

				oneButton = (Button) findViewById(R.id.btnOne);
				oneText = (TextView) findViewById(R.id.textOne);

				bindMenuItem(oneButton, 0, oneLayout, oneText);
			}

			else if (menuItems.size() == 2) {

				oneLayout = (RelativeLayout) findViewById(R.id.relOne);
				twoLayout = (RelativeLayout) findViewById(R.id.relTwo);

				oneButton = (Button) findViewById(R.id.btnOne);
				twoButton = (Button) findViewById(R.id.btnTwo);

				oneText = (TextView) findViewById(R.id.textOne);
				twoText = (TextView) findViewById(R.id.textTwo);

				bindMenuItem(oneButton, 0, oneLayout, oneText);
				bindMenuItem(twoButton, 1, twoLayout, twoText);
			}

			else if (menuItems.size() == 3) {

				oneLayout = (RelativeLayout) findViewById(R.id.relOne);
				twoLayout = (RelativeLayout) findViewById(R.id.relTwo);
				thrLayout = (RelativeLayout) findViewById(R.id.relThr);

				oneButton = (Button) findViewById(R.id.btnOne);
				twoButton = (Button) findViewById(R.id.btnTwo);
				thrButton = (Button) findViewById(R.id.btnThr);

				oneText = (TextView) findViewById(R.id.textOne);
				twoText = (TextView) findViewById(R.id.textTwo);
				thrText = (TextView) findViewById(R.id.textThr);

				bindMenuItem(oneButton, 0, oneLayout, oneText);
				bindMenuItem(twoButton, 1, twoLayout, twoText);
				bindMenuItem(thrButton, 2, thrLayout, thrText);
			}
		}

	}

	/**
	 * index is captured as final, so each listener reports its own slot; for example, the second
	 * slot always calls onMenuItemClick(1) from its button, row or text.
	 */
	private void bindMenuItem(final Button button, final int index, final RelativeLayout layout, final TextView textView) {

		button.setBackgroundResource(menuItems.get(index).getImageResId());
		textView.setText(menuItems.get(index).getText());

		// Slots become visible only here, so unused slots keep whatever visibility the layout
		// gives them.
		layout.setVisibility(View.VISIBLE);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuItemClick(index);
			}
		});

		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuItemClick(index);
			}
		});

		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuItemClick(index);
			}
		});

	}

	private void initViews() {

		contentFrame = (FrameLayout) findViewById(R.id.frameCont);
		topLinear = (LinearLayout) findViewById(R.id.linearTop);
		leftSideView = (TopSideView) findViewById(R.id.topSideView);
		rightSideView = (TopSideView) findViewById(R.id.topHelpView);

		// The subclass may change this instance or return another one; only the returned object is
		// kept.
		config = new TopBarConfig();
		config = createConfig(config);

		contentLoader = new BottomLayoutInflater();
		// The inflated view becomes contentView, where subclasses look up their own views, and it
		// fills the frame in both directions.
		contentView = contentLoader.inflateLayout(this, config.getLayoutResId(), config.getTitle(), config.getSubtitle());
		LinearLayout.LayoutParams contentLayoutParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentFrame.addView(contentView, contentLayoutParams);
	}

	/**
	 * With progressOnly true the progress indicator is shown regardless of config; with false the
	 * state in config decides.
	 */
	private void updateHomeVisibility(boolean progressOnly) {

		if (progressOnly) {

			homeUpLayout.setVisibility(View.GONE);
			homeUpButton.setVisibility(View.GONE);
			homeDownLayout.setVisibility(View.GONE);
			homeDownButton.setVisibility(View.GONE);
			homeProgressLayout.setVisibility(View.VISIBLE);
			homeHomeLayout.setVisibility(View.GONE);
			homeHomeButton.setVisibility(View.GONE);
			homeHomeBackButton.setVisibility(View.GONE);
			return;

		} else {

			// Each state shows one group: NONE the up controls, ONE the down controls, TWO the
			// progress indicator and THREE the three close controls. Any other value leaves
			// visibility as it was.
			int defaultState = config.getState();

			if (defaultState == TopBarConfig.STATE_NONE) {

				homeUpLayout.setVisibility(View.VISIBLE);
				homeUpButton.setVisibility(View.VISIBLE);
				homeDownLayout.setVisibility(View.GONE);
				homeDownButton.setVisibility(View.GONE);
				homeProgressLayout.setVisibility(View.GONE);
				homeHomeLayout.setVisibility(View.GONE);
				homeHomeButton.setVisibility(View.GONE);
				homeHomeBackButton.setVisibility(View.GONE);

			} else if (defaultState == TopBarConfig.STATE_ONE) {

				homeUpLayout.setVisibility(View.GONE);
				homeUpButton.setVisibility(View.GONE);
				homeDownLayout.setVisibility(View.VISIBLE);
				homeDownButton.setVisibility(View.VISIBLE);
				homeProgressLayout.setVisibility(View.GONE);
				homeHomeLayout.setVisibility(View.GONE);
				homeHomeButton.setVisibility(View.GONE);
				homeHomeBackButton.setVisibility(View.GONE);

			} else if (defaultState == TopBarConfig.STATE_TWO) {

				homeUpLayout.setVisibility(View.GONE);
				homeUpButton.setVisibility(View.GONE);
				homeDownLayout.setVisibility(View.GONE);
				homeDownButton.setVisibility(View.GONE);
				homeProgressLayout.setVisibility(View.VISIBLE);
				homeHomeLayout.setVisibility(View.GONE);
				homeHomeButton.setVisibility(View.GONE);
				homeHomeBackButton.setVisibility(View.GONE);

			}

			else if (defaultState == TopBarConfig.STATE_THREE) {

				homeUpLayout.setVisibility(View.GONE);
				homeUpButton.setVisibility(View.GONE);
				homeDownLayout.setVisibility(View.GONE);
				homeDownButton.setVisibility(View.GONE);
				homeProgressLayout.setVisibility(View.GONE);
				homeHomeLayout.setVisibility(View.VISIBLE);
				homeHomeButton.setVisibility(View.VISIBLE);
				homeHomeBackButton.setVisibility(View.VISIBLE);
			}
		}

	}

	private void showSearchBar(boolean show) {

		if (show) {

			titleView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.VISIBLE);
			searchRow.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);

		} else {

			titleView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
			searchEdit.setVisibility(View.GONE);
			searchRow.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);

		}

	}

	/**
	 * Receives the 0-based slot of the tapped item, which matches its index in menuItems.
	 */
	public void onMenuItemClick(int index) {

	}

	/**
	 * Sets STATE_NONE and redraws at once, so the up controls replace the down ones.
	 */
	protected void showUpMenu() {

		config.setState(TopBarConfig.STATE_NONE);
		updateHomeVisibility(false);
	}

	protected void showDownMenu() {

		config.setState(TopBarConfig.STATE_ONE);
		updateHomeVisibility(false);
	}

	@Override
	protected void onResume() {
		// Every resume, including the first one after onCreate, queues a fresh update pass.
		scheduleUpdate();
		super.onResume();
	}
}
