/*
 * Activity that hosts the profile screen. onCreate sets a layout with a body frame and an ad
 * frame, builds a ProfileBody, adds its fragment, then adds an ad fragment using the configured ad
 * unit id. load refreshes the body, and initialize registers an empty change listener.
 */
package com.comm.profile;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.fragment.base.PausableActivity;
import app.fragment.page.AdFragment;

public class ProfileAct extends PausableActivity {

	private static int sPageCount = 1;

	private ProfileBody profileBody;

	@Override
	public Context resolveContext() {
		return this;
	}

	@Override
	public void initialize() {
		// Needs profileBody, which is assigned only in onCreate.
		profileBody.setListener(new ProfileBody.ProfileBodyListener() {

			@Override
			public void onChanged() {

			}
		});
	}

	@Override
	public void handleResult(int caller) {

	}

	@Override
	public void load() {
		// Re-reads the name, gold and list through ProfileBody.refreshBody.
		profileBody.refreshBody();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lay_act_body_adview);

		// 백그라운드 설정: 레이아웃-화면
		fragmentHelper.setLayoutBackgroundResource(context, R.id.layAct, R.drawable.main_back);

		// Body 생성
		profileBody = new ProfileBody(context);
		// createBody creates the views fragment that refreshBody later reads, so it must run
		// before anything refreshes.
		fragmentHelper.addFragment(R.id.frameBody, profileBody.createBody());

		// Adview 생성
		fragmentHelper.addFragment(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.getInstance(context).getAdUnitId()));

	}

}
