/*
 * Hosts the settings screen. onCreate sets the ad-view layout and background, builds a
 * SettingPanel, and adds its body fragment to frameBody and an ad fragment to frameAdview. load
 * forwards to the panel's refresh.
 */
package com.brivodor.setting;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import lib.app.config.AppConfig;
import app.fragment.base.PausableActivity;
import app.fragment.page.AdFragment;

public class SetAct extends PausableActivity {

    private static int counter = 1;
    private SettingPanel panel;

    @Override
    public Context resolveContext() {
        return this;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void handleResult(int version) {

    }


    @Override
    public void load() {
        // panel is assigned only in onCreate, and SettingPanel.refresh reads holders made in the
        // fragment's createView. Calling load before both have happened throws a
        // NullPointerException.
        panel.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);
        fragmentHelper.setLayoutBackgroundResource(context, R.id.layAct, R.drawable.main_back);
        // The panel has to exist before createBody, because the fragment it returns is what gets
        // added to frameBody.
        panel = new SettingPanel(context);
        fragmentHelper.addFragment(R.id.frameBody, panel.createBody());

        // The ad unit id comes from AppConfig at creation time, so the fragment keeps whatever id
        // was current when the screen opened.
        fragmentHelper.addFragment(R.id.frameAdview,
                AdFragment.newInstance(context, AppConfig.getInstance(context).getAdUnitId()));

    }


}
