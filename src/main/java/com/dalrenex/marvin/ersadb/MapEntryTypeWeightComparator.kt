/*
 * Orders map entries by a fixed per-type weight, then case-insensitively by name.
 */
package com.dalrenex.marvin.ersadb

import java.util.Locale

val mapDisplayComparator = compareBy<MapEntry>(
        { sortingWeight(it.type.orEmpty()) },
        { it.name?.lowercase(Locale.US).orEmpty() }
)

/**
 * Insets sort first; unknown or missing types get 8 and sort last.
 */
private fun sortingWeight(type: String): Int = when (type) {
    "VTC" -> 2
    "VNC" -> 3
    "TAC" -> 4
    "ERC" -> 5
    "PCA" -> 6
    "WAC" -> 7
    "Insets" -> 1
    else -> 8
}
