/*
 * Forwards the time of the last data update check to the fragment's info view.
 */
package com.dalrenex.marvin.smartbrief

import java.time.Instant

internal class SmartBriefLastDataCheck(
    private val fragment: SmartBriefFragment,
) {
    suspend operator fun invoke(updateCheckTime: Instant) {
        fragment.binding.infoView.setLastDataUpdateCheckTime(updateCheckTime)
    }
}
