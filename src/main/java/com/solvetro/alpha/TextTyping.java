/*
 * TextView that reveals a text one character at a time, posting a runnable on a Handler every
 * charDelay milliseconds. Once the text is fully shown, it can start a TimeoutScheduler job that
 * reports progress through a TypingCallback. start resets the state and schedules the first step
 * after the given delay. With repeat 0 no job is started, so this class never calls the callback.
 * stopTyping removes the pending step and cancels any job.
 */
package com.solvetro.alpha;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import app.ads.support.TimeoutScheduler;

public class TextTyping extends TextView {

    private long charDelay = 44;
    private int charIndex;
    private CharSequence text;
    private int repeat;
    private double totalSeconds;
    private TimeoutScheduler.Job animator;
    private TypingCallback callback;
    private Handler handler = new Handler();

    public interface TypingCallback {

        void onProgress(int remainSeconds, boolean finished);
    }

    public TextTyping(Context context) {

        super(context);
    }

    public TextTyping(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    private Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {

            // After the step that shows the whole text, charIndex is length + 1 and typing ends
            // here. Example: for "ab" the steps show "", "a" and "ab", and the fourth step lands
            // here.
            if (charIndex >= text.length() + 1) {
                if (repeat == 0) {
                    if (animator != null) {
                        animator.cancel();
                    }
                } else {
                    animator = TimeoutScheduler.schedule(totalSeconds, repeat).setListener(new TimeoutScheduler.Job.Listener() {

                        @Override
                        public void onTick(final int remainSeconds) {
                            // The callback receives repeat minus the scheduler's remainSeconds,
                            // not the scheduler's own value.
                            notifyProgress(repeat - remainSeconds, false);
                        }

                        @Override
                        public void onComplete() {

                            // Completion is always reported as 0 with finished set to true.
                            notifyProgress(0, true);
                        }
                    });
                }
            } else {
                setText(text.subSequence(0, charIndex++));

                if (charIndex <= text.length() + 1) {
                    handler.postDelayed(typeRunnable, charDelay);
                }
            }
        }
    };

    public void notifyProgress(int remainSeconds, boolean finished) {
        if (callback != null) {
            callback.onProgress(remainSeconds, finished);
        }
    }

    public void stopTyping() {
        handler.removeCallbacks(typeRunnable);

        if (animator != null) {
            animator.cancel();
        }
    }

    public void start(double delaySeconds, CharSequence text, int repeat, double totalSeconds, final TypingCallback callback) {
        this.callback = callback;
        this.totalSeconds = totalSeconds;
        this.repeat = repeat;
        this.text = text;
        // The fields are assigned before this check, so a null text still replaces callback,
        // repeat and totalSeconds but leaves any running job and pending step in place.
        if (this.text == null) {
            // ignore
            return;
        }
        if (animator != null) {
            animator.cancel();
        }

        charIndex = 0;
        setText("");
        handler.removeCallbacks(typeRunnable);
        // The first step waits delaySeconds in whole milliseconds plus one charDelay; 0.5 s with
        // the default 44 ms gives 544 ms.
        handler.postDelayed(typeRunnable, (int) (delaySeconds * 1000) + charDelay);
    }

    public void typeOnce(CharSequence text, double totalSeconds, final TypingCallback callback) {
        start(0.5, text, 1, totalSeconds, callback);
    }

    public void typeText(CharSequence text, final TypingCallback callback) {
        // Repeat 0 means no job is started after typing, so the callback is never invoked.
        start(0.5, text, 0, 0, callback);
    }

    public void typeRepeat(CharSequence text, int repeat, double totalSeconds, final TypingCallback callback) {
        start(0.5, text, repeat, totalSeconds, callback);
    }

    public TextTyping setCharDelay(long charDelay) {

        this.charDelay = charDelay;

        return this;
    }
}
