/*
 * Holds the saved-state keys, the plan id kept out of selection lists, and a set operator that
 * adds or removes by flag.
 */
package com.dalrenex.marvin.app.maps.plans

internal const val KEY_CHECKED_IDS = "checkedIds"
internal const val KEY_IN_ACTION_MODE = "isInActionMode"

const val DCT_PLAN_ID = "DCT"

internal operator fun <T> MutableSet<T>.set(item: T, checked: Boolean): Boolean {
    return if (checked) add(item) else remove(item)
}
