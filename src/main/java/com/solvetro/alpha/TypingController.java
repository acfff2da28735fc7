/*
 * Types TypingScript entries into a TextTyping view, with time scale and character delay taken
 * from SpeedSettings. The view's progress is routed back into play with started set to false. One
 * constructor sets only typing and the other only context, while typeScript and typeScriptFor need
 * both, so the missing one must be supplied first, for example through setTyping. play records the
 * current script and calls onStarted or onFinished according to its flags.
 */
package com.solvetro.alpha;

import android.content.Context;

import app.core.util.support.TextUtil;
import app.core.util.text.TextConverter;
import app.reward.SpeedSettings;

public abstract class TypingController {

    public TextTyping typing;
    public Context context;
    public TypingScript pending;
    public TypingScript current;

    public TypingController(final TextTyping typing) {
        this.typing = typing;
    }

    public void stop() {
        // 종료
        typing.stopTyping();
    }

    public TypingController(Context context) {
        this.context = context;
    }

    public abstract void onStarted();

    public abstract void onFinished();

    public void play(final TypingScript script) {
        play(script, true, 0, false);
    }

    public void playNow(final TypingScript script) {
        play(script);
    }

    /**
     * remainSeconds is not used; progress calls with finished false only update current.
     */
    public void play(final TypingScript script, boolean started, int remainSeconds, boolean finished) {
        current = script;

        if (started) {
            onStarted();
        }

        if (finished) {
            onFinished();
        }
    }

    public void typeScript(final TypingScript script) {
        double totalSeconds = SpeedSettings.getPrefs(context).scaleTime(script.getScale());

        // 시작
        typing.setCharDelay(SpeedSettings.getPrefs(context).getCharDelay()).start(script.getDelay(), script.getText(), script.getRepeat(), totalSeconds, new TextTyping.TypingCallback() {
            @Override
            public void onProgress(final int remainSeconds, final boolean finished) {
                play(script, false, remainSeconds, finished);
            }
        });
    }

    public void typeScriptFor(final TypingScript script, final String value) {
        String text = value;

        // When the converted value ends in 님, its last character is dropped before the value is
        // prefixed to the script text. For example, "X님" with CharInput types "X님 단어를 입력하세요." with
        // no second 님.
        if (TextUtil.endsWith(TextConverter.getInstance().convert(text), "님")) {
            text = TextUtil.of(text).trimLast();
        }
        double totalSeconds = SpeedSettings.getPrefs(context).scaleTime(script.getScale());

        // 시작
        typing.setCharDelay(SpeedSettings.getPrefs(context).getCharDelay()).start(script.getDelay(), text + script.getText(), script.getRepeat(), totalSeconds, new TextTyping.TypingCallback() {
            @Override
            public void onProgress(final int remainSeconds, final boolean finished) {
                play(script, false, remainSeconds, finished);
            }
        });
    }

    public void setTyping(TextTyping typing) {
        this.typing = typing;
    }
}
