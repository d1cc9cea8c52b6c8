/*
 * Turns a BehaviorRelay into a read-write delegated property: reading returns the relay's latest
 * value, and assigning pushes the value to its subscribers. The optional variants take relays of
 * Optional and expose a nullable T.
 */
package com.dalrenex.marvin.rx

import com.jakewharton.rxrelay3.BehaviorRelay
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> BehaviorRelay<T>.propertyDelegate(): ReadWriteProperty<Any?, T> = BehaviorRelayProperty(this)
@JvmName("propertyDelegateFor") fun <T> propertyDelegate(observable: BehaviorRelay<T>): ReadWriteProperty<Any?, T> = observable.propertyDelegate()

fun <T> BehaviorRelay<Optional<T>>.optionalPropertyDelegate(): ReadWriteProperty<Any, T?> = BehaviorRelayOptionalProperty(this)
@JvmName("optionalPropertyDelegateFor") fun <T> optionalPropertyDelegate(observable: BehaviorRelay<Optional<T>>): ReadWriteProperty<Any, T?> = observable.optionalPropertyDelegate()

/**
 * Reads the relay's current value and accepts each value written.
 */
private class BehaviorRelayProperty<T>(private val relay: BehaviorRelay<T>) : ReadWriteProperty<Any?, T> {
    // If the relay holds no value yet, null passes through this unchecked cast even when T is
    // non-null.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = relay.value as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = relay.accept(value)
}
