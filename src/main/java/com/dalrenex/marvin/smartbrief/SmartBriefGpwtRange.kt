/*
 * Applies a min/max altitude pair to the GPWT drawer, deferring the work through the drawer's post
 * queue.
 */
package com.dalrenex.marvin.smartbrief

import kotlin.Pair

internal class SmartBriefGpwtRange(
    private val fragment: SmartBriefFragment,
) {
    suspend operator fun invoke(altitudeRange: Pair<Int, Int>) {
        val (min, max) = altitudeRange
        fragment.binding.gpwtModeToggleDrawer.post {
            fragment.binding.gpwtModeToggleDrawer.run {
                setRange(min, max)
                // If the session has no selected altitude, 3000 is used as the default.
                setDefaultAltitude(fragment.smartBriefSession.selectedAltitude ?: 3000)
            }
            fragment.log.debug("Got GPWT altitudes: min=$min, max=$max")
        }
    }
}
