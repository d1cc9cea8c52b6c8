/*
 * Maps each emitted SmartBriefViewModel to its gpwtAltitudeRange pair, giving one output per input
 * with nothing filtered. Collecting subscribes to the source through a new Collector.
 */
package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartBriefGpwtAltitudeFlow(private val source: Flow<SmartBriefViewModel>) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(Collector(collector))
    }

    class Collector(private val unsafeFlow: FlowCollector<Pair<*, *>>) : FlowCollector<SmartBriefViewModel> {
        override suspend fun emit(value: SmartBriefViewModel) {
            // Equal ranges from successive view models are emitted again.
            val gpwtAltitudeRange = value.gpwtAltitudeRange
            unsafeFlow.emit(gpwtAltitudeRange)
        }
    }
}
