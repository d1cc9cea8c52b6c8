package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import kotlinx.coroutines.flow.FlowCollector

/** Wraps each emitted model in an Optional on its way downstream. */
class ViewCreatedOptionalCollector(
    private val downstream: FlowCollector<Optional<SmartBriefDetailsViewModel>>,
) : FlowCollector<SmartBriefDetailsViewModel> {
    override suspend fun emit(value: SmartBriefDetailsViewModel) {
        // The upstream type is non-null, so every model is wrapped and forwarded in order; none
        // are dropped.
        downstream.emit(value.toOptional())
    }
}
