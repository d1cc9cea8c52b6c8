/*
 * Pairs one scratch pad with whether it is currently selected.
 */
package com.dalrenex.marvin.scratchpad

internal data class ScratchPadItem(
        val scratchPad: ScratchPad,
        val isSelected: Boolean,
)
