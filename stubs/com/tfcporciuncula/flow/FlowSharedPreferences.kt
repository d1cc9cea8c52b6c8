/*
 * Stand-in for com.tfcporciuncula.flow.FlowSharedPreferences (the old package of flow-preferences,
 * not served). It hands each preference on to the served
 * com.fredporciuncula.flow.preferences.FlowSharedPreferences (flow-preferences 1.9.1).
 */
package com.tfcporciuncula.flow

import android.content.SharedPreferences
import com.fredporciuncula.flow.preferences.FlowSharedPreferences as ServedFlowSharedPreferences
import com.fredporciuncula.flow.preferences.Preference as ServedPreference

class FlowSharedPreferences(sharedPreferences: SharedPreferences) {

    private val served = ServedFlowSharedPreferences(sharedPreferences)

    fun getBoolean(key: String, defaultValue: Boolean = false): Preference<Boolean> =
        ServedBackedPreference(served.getBoolean(key, defaultValue))

    fun getString(key: String, defaultValue: String = ""): Preference<String> =
        ServedBackedPreference(served.getString(key, defaultValue))
}

private class ServedBackedPreference<T>(private val preference: ServedPreference<T>) : Preference<T> {
    override fun get(): T = preference.get()
    override fun set(value: T) = preference.set(value)
    override fun asFlow() = preference.asFlow()
}
