/*
 * A HUD box view that shows the current position as a grid reference in UTM, UTM_MGRS or MGRS
 * form, with a title and two value lines. updateBox picks a title prefix and a
 * CoordinateDisplayFormat from the HudItem, then formats the latitude and longitude with that
 * format. It writes the heading into the title and the two formatted lines below it. When the
 * position is not non-zero, the box shows the plain UTM title and "--" on both lines. All three
 * text views scale from a single base size.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.app.maps.hud.HudItem
import com.dalrenex.marvin.databinding.HudTwoValueViewBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateDisplayFormat
import com.dalrenex.marvin.util.CoordinateFormat

@SuppressLint("ViewConstructor")
class HudUtmBox(context: Context, private val item: HudItem) :
    ConstraintLayout(context),
    HudBoxItemView {

    private val binding = HudTwoValueViewBinding.inflate(LayoutInflater.from(context), this)
    private val baseTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_small_value_text_size)
    /**
     * This title is used whenever there is no usable fix. For every item, MGRS included, it is the
     * UTM string.
     */
    private val title = resources.getString(com.dalrenex.marvin.core.R.string.utm)

    /**
     * Both value lines are tinted; the title is not.
     */
    override fun getPositionTintableTextViews() = listOf(binding.line1View, binding.line2View)

    override fun getScaleableTextViews() = mapOf(
        binding.titleView to baseTextSize,
        binding.line1View to baseTextSize,
        binding.line2View to baseTextSize,
    )

    @SuppressLint("SetTextI18n")
    override fun updateBox(
        currentPosition: Position,
        location: Location?,
        coordinateFormat: CoordinateFormat,
    ) {
        // The item checks sit inside this branch, so an unsupported item throws only once a
        // non-zero position arrives.
        if (currentPosition.isNonZero) {
            val prefix = when (item) {
                // UTM_MGRS shares the UTM prefix, so only its display format sets it apart from
                // UTM.
                HudItem.UTM, HudItem.UTM_MGRS -> resources.getString(com.dalrenex.marvin.core.R.string.utm)
                HudItem.MGRS -> resources.getString(com.dalrenex.marvin.core.R.string.mgrs)
                else -> error("HudUtmBox only supports UTM/UTM_MGRS/MGRS")
            }
            val displayFormat = when (item) {
                HudItem.UTM -> CoordinateDisplayFormat.UTM
                HudItem.UTM_MGRS -> CoordinateDisplayFormat.UTM_MGRS
                HudItem.MGRS -> CoordinateDisplayFormat.MGRS
                else -> error("HudUtmBox only supports UTM/UTM_MGRS/MGRS")
            }
            val displayInfo = displayFormat.formatDisplayInfo(
                currentPosition.latitude,
                currentPosition.longitude,
            )

            // The title is the prefix, a space, and then the heading. Any null part of displayInfo
            // is shown as "--".
            binding.titleView.text = "$prefix ${displayInfo.heading ?: "--"}"
            binding.line1View.text = displayInfo.line1 ?: "--"
            binding.line2View.text = displayInfo.line2 ?: "--"
        } else {
            binding.titleView.text = title
            binding.line1View.text = "--"
            binding.line2View.text = "--"
        }
    }
}
