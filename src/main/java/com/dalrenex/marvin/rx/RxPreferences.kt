/*
 * Wraps a KxPreference as a Kotlin property delegate, so a `by` property reads and writes the
 * preference's value directly.
 */
package com.dalrenex.marvin.rx

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T : Any> KxPreference<T>.propertyDelegate(): ReadWriteProperty<Any?, T> {
  return KxPreferenceProperty(this)
}

/**
 * Both functions compile to a static method taking one KxPreference, so the JVM name keeps their
 * signatures apart.
 */
@JvmName("propertyDelegateFor") fun <T : Any> propertyDelegate(preference: KxPreference<T>): ReadWriteProperty<Any?, T> = preference.propertyDelegate()

/**
 * Reads and writes the preference's stored value.
 */
private class KxPreferenceProperty<T : Any>(private val preference: KxPreference<T>) : ReadWriteProperty<Any?, T> {
    // Reads on every access, never cached, so each get sees the current stored value.
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = preference.value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        preference.value = value
    }
}
