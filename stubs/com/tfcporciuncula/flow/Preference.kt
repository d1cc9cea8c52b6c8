/*
 * Stand-in for com.tfcporciuncula.flow.Preference (the old package of flow-preferences, not served).
 * FlowSharedPreferences below backs it with the served com.fredporciuncula:flow-preferences.
 */
package com.tfcporciuncula.flow

import kotlinx.coroutines.flow.Flow

/** One value in SharedPreferences: read, written, and watched as a Flow of its current value. */
interface Preference<T> {
    fun get(): T
    fun set(value: T)
    fun asFlow(): Flow<T>
}
