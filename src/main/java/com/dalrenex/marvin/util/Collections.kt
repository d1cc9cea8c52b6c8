/*
 * Collection helpers for empty EnumSet creation, bounds-checked lookup, empty-string filtering and
 * last-element removal.
 */
package com.dalrenex.marvin.util

import java.util.EnumSet

inline fun <reified T :Enum<T>> enumSet(): EnumSet<T> = EnumSet.noneOf(T::class.java)

fun <T> List<T>.getOrNull(i: Int): T? = if (isNotEmpty() && i in indices) get(i) else null

fun listOfNotNullOrEmpty(vararg elements: String?): List<String> {
    return elements.filterNotNull().filter{ it.isNotEmpty() }
}

fun<T> MutableList<T>.removeLastCompat(): T {
    // lastIndex is -1 on an empty list, so this throws.
    return removeAt(lastIndex)
}
