/*
 * Pairs accelerometer readings with orientation-sensor readings and hands each completed pair to a
 * MotionListener. start registers one shared SensorEventListener for both sensors. Each event
 * fills the matching half of the current MotionSample, and once both halves are set the sample is
 * delivered and replaced with a fresh one. setListener must be called before events arrive,
 * because delivery calls the listener without a null check.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 *  A motion detector using the accelerometer and orientation sensors
 */
public class AccelerometerController {

	/**
	 * A pair-wise values of motional dataset
	 */
	public class MotionSample {

        private float accelX;
        private float accelY;
        private float accelZ;

        /**
         * Set by setAccel and setGyro; isComplete needs both, so a sample is delivered only after
         * one reading of each kind.
         */
        private boolean accelReady;
        private boolean gyroReady;

        private float gyroX;
        private float gyroY;
        private float gyroZ;

        /**
         * Holds the event time of whichever reading arrived last, since both setters overwrite it.
         */
        private long timestamp;

        public float getAccelX() {
            return accelX;
        }

        public float getAccelY() {
            return accelY;
        }

        public float getAccelZ() {
            return accelZ;
        }

        public float getGyroX() {
            return gyroX;
        }

        public float getGyroY() {
            return gyroY;
        }

        public float getGyroZ() {
            return gyroZ;
        }

        public long getTimestamp() {
            return timestamp;
        }

		public boolean isComplete() {
			return accelReady && gyroReady;
		}

		public void setAccel(float x, float y, float z, long t) {
			accelReady = true;
			this.accelX = x;
			this.accelY = y;
			this.accelZ = z;
			timestamp = t;
		}

		public void setGyro(float x, float y, float z, long t) {
			gyroReady = true;
			this.gyroX = x;
			this.gyroY = y;
			this.gyroZ = z;
			timestamp = t;
		}
	}

	public Context context;
	private SensorManager sensorManager;
	private MotionListener listener;
	private MotionSample sample;

	public AccelerometerController(Context context) {
		this.context = context;
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sample = new MotionSample();
	}

	private SensorEventListener sensorListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {

			// Readings flagged unreliable are dropped before they can fill either half of the
			// sample.
			if( event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE ) {
				return;
			}

			Sensor sensor;
			int sensorType;
			float[] values;

			values = event.values;
			sensor = event.sensor;
			sensorType = sensor.getType();
			switch (sensorType) {

			case Sensor.TYPE_ACCELEROMETER:
				// A second accelerometer event before any orientation event overwrites the first
				// one's values.
				sample.setAccel(values[0], values[1], values[2], event.timestamp);
				break;
			case Sensor.TYPE_ORIENTATION:
				sample.setGyro(values[0], values[1], values[2], event.timestamp);
				break;
			}

			if (sample.isComplete()) {
				listener.onMotionSample(sample);
				// The delivered object is not reused, so the listener may keep it without later
				// events changing it.
				sample = new MotionSample();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public void setListener(MotionListener listener) {
		this.listener = listener;
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	public boolean start() {

		// accelerometer
		boolean statusAccel = sensorManager.registerListener(
				sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		// If the accelerometer cannot be registered, the orientation sensor is never tried and
		// start returns false at once.
		if (!statusAccel) {
			return false;
		}
		// orientation
		boolean statusGyro = sensorManager.registerListener(
				sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_UI);

		return statusGyro;
	}

	public interface MotionListener {
		void  onMotionSample(MotionSample sample);
	}
}
