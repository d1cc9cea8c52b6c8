/*
 * Builds a two-line HUD box for one of two items chosen at construction. CURSOR shows the cursor
 * location in the supplied coordinate format. CRSR_BRA shows the bearing to the cursor relative to
 * the current magnetic track, along with the distance to it. The item fixes the title in init and
 * selects the branch in updateBox, and any other item throws in both places. All three text views
 * scale from the small value size, and only the two value lines are offered for tinting.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.app.maps.hud.HudItem
import com.dalrenex.marvin.databinding.HudTwoValueViewBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.CoordinateFormat

@SuppressLint("ViewConstructor")
class HudCursorBox(context: Context, private val item: HudItem) :
    ConstraintLayout(context),
    HudBoxItemView {
    private val binding = HudTwoValueViewBinding.inflate(LayoutInflater.from(context), this)

    private val baseTextSize =
        resources.getDimensionPixelSize(R.dimen.hud_view_small_value_text_size)

    /**
     * Constructing with an unsupported item fails here, before the box is ever updated.
     */
    init {
        val labelId = when (item) {
            HudItem.CURSOR -> com.dalrenex.marvin.core.R.string.cursor
            HudItem.CRSR_BRA -> com.dalrenex.marvin.core.R.string.cursor_bra
            else -> throw IllegalStateException("HudCursorBox only supports CURSOR/CRSR_BRA")
        }
        binding.titleView.text = resources.getString(labelId)
    }

    override fun getPositionTintableTextViews(): List<TextView> {
        return listOf(binding.line1View, binding.line2View)
    }

    override fun getScaleableTextViews(): Map<TextView, Int> {
        return mapOf(
            binding.titleView to baseTextSize,
            binding.line1View to baseTextSize,
            binding.line2View to baseTextSize,
        )
    }

    override fun updateBox(
        currentPosition: Position,
        location: Location?,
        coordinateFormat: CoordinateFormat
    ) {
        // With no cursor location, both lines show "--" whichever item this is.
        if (location != null) {
            when (item) {
                HudItem.CURSOR -> {
                    // Each missing line from formatDisplayInfo falls back to "--" on its own, so
                    // one line can be filled while the other is empty.
                    val positionInfo = coordinateFormat.formatDisplayInfo(location)
                    binding.line1View.text = positionInfo.line1 ?: "--"
                    binding.line2View.text = positionInfo.line2 ?: "--"
                }

                HudItem.CRSR_BRA -> {
                    // Without a nonzero own position, neither the bearing nor the distance is
                    // computed.
                    if (currentPosition.isNonZero) {
                        val bearing = currentPosition.initialMagneticBearingTo(location)
                        // Bearing to the cursor relative to the current magnetic track
                        currentPosition.bestTrackingEstimateMagnetic?.let {
                            // The difference goes through normalizeDegrees and prints with no
                            // decimals, so a bearing of 10 against a track of 350 shows the
                            // normalised form of -340, not -340 itself.
                            binding.line1View.text =
                                "%1.0f\u02daM".format(Conversions.normalizeDegrees(bearing - it))
                        } ?: run {
                            binding.line1View.text = "--"
                        }
                        // The distance is computed even when no track estimate exists, and it
                        // prints with no decimals, e.g. 12.6 becomes 13, followed by a unit
                        // suffix.
                        binding.line2View.text =
                            "%.0f\u0274\u1d0d".format(location.distanceTo(currentPosition))
                    } else {
                        binding.line1View.text = "--"
                        binding.line2View.text = "--"
                    }
                }

                else -> throw IllegalStateException("HudCursorBox only supports CURSOR/CRSR_BRA")
            }
        } else {
            binding.line1View.text = "--"
            binding.line2View.text = "--"
        }
    }
}
