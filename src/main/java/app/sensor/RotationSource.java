/*
 * Reports when the device turns between two roll ranges, using accelerometer and magnetic-field
 * readings. start registers one SensorEventListener for both sensors at normal rate and ignores
 * whether registration succeeded. Each event stores the latest vector of its type. Every eleventh
 * event computes the roll in degrees and calls onFacingChanged only when the roll has crossed into
 * the other range.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class RotationSource extends SensorSource {

    public Context context;
    private SensorManager sensorManager;
    /**
     * Starts true, so a first computed roll inside -90..90 reports nothing and the first report is
     * a turn outside that range.
     */
    private boolean facingUp = true;

    private float[] accelValues;
    private float[] magnetValues;

    private int azimuthDegrees;

    private static int SAMPLE_SKIP = 10;

    private int skipCount;

    public RotationSource(Context context) {
        this.context = context;
    }


    @Override
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int value) {
        }

        float[] rotationMatrix = new float[9];

        float[] inclinationMatrix = new float[9];

        float[] orientation = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            Sensor sensor;
            int sensorType;
            sensor = event.sensor;
            sensorType = sensor.getType();
            switch (sensorType) {
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // Cloned because the platform may reuse the event's value array.
                    magnetValues = event.values.clone();
                    break;

                case Sensor.TYPE_ACCELEROMETER:
                    accelValues = event.values.clone();
                    break;

                default:
                    break;
            }

            // One event in eleven reaches the computation, counting events from both sensors
            // together.
            if (skipCount < SAMPLE_SKIP) {
                skipCount++;
                return;
            } else {
                skipCount = 0;
            }

            if (accelValues != null && magnetValues != null) {
                SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelValues, magnetValues);

                SensorManager.getOrientation(rotationMatrix, orientation);
                azimuthDegrees = toDegrees(orientation[2]);

                // Bounds are exclusive, so exactly 90 or -90 counts as not facing up. Example:
                // with facingUp true, a roll of 120 gives onFacingChanged(false); a following 130
                // returns without a call.
                if (azimuthDegrees > -90 && azimuthDegrees < 90) {
                    if (!facingUp) {
                        facingUp = true;
                    } else {
                        // unchanged
                        return;
                    }
                } else {
                    if (facingUp) {
                        facingUp = false;
                    } else {
                        // unchanged
                        return;
                    }
                }

                onFacingChanged(facingUp);
            }
        }

        // Truncates toward zero, e.g. -1.0 rad gives -57.
        private int toDegrees(float value) {
            return (int) (value * 180.0f / (float) Math.PI);
        }
    };

    /**
     * @param isFacingUp true when the roll angle is between -90 and 90 degrees
     */
    public abstract void onFacingChanged(boolean isFacingUp);
}
