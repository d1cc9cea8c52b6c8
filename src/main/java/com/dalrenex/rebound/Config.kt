package com.dalrenex.rebound

import com.facebook.rebound.SpringConfig

/**
 * The spring configurations a [ViewSpring] can take, one for each of [SpringConfigs].
 */
enum class Config(val springConfig: SpringConfig) {
	ALPHA(SpringConfigs.ALPHA),
	SCALE(SpringConfigs.SCALE),
	SLOW_SCALE(SpringConfigs.SLOW_SCALE),
	POSITION(SpringConfigs.POSITION),
	CATCHUP(SpringConfigs.CATCHUP),
	CAPTURING(SpringConfigs.CAPTURING),
	DRAGGING(SpringConfigs.DRAGGING),
	TIGHT(SpringConfigs.TIGHT)
}
