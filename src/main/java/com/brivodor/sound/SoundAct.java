/*
 * Activity that shows the sound layout, sets its background, and lets SoundManager drive the music
 * and effect rows.
 */
package com.brivodor.sound;

import android.content.Context;
import android.os.Bundle;

import com.elvoro.contactold.free.R;

import app.fragment.base.PausableActivity;
import ui.grid.ViewFactory;

/**
 * Sound settings: the music and sound-effect switches of SoundManager, one row each. Opened from
 * the settings screen's recommend row when AppConfig.soundEnabled.
 */
public class SoundAct extends PausableActivity {

    @Override
    public Context resolveContext() {
        // The activity itself is the context its helpers use.
        return this;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void handleResult(int requestCode) {
    }

    @Override
    public void load() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_body);
        // Needs setContentView first, because layAct has to exist in the inflated layout.
        fragmentHelper.setLayoutBackgroundResource(context, R.id.layAct, R.drawable.main_back);
        // The order matters. bindToggles must run before refreshViews, or the labels have no views
        // to go to. loadState reads the stored switches again before the labels show them.
        SoundManager.getInstance(context)
                .bindToggles(ViewFactory.forViewWithIndex(context, findViewById(R.id.layAct), R.id.groMusic),
                        ViewFactory.forViewWithIndex(context, findViewById(R.id.layAct), R.id.groSound))
                .loadState()
                .refreshViews();
    }
}
