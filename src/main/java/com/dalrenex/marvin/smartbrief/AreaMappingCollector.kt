package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.flow.FlowCollector

// Forwards the selected area of each details view model, or null when there is none.
internal class AreaMappingCollector<T>(private val collector: FlowCollector<Area?>) : FlowCollector<T> {
    /**
     * A non-null value that is not SmartBriefDetailsViewModel throws ClassCastException.
     */
    override suspend fun emit(value: T) = collector.emit((value as SmartBriefDetailsViewModel?)?.selectedArea)
}
