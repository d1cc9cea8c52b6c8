/*
 * Provides an altitude picker whose slider counts hundreds of feet, with labels for the current,
 * minimum and maximum altitude. Each slider change updates the label and emits the altitude in
 * feet on selectedAltitudeFlow. setRange rescales the slider bounds. setDefaultAltitude moves the
 * slider only until the user first touches it.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrenex.marvin.ui.widget.ScalingSlider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Each slider unit is 100 feet, so a slider value of 35 shows 3500 ft.
 */
private const val FEET_PER_TICK = 100

class SBAltitudeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val log: Logger = LoggerFactory.getLogger(SBAltitudeView::class.simpleName!!)

    init {
        inflate(context, R.layout.sb_altitude_slider, this)
        isClickable = true
    }

    /**
     * These lookups work only because the init block above has already inflated the layout, since
     * initializers and init blocks run in declaration order.
     */
    private val altitudeTxt: TextView = findViewById(R.id.altitudeTxt)
    private val maxAltitudeTxt: TextView = findViewById(R.id.maxAltitudeTxt)
    private val minAltitudeTxt: TextView = findViewById(R.id.minAltitudeTxt)
    private val slider: ScalingSlider = findViewById(R.id.altitude_slider)
    private var userHasSet = false
    private var minAltitude: Int? = null
    private var maxAltitude: Int? = null

    /**
     * The one-slot extra buffer lets tryEmit succeed without suspending, and a value is simply
     * dropped when nobody is collecting.
     */
    private val currentlySelectedAltitude =
        MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val selectedAltitudeFlow: SharedFlow<Int> get() = currentlySelectedAltitude.asSharedFlow()

    init {
        slider.apply {
            isTickVisible = false
            onValueChanged = {
                val rounded = (it * FEET_PER_TICK).toInt()
                altitudeTxt.text = resources.getString(R.string.d_ft, rounded)
                currentlySelectedAltitude.tryEmit(rounded)
            }
            onUserTouched = {
                // Only consider the slider as set once the user has actually touched it.
                userHasSet = true
            }
        }
    }

    fun setDefaultAltitude(altitude: Int) {
        if (!userHasSet) {
            // Integer division truncates, so 3550 ft puts the slider at 35 while the label still
            // shows 3550 ft.
            slider.value =
                (altitude / FEET_PER_TICK).toFloat().coerceIn(slider.minimumValue, slider.maximumValue)
            altitudeTxt.text = resources.getString(R.string.d_ft, altitude)
            log.trace("Set current altitude to $altitude")
        }
    }

    fun setRange(min: Int, max: Int) {
        // Returns early when the same bounds arrive again, which skips redundant label and slider
        // updates.
        if (min == minAltitude && max == maxAltitude) return

        log.debug("setRange: $min - $max")

        minAltitude = min
        maxAltitude = max

        minAltitudeTxt.text = resources.getString(R.string.d_ft, min)
        maxAltitudeTxt.text = resources.getString(R.string.d_ft, max)
        slider.apply {
            minimumValue = min / FEET_PER_TICK.toFloat()
            maximumValue = max / FEET_PER_TICK.toFloat()
        }
    }

}
