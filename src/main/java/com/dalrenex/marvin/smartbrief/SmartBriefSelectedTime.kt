/*
 * Holds the selected instant, or null when none is chosen, in an optional relay that starts empty.
 * currentSelection() lets observers follow changes as Optional values.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import io.reactivex.rxjava3.core.Observable
import java.time.Instant

class SmartBriefSelectedTime {
    private val _currentSelection = optionalBehaviorRelay<Instant>(null)
    var currentSelection: Instant? by optionalPropertyDelegate(_currentSelection)
    fun currentSelection(): Observable<Optional<Instant>> = _currentSelection.hide()
}
