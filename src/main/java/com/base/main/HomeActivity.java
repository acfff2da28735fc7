/*
 * Main screen activity: onCreate lays out a MainBodyPanel fragment and an ad fragment, and
 * initialize prepares the database and config, runs migration and notices, and starts a
 * game-service sign-in. The initial sign-in and the result of a sign-in activity end in the same
 * kind of callback: result 2 syncs scores, then the body panel is refreshed. A result of
 * REQUEST_ID through handleResult, or a call to load, also refreshes the panel. These paths all
 * dereference bodyPanel, which is assigned only in onCreate.
 */
package com.base.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.data.AppDatabase;
import app.game.GameServiceManager;
import app.game.GameServiceManager.GooglePlayGameService.SignInListener;
import app.dictionary.AdConsent;
import app.dictionary.ShareHelper;
import app.fragment.page.AdFragment;
import app.fragment.base.PausableActivity;
import app.setup.MigrationManager;
import app.setup.StartupManager;

public class HomeActivity extends PausableActivity {
	public static final int REQUEST_ID = 1;
	private MainBodyPanel bodyPanel;

	@Override
	public Context resolveContext() {
		return this;
	}

	@Override
	public void initialize() {
		AppDatabase.getInstance(context).prepare();
		AppConfig.getInstance(context).setEnabled(context, false);
		// Start-up work: the old history is moved over once; the config, logging and the complaint
		// screen's notices are set up on every start.
		MigrationManager.get(context).runIfNeeded();
		StartupManager.get(context).showNotices();

		// Passing null drops any listener previously set on these two singletons.
		ShareHelper.getInstance(context).setListener(null);
		AdConsent.getInstance(context).setListener(null);

		GameServiceManager.getInstance(context).signIn(new SignInListener() {
			@Override
			public void onSignInResult(int resultCode) {
				if (resultCode == 2) {
					GameServiceManager.getInstance(context).syncScores();
				}
				bodyPanel.refresh();
			}
		});
	}

	@Override
	protected void onActivityResult(int resultCode, int responseCode, Intent resultIntent) {
		super.onActivityResult(resultCode, responseCode, resultIntent);

		// By Android's signature the first argument is the request code; inside the callback,
		// resultCode is the sign-in result and shadows the parameter.
		GameServiceManager.getInstance(context).onSignInActivityResult(resultCode, resultIntent, new SignInListener() {
			@Override
			public void onSignInResult(int resultCode) {
				if (resultCode == 2) {
					GameServiceManager.getInstance(context).syncScores();
				}
				bodyPanel.refresh();
			}
		});
	}

	@Override
	public void handleResult(int resultCode) {
		// Only code 1 triggers a refresh; any other code is ignored.
		if (resultCode == HomeActivity.REQUEST_ID) {
			bodyPanel.refresh();
		}
	}

	@Override
	public void load() {
		bodyPanel.refresh();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.lay_act_body_adview);

		fragmentHelper.setLayoutBackgroundResource(context, R.id.layAct, R.drawable.main_back);

		bodyPanel = new MainBodyPanel(context);
		// createFragment has to run before any refresh, because MainBodyPanel.refresh dereferences
		// the fragment it creates.
		fragmentHelper.addFragment(R.id.frameBody, bodyPanel.createFragment());
		fragmentHelper.addFragment(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.getInstance(context).getAdUnitId()));
	}
}
