/*
 * Hands a chosen time to the fragment's session through its selectTime call.
 */
package com.dalrenex.marvin.smartbrief

import java.time.Instant

internal class SmartBriefSelectTimeAction(
    private val fragment: SmartBriefFragment,
) {
    suspend operator fun invoke(time: Instant) {
        fragment.smartBriefSession.selectTime(time)
    }
}
