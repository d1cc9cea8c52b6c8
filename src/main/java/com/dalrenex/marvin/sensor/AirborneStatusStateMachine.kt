/*
 * Decides from speed samples whether the aircraft counts as airborne, using the threshold and
 * manual flag from AirborneSettings. Samples must reach update in time order. update records the
 * last time speed exceeded the threshold and keeps the relay true for two minutes after that.
 * airborne and isAirborne apply the same rule, the first as a stream and the second as a snapshot.
 */
package com.dalrenex.marvin.sensor

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.rx.propertyDelegate

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import org.slf4j.LoggerFactory

private val AIRBORNE_CANCEL_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(2) // 2 minutes
private val log = LoggerFactory.getLogger(AirborneStatusStateMachine::class.java)

class AirborneStatusStateMachine(private val airborneSettings: AirborneSettings) {

    // Zero means no crossing is recorded, which is why manual mode resets it.
    private var lastAboveAirborneThresholdTime = 0L
    private val aboveAirborneThresholdRelay = BehaviorRelay.createDefault(false)
    private var aboveAirborneThreshold by propertyDelegate(aboveAirborneThresholdRelay)

    // In manual mode the manual flight flag decides, otherwise the speed threshold state is used
    fun airborne(): Observable<Boolean> =
        combineLatest(airborneSettings.threshold(), airborneSettings.manualFlightActive(), aboveAirborneThresholdRelay)
            .map { (threshold, manualFlightActive, aboveThreshold) ->
                if (threshold == AirborneThreshold.MANUAL) manualFlightActive else aboveThreshold
            }

    fun update(speed: Int, timeMillis: Long) {
        if (airborneSettings.threshold == AirborneThreshold.MANUAL) {
            lastAboveAirborneThresholdTime = 0
            aboveAirborneThreshold = false
            return
        }

        // The comparison is strict: with KTS_70, 70 knots does not count but 71 does.
        val goingFastEnough = speed > airborneSettings.threshold.minimumSpeedKnots
        if (goingFastEnough) {
            lastAboveAirborneThresholdTime = timeMillis
        }

        // This keeps short slowdowns from ending flight. After a crossing at t=1000, a 60-knot
        // sample at t=100000 stays airborne (99000 < 120000), while one at t=121000 gives exactly
        // 120000 and turns false.
        val recentlyAirborne = lastAboveAirborneThresholdTime > 0 &&
                (timeMillis - lastAboveAirborneThresholdTime) < AIRBORNE_CANCEL_DELAY_MILLIS

        val newAirborneStatus = goingFastEnough || recentlyAirborne
        // Writing only on change means the relay and the log see transitions, not every sample.
        if (aboveAirborneThreshold != newAirborneStatus) {
            if (log.isInfoEnabled) {
                log.info("Airborne state changed to $newAirborneStatus: goingFastEnough=$goingFastEnough recentlyAirborne=$recentlyAirborne", null as Throwable?)
            }
            aboveAirborneThreshold = newAirborneStatus
        }
    }

    fun manualMode(): Observable<Boolean> =
        airborneSettings.manualMode()

    fun isAirborne(): Boolean =
        when (airborneSettings.threshold) {
            AirborneThreshold.MANUAL -> airborneSettings.manualFlightActive
            else -> aboveAirborneThreshold
        }
}
