/*
 * Looks up dimension resource ids for values of T through a ResourceMap and turns them into pixels
 * via the context's resources. Only the internal Builder creates instances.
 */
package com.dalrenex.marvin.util

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.Dimension

/** Maps an value of type [T] to a Dimension resource. */
class DimensionResourceMap<T> private constructor(
        private val mapping: ResourceMap<T>
) {

    operator fun get(value: T): Int {
        return mapping[value]
    }

    /**
     * getDimensionPixelSize rounds and keeps a nonzero dimension at least one pixel, while
     * getDimensionPixelOffset truncates.
     */
    @Dimension
    fun getDimensionPixelSize(context: Context, value: T): Int {
        return context.resources.getDimensionPixelSize(get(value))
    }

    @Dimension
    fun getDimensionPixelOffset(context: Context, value: T): Int {
        return context.resources.getDimensionPixelOffset(get(value))
    }

    internal class Builder<T> {
        private val map = mutableMapOf<T, Int>()

        fun put(value: T, @DimenRes dimenResId: Int): Builder<T> {
            map[value] = dimenResId
            return this
        }

        fun build(@DimenRes default: Int): DimensionResourceMap<T> {
            // toMap copies the entries, so later put calls leave a built map unchanged.
            return DimensionResourceMap(ResourceMap(map.toMap(), default))
        }
    }
}
