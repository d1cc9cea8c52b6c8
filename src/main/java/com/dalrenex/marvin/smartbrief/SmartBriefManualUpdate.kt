/*
 * Asks the fragment's smart brief session to run a manual update each time it is invoked.
 */
package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.CoroutineScope

internal class SmartBriefManualUpdate(
    private val fragment: SmartBriefFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.smartBriefSession.manualUpdate()
    }
}
