package com.dalrenex.rebound

/**
 * Defines the functionality of a spring contained within a [ViewSpringChain].
 */
interface ChainSpring {
	/**
	 * Gets or sets the current spring value.
	 */
	var currentValue: Double
	
	/**
	 * Gets or sets the end target spring value.
	 */
	var endValue: Double
}
