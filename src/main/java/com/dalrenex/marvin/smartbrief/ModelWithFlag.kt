package com.dalrenex.marvin.smartbrief

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/** Pairs each emitted model with the latest flag value. */
internal fun Flow<SmartBriefDetailsViewModel>.modelWithFlag(
    flag: StateFlow<Boolean>,
): Flow<Pair<SmartBriefDetailsViewModel, Boolean>> = combine(flag) { model, f -> model to f }
