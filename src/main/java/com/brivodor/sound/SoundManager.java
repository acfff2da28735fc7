package com.brivodor.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.elvoro.contactold.free.R;

import app.prefs.PrefsBase;
import ui.grid.ViewFactory;

/**
 * Game music and sound effects, each switched on or off by a toggle kept in the preferences
 * ("musicOn", "soundOn"). The effects are one short beep played at a pitch per effect id; the
 * music is a short loop. Both sounds are placeholders in res/raw.
 */
public class SoundManager extends PrefsBase {
    private static SoundPool pool;
    private static int effectSound;
    private static int musicSound;
    private static int musicStream;

    private ViewFactory.ViewBuilder musicView;
    private ViewFactory.ViewBuilder soundView;
    private boolean musicOn;
    private boolean soundOn;

    private SoundManager(Context context) {
        super(context);
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).build()).build();
            effectSound = pool.load(context.getApplicationContext(), R.raw.game_effect, 1);
            musicSound = pool.load(context.getApplicationContext(), R.raw.game_music, 1);
        }
        loadState();
    }

    public static SoundManager getInstance(Context context) {
        return new SoundManager(context);
    }

    /** A tap on either view flips its setting, saves it and shows it; the music starts or stops. */
    public SoundManager bindToggles(ViewFactory.ViewBuilder music, ViewFactory.ViewBuilder sound) {
        this.musicView = music;
        this.soundView = sound;
        music.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
            @Override
            public void onClick() {
                musicOn = !musicOn;
                putBoolean("musicOn", musicOn);
                refreshViews();
                if (musicOn) play();
                else stop();
            }
        });
        sound.setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
            @Override
            public void onClick() {
                soundOn = !soundOn;
                putBoolean("soundOn", soundOn);
                refreshViews();
            }
        });
        return this;
    }

    public SoundManager loadState() {
        musicOn = getBoolean("musicOn", true);
        soundOn = getBoolean("soundOn", true);
        return this;
    }

    public void refreshViews() {
        if (musicView != null) musicView.setText(musicOn ? "배경음악 켜짐" : "배경음악 꺼짐");
        if (soundView != null) soundView.setText(soundOn ? "효과음 켜짐" : "효과음 꺼짐");
    }

    public boolean isMusicOn() {
        return musicOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    /** Effect ids: 0 a word is played, 1 refused, 3 game end, 5 not now, 8 an item is used. */
    public void play(int id) {
        if (!soundOn) return;
        float rate = id == 1 ? 0.5f : id == 3 ? 1.5f : id == 5 ? 0.75f : id == 8 ? 2.0f : 1.0f;
        pool.play(effectSound, 1f, 1f, 1, 0, rate);
    }

    /** Starts the music loop, unless it is off or already playing. */
    public void play() {
        if (!musicOn || musicStream != 0) return;
        musicStream = pool.play(musicSound, 0.5f, 0.5f, 0, -1, 1f);
    }

    public void stop() {
        if (musicStream != 0) pool.stop(musicStream);
        musicStream = 0;
    }

    public boolean isMusicPlaying() {
        return musicStream != 0;
    }
}
