/*
 * Holds the airborne detection settings: a speed threshold read from preferences under one key
 * with KTS_70 as its default, and a manual flight flag kept in a relay that starts false. Each
 * setting can be read as a property or as an Observable, and manualMode derives whether the
 * threshold is MANUAL.
 */
package com.dalrenex.marvin.sensor

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate

import io.reactivex.rxjava3.core.Observable

class AirborneSettings(@SmallPrefs private val prefs: KxSharedPreferences) {

    private val thresholdPref = prefs.get("airborneSettings.threshold", AirborneThreshold.KTS_70, AirborneThreshold::class.java)
    var threshold by propertyDelegate(thresholdPref)

    private val manualFlightActiveRelay = behaviorRelay(false)
    var manualFlightActive by propertyDelegate(manualFlightActiveRelay)

    fun threshold(): Observable<AirborneThreshold> =
        thresholdPref.observable

    fun manualFlightActive(): Observable<Boolean> =
        manualFlightActiveRelay.hide()

    fun manualMode(): Observable<Boolean> =
        threshold().map { it == AirborneThreshold.MANUAL }.distinctUntilChanged()
}
