package com.dalrenex.marvin.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.animation.doOnRepeat
import com.dalrenex.android.mainLooperHandler
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.PropellerViewBinding
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * View consisting only of a propeller blades and hub image.
 *
 * The blades spin and the hub grows/shrinks while the view is shown.
 *
 * No animations are played when the view is hidden.
 */
class PropellerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PropellerViewBinding.inflate(LayoutInflater.from(context), this)

    private var drawableTint by Delegates.observable<ColorStateList?>(null) { _, old, new ->
        if (old == new) return@observable
        updateTint()
    }

    private var shouldAnimate by Delegates.observable(false) { _, old, new ->
        if (old == new) return@observable
        // Start the animation immediately; stop it after a delay.
        animationHandler.apply {
            // Drop any pending start or stop so only the latest state runs. Showing again inside
            // the stop delay cancels the pending stop.
            removeCallbacksAndMessages(null)
            // Stopping is delayed by STOP_ANIMATION_DELAY (500 ms) so brief focus or visibility
            // flickers don't end the animation.
            postDelayed(if (new) startAnimationRunnable else stopAnimationRunnable, if (new) 0 else STOP_ANIMATION_DELAY)
        }
    }

    /** See onWindowVisibilityChanged comments. */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateShouldAnimate()
    }

    /** Sent by the system when the view (even if not visible) is attached/detached the window. */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateShouldAnimate()
    }

    /** Sent when a view is attached to a window hierarchy with a callback to any parent [ViewGroup]'s. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateShouldAnimate()
    }

    /** Sent when the window loses or gains focus. */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        updateShouldAnimate()
    }

    /** Sent when a view is detached from a window hierarchy with a callback to any parent [ViewGroup]'s. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stop any animations (without delay) and remove any pending runnables.
        stopAnimationRunnable.run()
        shouldAnimate = false
        // Once detached, stop at once and clear the handler so a queued start can't restart the
        // animators off-window.
        animationHandler.removeCallbacksAndMessages(null)
    }

    private fun updateShouldAnimate() {
        // All four must hold: attached, window focused, window visible and this view visible.
        // Losing any one schedules a stop.
        shouldAnimate = isAttachedToWindow && hasWindowFocus() && windowVisibility == View.VISIBLE && visibility == View.VISIBLE
    }

    /**
     * Must be initialised before anything sets shouldAnimate, whose observer posts to this
     * handler.
     */
    private val animationHandler = mainLooperHandler()
    private var bladeAnimator: ValueAnimator? = null
    private var hubAnimator: ValueAnimator? = null

    /** Create the animators and start them. **/
    private val startAnimationRunnable = Runnable {

        // Stop any animations first.
        stopAnimationRunnable.run()

        // Propeller blades spin.
        ValueAnimator.ofFloat(0f, 1f).apply {
            // Re-checks the conditions each cycle, catching state changes none of the overrides
            // reported.
            doOnRepeat { updateShouldAnimate() }
            addUpdateListener {
                // Maps 0..1 to 0..360 degrees. With RESTART, 360 and 0 look the same, so the spin
                // has no visible jump.
                binding.blades.rotation = (it.animatedValue as Float) * 360f
            }
            interpolator = LinearInterpolator()
            // Ensure the blade always spins the same way; the hub will bounce.
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = TimeUnit.SECONDS.toMillis(2)
            start()
        }.also { bladeAnimator = it }

        // Propeller hub bounces up/down. i.e. Grow/shrink in scale.
        ValueAnimator.ofFloat(0f, 1f).apply {
            doOnRepeat { updateShouldAnimate() }
            addUpdateListener {
                // With HUB_MIN_SCALE 0.7: value 0 gives 0.7, 0.5 gives 0.85, and 1 gives 1.0.
                val scale = HUB_MIN_SCALE + (it.animatedValue as Float) * (1f - HUB_MIN_SCALE)
                binding.hub.scaleX = scale
                binding.hub.scaleY = scale
            }
            interpolator = LinearInterpolator()
            // Continually repeat between [HUB_MIN_SCALE] and 1f.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            // One second each way under REVERSE, so a full shrink-and-grow takes 2 s, the same as
            // one blade turn.
            duration = TimeUnit.SECONDS.toMillis(1)
            start()
        }.also { hubAnimator = it }

    }

    /** Stop both blade and hub animators. */
    private val stopAnimationRunnable = Runnable {
        bladeAnimator?.cancel()
        // Nulling the fields makes a repeated stop a no-op.
        bladeAnimator = null
        hubAnimator?.cancel()
        hubAnimator = null
    }

    /**
     * Must stay after the binding property, since setting drawableTint calls updateTint, which
     * reads binding.
     */
    init {
        context.readStyledAttributes(attrs, R.styleable.PropellerView, defStyleAttr) {
            drawableTint = getColorStateList(R.styleable.PropellerView_drawableTint)
        }
    }

    private fun updateTint() {
        binding.blades.imageTintList = drawableTint
        binding.hub.imageTintList = drawableTint
    }

}
