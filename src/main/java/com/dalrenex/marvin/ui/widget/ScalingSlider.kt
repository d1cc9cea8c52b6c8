package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.slider.Slider
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * A slider extended with an optional exponential scale and re-ranged value.
 */
open class ScalingSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.sliderStyle
) : Slider(context, attrs, defStyleAttr) {

    init {
        // The super calls are needed because this class's own overrides throw. The listener
        // reports the re-ranged value, not the internal position.
        super.addOnChangeListener(Slider.OnChangeListener { _, _, _ ->
            onValueChanged?.invoke(value)
        })
        super.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = startUserTouch()
            override fun onStopTrackingTouch(slider: Slider) = stopUserTouch()
        })

        // Set internal settings, enforces the use of the scaled/re-ranged variants.
        super.setStepSize(INTERNAL_STEP_SIZE)
        // The internal range is fixed, so getValue and setValue always map against the same
        // 0..1000 scale.
        super.setValueFrom(INTERNAL_MIN_VALUE)
        super.setValueTo(INTERNAL_MAX_VALUE)
    }

    /**
     * The exponent to scale the slider position by.
     *
     * This allows the number to represent the on-screen value being scaled up or down to suit the user.
     */
    var scaleExponent = 1f

    /**
     * Emits true while the user is interacting with the slider.
     */
    fun isUserTouching(): Observable<Boolean> = isUserTouchingRelay.hide()
    private val isUserTouchingRelay = behaviorRelay(false)
    private var isUserTouching by propertyDelegate(isUserTouchingRelay)

    /**
     * Called on interaction with the slider.
     */
    var onUserTouched: (() -> Unit)? = null

    /**
     * The minimum slider value (inclusive)
     */
    var minimumValue: Float = 0f

    /**
     * The maximum slider value (inclusive)
     */
    var maximumValue: Float = 1f

    /**
     * The number portion of the slider that can be chosen.
     *
     * This is a convenience method for calculating the exponent range.
     *
     * Note: The minimum and maximum value must be set.
     */
    val range: Float
        get() = maximumValue - minimumValue

    /**
     * Called upon a slider, mostly user initiated changes to its value.
     */
    var onValueChanged: ((Float) -> Unit)? = null

    /**
     * The current, re-ranged and exponentially scaled value.
     */
    override fun getValue(): Float {
        // Maps the internal position to the public range. Example: internal 500 gives ratio 0.5,
        // exponent 2 gives 0.25, and with minimum 0 and maximum 100 the result is 25.
        val completionRatio = (super.getValue() - INTERNAL_MIN_VALUE) / INTERNAL_RANGE
        val exponentCompletionRatio = completionRatio.pow(scaleExponent)
        return exponentCompletionRatio * range + minimumValue
    }

    override fun setValue(value: Float) {
        // With a zero or negative range the ratio cannot be computed, so the current position is
        // left unchanged.
        if (range <= 0) return

        val completionRatio = ((value - minimumValue) / range).coerceIn(0f, 1f)
        // Inverse of getValue: raising to 1 / scaleExponent undoes the scaling. Example: 25 in
        // 0..100 gives 0.25, square root 0.5, internal 500.
        val exponentCompletionRatio = completionRatio.pow(1f / scaleExponent)
        val scaledValue = exponentCompletionRatio * INTERNAL_RANGE + INTERNAL_MIN_VALUE
        // Clamped and rounded so the value stays inside the internal range and lands on a whole
        // internal step. The underlying slider accepts only such values.
        super.setValue(scaledValue.coerceIn(INTERNAL_MIN_VALUE, INTERNAL_MAX_VALUE).roundToInt().toFloat())
    }

    /**
     * Disable the underlying minimum value, it is handled internally to support the exponent re-scaling.
     *
     * Use [setMinimumValue] instead.
     */
    override fun setValueFrom(valueFrom: Float) {
        throw IllegalAccessException("Handled internally, use minimumValue.")
    }

    /**
     * Disable the underlying maximum value, it is handled internally to support the exponent re-scaling.
     *
     * Use [setMaximumValue] instead.
     */
    override fun setValueTo(valueTo: Float) {
        throw IllegalAccessException("Handled internally, use maximumValue.")
    }


    /**
     * Disable the underlying step size, it is handled internally to support the exponent re-scaling. 
     */
    override fun setStepSize(stepSize: Float) {
        throw IllegalAccessException("Handled internally, do not attempt to configure.")
    }

    /**
     * Disable OnSliderTouchListener, use [onUserTouched].
     */
    override fun addOnSliderTouchListener(listener: Slider.OnSliderTouchListener) {
        throw IllegalArgumentException("Handled internally, use onTouched.")
    }

    /**
     * Disable OnChangeListener, use [onValueChanged].
     */
    override fun addOnChangeListener(listener: Slider.OnChangeListener) {
        throw IllegalArgumentException("Handled internally, use onValueChange.")
    }

    protected fun startUserTouch() {
        // The callback runs before isUserTouching emits true.
        onUserTouched?.invoke()
        isUserTouching = true
    }

    protected fun stopUserTouch() {
        isUserTouching = false
    }
}

/**
 * Min value of the internal slider range, inclusive.
 */
private const val INTERNAL_MIN_VALUE = 0f

/**
 * Max value of the internal slider range, inclusive.
 */
private const val INTERNAL_MAX_VALUE = 1000f

/**
 * Size of the internal step (in internal range units, i.e. between
 * [INTERNAL_MIN_VALUE] and [INTERNAL_MAX_VALUE]).
 */
private const val INTERNAL_STEP_SIZE = 1f

/**
 * Internal range between [INTERNAL_MIN_VALUE] and [INTERNAL_MAX_VALUE] (inclusive).
 */
private const val INTERNAL_RANGE = INTERNAL_MAX_VALUE - INTERNAL_MIN_VALUE
