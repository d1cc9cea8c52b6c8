/*
 * Source of a live stream of parsed NAIPS observation lists.
 */
package com.dalrenex.marvin.smartbrief.observations

import io.reactivex.rxjava3.core.Observable

interface RealtimeObservations {

    fun observations(): Observable<List<NaipsObservation>>

}
