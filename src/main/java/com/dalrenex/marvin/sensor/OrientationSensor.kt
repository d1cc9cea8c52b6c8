/*
 * Turns magnetometer and accelerometer readings into azimuth, pitch and roll, and passes them to
 * callback at most about once per second. Toggling isActive registers or unregisters one shared
 * listener with each available sensor. Every event overwrites its sensor's buffer. Once the
 * throttle window has passed, the buffers feed a rotation matrix and an Orientation snapshot.
 * Rotation-vector readings are only carried along in the snapshot and are not used for the angles.
 */
package com.dalrenex.marvin.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.dalrenex.marvin.util.SimpleSensorEventListener
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * An update needs strictly more than this many milliseconds since the last one: after a dispatch
 * at 5000, an event at 6000 is skipped and one at 6001 goes out.
 */
private const val MIN_SENSOR_UPDATE_DISPATCH_DELAY_MILLIS = 1000L

class OrientationSensor(private val sensorManager: SensorManager) {

    /**
     * getDefaultSensor returns null on devices without this sensor, and activation skips null
     * sensors.
     */
    private val magneticFieldSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    private val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private val rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    /**
     * Each buffer holds the first three values of its sensor's latest event and stays all zero
     * until that sensor reports.
     */
    private val acceleration = FloatArray(3)

    private val magneticField = FloatArray(3)

    private val rotation = FloatArray(3)

    private val orientation = FloatArray(3)

    private val rotationMatrix = FloatArray(9)

    private var lastSensorUpdateDispatchMillis = 0L

    var callback: ((Orientation) -> Unit)? = null

    // Registers the listener when activated and unregisters it when deactivated
    var isActive: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Acting only on a real change keeps repeated true assignments from registering the
            // listener twice.
            if (oldValue != newValue) {
                if (newValue) {
                    if (magneticFieldSensor != null) {
                        sensorManager.registerListener(
                            sensorEventListener,
                            magneticFieldSensor,
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                    }
                    if (accelerometerSensor != null) {
                        sensorManager.registerListener(
                            sensorEventListener,
                            accelerometerSensor,
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                    }
                    if (rotationVectorSensor != null) {
                        sensorManager.registerListener(
                            sensorEventListener,
                            rotationVectorSensor,
                            SensorManager.SENSOR_DELAY_NORMAL
                        )
                    }
                } else {
                    // One call detaches the listener from every sensor it was registered with.
                    sensorManager.unregisterListener(sensorEventListener)
                }
            }
        }
    }

    private val sensorEventListener: SensorEventListener = object : SimpleSensorEventListener() {

        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor) {
                accelerometerSensor -> {
                    System.arraycopy(event.values, 0, acceleration, 0, acceleration.size)
                }
                magneticFieldSensor -> {
                    System.arraycopy(event.values, 0, magneticField, 0, magneticField.size)
                }
                rotationVectorSensor -> {
                    System.arraycopy(event.values, 0, rotation, 0, rotation.size)
                }
            }
            val currentTimeMillis = System.currentTimeMillis()
            val shouldDispatchUpdate =
                currentTimeMillis - lastSensorUpdateDispatchMillis > MIN_SENSOR_UPDATE_DISPATCH_DELAY_MILLIS
            if (shouldDispatchUpdate) {
                val rotationMatrixIsValid = SensorManager.getRotationMatrix(
                    rotationMatrix,
                    null,
                    acceleration,
                    magneticField
                )
                // getRotationMatrix returns false while acceleration is near zero (free fall, or
                // no accelerometer event yet). The timestamp is not advanced then, so every
                // following event retries until a valid matrix appears.
                if (rotationMatrixIsValid) {
                    lastSensorUpdateDispatchMillis = currentTimeMillis
                    SensorManager.getOrientation(rotationMatrix, orientation)
                    // Buffers are cloned so later events cannot change the arrays inside an
                    // Orientation already handed out. The angles from getOrientation are in
                    // radians.
                    val newOrientation = Orientation(
                        azimuth = orientation[0],
                        pitch = orientation[1],
                        roll = orientation[2],
                        acceleration = acceleration.clone(),
                        magneticField = magneticField.clone(),
                        rotationVector = rotation.clone()
                    )
                    callback?.invoke(newOrientation)
                }
            }
        }
    }
}
