package com.dalrenex.marvin.map

/**
 * Format string that takes three Int arguments in order; too few arguments makes formatting throw.
 */
private const val TILE_THING = "Loading element %d.%d.%d from store."
