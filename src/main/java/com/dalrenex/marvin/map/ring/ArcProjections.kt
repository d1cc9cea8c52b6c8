/*
 * Pairs a ring's projected centre with its arcs, overriding equality and hashing because a data
 * class would compare the array by reference.
 */
package com.dalrenex.marvin.map.ring

import java.util.Arrays

import org.osmdroid.util.PointL

data class ArcProjections(val centre: PointL, val arcs: Array<ArcProjection>) {

    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a base one.
        if (javaClass != other?.javaClass) return false

        other as ArcProjections

        if (centre != other.centre) return false
        if (!Arrays.equals(arcs, other.arcs)) return false

        return true
    }

    override fun hashCode(): Int {
        return centre.hashCode() * 31 + Arrays.hashCode(arcs)
    }
}
