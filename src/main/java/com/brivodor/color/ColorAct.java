/*
 * Activity that shows a ColorFragment panel in the body frame and an AdFragment in the ad frame,
 * over a background drawable. onCreate must run before load, because load forwards to the
 * fragment's refreshBody and the fragment field is only assigned in onCreate.
 */
package com.brivodor.color;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.fragment.base.PausableActivity;
import app.fragment.page.AdFragment;

public class ColorAct extends PausableActivity {

    private static int launchCount = 1;

    private ColorFragment fragment;

    @Override
    public Context resolveContext() {
        return this;
    }

    @Override
    public void load() {
        fragment.refreshBody();
    }

    @Override
    public void handleResult(final int code) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);
        fragmentHelper.setLayoutBackgroundResource(context, R.id.layAct, R.drawable.main_back);

        // The fragment is built before the addFragment calls because createPanel both creates the
        // panel and stores it where refreshBody later reads it.
        fragment = new ColorFragment(context);
        fragmentHelper.addFragment(R.id.frameBody, fragment.createPanel());
        fragmentHelper.addFragment(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.getInstance(context).getAdSetting()));
    }

}
