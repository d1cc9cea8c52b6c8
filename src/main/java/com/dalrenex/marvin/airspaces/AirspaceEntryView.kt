/*
 * Shows an airspace entry as its name and a vertical-limits line, plus an optional badge for a
 * restricted area's status. The badge's fill, border color, border width and label come from four
 * lookup tables keyed by RestrictedAreaStatus, each with RA1 to RA3 entries and one more resource
 * given to build. The two setters are independent and can be called in any order; a null area
 * clears the badge.
 */
package com.dalrenex.marvin.airspaces

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.AirspaceEntryViewBinding
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.naips.RestrictedArea
import com.dalrenex.marvin.naips.RestrictedAreaStatus
import com.dalrenex.marvin.util.ColorResourceMap
import com.dalrenex.marvin.util.DimensionResourceMap
import com.dalrenex.marvin.util.StringResourceMap

class AirspaceEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * The background table fills the badge, and the foreground table colors both its border
         * and its text, so those two always match for a status.
         */
        private val STATUS_BACKGROUND_COLOR_RESOURCES = ColorResourceMap.Builder<RestrictedAreaStatus>()
            .put(RestrictedAreaStatus.RA1, R.color.airspace_entry_status_background_ra1)
            .put(RestrictedAreaStatus.RA2, R.color.airspace_entry_status_background_ra2)
            .put(RestrictedAreaStatus.RA3, R.color.airspace_entry_status_background_ra3)
            .build(R.color.airspace_entry_status_background_null)

        private val STATUS_FOREGROUND_COLOR_RESOURCES = ColorResourceMap.Builder<RestrictedAreaStatus>()
            .put(RestrictedAreaStatus.RA1, R.color.airspace_entry_status_foreground_ra1)
            .put(RestrictedAreaStatus.RA2, R.color.airspace_entry_status_foreground_ra2)
            .put(RestrictedAreaStatus.RA3, R.color.airspace_entry_status_foreground_ra3)
            .build(R.color.airspace_entry_status_foreground_null)

        /**
         * Label strings come from the core package's R class, unlike the colors and dimensions.
         */
        private val STATUS_LABEL_RESOURCES = StringResourceMap.Builder<RestrictedAreaStatus>()
            .put(RestrictedAreaStatus.RA1, com.dalrenex.marvin.core.R.string.airspace_entry_status_ra1)
            .put(RestrictedAreaStatus.RA2, com.dalrenex.marvin.core.R.string.airspace_entry_status_ra2)
            .put(RestrictedAreaStatus.RA3, com.dalrenex.marvin.core.R.string.airspace_entry_status_ra3)
            .build(com.dalrenex.marvin.core.R.string.airspace_entry_status_unknown)

        /**
         * Widths are dimension resource IDs, turned into whole pixels only at bind time.
         */
        private val STATUS_STROKE_WIDTHS = DimensionResourceMap.Builder<RestrictedAreaStatus>()
            .put(RestrictedAreaStatus.RA1, R.dimen.airspace_entry_stroke_width_ra1)
            .put(RestrictedAreaStatus.RA2, R.dimen.airspace_entry_stroke_width_ra2)
            .put(RestrictedAreaStatus.RA3, R.dimen.airspace_entry_stroke_width_ra3)
            .build(R.dimen.airspace_entry_stroke_width_null)
    }

    private val binding: AirspaceEntryViewBinding

    init {
        // With attachToParent true, the layout's views become children of this FrameLayout, and
        // init creates the binding before any setter can run.
        binding = AirspaceEntryViewBinding.inflate(context.layoutInflater, this, true)
    }

    fun setAirspaceEntry(airspaceEntry: AirspaceEntry) {
        binding.airspaceEntryViewName.text = airspaceEntry.name
        // The format string takes the lower limit first and the upper limit second.
        binding.airspaceEntryViewVerticalLimits.text = resources.getString(
            com.dalrenex.marvin.core.R.string.airspace_vertical_limits,
            airspaceEntry.lowerVerticalLimitText,
            airspaceEntry.upperVerticalLimitText
        )
    }

    fun setRestrictedArea(area: RestrictedArea?) {
        // Clearing both background and text means an earlier status does not stay on the badge.
        if (area == null) {
            binding.airspaceEntryViewRaStatus.background = null
            binding.airspaceEntryViewRaStatus.text = null
        } else {
            // All four lookups use the same status and return resource IDs, which are resolved
            // against this view's context below.
            val statusForegroundColor = STATUS_FOREGROUND_COLOR_RESOURCES[area.getStatus()]
            val statusBackgroundColor = STATUS_BACKGROUND_COLOR_RESOURCES[area.getStatus()]
            val statusStrokeWidth = STATUS_STROKE_WIDTHS[area.getStatus()]
            val statusLabel = STATUS_LABEL_RESOURCES[area.getStatus()]
            // Mutate so the tint does not leak into other users of the shared drawable.
            val statusDrawable = ContextCompat.getDrawable(context, R.drawable.airspace_entry_view_ra_status)!!
                .mutate() as GradientDrawable
            statusDrawable.setColor(ContextCompat.getColor(context, statusBackgroundColor))
            statusDrawable.setStroke(
                resources.getDimensionPixelSize(statusStrokeWidth),
                ContextCompat.getColor(context, statusForegroundColor)
            )
            binding.airspaceEntryViewRaStatus.background = statusDrawable
            // The label is a string resource ID, so setText(Int) loads it from resources.
            binding.airspaceEntryViewRaStatus.setText(statusLabel)
            binding.airspaceEntryViewRaStatus.setTextColor(ContextCompat.getColor(context, statusForegroundColor))
        }
    }
}
