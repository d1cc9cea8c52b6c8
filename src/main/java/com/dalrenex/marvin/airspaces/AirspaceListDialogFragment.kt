package com.dalrenex.marvin.airspaces

import com.dalrenex.marvin.kotlin.immutableSetOfKt

private const val ARG_LOCATION = "location"
private const val ARG_HIGHLIGHTED_IDENTS = "highlightedIdents"

/**
 * Fixed set of airspace type codes, including "OTHER".
 */
internal val AIRSPACE_TYPES = immutableSetOfKt("CTR", "CTA", "PRD", "ATZ", "TMA", "OTHER")
