/*
 * An RxJava Function that wraps each GeoPath in the app's Optional type through toOptional, for
 * use when mapping streams.
 */
package com.dalrenex.marvin.ersadb

import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional

import io.reactivex.rxjava3.functions.Function

internal object GeoPathFirst : Function<GeoPath, Optional<GeoPath>> {
    override fun apply(geoPath: GeoPath): Optional<GeoPath> {
        return geoPath.toOptional()
    }
}
