/*
 * Pairs an entry with whether the selection list shows it as chosen.
 */
package com.dalrenex.marvin.briefing.gaf

data class GafItem(
    val entry: GafEntry,
    val isSelected: Boolean
)
