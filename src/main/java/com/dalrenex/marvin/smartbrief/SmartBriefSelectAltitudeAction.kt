/*
 * Passes a chosen altitude straight to the fragment's session as its selection.
 */
package com.dalrenex.marvin.smartbrief

internal class SmartBriefSelectAltitudeAction(
    private val fragment: SmartBriefFragment,
) {
    suspend operator fun invoke(altitude: Int) {
        fragment.smartBriefSession.selectAltitude(altitude)
    }
}
