/*
 * Abstract activity base that frames a subclass layout under a top bar. The bar holds a title or a
 * search field, a home area with several display states and up to three tabs. During onCreate the
 * subclass returns a TopBarConfig from createSettings, which then drives the inflated content, the
 * title, search visibility, the home icon and tab setup, and later calls read the same object.
 * Each resume posts a delayed message whose handler shows the configured notice, runs the
 * onRefresh and onAfterRefresh hooks and swaps the progress indicator for the home state. Search
 * text, search actions and tab taps reach the subclass through empty hooks.
 */
package com.elvoro.view.lib.topbar;

import android.app.Activity;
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

import com.elvoro.contactold.free.R;

import app.ui.layout.BottomLayoutInflater;

import java.util.ArrayList;

public abstract class TopBarActivity extends Activity {
	private TextView titleView;
	private LinearLayout searchLayout;
	private EditText searchEdit;
	private RelativeLayout searchBox;
	private Button searchButton;

	/**
	 * Created on the thread that builds the activity, so handleMessage runs on that thread's
	 * looper. The message carries no data, and each message triggers one full refresh.
	 */
	protected Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The notice is shown only when the config names both an activity and a description.
			if (settings.getActivity() != null && settings.getDescription() != null) {
				contentHelper.showNotice(settings.getActivity(), settings.getDescription());
			}

			onRefresh();
			onAfterRefresh();
			// Passing false replaces the progress indicator, shown since onCreate, with the
			// controls for the current state.
			updateHomeButtons(false);

			super.handleMessage(msg);
		}
	};

	private RelativeLayout homeUpLayout;
	private Button homeUpButton;
	private RelativeLayout homeDownLayout;
	private Button homeDownButton;
	private RelativeLayout progressLayout;
	private RelativeLayout homeLayout;
	private Button homeButton;
	private Button homeBackButton;

	private RelativeLayout oneLayout;
	private RelativeLayout twoLayout;
	private RelativeLayout threeLayout;
	private Button oneButton;
	private Button twoButton;
	private Button threeButton;
	private TextView oneText;
	private TextView twoText;
	private TextView threeText;

	protected FrameLayout contentFrame;
	protected LinearLayout topLayout;
	protected LinearLayout contentView;

	private BottomLayoutInflater contentHelper;
	/**
	 * Created in initContent and replaced by whatever createSettings returns. The search, home and
	 * handler code all read it, so createSettings must not return null.
	 */
	protected TopBarConfig settings;

	protected TopSideView topSideView;
	protected TopSideView topHelpView;
	private ArrayList<TopBarSideItem> tabItems;

	/**
	 * Receives a fresh TopBarConfig; the returned object becomes this activity's settings.
	 */
	public abstract TopBarConfig createSettings(TopBarConfig settings);

	protected void onCreate(Bundle savedInstanceState) {
		// The no-title window feature must be requested before content is set, so it comes before
		// setContentView.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.topbar_ptopact);
		// initContent runs first because it creates settings, which the search and home setup then
		// read.
		initContent();
		initSearchViews();
		initHomeViews();
		// Starts with only the progress indicator visible until the first scheduled refresh.
		updateHomeButtons(true);
		initTabs();
	}

	protected void onDestroy() {
		// Removes any notice the handler showed, so it does not outlive the activity.
		if (contentHelper != null) {
			contentHelper.hideNotice();
		}

		super.onDestroy();
	}

	protected void onResume() {
		// Every resume posts a new refresh 50 ms later, so each return to the activity re-runs
		// onRefresh.
		scheduleRefresh();

		super.onResume();
	}

	/**
	 * Hook returning the tabs to show. It receives an empty list and may fill it or return another
	 * list. Only sizes 1 to 3 produce tabs.
	 */
	public ArrayList<TopBarSideItem> processTabs(ArrayList<TopBarSideItem> items) {
		return items;
	}

	public void onRefresh() {

	}

	public void onAfterRefresh() {

	}

	public void onSearchTextChanged(String text) {

	}

	public void onSearch(String keyword) {

	}

	public void onTabClick(int index) {

	}

	public void scheduleRefresh() {
		Message msg = Message.obtain();
		messageHandler.sendMessageDelayed(msg, 50);
	}

	public void setSearchHint(String hint) {
		if (searchEdit != null) {
			searchEdit.setHint(hint);
		}
	}

	public void setSearchText(String text) {
		if (searchEdit != null) {
			searchEdit.setText(text);
		}
	}

	public String getStringRes(int id) {
		return getResources().getString(id);
	}

	public void closeActivity() {
		finish();
	}

	//
	// PRIVATE
	//

	private void initHomeViews() {
		homeUpLayout = (RelativeLayout) findViewById(R.id.relHomeUp);
		homeUpButton = (Button) findViewById(R.id.btnHomeUp);

		homeDownLayout = (RelativeLayout) findViewById(R.id.relHomeDown);
		homeDownButton = (Button) findViewById(R.id.btnHomeDown);

		progressLayout = (RelativeLayout) findViewById(R.id.relHomeProgress);
		homeLayout = (RelativeLayout) findViewById(R.id.relHomeHome);
		homeButton = (Button) findViewById(R.id.btnHomeHome);
		homeBackButton = (Button) findViewById(R.id.btnHomeHomeBack);

		// In primary mode a nonzero position is used as a drawable resource for the home button;
		// zero keeps the layout's own background.
		if (settings.getMode() == TopBarConfig.MODE_PRIMARY && settings.getPosition() != 0) {
			homeButton.setBackgroundResource(settings.getPosition());
		}

		// Tapping the up area or button switches to the down state, and the down controls switch
		// back, so the two toggle.
		homeUpLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDownPanel();
			}
		});

		homeUpButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDownPanel();
			}
		});

		homeDownLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showUpPanel();
			}
		});

		homeDownButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showUpPanel();
			}
		});

		homeLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});

		homeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});

		homeBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeActivity();
			}
		});
	}

	private void initSearchViews() {
		titleView = (TextView) findViewById(R.id.textTitle);
		searchLayout = (LinearLayout) findViewById(R.id.linSearch);
		searchEdit = (EditText) findViewById(R.id.editSearch);
		searchBox = (RelativeLayout) findViewById(R.id.relSearch);
		searchButton = (Button) findViewById(R.id.btnSearch);
		// The title text comes from the config's tag; the config's title goes to the content
		// inflater instead.
		titleView.setText(settings.getTag());

		// The box, the button and the keyboard search action all read the current field text and
		// pass it to onSearch.
		searchBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String keyword = null;

				if (searchEdit != null) {
					keyword = searchEdit.getText().toString();
				}

				onSearch(keyword);
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String keyword = null;

				if (searchEdit != null) {
					keyword = searchEdit.getText().toString();
				}

				onSearch(keyword);
			}
		});

		// The title and the search field replace each other, chosen by settings.isEnabled().
		setSearchVisible(settings.isEnabled());

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled; other editor actions return false and keep
				// their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String keyword = null;

					if (searchEdit != null) {
						keyword = searchEdit.getText().toString();
					}

					onSearch(keyword);
					return true;
				}

				return false;
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Called on every edit with the full current text, not only the changed part.
				onSearchTextChanged(s.toString());
			}
		});
	}

	private void initTabs() {
		tabItems = new ArrayList<TopBarSideItem>();
		tabItems = processTabs(tabItems);

		// A null list, an empty list or more than three items leave the tab views untouched.
		// Otherwise only the first one to three slots are looked up and filled.
		if (tabItems != null) {
			if (tabItems.size() == 1) {
				oneLayout = (RelativeLayout) findViewById(R.id.relOne);
				oneButton = (Button) findViewById(R.id.btnOne);
				oneText = (TextView) findViewById(R.id.textOne);

				setupTab(oneButton, 0, oneLayout, oneText);
			} else if (tabItems.size() == 2) {
				oneLayout = (RelativeLayout) findViewById(R.id.relOne);
				twoLayout = (RelativeLayout) findViewById(R.id.relTwo);

				oneButton = (Button) findViewById(R.id.btnOne);
				twoButton = (Button) findViewById(R.id.btnTwo);

				oneText = (TextView) findViewById(R.id.textOne);
				twoText = (TextView) findViewById(R.id.textTwo);

				setupTab(oneButton, 0, oneLayout, oneText);
				setupTab(twoButton, 1, twoLayout, twoText);
			} else if (tabItems.size() == 3) {
				oneLayout = (RelativeLayout) findViewById(R.id.relOne);
				twoLayout = (RelativeLayout) findViewById(R.id.relTwo);
				threeLayout = (RelativeLayout) findViewById(R.id.relThr);

				oneButton = (Button) findViewById(R.id.btnOne);
				twoButton = (Button) findViewById(R.id.btnTwo);
				threeButton = (Button) findViewById(R.id.btnThr);

				oneText = (TextView) findViewById(R.id.textOne);
				twoText = (TextView) findViewById(R.id.textTwo);
				threeText = (TextView) findViewById(R.id.textThr);

				setupTab(oneButton, 0, oneLayout, oneText);
				setupTab(twoButton, 1, twoLayout, twoText);
				setupTab(threeButton, 2, threeLayout, threeText);
			}
		}
	}

	private void initContent() {
		contentFrame = (FrameLayout) findViewById(R.id.frameCont);
		topLayout = (LinearLayout) findViewById(R.id.linearTop);
		topSideView = (TopSideView) findViewById(R.id.topSideView);
		topHelpView = (TopSideView) findViewById(R.id.topHelpView);

		settings = new TopBarConfig();
		settings = createSettings(settings);
		contentHelper = new BottomLayoutInflater();
		contentView = contentHelper.inflateLayout(this, settings.getLayoutResId(), settings.getTitle(), settings.getSubtitle());
		contentFrame.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets the tab icon and label from tabItems at index and makes the slot visible. The button,
	 * slot and label each report that same index to onTabClick.
	 */
	private void setupTab(Button button, final int index, RelativeLayout layout, TextView text) {
		button.setBackgroundResource(tabItems.get(index).getImageResId());
		text.setText(tabItems.get(index).getText());
		layout.setVisibility(View.VISIBLE);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onTabClick(index);
			}
		});

		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onTabClick(index);
			}
		});

		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onTabClick(index);
			}
		});
	}

	/**
	 * When progress is true, only the progress indicator is shown. Otherwise the state picks one
	 * group: NONE shows the up controls, ONE the down controls, TWO the progress indicator, and
	 * THREE the home and back buttons. A state matching none of these leaves visibilities as they
	 * were.
	 */
	private void updateHomeButtons(boolean progress) {
		if (progress) {
			homeUpLayout.setVisibility(View.GONE);
			homeUpButton.setVisibility(View.GONE);
			homeDownLayout.setVisibility(View.GONE);
			homeDownButton.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			homeLayout.setVisibility(View.GONE);
			homeButton.setVisibility(View.GONE);
			homeBackButton.setVisibility(View.GONE);
		} else {
			int state = settings.getState();

			if (state == TopBarConfig.STATE_NONE) {
				homeUpLayout.setVisibility(View.VISIBLE);
				homeUpButton.setVisibility(View.VISIBLE);
				homeDownLayout.setVisibility(View.GONE);
				homeDownButton.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
				homeLayout.setVisibility(View.GONE);
				homeButton.setVisibility(View.GONE);
				homeBackButton.setVisibility(View.GONE);
			} else if (state == TopBarConfig.STATE_ONE) {
				homeUpLayout.setVisibility(View.GONE);
				homeUpButton.setVisibility(View.GONE);
				homeDownLayout.setVisibility(View.VISIBLE);
				homeDownButton.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
				homeLayout.setVisibility(View.GONE);
				homeButton.setVisibility(View.GONE);
				homeBackButton.setVisibility(View.GONE);
			} else if (state == TopBarConfig.STATE_TWO) {
				homeUpLayout.setVisibility(View.GONE);
				homeUpButton.setVisibility(View.GONE);
				homeDownLayout.setVisibility(View.GONE);
				homeDownButton.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				homeLayout.setVisibility(View.GONE);
				homeButton.setVisibility(View.GONE);
				homeBackButton.setVisibility(View.GONE);
			} else if (state == TopBarConfig.STATE_THREE) {
				homeUpLayout.setVisibility(View.GONE);
				homeUpButton.setVisibility(View.GONE);
				homeDownLayout.setVisibility(View.GONE);
				homeDownButton.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
				homeLayout.setVisibility(View.VISIBLE);
				homeButton.setVisibility(View.VISIBLE);
				homeBackButton.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setSearchVisible(boolean visible) {
		if (visible) {
			titleView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.VISIBLE);
			searchBox.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
			searchEdit.setVisibility(View.GONE);
			searchBox.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The state is stored in settings, so later refreshes, which read it again, keep this panel.
	 */
	protected void showUpPanel() {
		settings.setState(TopBarConfig.STATE_NONE);
		updateHomeButtons(false);
	}

	protected void showDownPanel() {
		settings.setState(TopBarConfig.STATE_ONE);
		updateHomeButtons(false);
	}
}
