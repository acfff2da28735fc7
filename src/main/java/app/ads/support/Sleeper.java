/*
 * A lazily created single instance that blocks the calling thread for a given number of seconds.
 */
package app.ads.support;

/** Pauses the calling thread for some seconds. */
public class Sleeper {
    private static Sleeper instance;

    private Sleeper() {
    }

    public static Sleeper getInstance() {
        if (instance == null) instance = new Sleeper();
        return instance;
    }

    public void sleep(double seconds) {
        try {
            // Seconds become rounded milliseconds and negatives clamp to 0: sleep(0.25) waits 250
            // ms, sleep(-1) does not wait.
            Thread.sleep(Math.max(0, Math.round(seconds * 1000)));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
