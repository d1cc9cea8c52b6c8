package com.dalrenex.marvin.app.maps.plans

import android.view.View
import com.google.android.material.chip.Chip

/**
 * Drag shadow of a quick plan chip: the chip as drawn, held at its centre. It is also the drag's
 * local state, so the drop target can reach the dragged chip through [view].
 */
class ChipShadowBuilder(chip: Chip) : View.DragShadowBuilder(chip)
