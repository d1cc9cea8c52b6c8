package com.dalrenex.marvin.app.maps.waypoint

import com.dalrenex.java.roundTo
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.Position
import io.reactivex.rxjava3.core.Observable

private const val ARG_QUERY_LATITUDE = "queryLatitude"
private const val ARG_QUERY_LONGITUDE = "queryLongitude"
private const val ARG_INSERT_INDEX = "insertIndex"

/**
 * Maps each position to a location with its coordinates rounded to [precision],
 * or to [NONE] when the position is zero.
 */
fun Observable<Position>.toApproximateLocation(precision: Int): Observable<Optional<Location3D>> =
    map { position: Position ->
        if (position.isNonZero) {
            val latitude = roundTo(position.latitude, precision)
            val longitude = roundTo(position.longitude, precision)
            // Altitude is always 0.0, so the emitted location never carries height from the
            // position.
            Location3D(latitude, longitude, 0.0).toOptional()
        } else {
            // A zero position emits NONE instead of a location at zero coordinates.
            NONE
        }
    }
