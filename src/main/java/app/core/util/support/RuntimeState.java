package app.core.util.support;

/**
 * Process-wide state of the background word loading: ready while no load is running, so an alarm
 * tick that comes during a load does not start a second one.
 */
public class RuntimeState {

    private static final RuntimeState instance = new RuntimeState();

    private boolean busy;

    private RuntimeState() {
    }

    public static RuntimeState getInstance() {
        return instance;
    }

    public synchronized boolean isReady() {
        return !busy;
    }

    /** Returns false when a load is already running; otherwise marks one as running. */
    public synchronized boolean begin() {
        if (busy) return false;
        busy = true;
        return true;
    }

    public synchronized void end() {
        busy = false;
    }
}
