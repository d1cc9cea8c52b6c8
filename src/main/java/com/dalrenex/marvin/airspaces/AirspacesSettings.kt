/*
 * Holds two settings as observable values: whether active airspaces are shown (initially true) and
 * the set of highlighted airspace idents (initially empty). Toggling an unhighlighted ident
 * replaces any current highlights with that ident alone.
 */
package com.dalrenex.marvin.airspaces

import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate

import io.reactivex.rxjava3.core.Observable

class AirspacesSettings {

    private val showActiveAirspacesRelay = behaviorRelay(initialValue = true)
    var showActiveAirspaces by propertyDelegate(showActiveAirspacesRelay)
    fun showActiveAirspaces(): Observable<Boolean> = showActiveAirspacesRelay.hide()

    private val highlightedIdentsRelay = behaviorRelay(initialValue = emptySet<String>())
    var highlightedIdents by propertyDelegate(highlightedIdentsRelay)
    fun highlightedIdents(): Observable<Set<String>> = highlightedIdentsRelay.hide()

    /**
     * For example, with {A} highlighted, toggling B clears A and leaves {B}; toggling B again
     * leaves {}.
     */
    fun toggleAirspaceVisible(ident: String) {
        if (ident.isAirspaceVisible()) {
            ident.setAirspaceVisible(false)
        } else {
            clearVisibleAirspaces()
            ident.setAirspaceVisible(true)
        }
    }

    /**
     * Returns whether anything was highlighted before clearing, because isNotEmpty is evaluated
     * before also runs the assignment.
     */
    fun clearVisibleAirspaces() = highlightedIdents.isNotEmpty().also {
        highlightedIdents = emptySet()
    }

    /**
     * Builds and assigns a new set rather than mutating the current one, and assigns nothing when
     * membership would not change.
     */
    private fun String.setAirspaceVisible(isVisible: Boolean) {
        if (isVisible && !isAirspaceVisible()) {
            highlightedIdents = highlightedIdents + this
        } else if (!isVisible && isAirspaceVisible()) {
            highlightedIdents = highlightedIdents - this
        }
    }

    private fun String.isAirspaceVisible() = highlightedIdents.contains(this)

}
