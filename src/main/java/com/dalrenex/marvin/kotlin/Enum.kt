package com.dalrenex.marvin.kotlin

import java.util.EnumSet
import kotlin.reflect.KClass

/**
 * Returns an [EnumSet] of all the elements of the receiver.
 */
inline fun <reified T: Enum<T>> Collection<T>.toEnumSet() : EnumSet<T>
        = EnumSet.noneOf(T::class.java).apply { addAll(this@toEnumSet) }

/**
 * Cache of the enum constants of each enum class.
 */
private val entryCache = mutableMapOf<KClass<*>, List<*>>()

/**
 * Returns a [List] of the [values][Enum.values] of an enum [T].
 */
@Suppress("UNCHECKED_CAST")
fun <T: Enum<T>> KClass<T>.getEntries() : List<T> =
    entryCache.getOrPut(this) { java.enumConstants!!.toList() } as List<T>
val <T: Enum<T>> KClass<T>.entries: List<T> @JvmName("entriesOf") get() = getEntries()

/**
 * Returns a copy with [element] added or removed depending on [value].
 */
fun <T: Enum<T>> EnumSet<T>.withValue(element: T, value: Boolean) = clone().apply {
    // clone() leaves the receiver unchanged, so holders of the original never see this edit;
    // adding a present element or removing an absent one just returns an equal copy.
    if (value) add(element) else remove(element)
}
