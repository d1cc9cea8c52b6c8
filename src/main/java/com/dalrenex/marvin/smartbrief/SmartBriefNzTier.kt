/*
 * An RxJava mapping from a list of regions paired with a tier to an optional tier.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.preflight.PreFlightTier
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.toOptional
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

internal object SmartBriefNzTier :
    Function<Pair<List<SmartBriefRegion>, PreFlightTier>, Optional<PreFlightTier>> {
    override fun apply(
        combinedData: Pair<List<SmartBriefRegion>, PreFlightTier>,
    ): Optional<PreFlightTier> {
        val (regions, tier) = combinedData
        // The tier is only passed on when an "nz" region is present.
        return regions.find { it.regionCode == "nz" }?.let { tier }.toOptional()
    }
}
