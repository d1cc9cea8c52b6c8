/*
 * Shows the code of the flight director's active waypoint, with a cancel button. A short tap on
 * the button only shows a toast hint, and a long press calls onCancelClickListener. updateFlight
 * passes the code through an observable property that rewrites the text view only when the value
 * changes. The two overrides give the HUD the text views to tint and the base pixel sizes to scale
 * from.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.hud.FlightDirectorBox
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.databinding.HudActiveWaypointBoxViewBinding
import kotlin.properties.Delegates
import com.dalrenex.marvin.core.R as CoreR

class HudActiveWaypointBox(context: Context) : ConstraintLayout(context), HudBoxItemView, FlightDirectorBox {

    internal val binding = HudActiveWaypointBoxViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Called only from the long-press handler; when it is null, the long press is still consumed
     * but nothing happens.
     */
    var onCancelClickListener: (() -> Unit)? = null

    private val baseValueTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_value_text_size)
    private val baseButtonTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_button_text_size)

    init {
        binding.cancelButton.setOnClickListener {
            Toast.makeText(context, CoreR.string.long_press_to_cancel_plan, Toast.LENGTH_SHORT).show()
        }
        binding.cancelButton.setOnLongClickListener {
            onCancelClickListener?.invoke()
            // Returning true marks the long press as handled, so it does not also count as a plain
            // click that would show the toast.
            true
        }
    }

    /**
     * The equality check skips redundant setText calls, because updateFlight runs on every flight
     * update even when the waypoint has not changed.
     */
    private var waypointCode: String? by Delegates.observable<String?>(null) { _, old, new ->
        if (old != new) binding.waypointCodeView.text = new
    }

    override fun getPositionTintableTextViews(): List<TextView> = listOf(binding.waypointCodeView)

    override fun getScaleableTextViews(): Map<TextView, Int> = mapOf(
            binding.cancelButton to baseButtonTextSize,
            binding.waypointCodeView to baseValueTextSize
        )

    override fun updateFlight(flightDirector: FlightDirector) {
        val activeWaypoint = flightDirector.activeWaypoint

        // "--" is shown both when there is no active waypoint and when that waypoint's code is
        // null.
        waypointCode = activeWaypoint?.code ?: "--"
    }
}
