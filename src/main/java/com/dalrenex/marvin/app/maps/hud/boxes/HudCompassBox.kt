/*
 * Shows the current magnetic track as rounded whole degrees in the title and drives an arc
 * indicator, as a HUD box. updateBox uses only the position; the location and coordinate format
 * are ignored. Only the title is offered for tinting and scaling, and its base size comes from the
 * title dimension resource.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.databinding.HudCompassBoxBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateFormat
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class HudCompassBox(context: Context) : ConstraintLayout(context), HudBoxItemView {
    private val binding = HudCompassBoxBinding.inflate(LayoutInflater.from(context), this)

    private val baseTextSize =
        resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)

    override fun getPositionTintableTextViews(): List<TextView> {
        return listOf(binding.titleView)
    }

    override fun getScaleableTextViews(): Map<TextView, Int> {
        return mapOf(
            binding.titleView to baseTextSize
        )
    }

    @SuppressLint("SetTextI18n")
    override fun updateBox(
        currentPosition: Position,
        location: Location?,
        coordinateFormat: CoordinateFormat
    ) {
        // A zero position clears both views. A nonzero position with no magnetic track still shows
        // "--" and passes null to the arc.
        if (currentPosition.isNonZero) {
            // The track is rounded to the nearest integer before formatting, so 271.6 shows as 272
            // followed by the suffix.
            binding.titleView.text =
                currentPosition.trackingMagnetic?.let { "%d\u02daM".format(it.roundToInt()) } ?: "--"
            binding.arcView.tracking = currentPosition.trackingMagnetic
        } else {
            binding.titleView.text = "--"
            binding.arcView.tracking = null
        }
    }
}
