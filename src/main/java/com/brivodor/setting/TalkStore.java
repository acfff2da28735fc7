/*
 * Stores the character talk mode in preferences. getInstance keeps one TalkStore but returns a
 * fresh TalkPrefs on every call. TalkPrefs reads and writes an int under a fixed key, and
 * cycleTalkMode advances that int through the modes.
 */
package com.brivodor.setting;

import android.content.Context;

import app.prefs.PrefsBase;

public class TalkStore {

    private static TalkStore instance;

    private TalkStore() {
    }

    private TalkPrefs newPrefs(Context context) {
        return new TalkPrefs(context);
    }


    public static TalkPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new TalkStore();
        }
        // Each call builds a new TalkPrefs with the given context, so callers should not rely on
        // getting the same object back.
        return instance.newPrefs(context);
    }


    public class TalkPrefs extends PrefsBase {


        private TalkPrefs(Context context) {
            super(context);
        }

        public int getTalkMode() {
            // An unset key reads as 1, so a new install starts at "많음".
            return getInt("talkNot0much1little2", 1);
        }

        public void setTalkMode(int mode) {
            putInt("talkNot0much1little2", mode);
        }

        // 1(많음) → 2(적음) → 0(없음) 순으로 순환
        public void cycleTalkMode() {
            // For example, 2 becomes 3, which is then reset to 0. 0 becomes 1, and a stored 7 ends
            // up at 0.
            setTalkMode(getTalkMode() + 1);
            if (getTalkMode() > 2) {
                setTalkMode(0);
            }
        }
    }
}
