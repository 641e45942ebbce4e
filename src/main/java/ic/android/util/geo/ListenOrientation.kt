/*
 * Reports the compass heading in degrees, computed from the accelerometer and magnetometer, until
 * the returned Cancelable is cancelled. One listener is registered for both sensors. Each event
 * smooths the vector for its own sensor, then rebuilds the heading from both vectors, so the
 * callback can fire on events from either sensor.
 */
package ic.android.util.geo

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import ic.android.app.thisApp
import ic.ifaces.cancelable.Cancelable

fun listenOrientation(
    onOrientationUpdate: (degrees: Float) -> Unit
): Cancelable {

    val sensorManager = thisApp
        .getSystemService(Context.SENSOR_SERVICE)
            as SensorManager

    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    val magnetometer  = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    val sensorEventListener = object : SensorEventListener {

        // This is a low-pass weight: each reading moves the stored vector only 3% of the way, so a
        // stored 0 and a reading of 10 give 0.3.
        val alpha = 0.97F

        // Smoothed readings kept between events
        val accelData = FloatArray(3)
        val magnetData = FloatArray(3)

        override fun onSensorChanged(event: SensorEvent) {

            accelData.apply {

                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    this[0] = alpha * this[0] + (1 - alpha) * event.values[0]
                    this[1] = alpha * this[1] + (1 - alpha) * event.values[1]
                    this[2] = alpha * this[2] + (1 - alpha) * event.values[2]
                }

            }

            magnetData.apply {

                if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                    this[0] = alpha * this[0] + (1 - alpha) * event.values[0]
                    this[1] = alpha * this[1] + (1 - alpha) * event.values[1]
                    this[2] = alpha * this[2] + (1 - alpha) * event.values[2]
                }

            }

            FloatArray(9).apply rotation@{
                // getRotationMatrix returns false when the gravity vector is too small, as with
                // the all-zero arrays right after registration, so no heading is reported until
                // readings build up; the inclination matrix is discarded.
                if (SensorManager.getRotationMatrix(this, FloatArray(9), accelData, magnetData)) {
                    FloatArray(3).apply {
                        SensorManager.getOrientation(this@rotation, this)
                        // getOrientation gives the azimuth in radians from -π to π, and adding 360
                        // before the modulo maps it into 0..360, so -90° becomes 270.
                        val degrees = (Math.toDegrees(this[0].toDouble()).toFloat() + 360) % 360
                        onOrientationUpdate(degrees)
                    }
                }
            }

        }

        override fun onAccuracyChanged(
            sensor: Sensor,
            accuracy: Int
        ) {}

    }

    val sensorDelay = SensorManager.SENSOR_DELAY_NORMAL

    sensorManager.registerListener(sensorEventListener, accelerometer, sensorDelay)
    sensorManager.registerListener(sensorEventListener, magnetometer,  sensorDelay)

    return object : Cancelable {
        override fun cancel() {
            // Unregistering without a sensor argument detaches the listener from both sensors at
            // once.
            sensorManager.unregisterListener(sensorEventListener)
        }
    }

}
