/*
 * Tracks the map inset's center as the crosshair cursor location and publishes it only while
 * crosshairs are shown. The latest center is always stored, so turning crosshairs on re-emits it
 * at once.
 */
package com.dalrenex.marvin.app.maps

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.sensor.Location
import io.reactivex.rxjava3.core.Observable

class CrosshairManager(private val mapSettings: MapSettings) {
    private val cursorLocationRelay: BehaviorRelay<Optional<Location>> = optionalBehaviorRelay(null)
    private var lastMapInsetCenter: Location? = null

    init {
        // Each switch to shown replays the stored center, which is empty if none has arrived yet.
        mapSettings.showCrosshairs().unbounded().subscribe { showing ->
            if (showing) {
                cursorLocationRelay.accept(lastMapInsetCenter.toOptional())
            }
        }
    }

    fun updateMapInsetCenter(mapInsetCenter: Location) {
        lastMapInsetCenter = mapInsetCenter
        if (mapSettings.showCrosshairs) {
            cursorLocationRelay.accept(mapInsetCenter.toOptional())
        }
    }

    /**
     * Null while crosshairs are hidden, even though the relay may still hold an older value.
     */
    fun getCursorLocation(): Location? =
        if (mapSettings.showCrosshairs) {
            cursorLocationRelay.value?.value
        } else null

    /**
     * Re-switches on every setting change: NONE while hidden, otherwise the relay's current and
     * later values.
     */
    fun cursorLocation(): Observable<Optional<Location>> =
        mapSettings.showCrosshairs().switchMap { showing ->
            if (showing) cursorLocationRelay.hide() else Observable.just<Optional<Location>>(NONE)
        }
}
