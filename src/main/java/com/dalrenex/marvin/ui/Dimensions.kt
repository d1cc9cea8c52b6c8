package com.dalrenex.marvin.ui

/**
 * A width and height in pixels, or a ViewGroup.LayoutParams size such as MATCH_PARENT or
 * WRAP_CONTENT.
 */
data class Dimensions(val width: Int, val height: Int)
