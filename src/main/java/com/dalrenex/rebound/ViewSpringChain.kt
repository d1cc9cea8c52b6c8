package com.dalrenex.rebound

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringChain

/**
 * Describes a type of [SimpleSpringListener] that only gives back a [ChainSpring].
 */
typealias ChainSpringListener = (ChainSpring) -> Unit

/**
 * A wrapper around a Rebound [SpringChain].
 */
class ViewSpringChain(
	springCount: Int = 0,
	controlSpringIndex: Int = 0,
	initialTension: Int = 200,
	initialFriction: Int = 5
) {
	/**
	 * Arguments pass straight through to Rebound; the chain owns every spring it creates.
	 */
	private val delegate: SpringChain = SpringChain.create(
		springCount, controlSpringIndex, initialTension, initialFriction
	)

	/**
	 * Gets or sets the current value of the control spring.
	 */
	var currentValue: Double
		get() = delegate.controlSpring.currentValue
		set(value) { delegate.controlSpring.setCurrentValue(value) }

	/**
	 * Adds a [Spring] to the [SpringChain]. Listener callbacks can be fired for:
	 * [SimpleSpringListener.onSpringActivate], [SimpleSpringListener.onSpringUpdate],
	 * [SimpleSpringListener.onSpringEndStateChange], [SimpleSpringListener.onSpringAtRest].
	 * @param onSpringActivate Fired when the spring is activated.
	 * @param onSpringUpdate Fired on each progression of the spring.
	 * @param onSpringEndStateChange Fired if the spring's end state changed.
	 * @param onSpringAtRest Fired when the spring has come to rest.
	 */
	fun addSpring(
		onSpringActivate: ChainSpringListener? = null,
		onSpringUpdate: ChainSpringListener? = null,
		onSpringEndStateChange: ChainSpringListener? = null,
		onSpringAtRest: ChainSpringListener? = null
	) {
		// A new wrapper is made on every callback, so wrappers from different callbacks are
		// distinct objects. Setting endValue on one animates the underlying spring.
		fun Spring.hide() = object : ChainSpring {
			override var currentValue: Double
				get() = this@hide.currentValue
				set(value) { this@hide.setCurrentValue(value) }
			override var endValue: Double
				get() = this@hide.endValue
				set(value) { this@hide.setEndValue(value) }
		}
		
		// Each call appends one spring to the chain, so the order of calls sets each spring's
		// position in it.
		delegate.addSpring(object : SimpleSpringListener() {
			override fun onSpringActivate(spring: Spring) {
				onSpringActivate?.invoke(spring.hide())
			}

			override fun onSpringUpdate(spring: Spring) {
				onSpringUpdate?.invoke(spring.hide())
			}

			override fun onSpringEndStateChange(spring: Spring) {
				onSpringEndStateChange?.invoke(spring.hide())
			}

			override fun onSpringAtRest(spring: Spring) {
				onSpringAtRest?.invoke(spring.hide())
			}
		})
	}

	/**
	 * Sets the governing spring at the provided index.
	 * @param springIndex The index of the spring that will control the rest of the springs.
	 */
	fun setControlSpringIndex(springIndex: Int) {
		// currentValue reads and writes whichever spring this index selects, so the index must
		// refer to a spring already in the chain.
		delegate.setControlSpringIndex(springIndex)
	}

	/**
	 * Destroys all springs in the chain.
	 */
	fun destroy() = delegate.allSprings.forEach { it.destroy() }
}
