package com.dalrenex.marvin.ersadb

import android.content.Context
import com.dalrenex.android.getMapRunwayBitumen
import com.dalrenex.android.getMapRunwayDirt
import com.dalrenex.android.getMapRunwayGrass
import com.dalrenex.android.getMapRunwayUnknown

/**
 * Runway surface types, each with its surface code (null when unknown) and the themed color
 * used to paint it on the map.
 */
@Suppress("UNUSED", "MemberVisibilityCanBePrivate")
enum class SurfaceType(val code: String?, val paintColor: (c: Context) -> Int) {
    /**
     * The code is the surface letter stored in the data; UNKNOWN has none.
     */
    BITUMEN("T", { c -> getMapRunwayBitumen(c) }),  // Paved
    DIRT("D", { c -> getMapRunwayDirt(c) }),
    GRASS("G", { c -> getMapRunwayGrass(c) }),
    /**
     * UNKNOWN carries no code, so no stored surface letter maps to it.
     */
    UNKNOWN(null, { c -> getMapRunwayUnknown(c) });
}
