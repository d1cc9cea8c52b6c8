/*
 * Merges position fixes from the device location sensor and from X-Plane GPS messages into one
 * stream of Position values, and publishes device orientation alongside. Both sources pass through
 * updatePosition, which publishes the fix, counts it, and feeds ground speed to the airborne
 * status state machine. The device path adds a heading built from the latest orientation azimuth
 * plus magnetic declination. Vertical speed is smoothed from consecutive positions. Sensors and
 * the simulator socket run only while at least one registered lifecycle owner is started.
 */
package com.dalrenex.marvin.sensor

import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.android.LifecycleStartedDwellingListener
import com.dalrenex.android.observableIfChanged
import com.dalrenex.marvin.demomode.DemoMode
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.sensor.xplane.XGpsMessage
import com.dalrenex.marvin.sensor.xplane.XPlaneMessage
import com.dalrenex.marvin.sensor.xplane.XPlaneSocket
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.getMagneticDeclination
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.net.InetSocketAddress
import java.net.SocketAddress
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import org.slf4j.LoggerFactory

/**
 * The current aircraft, including its position.
 *
 * Combines position reports from the device location sensor and the X-Plane simulator into Rx streams,
 * and feeds them to the airborne status state machine.
 */
@Suppress("JoinDeclarationAndAssignment")
class MyAircraft(
    private val myAircraftSettings: MyAircraftSettings,
    private val androidLocationSensor: AndroidLocationSensor,
    private val orientationSensor: OrientationSensor,
    private val airborneStatusStateMachine: AirborneStatusStateMachine,
    private val xPlaneSocket: XPlaneSocket,
    private val demoMode: DemoMode
) {
    /**
     * Starts as AndroidSensor, switches to an XPlaneSource whenever a GPS message arrives, and
     * goes back to AndroidSensor each time the sensors are activated.
     */
    private val _locationSource: BehaviorRelay<LocationSource> = BehaviorRelay.createDefault(AndroidSensor)
    /** The current source of location updates. */
    fun locationSource(): Observable<LocationSource> = _locationSource

    private val orientationRelay: BehaviorRelay<Orientation> = BehaviorRelay.createDefault(Orientation.NONE)
    /** Event that is emitted upon each new device orientation update.  Always on Main Thread. */
    fun orientation(): Observable<Orientation> = orientationRelay.observeOn(AndroidSchedulers.mainThread())

    /**
     * Its latest value is read back through lastPosition. Both callbacks treat that value as the
     * previous report when they derive vertical speed, and the device path also uses it to decide
     * whether to drop a fix.
     */
    private val positionRelay = behaviorRelay(Position.UNKNOWN)
    /** Event that is emitted upon each new position update.  Always on Main Thread. */
    fun currentPosition(): Observable<Position> = positionRelay.observeOn(AndroidSchedulers.mainThread())

    val lastPosition: Position by positionRelay.propertyDelegate()

    /** The last available MSL altitude (meters), with fallback. */
    val mslAltitudeWithFallback: Double?
        get() = lastPosition.mslAltitudeWithFallback

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private var positionCount = 0

    /**
     * Set only through changeHeading, so small orientation jitter does not replace it. It stays
     * null until the first orientation callback, and until then device positions carry no heading.
     */
    private var headingMagnetic: Double? = null

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /** Whether the location and orientation sensors are active and delivering updates to this class' callbacks. */
    private var active: Boolean by Delegates.observableIfChanged(false) { _, _, new ->
        new.let { active ->
            if (log.isInfoEnabled) {
                log.info("Set active=$active", null as Throwable?)
            }

            androidLocationSensor.isActive = active
            orientationSensor.isActive = active

            if (active) {
                // Emits only when the value differs, so subscribers see no duplicate AndroidSensor
                // values.
                if (_locationSource.value != AndroidSensor) {
                    _locationSource.accept(AndroidSensor)
                }

                if (myAircraftSettings.simulatorMode) {
                    xPlaneSocket.startIfStopped()
                }

                // Replays the last known fix through the normal callback, with all its filters, so
                // a position can be published before the first live update.
                androidLocationSensor.getLastKnownLocation()?.let(locationCallback)

            } else {
                xPlaneSocket.stop()
            }
        }
    }

    /**
     * Simulator-mode changes act on the socket only while active. When inactive, the socket stays
     * stopped and the setter of active checks the setting on the next activation.
     */
    init {
        // Start or stop simulator as required.
        myAircraftSettings.simulatorMode()
            .observeOn(AndroidSchedulers.mainThread())
            .unbounded()
            .subscribe { simulatorMode ->
                if (active) {
                    if (simulatorMode) {
                        xPlaneSocket.startIfStopped()
                    } else {
                        xPlaneSocket.stop()
                    }
                }
            }
    }

    private val locationCallback: (android.location.Location) -> Unit = { location ->
        val now = location.time
        val lastPosition = lastPosition
        val mslAltitude = location.mslAltitudeIfAvailable
        val wgsAltitude = location.wgsAltitudeIfAvailable

        when {
            // Device fixes are dropped for 30 seconds after a simulated position. For example,
            // with a simulated report received at 100000 ms, a device fix timed 120000 ms is
            // ignored because 20000 < 30000.
            lastPosition.isNonZero && lastPosition.isSimulated &&
                now - lastPosition.receivedAtMillis < TimeUnit.SECONDS.toMillis(30) ->
                log.trace("Ignoring location update due to recent simulated position.")

            location.latitude == 0.0 && location.longitude == 0.0 ->
                log.trace("Ignoring location update due to zero position data.")

            else -> {
                // Adds the magnetic declination for the fix's latitude, longitude and time
                // (altitude 0) to the orientation heading, then passes the sum through
                // Conversions.normalizeDegrees. The result is null when no orientation has
                // arrived.
                val trackMagnetic = location.let {
                    val magneticDeclination = getMagneticDeclination(it.latitude, it.longitude, 0.0, now)

                    headingMagnetic?.let { Conversions.normalizeDegrees(it + magneticDeclination) }
                }

                // Ground speed and tracking are kept only when the fix reports them. Horizontal
                // accuracy comes from the fix and the timestamp is the fix's own time.
                val newPosition = Position(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    wgsAltitude = wgsAltitude,
                    mslAltitude = mslAltitude,
                    groundSpeed = location.speed.takeIf { location.hasSpeed() }?.toDouble(),
                    heading = trackMagnetic,
                    tracking = location.takeIf { it.hasBearing() }?.bearing?.toDouble(),
                    horizontalAccuracy = location.accuracy.toDouble(),
                    receivedAtMillis = now,
                    isSimulated = false,
                    verticalSpeed = if (positionCount < 15) null else calculateVerticalSpeedMPerS(
                        lastPosition,
                        mslAltitude ?: wgsAltitude,
                        now
                    )
                ).let { position ->
                    if (demoMode.isEnabled) {
                        // Demo mode raises both altitudes by 500, treating a missing altitude as
                        // 0, and fixes ground speed at 100 and heading and tracking at 120.
                        position.copy(
                            wgsAltitude = (position.wgsAltitude ?: 0.0) + 500,
                            mslAltitude = (position.mslAltitude ?: 0.0) + 500,
                            groundSpeed = 100.0,
                            heading = 120.0,
                            tracking = 120.0
                        )

                    } else {
                        position
                    }
                }

                updatePosition(newPosition)
            }
        }
    }

    private val xPlaneListener: XPlaneSocket.Listener = object : XPlaneSocket.Listener {
        override fun messageReceived(address: SocketAddress, message: XPlaneMessage) {
            // Only GPS messages are handled. The sender's IP address identifies the simulator
            // source and is published when it changes.
            if (message is XGpsMessage) {
                (address as InetSocketAddress).address
                    .let(::XPlaneSource)
                    .let {
                        if (_locationSource.value != it) {
                            _locationSource.accept(it)
                        }
                    }

                // Simulated positions are timestamped with the wall-clock time of receipt.
                val now = System.currentTimeMillis()

                when {
                    // Simulated fixes carry no WGS altitude or heading, use a fixed accuracy of
                    // 1.0, and are flagged isSimulated. That flag drives the 30-second suppression
                    // of device fixes. Their vertical speed is computed from the first message on,
                    // without the 15-update warm-up.
                    message.latitude == 0.0 && message.longitude == 0.0 ->
                        log.trace("Ignoring location update due to zero position data.")

                    else ->
                        updatePosition(
                            Position(
                                latitude = message.latitude,
                                longitude = message.longitude,
                                wgsAltitude = null,
                                mslAltitude = message.mslAltitudeMeters,
                                groundSpeed = message.groundSpeedMetersPerSec,
                                heading = null,
                                tracking = message.track,
                                horizontalAccuracy = 1.0,
                                receivedAtMillis = now,
                                isSimulated = true,
                                verticalSpeed = calculateVerticalSpeedMPerS(lastPosition, message.mslAltitudeMeters, now)
                            )
                        )
                }
            }
        }
    }

    /**
     * Placed after locationCallback and xPlaneListener because Kotlin runs initializers in source
     * order; any earlier, both would still be null when registered.
     */
    init {
        androidLocationSensor.locationCallback = locationCallback

        // Converts the azimuth from radians to degrees and adds 90. For example, an azimuth of 0
        // rad gives 90.
        orientationSensor.callback = { orientation ->
            orientationRelay.accept(orientation)
            changeHeading(Math.toDegrees(orientation.azimuth.toDouble()) + 90)
        }

        xPlaneSocket.addListener(xPlaneListener)
    }

    private fun updatePosition(position: Position) {
        positionRelay.accept(position)

        if (positionCount < 15) {
            positionCount++
        }

        // Runs only when both ground speed and an altitude are known. Speed goes through
        // metersPerSecondToKnots and toInt truncates it toward zero, so 19.4 becomes 19 before it
        // reaches the state machine.
        if (position.groundSpeed != null && position.mslAltitudeWithFallback != null) {
            val metersPerSecond = Conversions.metersPerSecondToKnots(position.groundSpeed!!.toDouble())

            airborneStatusStateMachine.update(metersPerSecond.toInt(), System.currentTimeMillis())
        }
    }

    /**
     * Returns null when either altitude is missing. A missing previous vertical speed counts as 0,
     * so a null result restarts the smoothing from 0 on the next report.
     */
    private fun calculateVerticalSpeedMPerS(lastPosition: Position?, altitude: Double?, now: Long): Double? =
        if (lastPosition?.mslAltitudeWithFallback == null || altitude == null) {
            null

        } else {
            val lastVS = lastPosition.verticalSpeed ?: 0.0

            // Vertical speed since the last position report.
            val instantVS =
                (altitude - lastPosition.mslAltitudeWithFallback!!) /
                    ((now - lastPosition.receivedAtMillis) / 1000.0)

            // Two reports with the same timestamp divide by zero. That yields NaN when the
            // altitude is unchanged or infinity otherwise, and both are discarded.
            if (instantVS.isNaN() || instantVS.isInfinite()) {
                null

            } else {
                // Exponential smoothing of the instantaneous vertical speed.
                val VS = .85 * lastVS + (1 - .85) * instantVS

                // The feet-per-minute conversions are computed only when trace logging is on.
                if (log.isTraceEnabled) {
                    log.trace(
                        "calculateVerticalSpeedMPerS lastVS={} InstantVS={} VS={} altitude={} roundedVS={} trafficByte={}",
                        Conversions.metersPerSecondToFeetPerMinute(lastVS),
                        Conversions.metersPerSecondToFeetPerMinute(instantVS),
                        Conversions.metersPerSecondToFeetPerMinute(VS),
                        altitude,
                        (Conversions.metersPerSecondToFeetPerMinute(VS) / 10.0).roundToInt() * 10.0,
                        (Conversions.metersPerSecondToFeetPerMinute(VS) / 100.0).roundToInt().toByte()
                    )
                }

                VS
            }
        }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun changeHeading(heading: Double) {
        // Replaces the stored heading only when it moves by more than HEADING_DELTA_DWELL degrees.
        // From 120.0, a reading of 120.3 is ignored and 120.6 is taken. The difference is plain
        // subtraction with no wrap-around.
        if (headingMagnetic == null || abs(heading - headingMagnetic!!) > HEADING_DELTA_DWELL) {
            headingMagnetic = heading
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val activeLifecycleOwners: MutableList<LifecycleOwner> = mutableListOf()

    /** Registered lifecycle owners; while one or more is started the sensors are active,
     * otherwise they are inactive. */
    fun registerUntilStop(lifecycleOwner: LifecycleOwner) {
        // The listener is told whether the owner has started. The owner is added to the list when
        // started and removed when not, and the active state is then recomputed.
        LifecycleStartedDwellingListener {
            if (it) {
                activeLifecycleOwners += lifecycleOwner
            } else {
                activeLifecycleOwners -= lifecycleOwner
            }

            updateActiveStatus()

        }.registerUntilStop(lifecycleOwner)
    }

    private fun updateActiveStatus() {
        // The sensors are active exactly while the list has at least one entry.
        active = activeLifecycleOwners.isNotEmpty()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun isLocationProviderEnabled() = androidLocationSensor.isLocationProviderEnabled

    /**
     * Falls back to 0 when the last position has no true-tracking estimate.
     */
    val bestTrackingEstimate: Float
        get() = lastPosition.bestTrackingEstimateTrue?.toFloat() ?: 0f

    companion object {
        /**
         * Heading change in degrees that must be exceeded before changeHeading replaces the stored
         * heading.
         */
        private const val HEADING_DELTA_DWELL = 0.5

        private val log = LoggerFactory.getLogger(MyAircraft::class.java)
    }
}
