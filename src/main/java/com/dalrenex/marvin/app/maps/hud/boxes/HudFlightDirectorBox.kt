/*
 * Shows one flight-director value in a titled HUD box, chosen by the item passed at construction:
 * distance to go, direct track, time enroute, arrival time or cross-track error. updateFlight
 * reads the matching field from the FlightDirector and hands it to the setters in the same package
 * or to binding extensions. Any other item throws there. The title and the value scale from
 * separate base sizes, and only the value is offered for tinting.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.hud.FlightDirectorBox
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.app.maps.hud.HudItem
import com.dalrenex.marvin.databinding.HudBoxViewBinding
import com.dalrenex.time.toUtcDateTime
import java.time.Duration

@SuppressLint("ViewConstructor")
class HudFlightDirectorBox(context: Context, private val item: HudItem) :
    ConstraintLayout(context),
    HudBoxItemView,
    FlightDirectorBox {
    private val binding = HudBoxViewBinding.inflate(LayoutInflater.from(context), this)

    private val baseTitleTextSize =
        resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)
    private val baseValueTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_value_text_size)

    /**
     * An item without a title resource leaves the title empty instead of failing.
     */
    init {
        binding.titleView.text = item.titleRes?.let { resources.getString(it) }
    }

    override fun getPositionTintableTextViews(): List<TextView> {
        return listOf(binding.valueView)
    }

    override fun getScaleableTextViews(): Map<TextView, Int> {
        return mapOf(
            binding.titleView to baseTitleTextSize,
            binding.valueView to baseValueTextSize,
        )
    }

    override fun updateFlight(flightDirector: FlightDirector) {
        when (item) {
            HudItem.DTG -> setDistance(binding, flightDirector.dtg)
            HudItem.BRG -> binding.setTracking(flightDirector.directTrack.toDouble())
            HudItem.ETE -> {
                // An ete of -1 or less is treated as no estimate and clears the value. Otherwise
                // the seconds are truncated, so 125.9 becomes 125 seconds and shows as 02:05.
                if (flightDirector.ete > -1f) {
                    setDuration(binding, Duration.ofSeconds(flightDirector.ete.toLong()))
                } else {
                    setDuration(binding, null)
                }
            }

            HudItem.ETA -> {
                // A null eta clears the value instead of being converted to a UTC date-time.
                flightDirector.eta
                    ?.let { binding.setUtcDateTime(it.toUtcDateTime()) }
                    ?: binding.setUtcDateTime(null)
            }

            HudItem.XTK -> setCrossTrackError(binding, flightDirector.crossTrackError)
            else -> throw IllegalStateException("HudFlightDirectorBox only supports DTG/BRG/ETE/ETA/XTK")
        }
    }
}
