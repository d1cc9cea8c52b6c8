/*
 * Shows the current position as two formatted text lines with a colour-coded accuracy indicator,
 * or switches to a no-location group when the position is zero. The text comes from the
 * CoordinateFormat passed on each update, so the notation can change from one call to the next.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.databinding.HudLatLonBoxViewBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateFormat

class HudLatLonBox(
    context: Context,
) : ConstraintLayout(context), HudBoxItemView {
    private val binding = HudLatLonBoxViewBinding.inflate(LayoutInflater.from(context), this)
    private val baseTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_small_value_text_size)

    override fun getPositionTintableTextViews() = listOf(
        binding.latitudeView,
        binding.longitudeView,
    )

    /**
     * Includes the no-location message, so it scales with the coordinate lines even though it is
     * not in the tintable list.
     */
    override fun getScaleableTextViews() = mapOf(
        binding.latitudeView to baseTextSize,
        binding.longitudeView to baseTextSize,
        binding.noLocationServicesView to baseTextSize,
    )

    override fun updateBox(currentPosition: Position, location: Location?, coordinateFormat: CoordinateFormat) {
        if (currentPosition.isNonZero) {
            // Either line may be null, and a null line shows "--".
            coordinateFormat.formatDisplayInfo(currentPosition).let { location ->
                binding.latitudeView.text = location.line1 ?: "--"
                binding.longitudeView.text = location.line2 ?: "--"
            }
            binding.accuracyIndicatorView.imageTintList = ColorStateList.valueOf(
                when {
                    currentPosition.horizontalAccuracy < 30 -> Color.GREEN
                    currentPosition.horizontalAccuracy < 200 -> Color.YELLOW
                    else -> Color.RED
                },
            )
            binding.locationEnabledGroup.visibility = VISIBLE
            binding.locationDisabledGroup.visibility = GONE
        } else {
            // The coordinate texts and accuracy tint keep their last values here; they are only
            // hidden along with their group.
            binding.locationEnabledGroup.visibility = GONE
            binding.locationDisabledGroup.visibility = VISIBLE
        }
    }
}
