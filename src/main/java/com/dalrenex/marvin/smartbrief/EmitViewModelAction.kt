/*
 * Publishes the given view model into the session's view-model flow, then logs the current mode
 * and the microseconds elapsed since startNanos.
 */
package com.dalrenex.marvin.smartbrief

private class EmitViewModelAction(private val session: SmartBriefSession, private val smartBriefViewModel: SmartBriefViewModel, private val startNanos: Long) {
    operator fun invoke() {
        session.smartBriefViewModelFlow.tryEmit(smartBriefViewModel)
        val endNanos = System.nanoTime()
        session.log.debug("emitViewModel mode=${session.currentMode} durationUs=${(endNanos - startNanos) / 1_000}")
    }
}
