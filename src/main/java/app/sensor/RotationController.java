/*
 * Computes the device's roll angle from accelerometer and magnetic-field readings. start registers
 * one SensorEventListener for both sensors. Every event stores the latest vector of its type and
 * notifies the RotationListener. Every eleventh event turns the two stored vectors into a rotation
 * matrix and orientation angles, keeping the roll in degrees and a flag for whether it lies
 * strictly between -90 and 90. The listener receives neither the angle nor the flag, only the
 * notification.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class RotationController extends MotionController {

    public class RotationEvent {

    }

    private static int SAMPLE_INTERVAL = 10;


    public Context context;
    private SensorManager sensorManager;
    private RotationListener listener;
    private boolean flat = true;
    private float[] gravity;
    private float[] geomagnetic;
    private int azimuth;
    private int sampleCounter;

    public RotationController(Context context) {
        this.context = context;
    }

    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int value) {
        }

        // Scratch arrays owned by the listener and overwritten on each computation.
        float[] rotationMatrix = new float[9];

        float[] inclinationMatrix = new float[9];

        float[] orientation = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Called for every event of either sensor, before the sample skip, so setListener must
            // come before start.
            listener.onRotationUpdate();
            Sensor sensor;
            int sensorType;
            sensor = event.sensor;
            sensorType = sensor.getType();
            switch (sensorType) {
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // Cloned because the platform may reuse the event's array after the callback
                    // returns.
                    geomagnetic = event.values.clone();
                    break;

                case Sensor.TYPE_ACCELEROMETER:
                    gravity = event.values.clone();
                    break;

                default:

                    break;
            }

            // The counter starts at 0: events 1 to 10 only increment it, and event 11 resets it
            // and computes, so one event in eleven is used. The stored vectors still update on
            // skipped events.
            if (sampleCounter < SAMPLE_INTERVAL) {
                sampleCounter++;
                return;
            } else {
                sampleCounter = 0;
            }

            if (gravity != null && geomagnetic != null) {
                SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic);

                SensorManager.getOrientation(rotationMatrix, orientation);
                // getOrientation fills azimuth, pitch and roll in radians; index 2 is the roll,
                // truncated toward zero, e.g. 1.0 rad gives 57.
                azimuth = toDegrees(orientation[2]);

                if (azimuth > -90 && azimuth < 90) {
                    if (!flat) {
                        flat = true;
                    } else {
                        // unchanged
                    }
                } else {
                    if (flat) {
                        flat = false;
                    } else {
                        // unchanged
                    }
                }
            }
        }

        private int toDegrees(float value) {
            return (int) (value * 180.0f / (float) Math.PI);
        }
    };

    @Override
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public boolean start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // Returns false when a sensor could not be registered.
        boolean status = sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        // the roll needs the magnetic field as well as gravity
        status &= sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);

        // Both registrations are always attempted; the result is true only if both succeed.
        return status;
    }

    public void setListener(RotationListener listener) {
        this.listener = listener;
    }

    public interface RotationListener {
        public void onRotationUpdate();
    }
}
