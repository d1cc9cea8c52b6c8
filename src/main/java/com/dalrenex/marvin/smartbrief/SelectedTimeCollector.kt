package com.dalrenex.marvin.smartbrief

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the selected time of each model, skipping null models and null times. */
class SelectedTimeCollector(
    private val downstream: FlowCollector<Instant>,
) : FlowCollector<SmartBriefViewModel?> {
    override suspend fun emit(value: SmartBriefViewModel?) {
        // Null models and models without a time emit nothing, so downstream may receive fewer
        // items than upstream.
        value?.selectedTime?.let { downstream.emit(it) }
    }
}
