/*
 * Draws a map toggle button for traffic, with an icon, a connection badge and a callsign label.
 * Clicks and long clicks go to callbacks that the owner sets. updateView rebuilds every child view
 * from the current property values. A change to isTrafficEnabled first swaps in an animated icon
 * and then calls updateView.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.dalrenex.android.getDrawableCompat
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.TrafficButtonViewBinding
import com.dalrenex.marvin.demomode.DemoMode
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.map.MapToggleDrawer
import com.dalrenex.marvin.traffic.TrafficConnectionStatus

import javax.inject.Inject
import kotlin.properties.Delegates.observable

class TrafficButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        MapToggleDrawer(context, attrs, defStyleAttr) {

    @Inject
    internal lateinit var demoMode: DemoMode

    var onTrafficButtonClick: (() -> Unit)? = null
    var onTrafficButtonLongClick: (() -> Unit)? = null
    var callsign: String by updateViewIfChanged("")
    var connectionStatus: TrafficConnectionStatus? by updateViewIfChanged(null)
    var isExpanded: Boolean by updateViewIfChanged(false)
    val binding = TrafficButtonViewBinding.inflate(LayoutInflater.from(context), this)
    override val iconViews by lazy { listOf(binding.trafficButtonIconView) }
    /**
     * Both steps run only when the value really changes, so setting the same value again does not
     * restart the icon animation.
     */
    var isTrafficEnabled: Boolean by observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateIconDrawable()
            updateView()
        }
    }

    init {
        // Must run before updateView, since that method reads the lateinit demoMode.
        injector.inject(this)
        binding.root.foreground = context.getDrawableCompat(R.drawable.rounded_button_foreground)
        binding.root.setOnClickListener { onTrafficButtonClick?.invoke() }
        binding.root.setOnLongClickListener {
            onTrafficButtonLongClick?.invoke()
            // Returning true marks the long press as handled, so a normal click is not delivered
            // after it.
            true
        }
    }

    override fun updateView() {
        binding.trafficCallsignLabel.setTextOrHide(if (demoMode.isEnabled) "EFB" else callsign)
        // The combined case must come first, or the single-flag branches would catch it. Both
        // flags set gives traffic_button_at, only ozTrafficConnected gives traffic_button_t, and
        // neither gives null, which clears the badge.
        val connectionIcon: Int? = when {
            connectionStatus == null -> null
            connectionStatus!!.ozTrafficConnected && connectionStatus!!.externalDeviceConnected -> com.dalrenex.marvin.R.drawable.traffic_button_at
            connectionStatus!!.ozTrafficConnected -> com.dalrenex.marvin.R.drawable.traffic_button_t
            connectionStatus!!.externalDeviceConnected -> com.dalrenex.marvin.R.drawable.traffic_button_a
            else -> null
        }
        val connectionDrawable = connectionIcon?.let {
            ResourcesCompat.getDrawable(resources, it, context.theme)
        }
        binding.trafficButtonConnectionView.setImageDrawable(connectionDrawable)
        // The badge's visibility follows isTrafficEnabled, not whether any connection exists.
        binding.trafficButtonConnectionView.isVisible = isTrafficEnabled
        // The broadcast indicator is always hidden
        binding.trafficButtonBroadcastView.setImageResource(com.dalrenex.marvin.R.drawable.traffic_button_broadcast)
        binding.trafficButtonBroadcastView.isVisible = false
        binding.trafficCallsignLabel.isVisible = isExpanded
        binding.root.isActivated = isExpanded
        // Expanded takes priority, so an expanded button is green even when traffic is disabled.
        val tintList = when {
            isExpanded -> toggleGreen
            isTrafficEnabled -> toggleBlue
            else -> toggleOff
        }
        binding.trafficButtonIconView.imageTintList = tintList
        binding.trafficButtonBroadcastView.imageTintList = tintList
        binding.trafficButtonConnectionView.imageTintList = tintList
    }

    private fun updateIconDrawable() {
        val drawableId = if (isTrafficEnabled) com.dalrenex.marvin.R.drawable.traffic_icon_off_on_animation
        else com.dalrenex.marvin.R.drawable.traffic_icon_on_off_animation
        // mutate() lets the started animation change this copy without changing the drawable state
        // shared through the resources.
        val drawable = ResourcesCompat.getDrawable(resources, drawableId, context.theme)?.mutate()
        binding.trafficButtonIconView.setImageDrawable(drawable)
        // Only an AnimatedVectorDrawable is started; any other drawable stays a still image.
        if (drawable is AnimatedVectorDrawable) drawable.start()
    }
}
