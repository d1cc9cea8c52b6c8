/*
 * Adapts a model flow into an Optional flow: collecting it collects upstream and wraps each model
 * through DataOptionalCollector before it reaches the caller.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.rx.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the upstream models to Optionals. */
class DataOptionalFlow(
    private val upstream: Flow<SmartBriefDetailsViewModel>,
) : Flow<Optional<SmartBriefDetailsViewModel>> {
    override suspend fun collect(collector: FlowCollector<Optional<SmartBriefDetailsViewModel>>) {
        upstream.collect(DataOptionalCollector(collector))
    }
}
