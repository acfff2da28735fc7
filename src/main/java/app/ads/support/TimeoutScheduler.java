/*
 * Runs timed callbacks on the main looper through one shared Handler. TimeoutTask fires once after
 * a delay. Task posts itself again after every tick until its step count is reached, then
 * finishes. Job wraps a Task to report its ticks as a countdown or a count up. Each object holds
 * the Runnable it last posted: starting again cancels that first, and cancel removes it from the
 * handler, so no later tick or finish arrives.
 */
package app.ads.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Timers on the main thread: a one-shot timeout after some seconds, a ticking task, and a
 * repeating job that counts down. Each can be cancelled; a cancelled timer calls nothing more.
 */
public class TimeoutScheduler {
    /**
     * Shared by every timer, so all callbacks run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TimeoutScheduler() {
    }

    /** A timeout after the given seconds. */
    public static TimeoutTask after(double seconds) {
        return new TimeoutTask(seconds);
    }

    /** Ticks every step seconds and finishes after total seconds. */
    public static Task ofSeconds(int stepSeconds, int totalSeconds) {
        // The total becomes a whole number of steps, at least one: ofSeconds(2, 5) ticks 5 / 2 = 2
        // times, 2 seconds apart, and finishes at 4 seconds. A step below 1 counts as 1 only in
        // this division.
        return new Task(stepSeconds, Math.max(1, totalSeconds / Math.max(1, stepSeconds)));
    }

    /** Ticks every fraction of a second, steps times, then finishes. */
    public static Task ofFraction(double fraction, int steps) {
        return new Task(fraction, steps);
    }

    /** Ticks repeat times, gapSeconds apart, then completes. */
    public static Job schedule(double gapSeconds, int repeat) {
        return new Job(gapSeconds, repeat);
    }

    private static long millis(double seconds) {
        // Rounds to whole milliseconds and clamps below at zero, e.g. 1.5 → 1500 and -2 → 0, which
        // runs as soon as the looper reaches it.
        return Math.max(0, Math.round(seconds * 1000));
    }

    public static class TimeoutTask {
        private final double seconds;
        private Runnable runnable;

        TimeoutTask(double seconds) {
            this.seconds = seconds;
        }

        public TimeoutTask schedule(final TimeoutCallback callback) {
            // Rescheduling drops the pending run, so only the latest callback fires.
            cancel();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Cleared before the callback runs, so a cancel or schedule from inside it
                    // finds nothing pending to remove.
                    runnable = null;
                    if (callback != null) callback.onTimeout();
                }
            };
            handler.postDelayed(runnable, millis(seconds));
            return this;
        }

        public TimeoutTask start(TimeoutCallback callback) {
            return schedule(callback);
        }

        public void cancel() {
            if (runnable != null) handler.removeCallbacks(runnable);
            runnable = null;
        }

        public interface TimeoutCallback {
            void onTimeout();
        }
    }

    public static class Task {
        private final double stepSeconds;
        private final int steps;
        private int done;
        private Runnable runnable;

        Task(double stepSeconds, int steps) {
            this.stepSeconds = stepSeconds;
            this.steps = steps;
        }

        /** onTick gets the step number (1, 2, ...); onFinish follows the last tick. */
        public Task start(final Callback callback) {
            cancel();
            // The count starts over on every start, even after a cancel midway.
            done = 0;
            runnable = new Runnable() {
                @Override
                public void run() {
                    done++;
                    if (callback != null) callback.onTick(done);
                    // A cancel or restart from inside onTick changes runnable, so this old run
                    // neither posts itself again nor finishes.
                    if (runnable != this) return; // cancelled from the tick
                    // With steps 3 the ticks are 1, 2 and 3, and onFinish follows the third in the
                    // same run, with no extra delay.
                    if (done >= steps) {
                        runnable = null;
                        if (callback != null) callback.onFinish();
                    } else {
                        handler.postDelayed(this, millis(stepSeconds));
                    }
                }
            };
            handler.postDelayed(runnable, millis(stepSeconds));
            return this;
        }

        public void cancel() {
            if (runnable != null) handler.removeCallbacks(runnable);
            runnable = null;
        }

        public interface Callback {
            void onFinish();

            void onTick(int step);
        }
    }

    public static class Job {
        private final double gapSeconds;
        private final int repeat;
        private Task task;

        Job(double gapSeconds, int repeat) {
            this.gapSeconds = gapSeconds;
            this.repeat = repeat;
        }

        private Job run(final Task.Callback callback) {
            cancel();
            // The task ticks once per gap; a repeat below 1 still gives one tick.
            task = new Task(gapSeconds, Math.max(1, repeat)).start(callback);
            return this;
        }

        /** Starts the job: onTick(repeat - 1) ... onTick(0), then onComplete. */
        public Job setListener(final Listener listener) {
            return run(new Task.Callback() {
                @Override
                public void onFinish() {
                    if (listener != null) listener.onComplete();
                }

                @Override
                public void onTick(int step) {
                    // Counts down: with repeat 3, steps 1, 2 and 3 are reported as 2, 1 and 0.
                    if (listener != null) listener.onTick(repeat - step);
                }
            });
        }

        /** Starts the job: onTick(0) ... onTick(repeat - 1), counting the ticks passed, then onFinished. */
        public Job start(final Timer.Listener listener) {
            return run(new Task.Callback() {
                @Override
                public void onFinish() {
                    if (listener != null) listener.onFinished();
                }

                @Override
                public void onTick(int step) {
                    if (listener != null) listener.onTick(step - 1);
                }
            });
        }

        public void cancel() {
            // Cancelling the inner task stops both listener kinds.
            if (task != null) task.cancel();
            task = null;
        }

        public interface Listener {
            void onTick(int remainSeconds);

            void onComplete();
        }
    }

    /**
     * Holds only the listener type taken by Job.start; it cannot be instantiated.
     */
    public static class Timer {
        private Timer() {
        }

        public interface Listener {
            void onFinished();

            void onTick(int timesPassed);
        }
    }
}
