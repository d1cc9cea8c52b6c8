package com.dalrenex.marvin.rx

import com.jakewharton.rxrelay3.BehaviorRelay
import kotlin.properties.ReadWriteProperty

/**
 * Exposes the relay as a read-write property delegate.
 */
fun <T> BehaviorRelay<T>.propertyDelegate(): ReadWriteProperty<Any?, T> = BehaviorRelayProperty(this)

fun <T> BehaviorRelay<T>.optionalPropertyDelegate(): ReadWriteProperty<Any?, T> = BehaviorRelayOptionalProperty(this)
