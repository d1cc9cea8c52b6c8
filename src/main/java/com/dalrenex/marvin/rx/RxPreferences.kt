package com.dalrenex.marvin.rx

import kotlin.properties.ReadWriteProperty

/**
 * Lets a KxPreference back a Kotlin property declared with `by`.
 */
fun <T> KxPreference<T>.propertyDelegate(): ReadWriteProperty<Any?, T> {
  return KxPreferenceProperty(this)
}
