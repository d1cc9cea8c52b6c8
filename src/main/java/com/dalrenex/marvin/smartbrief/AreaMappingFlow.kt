/*
 * Wraps an untyped source flow so that each collected value is cast to a details view model and
 * reduced to its selected area.
 */
package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AreaMappingFlow(private val source: Flow<Any?>) : Flow<Area?> {
    override suspend fun collect(collector: FlowCollector<Area?>) {
        source.collect(AreaMappingCollector(collector))
    }
}
