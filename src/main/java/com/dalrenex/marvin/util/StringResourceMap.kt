/*
 * Maps keys to string resource ids: the Builder collects pairs, build fixes them with a default
 * id, and lookups give the mapped id, or the default for null or unknown keys, which getString
 * resolves through a Context.
 */
package com.dalrenex.marvin.util

import android.content.Context

import androidx.annotation.StringRes

/**
 * Wrapper around [ResourceMap] for string resources that can also resolve the mapped string
 * using a [Context].
 */
class StringResourceMap<in T: Any> private constructor(
    private val mapping: ResourceMap<T>
) {

    operator fun get(key: T?): Int = mapping[key]

    fun getString(context: Context, key: T?): String = context.getString(get(key))

    @Suppress("unused")
    fun getString(context: Context, key: T?, vararg args: Any): String =
        context.getString(get(key), *args)

    class Builder<T: Any> {

        private val map = mutableMapOf<T, Int>()

        fun put(key: T, @StringRes notNullId: Int): Builder<T> = apply {
            // Putting the same key again replaces its earlier id.
            map[key] = notNullId
        }

        // toMap copies the entries, so later put calls on this builder don't change maps already
        // built.
        fun build(@StringRes defaultValue: Int): StringResourceMap<T> =
            StringResourceMap(ResourceMap(map.toMap(), defaultValue))
    }
}
