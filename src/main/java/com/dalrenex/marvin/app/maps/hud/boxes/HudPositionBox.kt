/*
 * A HUD box view that shows one position-derived reading, picked at construction by a HudItem. The
 * title is set once from the item's title resource. Each call to updateBox sends the matching
 * field of the new Position to one of the binding setters in HudPositionBoxKt, which write the
 * value text or "--". For any item other than the seven handled here, updateBox throws, and it
 * does so on each update rather than at construction.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.app.maps.hud.HudItem
import com.dalrenex.marvin.databinding.HudBoxViewBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateFormat

@SuppressLint("ViewConstructor")
class HudPositionBox(context: Context, private val item: HudItem) :
    ConstraintLayout(context),
    HudBoxItemView {

    private val binding = HudBoxViewBinding.inflate(LayoutInflater.from(context), this)
    private val baseTitleTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)
    private val baseValueTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_value_text_size)

    init {
        // A null titleRes leaves the title text empty rather than failing.
        binding.titleView.text = item.titleRes?.let { resources.getString(it) }
    }

    /**
     * Only the value view is offered for position tinting, so the title keeps its colour.
     */
    override fun getPositionTintableTextViews() = listOf(binding.valueView)

    override fun getScaleableTextViews() = mapOf(
        binding.titleView to baseTitleTextSize,
        binding.valueView to baseValueTextSize,
    )

    override fun updateBox(
        currentPosition: Position,
        location: Location?,
        coordinateFormat: CoordinateFormat,
    ) = when (item) {
        HudItem.GROUND_SPEED -> binding.setGroundSpeed(currentPosition.groundSpeed)
        HudItem.TRACK -> binding.setTracking(currentPosition.trackingMagnetic)
        HudItem.GPS_ALTITUDE -> binding.setAltitude(currentPosition.mslAltitudeWithFallback)
        HudItem.GPS_ERROR -> binding.setAccuracy(currentPosition.horizontalAccuracy)
        // When currentPosition.isNonZero is false, null is passed so that the setter shows "--"
        // instead of a coordinate.
        HudItem.LAT -> binding.setLatitude(currentPosition.latitude.takeIf { currentPosition.isNonZero }, coordinateFormat)
        HudItem.LON -> binding.setLongitude(currentPosition.longitude.takeIf { currentPosition.isNonZero }, coordinateFormat)
        HudItem.VS -> binding.setVerticalSpeed(currentPosition.verticalSpeed)
        else -> error("HudPositionBox only supports GROUND_SPEED/TRACK/GPS_ALTITUDE/GPS_ERROR/LAT/LON/VS")
    }
}
