/*
 * Checks AccelerometerController and RotationController against sensors registered in
 * Robolectric's shadow SensorManager. setUp adds an accelerometer, an orientation sensor and a
 * magnetic-field sensor before each test, and start must return true with them present. The
 * accelerometer test shows a sample is emitted only when a reliable orientation reading follows an
 * accelerometer reading. It also shows that stop removes every listener. The rotation test shows
 * one listener serving both magnetic field and accelerometer, and an update callback on a magnetic
 * reading.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SensorControllersTest {

    private Context context;
    private ShadowSensorManager sensors;
    private Sensor accel;
    private Sensor orientation;
    private Sensor magnetic;

    /**
     * Robolectric gives each test a fresh SensorManager shadow, so listener counts start from the
     * controllers' own registrations.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accel);
        sensors.addSensor(orientation);
        sensors.addSensor(magnetic);
    }

    @Test
    public void accelerometerAndOrientationReadingsMakeOneSample() {
        AccelerometerController controller = new AccelerometerController(context);
        final List<AccelerometerController.MotionSample> samples = new ArrayList<>();
        // The method reference collects each emitted sample in order.
        controller.setListener(samples::add);
        assertTrue(controller.start());

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                .setValues(new float[] {1f, 2f, 9.8f}).setTimestamp(5).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build(), accel);
        // An accelerometer reading alone emits nothing, and its values wait for an orientation
        // reading.
        assertEquals(0, samples.size());
        // an unreliable reading is dropped
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {1f, 1f, 1f}).setAccuracy(SensorManager.SENSOR_STATUS_UNRELIABLE).build(), orientation);
        // The unreliable orientation reading does not pair with the stored acceleration, so the
        // count stays 0.
        assertEquals(0, samples.size());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {90f, 10f, 20f}).setTimestamp(7).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build(), orientation);

        // One sample pairs the earlier acceleration, with z at 9.8, with orientation 90 reported
        // as gyroX. It takes the timestamp 7 of the later event, not 5.
        assertEquals(1, samples.size());
        assertEquals(9.8f, samples.get(0).getAccelZ(), 0f);
        assertEquals(90f, samples.get(0).getGyroX(), 0f);
        assertEquals(7, samples.get(0).getTimestamp());
        controller.stop();
        // stop must unregister, leaving no listeners in the shadow manager.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void rotationListensToGravityAndMagneticField() {
        RotationController controller = new RotationController(context);
        final int[] updates = new int[1];
        controller.setListener(() -> updates[0]++);
        assertTrue(controller.start());
        // A single listener object is registered for both the magnetic field and the
        // accelerometer.
        assertEquals(1, sensors.getListeners().size());
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), magnetic));
        assertTrue(sensors.hasListener(sensors.getListeners().get(0), accel));

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic)
                .setValues(new float[] {0f, 20f, -40f}).build(), magnetic);
        // A magnetic reading arriving with no accelerometer reading yet still triggers one update
        // callback.
        assertEquals(1, updates[0]);
    }
}
