/*
 * Activity for the personal word dictionary screen. onCreate applies the theme background, creates
 * a MyDicFragment, and adds that fragment's body and an ad fragment into two frames of the layout.
 * load refreshes the word list through the fragment, and initialize registers an empty ready
 * listener. Both dereference the fragment field, so they only work after onCreate has assigned it.
 */
package com.brivodor.dic;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import app.fragment.base.PausableActivity;
import app.fragment.page.AdFragment;
import lib.app.config.AppConfig;
import app.config.core.ThemeProvider;

public class DicAct extends PausableActivity {
    private MyDicFragment fragment;
    private static int counter = 1;

    @Override
    public Context resolveContext() {
        return this;
    }

    @Override
    public void initialize() {
        fragment.setReadyListener(new MyDicFragment.DicReadyListener() {
            @Override
            public void onReady() {
            }
        });
    }

    @Override
    public void handleResult(int result) {
    }

    @Override
    public void load() {
        fragment.reloadList();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the frame ids used below can be resolved.
        setContentView(R.layout.lay_act_body_adview);
        int accentColor = ThemeProvider.getTheme(context).getBackgroundColor();
        fragmentHelper.setLayoutBackgroundColor(context, R.id.layAct, accentColor);
        fragment = new MyDicFragment(context);
        // body
        fragmentHelper.addFragment(R.id.frameBody, fragment.createBody());
        // ad
        fragmentHelper.addFragment(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.getInstance(context).getAdUnitId()));
    }
}
