/*
 * Keeps the coordinate input format for user waypoints in the small preferences under one key,
 * with DD_MM_M as the default.
 */
package com.dalrenex.marvin.app.maps.plans

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.util.CoordinateInputFormat
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UserWaypointSettings
@Inject constructor(@SmallPrefs prefs: KxSharedPreferences) {

    private val coordinateInputFormatPref: KxPreference<CoordinateInputFormat> =
        prefs.get("userWaypoints.coordinateFormat", CoordinateInputFormat.DD_MM_M, CoordinateInputFormat::class.java)

    // Reads and writes the stored preference directly.
    var coordinateInputFormat: CoordinateInputFormat by propertyDelegate(coordinateInputFormatPref)

    // Gives the same preference as an Observable for watching changes.
    fun coordinateInputFormat(): Observable<CoordinateInputFormat> =
        coordinateInputFormatPref.observable
}
