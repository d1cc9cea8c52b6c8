package com.dalrenex.rebound

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.dalrenex.android.getHostLifecycleOwner
import com.dalrenex.marvin.core.R
import kotlin.properties.ReadWriteProperty

/**
 * A Kotlin-friendly representation of a [View] spring from `rebound`.
 *
 * @property host The [View] that this spring controls (or, may control).
 */
class ViewSpring internal constructor(
	internal val host: View,
	private val delegate: Spring
) {
	/**
	 * The [Config] for this [ViewSpring].
	 */
	var config: Config
		get() {
			val springConfig = delegate.springConfig
			// Throws NoSuchElementException when the delegate's config matches no Config entry,
			// for example one set directly on the delegate.
			return Config.entries.first { it.springConfig == springConfig }
		}
		set(value) {
			delegate.setSpringConfig(value.springConfig)
		}

	/**
	 * Gets or sets the current spring value of this [ViewSpring].
	 */
	var currentValue: Double
		get() = delegate.currentValue
		set(value) { delegate.setCurrentValue(value) }

	/**
	 * Gets or sets the end target spring value of this [ViewSpring].
	 *
	 * This property can be used to animate the [ViewSpring] to a particular value. If the host
	 * [View] has not been laid out yet, the value is applied immediately instead.
	 */
	var endValue: Double
		get() = delegate.endValue
		set(value) {
			// Before layout there is nothing to animate on screen, so setting the current value
			// makes the first drawn frame already show the target.
			if (host.isLaidOut) {
				// The host has been laid out, so animate to the new value.
				delegate.setEndValue(value)
			} else {
				// Not laid out yet; jump straight to the value.
				delegate.setCurrentValue(value)
			}
		}

	/**
	 * Gets or sets the current spring velocity of this [ViewSpring].
	 */
	var velocity: Double
		get() = delegate.velocity
		set(value) { delegate.setVelocity(value) }

	/**
	 * Puts the spring at rest at its current value.
	 */
	fun setAtRest() { delegate.setAtRest() }
	
	/**
	 * Sets the end spring and then executes a callback when the end value is finally reached.
	 *
	 * @param value The animation destination for this [ViewSpring].
	 * @param endAction The action to execute once the animation has finished.
	 */
	fun setEndValue(value: Double, endAction: () -> Unit) {
		// If for some reason we're already there, just return immediately.
		if (currentValue == value) {
			// Runs synchronously, before this method returns, and no listener is added.
			endAction()
			return
		}
		
		// Registered before endValue is assigned, so the update from an immediate jump on an
		// unlaid-out host is also seen. It fires only on an exact match with value, then removes
		// itself so endAction runs once.
		delegate.addListener(object : SimpleSpringListener() {
			override fun onSpringUpdate(spring: Spring) {
				if (spring.currentValue == value) {
					endAction()
					spring.removeListener(this)
				}
			}
		})
		endValue = value
	}
}

/**
 * Creates and/or retrieves the [SpringSystem] for the [View].
 *
 * The [SpringSystem] is stored in the [View]'s tags, so only one is created per [View].
 */
val View.springSystem: SpringSystem
	get() {
		// The safe cast means a tag of any other type counts as missing and is replaced.
		var springSystem = getTag(R.id.view_spring_system_tag) as? SpringSystem

		if (springSystem == null) {
			// No springSystem found in the tag. We'll have to create one.
			springSystem = SpringSystem.create()
			setTag(R.id.view_spring_system_tag, springSystem)
		}

		return springSystem
	}

/**
 * Creates a [ViewSpring] instance for the [View].
 * @param config The [Config] for this spring.
 * @param onUpdate A callback that occurs when the spring has been updated.
 * @param waitForLayout Spring updates are deferred until the [View] has been laid out.
 * @param withVisibility The view visibility will be updated to match the spring value.
 * A spring value of `0` will set it to [View.GONE], while any other value will set it to [View.VISIBLE].
 * @param initialValue The initial spring value.
 * @return A new [ViewSpring] instance.
 */
fun <T : View> T.spring(
	config: Config,
	onUpdate: (T.(ViewSpring, Float) -> Unit)? = null,
	waitForLayout: Boolean = false,
	withVisibility: Boolean = false,
	initialValue: Double = 0.0
): ViewSpring {

	fun springOnUpdate(
		view: T,
		viewSpring: ViewSpring,
		spring: Spring
	) {
		val value = spring.currentValue.toFloat()
		// Only an exact 0f hides the view; a value such as 0.001f leaves it VISIBLE.
		if (withVisibility) view.visibility = if (value == 0f) View.GONE else View.VISIBLE
		onUpdate?.invoke(view, viewSpring, value)
	}
	
	val delegate = springSystem.createSpring()
	val viewSpring = ViewSpring(this, delegate)
	
	// Attached before the initial value is applied, so that value also passes through
	// springOnUpdate.
	delegate.addListener(object : SimpleSpringListener() {
		override fun onSpringUpdate(spring: Spring) {
			// If we're not waiting for the layout, update immediately.
			if (!waitForLayout) {
				springOnUpdate(this@spring, viewSpring, spring)
				return
			}

			// If we're waiting for layout, check to see if we're ready.
			if (isLaidOut && !isLayoutRequested) {
				springOnUpdate(this@spring, viewSpring, spring)
				return
			}

			// Not laid out yet; defer the update until the next layout pass.
			addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
				override fun onLayoutChange(
					v: View, left: Int, top: Int, right: Int, bottom: Int,
					oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
				) {
					// Removed first so this listener fires once. Each update that arrives before
					// layout adds its own listener, and each reads the spring's value at layout
					// time, not the value when it was queued.
					v.removeOnLayoutChangeListener(this)
					springOnUpdate(this@spring, viewSpring, spring)
				}
			})
		}
	})

	// Setting the current value after the listener is attached applies visibility and onUpdate for
	// initialValue right away.
	delegate.setSpringConfig(config.springConfig)
	delegate.setCurrentValue(initialValue)

	// Spring destruction is tied to the host lifecycle. If the view is not laid out yet, the
	// observer is only attached on its first layout change, so a view that is never laid out never
	// gets one.
	if (isLaidOut && !isLayoutRequested) {
		// We're laid out. Destroy the spring when the host lifecycle is destroyed.
		val lifecycle = getHostLifecycleOwner().lifecycle
		lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onDestroy(owner: LifecycleOwner) {
				// Destroying the delegate stops further updates; the observer then unregisters
				// itself so it cannot fire again.
				delegate.destroy()
				lifecycle.removeObserver(this)
				super.onDestroy(owner)
			}
		})
	} else {
		// We're not laid out. Wait for it.
		addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
			override fun onLayoutChange(
				v: View, left: Int, top: Int, right: Int, bottom: Int,
				oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
			) {
				v.removeOnLayoutChangeListener(this)

				// We can now associate when this will be destroyed.
				val lifecycle = getHostLifecycleOwner().lifecycle
				lifecycle.addObserver(object : DefaultLifecycleObserver {
					override fun onDestroy(owner: LifecycleOwner) {
						delegate.destroy()
						lifecycle.removeObserver(this)
						super.onDestroy(owner)
					}
				})
			}
		})
	}
	
	return viewSpring
}

/**
 * Convenience function to create a [ViewSpring] that animates the [View]'s alpha.
 * Note that this also handles the visibility, so use [View.spring] if that's not what you want!
 * @param onUpdate A callback that occurs when the spring has been updated.
 * @param initialValue The initial spring value. This defaults to `0.0`.
 * @return A new [ViewSpring] instance.
 */
fun <T : View> T.alphaSpring(
	onUpdate: (T.(ViewSpring, Float) -> Unit)? = null,
	initialValue: Double = 0.0
) = spring(Config.ALPHA, { spring, value ->
	alpha = value
	onUpdate?.invoke(this, spring, value)
}, withVisibility = true, initialValue = initialValue)

/**
 * Convenience function to create a [ViewSpring] that animates the [View]'s scale.
 * Note that this also handles the visibility.
 * @param onUpdate A callback that occurs when the spring has been updated.
 * @param initialValue The initial spring value. This defaults to `0.0`.
 * @return A new [ViewSpring] instance.
 */
fun <T : View> T.scaleSpring(
	onUpdate: (T.(ViewSpring, Float) -> Unit)? = null,
	initialValue: Double = 0.0
) = spring(Config.SCALE, { spring, value ->
	scaleX = value
	// Combined with withVisibility, a scale of exactly 0 also makes the view GONE.
	scaleY = value
	onUpdate?.invoke(this, spring, value)
}, withVisibility = true, initialValue = initialValue)

/**
 * Converts a [ViewSpring] into a [ReadWriteProperty] for use with Kotlin property delegation.
 * @return A [ReadWriteProperty] representing the [ViewSpring].
 */
fun ViewSpring.propertyDelegate(): ReadWriteProperty<Any, Double> = SpringProperty(this)
