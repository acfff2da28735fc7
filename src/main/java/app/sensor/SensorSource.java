package app.sensor;

/**
 * abstract class to start/stop data sensing
 */
public abstract class SensorSource {

    /**
     * Begins delivering data; stop() releases whatever start() acquired.
     */
    public abstract void start();

    public abstract void stop();
}
