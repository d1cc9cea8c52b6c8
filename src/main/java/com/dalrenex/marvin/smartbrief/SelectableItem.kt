package com.dalrenex.marvin.smartbrief

/** An item that may be selected. */
sealed class SelectableItem
