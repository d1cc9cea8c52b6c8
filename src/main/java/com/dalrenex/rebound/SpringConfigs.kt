package com.dalrenex.rebound

import com.facebook.rebound.SpringConfig

/**
 * Contains pre-defined [SpringConfig] instances to use as configurations for [ViewSpring]s.
 */
object SpringConfigs {
	/** The animation is appropriate for spring transitions of opacity. */
	val ALPHA: SpringConfig = SpringConfig.fromBouncinessAndSpeed(0.0, 40.0)
	
	/** The animation is appropriate for spring transitions of scale. */
	val SCALE: SpringConfig = SpringConfig.fromBouncinessAndSpeed(5.0, 40.0)
	
	/** The animation is appropriate for slower spring transitions of scale. */
	val SLOW_SCALE: SpringConfig = SpringConfig.fromBouncinessAndSpeed(7.0, 25.0)
	
	/** The animation is appropriate for spring animations of position (XY). */
	val POSITION: SpringConfig = SpringConfig.fromOrigamiTensionAndFriction(60.0, 8.0)
	
	/** The animation is appropriate as a fast spring catchup to a moving target. */
	val CATCHUP: SpringConfig = SpringConfig.fromBouncinessAndSpeed(2.0, 100.0)
	
	/** The animation is appropriate as a type of catchup. */
	val CAPTURING: SpringConfig = SpringConfig.fromBouncinessAndSpeed(8.0, 40.0)
	
	/** The animation is appropriate for follow-finger dragging behavior. */
	val DRAGGING: SpringConfig = SpringConfig.fromOrigamiTensionAndFriction(0.0, 5.0)
	
	/** The animation is appropriate for a tight spring. */
	val TIGHT: SpringConfig = SpringConfig.fromBouncinessAndSpeed(3.0, 3.0)
}
