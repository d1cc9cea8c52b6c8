/*
 * Holds the selected item, or null for none. The property and the currentSelection() stream are
 * both built on one optional relay that starts empty.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import io.reactivex.rxjava3.core.Observable

class SmartBriefSelectedItem {
    private val _currentSelection = optionalBehaviorRelay<SelectedItem>(null)
    var currentSelection: SelectedItem? by optionalPropertyDelegate(_currentSelection)
    fun currentSelection(): Observable<Optional<SelectedItem>> = _currentSelection.hide()
}
