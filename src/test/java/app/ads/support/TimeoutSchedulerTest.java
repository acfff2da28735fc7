/*
 * Drives TimeoutScheduler's main-looper timers by advancing Robolectric's paused clock by hand. A
 * repeating task ticks once per interval with a step counted from 1 and then finishes. A one-shot
 * timeout fires after its delay unless it is cancelled first. A Job counts its remaining ticks
 * down to zero before it completes.
 */
package app.ads.support;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeoutSchedulerTest {
    /**
     * Moves the main looper's fake clock forward and runs every message due in that span, so the
     * scheduler's timers fire only inside these calls.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tasksTickThenFinishAndCancelledOnesStayQuiet() {
        final List<String> events = new ArrayList<>();
        TimeoutScheduler.ofSeconds(1, 3).start(new TimeoutScheduler.Task.Callback() {
            public void onFinish() {
                events.add("finish");
            }

            public void onTick(int step) {
                events.add("tick" + step);
            }
        });
        // Two of the three one-second intervals have passed, so there are two ticks and no finish
        // yet; the finish comes right after the third tick.
        idle(2000);
        assertEquals(List.of("tick1", "tick2"), events);
        idle(1000);
        assertEquals(List.of("tick1", "tick2", "tick3", "finish"), events);

        final int[] timeouts = new int[1];
        TimeoutScheduler.after(0.5).schedule(() -> timeouts[0]++);
        TimeoutScheduler.TimeoutTask cancelled = TimeoutScheduler.after(0.5).start(() -> timeouts[0] += 10);
        // At 400 ms neither half-second timeout has fired, so cancelling here must stop the second
        // one. At 600 ms the total is 1, not 11, which shows the cancelled callback never ran.
        idle(400);
        cancelled.cancel();
        assertEquals(0, timeouts[0]);
        idle(200);
        assertEquals(1, timeouts[0]);
    }

    @Test
    public void jobCountsItsTicksDownThenCompletes() {
        final List<String> events = new ArrayList<>();
        TimeoutScheduler.schedule(0.1, 3).setListener(new TimeoutScheduler.Job.Listener() {
            public void onTick(int remain) {
                events.add("left" + remain);
            }

            public void onComplete() {
                events.add("done");
            }
        });
        // Three 0.1 s ticks fit in 300 ms. With a count of 3 the listener sees remain as 2, 1, 0,
        // the ticks left after the current one, and onComplete follows the last tick within the
        // same span.
        idle(300);
        assertEquals(List.of("left2", "left1", "left0", "done"), events);
    }
}
