/*
 * Provides one-line helpers built on the Kotlin standard library for collections, argument checks,
 * enum lookup maps and named thread factories, and most of them delegate directly to a single
 * standard call.
 */
package com.dalrenex.marvin.kotlin

import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

// String Shims
fun String?.isNullOrEmptyKt() = isNullOrEmpty()

// List shims
fun <T> newList(vararg elements: T) = listOf(*elements)

fun <F, T> List<F>.transformKt(function: (F) -> T) = map(function)

/**
 * Wrapping in Collections.unmodifiableList makes mutation through the Java List interface throw
 * UnsupportedOperationException.
 */
fun <T> immutableListOfKt(vararg elements: T) = Collections.unmodifiableList(listOf(*elements))

fun <T> immutableListOfKt(other: Iterable<T>) = Collections.unmodifiableList(other.toList())

// Set shims
fun <T> immutableSetOfKt(vararg elements: T) = Collections.unmodifiableSet(setOf(*elements))

/**
 * Unlike the immutable*Kt builders, this returns a new read-only set with no unmodifiable wrapper.
 */
fun <T> Collection<T>.toImmutableSetKt() = toSet()

// Map shims
fun <K, V> immutableMapOfKt(vararg elements: Pair<K, V>) = Collections.unmodifiableMap(mapOf(*elements))

/**
 * This is a view of the given map, not a copy, so later changes to the map show through it.
 */
fun <K, V> immutableMapOfKt(other: Map<K, V>) = Collections.unmodifiableMap(other)

fun <K, V> Map<K, V>.toImmutableMapKt() = toMap()

// Generic shims
fun <K: Any, V: Any> pairOfKt(k: K, v: V) = Pair(k, v)

fun <T> Iterable<T>.firstOrNullKt() = firstOrNull()

/**
 * Empty pieces are filtered before trimming, so whitespace-only pieces survive as empty strings:
 * "a, ,b" gives ["a", "", "b"].
 */
fun <T> String.splitKt(del: Char) = split(del)
    .filter { it.isNotEmpty() }
    .map { it.trim() }

public inline fun <T : Any> T?.requireNotNullKt(): T {
    return this ?: throw IllegalArgumentException("Required value was null.")
}

public fun requireKt(value: Boolean, message: String) {
    if (!value) {
        throw IllegalArgumentException(message)
    }
}

/**
 * A class with no enum constants gives an empty map, and when two constants share a key the later
 * one wins.
 */
inline fun <K, V> enumMapKt(enumClass: Class<V>, keyFunction: (V) -> K) =
    enumClass.enumConstants?.associateBy(keyFunction) ?: mapOf<K,V>()
@JvmName("enumMapKtOf") inline fun <K, V> Class<V>.enumMapKt(keyFunction: (V) -> K) = enumMapKt(this, keyFunction)

fun threadFactory(nameFormat: String): ThreadFactory {
    // One counter is shared by all threads of this factory and starts at zero, so a format like
    // "worker-%d" yields worker-0, then worker-1.
    val counter = AtomicLong(0)
    val factory = Executors.defaultThreadFactory()
    return ThreadFactory {
        val thread = factory.newThread(it)
        // Locale.ROOT keeps the number formatting the same whatever the device locale.
        val name = String.format(Locale.ROOT, nameFormat, counter.getAndIncrement())
        thread.name = name
        return@ThreadFactory thread
    }
}
