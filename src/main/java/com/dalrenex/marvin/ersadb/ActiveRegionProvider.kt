/*
 * Reports active region codes, both as a stream and per code.
 */
package com.dalrenex.marvin.ersadb

import io.reactivex.rxjava3.core.Observable

interface ActiveRegionProvider {
    fun activeRegionCodes(): Observable<Set<String>>
    fun isRegionActive(regionCode: String): Boolean
}
