/*
 * Turns each view model into one flat list holding the significantWeatherErrors of all its
 * regions, in region order.
 */
package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartBriefSignificantErrorsFlow(private val source: Flow<SmartBriefViewModel>) : Flow<List<Any?>> {

    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        source.collect(Collector(collector))
    }

    class Collector(private val unsafeFlow: FlowCollector<List<Any?>>) : FlowCollector<SmartBriefViewModel> {
        override suspend fun emit(value: SmartBriefViewModel) {
            val regions = value.regions
            // A new list is built for every emission, so emitted lists are not reused. A view
            // model with no regions still emits an empty list.
            val list = ArrayList<Any?>()
            for (model in regions) {
                list.addAll(model.significantWeatherErrors)
            }
            unsafeFlow.emit(list)
        }
    }
}
