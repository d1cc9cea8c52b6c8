/*
 * Projects each SmartBriefViewModel from the source flow onto its mode, emitting one
 * SmartBriefMode per view model. No deduplication happens, so repeated modes reach the collector
 * again.
 */
package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartBriefModeFlow(private val source: Flow<SmartBriefViewModel>) : Flow<SmartBriefMode> {
    override suspend fun collect(collector: FlowCollector<SmartBriefMode>) {
        source.collect(Collector(collector))
    }

    class Collector(
        private val unsafeFlow: FlowCollector<SmartBriefMode>
    ) : FlowCollector<SmartBriefViewModel> {
        override suspend fun emit(value: SmartBriefViewModel) {
            val mode = value.mode
            unsafeFlow.emit(mode)
        }
    }
}
