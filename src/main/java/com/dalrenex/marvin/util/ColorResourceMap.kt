/*
 * Lookups pass straight to a ResourceMap of color resource ids, and getColor resolves the found id
 * to a packed color int through ContextCompat; the private constructor leaves the internal Builder
 * as the only way to create one.
 */
package com.dalrenex.marvin.util

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Maps an value of type [T] to a Color resource. */
class ColorResourceMap<T> private constructor(
        private val mapping: ResourceMap<T>
) {

    operator fun get(value: T): Int {
        return mapping[value]
    }

    @ColorInt
    fun getColor(context: Context, value: T): Int {
        return ContextCompat.getColor(context, get(value))
    }

    internal class Builder<T> {
        private val map = mutableMapOf<T, Int>()

        fun put(value: T, @ColorRes colorRes: Int): Builder<T> {
            map[value] = colorRes
            return this
        }

        /**
         * The fallback id is handed to ResourceMap together with the collected entries.
         */
        fun build(@ColorRes default: Int): ColorResourceMap<T> {
            return ColorResourceMap(ResourceMap(map, default))
        }
    }
}
