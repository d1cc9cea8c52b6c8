/*
 * Shows the given time of the last data update in the fragment's info view.
 */
package com.dalrenex.marvin.smartbrief

import java.time.Instant

internal class SmartBriefLastDataUpdate(
    private val fragment: SmartBriefFragment,
) {
    suspend operator fun invoke(updateTime: Instant) {
        fragment.binding.infoView.setLastDataUpdateTime(updateTime)
    }
}
