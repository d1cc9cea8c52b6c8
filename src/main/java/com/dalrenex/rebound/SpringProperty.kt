/*
 * Forwards Kotlin delegated property reads and writes to a ViewSpring's current value, and ignores
 * the owning object and property metadata.
 */
package com.dalrenex.rebound

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Bridges between [ViewSpring] and Kotlin's [ReadWriteProperty].
 */
internal class SpringProperty(private val spring: ViewSpring): ReadWriteProperty<Any, Double> {
	override fun getValue(thisRef: Any, property: KProperty<*>) = spring.currentValue
	override fun setValue(thisRef: Any, property: KProperty<*>, value: Double) {
		// Writing currentValue rather than endValue skips the layout check in endValue's setter.
		spring.currentValue = value
	}
}
