package com.dalrenex.rebound

import android.view.View

/**
 * A toggle for moving between multiple [ViewSpring]s.
 *
 * @param springs The springs to toggle between.
 * @see springToggle
 */
class SpringToggle(private val springs: List<ViewSpring>) {
	
	/**
	 * Activates the [ViewSpring] owned by the given [View] by animating to a value of `1.0`. All
	 * other springs that this toggle manages will be animated to a value of `0.0`.
	 *
	 * If the passed-in [View] is not one of the host views in the managed [ViewSpring] instances,
	 * all springs will be animated to `0.0`.
	 *
	 * @param view The [View] that owns the [ViewSpring] to activate.
	 */
	fun activate(view: View) {
		// Every managed spring gets a new end value, so an unmatched view sends all of them to
		// 0.0. A spring whose host is not laid out yet jumps to its value instead of animating.
		springs.forEach { it.endValue = if (it.host == view) 1.0 else 0.0 }
	}
}

/**
 * Creates a new [SpringToggle].
 *
 * Example usage:
 *
 * ```
 * val rectSpring = rect.spring(Config.ALPHA)
 * val circleSpring = circle.spring(Config.ALPHA)
 * val springToggle = springToggle(rectSpring, circleSpring)
 *
 * // Bring the rect into view.
 * springToggle.activate(rect)
 * ```
 *
 * @param springs The [ViewSpring] instances that are managed by the constructed [SpringToggle].
 * @return A new [SpringToggle] instance managing the given springs.
 * @see SpringToggle.activate
 */
fun springToggle(vararg springs: ViewSpring) = SpringToggle(springs.toList())
