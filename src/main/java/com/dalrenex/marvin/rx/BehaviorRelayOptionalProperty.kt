/*
 * Backs a nullable property with a BehaviorRelay of Optional: reads unwrap the relay's latest
 * value, giving null before any emission, and every assignment, null included, is published
 * wrapped.
 */
package com.dalrenex.marvin.rx

import com.jakewharton.rxrelay3.BehaviorRelay
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class BehaviorRelayOptionalProperty<T>(private val relay: BehaviorRelay<Optional<T>>) : ReadWriteProperty<Any, T?> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = relay.value?.value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) = relay.accept(value.toOptional())
}
