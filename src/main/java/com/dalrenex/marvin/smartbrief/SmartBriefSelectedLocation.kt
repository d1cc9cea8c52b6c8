/*
 * Holds the currently selected briefing point and lets callers set it as a property or watch it as
 * a stream.
 */
package com.dalrenex.marvin.smartbrief

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate

import io.reactivex.rxjava3.core.Observable

class SmartBriefSelectedLocation {

    private val currentSelectionRelay: BehaviorRelay<Optional<PointLocation>> = optionalBehaviorRelay(null)
    /**
     * Reads and writes go through the relay, so each assignment is emitted to subscribers of
     * currentSelection().
     */
    var currentSelection: PointLocation? by optionalPropertyDelegate(currentSelectionRelay)
    /**
     * hide() stops subscribers from casting back to the relay and pushing values themselves.
     */
    fun currentSelection(): Observable<Optional<PointLocation>> = currentSelectionRelay.hide()
}
