/*
 * Map toggle drawer showing a timer icon and a flight time label. isAirborne and flightTimeMillis
 * are held through updateViewIfChanged. updateView reads both values, plus demo mode, to choose
 * the label text and the icon. Clicks on the icon are passed to onTimerClick. demoMode is injected
 * in init, and updateView depends on that injection having run.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.FlightTimerViewBinding
import com.dalrenex.marvin.demomode.DemoMode
import com.dalrenex.marvin.flighthistory.FlightTimer
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.map.MapToggleDrawer
import javax.inject.Inject

class FlightTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): MapToggleDrawer(context, attrs, defStyleAttr) {

    private val binding = FlightTimerViewBinding.inflate(LayoutInflater.from(context), this)
    override val iconViews: List<ImageView> by lazy { listOf(binding.flightTimerIconView) }
    var isAirborne: Boolean by updateViewIfChanged(false)
    var flightTimeMillis: Long by updateViewIfChanged(0L)
    var onTimerClick: (() -> Unit)? = null
    @Inject
    internal lateinit var demoMode: DemoMode

    init {
        injector.inject(this)
        // Clicks do nothing while onTimerClick is null.
        binding.flightTimerIconView.setOnClickListener { onTimerClick?.invoke() }
    }

    override fun updateView() {
        // True when the timer has counted any time or the flight is airborne. With 0 ms recorded
        // and not airborne, the label is hidden and the timer-off icon is shown.
        val showIndicator = flightTimeMillis > 0 || isAirborne
        binding.flightTimerIconView.imageTintList = toggleBlue
        with(binding.flightTimerLabel) {
            this.setTextOrHide(
                when {
                    // Demo mode replaces the text with a fixed time and shows the label even when
                    // there is no flight. The icon still follows showIndicator.
                    demoMode.isEnabled -> "01:37:06"
                    showIndicator -> FlightTimer.getFlightTimeString(flightTimeMillis)
                    else -> null
                }
            )
        }
        binding.flightTimerIconView.setImageResource(
            if (showIndicator) {
                R.drawable.ic_action_timer
            } else {
                R.drawable.ic_action_timer_off
            }
        )
    }
}
