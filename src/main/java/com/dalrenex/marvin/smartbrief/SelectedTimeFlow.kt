package com.dalrenex.marvin.smartbrief

import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream models to their non-null selected times. */
class SelectedTimeFlow(
    private val upstream: Flow<SmartBriefViewModel?>,
) : Flow<Instant> {
    override suspend fun collect(collector: FlowCollector<Instant>) {
        // A new collector is made per collect; null filtering happens inside
        // SelectedTimeCollector.
        upstream.collect(SelectedTimeCollector(collector))
    }
}
