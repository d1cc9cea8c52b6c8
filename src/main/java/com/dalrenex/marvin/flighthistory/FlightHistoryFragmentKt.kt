/*
 * Holds saved-state key names and an operator that adds or removes a set element by a flag.
 */
package com.dalrenex.marvin.flighthistory

private const val KEY_CHECKED_FILES = "checkedFiles"
private const val KEY_IN_ACTION_MODE = "isInActionMode"

/**
 * Enables `set[x] = flag` syntax; it returns true only when the set actually changed.
 */
internal operator fun <T> MutableSet<T>.set(element: T, add: Boolean) = if (add) {
    add(element)
} else {
    remove(element)
}
