package com.dalrenex.marvin.sensor

import android.app.Application
import android.Manifest
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalrenex.marvin.app.Permissions
import com.dalrenex.marvin.demomode.DemoMode
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.sensor.xplane.XPlaneSocket
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.XPlaneStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyAircraftTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val xPlaneSocket = XPlaneSocket()

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun myAircraft(demo: Boolean = false): MyAircraft {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val prefs = KxSharedPreferences(app.getSharedPreferences("small", 0))
        val demoMode = object : DemoMode {
            override val isEnabled = demo
            override fun isEnabled(): Observable<Boolean> = Observable.just(demo)
        }
        return MyAircraft(
            MyAircraftSettings(app, prefs),
            AndroidLocationSensor(app, locationManager, Permissions(app, prefs.preferences)),
            OrientationSensor(app.getSystemService(SensorManager::class.java)),
            AirborneStatusStateMachine(AirborneSettings(prefs)),
            xPlaneSocket,
            demoMode
        ).also {
            owner.registry.currentState = Lifecycle.State.CREATED
            it.registerUntilStop(owner)
        }
    }

    private fun fix(lat: Double, lon: Double, knots: Float = 0f) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        altitude = 300.0
        speed = knots / 1.943844f
        accuracy = 5f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    private fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(25)
        }
        return false
    }

    @After
    fun stopSimulatorSocket() = xPlaneSocket.stop()

    @Test
    fun phoneGpsThenSimulatorFeedOwnPosition() {
        val aircraft = myAircraft()
        // A fix at exactly 0,0 counts as no fix and never reaches the aircraft.
        shadowOf(locationManager).simulateLocation(fix(0.0, 0.0))
        // Updates are asked for at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(fix(-33.95, 151.18, 120f))
        assertTrue(waitUntil { aircraft.lastPosition.latitude == -33.95 })
        assertFalse(aircraft.lastPosition.isSimulated)
        assertEquals(120.0, aircraft.lastPosition.groundSpeed!! * 1.943844, 0.5)

        // Simulator mode is on by default: X-Plane's XGPS packets take over the position.
        XPlaneStub(49002).use { xPlane ->
            assertTrue(waitUntil {
                xPlane.gps(-27.38, 153.12, 1500.0, 90.0, 60.0)
                aircraft.lastPosition.isSimulated
            })
        }
        assertEquals(153.12, aircraft.lastPosition.longitude, 1e-6)
        assertEquals(1500.0, aircraft.lastPosition.mslAltitude!!, 0.1)
        assertTrue(waitUntil { aircraft.locationSource().blockingFirst() is XPlaneSource })

        // A phone fix while the simulated position is under 30 s old is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(locationManager).simulateLocation(fix(-35.0, 149.0))
        assertFalse(waitUntil { aircraft.lastPosition.latitude == -35.0 })
    }

    @Test
    fun demoModeRaisesAltitudeAndFixesTrack() {
        val aircraft = myAircraft(demo = true)
        shadowOf(locationManager).simulateLocation(fix(-33.95, 151.18))
        assertTrue(waitUntil { aircraft.lastPosition.latitude == -33.95 })
        assertEquals(800.0, aircraft.lastPosition.wgsAltitude!!, 0.1)
        assertEquals(100.0, aircraft.lastPosition.groundSpeed!!, 0.0)
        assertEquals(120.0, aircraft.lastPosition.tracking!!, 0.0)
    }
}
