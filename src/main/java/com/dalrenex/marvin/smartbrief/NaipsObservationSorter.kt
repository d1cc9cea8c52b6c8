/*
 * Rx mapping function that returns a new list of observations, ordered newest first by their time.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.observations.NaipsObservation

import io.reactivex.rxjava3.functions.Function

internal object NaipsObservationSorter : Function<List<NaipsObservation>, List<NaipsObservation>> {
    override fun apply(list: List<NaipsObservation>) = list.sortedByDescending { it.time }
}
