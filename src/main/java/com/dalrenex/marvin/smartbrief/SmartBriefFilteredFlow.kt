/*
 * Passes lists from the source flow to the downstream collector only when they are non-empty. Each
 * collect call wraps the collector in a new Collector that filters emissions.
 */
package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartBriefNonEmptyFlow<T>(private val source: Flow<List<T>>) : Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        source.collect(Collector(collector))
    }

    class Collector<T>(private val unsafeFlow: FlowCollector<List<T>>) : FlowCollector<List<T>> {
        override suspend fun emit(value: List<T>) {
            // An empty list is dropped without any signal.
            if (value.isNotEmpty()) {
                unsafeFlow.emit(value)
            }
        }
    }
}
