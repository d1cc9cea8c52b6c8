/*
 * Shows one airspace entry as a card, and can overlay the restricted-area details held for it.
 * Each setter stores its value and calls update only when the new value differs by equals. update
 * draws nothing until an entry has been set. It then fills every child view from the entry and,
 * where details exist, takes the status colours, the type suffix, the vertical limits, the
 * activity and the validity period from them, all judged at a single Instant. Companion maps turn
 * class and status values into colour and string resources, each with a fallback.
 */
package com.dalrenex.marvin.airspaces

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.AirspaceInfoViewBinding
import com.dalrenex.marvin.ersadb.ActiveRegionProvider
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.naips.RestrictedAreaDetails
import com.dalrenex.marvin.naips.RestrictedAreaStatus
import com.dalrenex.marvin.util.ColorResourceMap
import com.dalrenex.marvin.util.StringResourceMap
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * A view showing information about an airspace.
 */
class AirspaceInfoView : FrameLayout {
    /**
     * Filled by injector.inject in the constructor. update reads it to pick which NOTAM reminder
     * string to show.
     */
    @Inject
    internal lateinit var activeRegionProvider: ActiveRegionProvider
    private val binding: AirspaceInfoViewBinding

    private var airspaceEntry: AirspaceEntry? = null
    private var restrictedAreaDetails: RestrictedAreaDetails? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflates with attachToParent true, so the layout becomes a child of this FrameLayout.
        // binding must be assigned here because update dereferences it.
        binding = AirspaceInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
        injector.inject(this)
    }

    /**
     * Setting an equal entry again skips the rebind. A new entry redraws the whole card, using
     * whatever details are already stored.
     */
    fun setAirspaceEntry(airspaceEntry: AirspaceEntry) {
        if (this.airspaceEntry != airspaceEntry) {
            this.airspaceEntry = airspaceEntry
            update()
        }
    }

    /**
     * Passing null clears the details, and update then falls back to the entry's own limits and
     * the unknown-status colours. Passing null twice does nothing.
     */
    fun setRestrictedAreaDetails(restrictedAreaDetails: RestrictedAreaDetails?) {
        if (this.restrictedAreaDetails != restrictedAreaDetails) {
            this.restrictedAreaDetails = restrictedAreaDetails
            update()
        }
    }

    /**
     * AT_MOST lets the content be smaller than the given bounds. The view is then laid out at the
     * origin at exactly its measured size.
     */
    fun measureAndLayout(width: Int, height: Int) {
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        measure(widthSpec, heightSpec)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    private fun update() {
        // If details arrive before any entry, nothing is drawn until setAirspaceEntry is called.
        val entry = airspaceEntry ?: return
        val details = restrictedAreaDetails
        // One timestamp is shared by the tab colours, the limits and the validity text, so they
        // cannot disagree across a status boundary.
        val now = Instant.now()

        // Computed once from details.status and applied to both the ident tab and the type tab.
        val tabTextColor = tabTextColor(details)

        binding.airspaceInfoViewIdent.text = entry.textId
        // Each call to tabBackgroundDrawable builds its own mutated drawable, so the ident tab and
        // the type tab never share an instance.
        binding.airspaceInfoViewIdent.background = tabBackgroundDrawable(details, now)
        binding.airspaceInfoViewIdent.setTextColor(tabTextColor)

        binding.airspaceInfoViewClass.visibility =
            if (entry.airspaceClass.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.airspaceInfoViewClass.text = entry.airspaceClass
        // Only class "A" has its own colour. Any other class, including null or empty, gets the
        // default colour.
        binding.airspaceInfoViewClass.background = coloredBackgroundDrawable(
            R.drawable.airspace_info_view_top_tab_background,
            CLASS_BACKGROUND_COLOR_RESOURCES[entry.airspaceClass]
        )

        binding.airspaceInfoViewType.text = formatType(entry, details)
        binding.airspaceInfoViewType.background = tabBackgroundDrawable(details, now)
        binding.airspaceInfoViewType.setTextColor(tabTextColor)

        binding.airspaceInfoViewName.text = entry.name
        binding.airspaceInfoViewDescription.setTextOrHide(entry.description)

        binding.airspaceInfoViewVerticalLimits.text = formatVerticalLimits(entry, details, now)
        binding.airspaceInfoViewVerticalLimits.visibility =
            if (binding.airspaceInfoViewVerticalLimits.text == null) View.GONE else View.VISIBLE

        binding.airspaceInfoViewActivity.text = details?.activity
        binding.airspaceInfoViewActivity.visibility =
            if (details?.activity.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Region "au" selects the ERSA NOTAM reminder; every other region selects the AIP one.
        val notamStringId = if (activeRegionProvider.isRegionActive("au"))
            CoreR.string.airspace_check_ersa_notam
        else
            CoreR.string.airspace_check_aip_notam
        binding.airspaceInfoViewValidityPeriod.setTextOrHide(
            details?.formatValidityPeriod(now, notamStringId)
        )

        binding.airspaceInfoViewRemark.text = entry.remark
        binding.airspaceInfoViewRemark.visibility =
            if (entry.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The colour comes from getStatus(now). A status missing from the map takes the map's unknown
     * colour, and null details also fall back to the unknown colour.
     */
    private fun tabBackgroundDrawable(details: RestrictedAreaDetails?, now: Instant) =
        coloredBackgroundDrawable(
            R.drawable.airspace_info_view_top_tab_background,
            details?.let { STATUS_BACKGROUND_COLOR_RESOURCES[details.getStatus(now)] }
                ?: R.color.airspace_entry_status_background_unknown
        )

    /**
     * Uses the stored status property rather than getStatus(now). With no details it uses the
     * unknown text colour; with details whose status is missing from the map it uses the map's
     * default colour.
     */
    private fun tabTextColor(details: RestrictedAreaDetails?) =
        details?.let { STATUS_TEXT_COLOR_RESOURCES.getColor(context, details.status) }
            ?: ContextCompat.getColor(context, R.color.airspace_entry_status_text_unknown)

    /**
     * mutate gives this view a private copy, so setColor does not tint other users of the same
     * drawable resource. The !! and the cast throw if the resource is missing or is not a
     * GradientDrawable.
     */
    private fun coloredBackgroundDrawable(drawableId: Int, colorId: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!.mutate() as GradientDrawable
        drawable.setColor(ContextCompat.getColor(context, colorId))
        return drawable
    }

    private fun formatVerticalLimits(
        entry: AirspaceEntry,
        details: RestrictedAreaDetails?,
        now: Instant
    ): String? {
        // Prefers the details' limits at now. If there are no details, no limits, or both bounds
        // are null, it uses the entry's own limit texts, so the result is never null.
        return details?.getVerticalLimits(now)?.formatVerticalLimits()
                ?: entry.formatVerticalLimits()
    }

    private fun AirspaceEntry.formatVerticalLimits(): String {
        return resources.getString(
            CoreR.string.airspace_vertical_limits,
            lowerVerticalLimitText,
            upperVerticalLimitText
        )
    }

    /**
     * Returns null when both bounds are missing, so the caller can fall back to the entry. A
     * single missing bound is rendered as the NOTAM placeholder by formatLimit.
     */
    private fun RestrictedAreaDetails.VerticalLimits?.formatVerticalLimits(): String? {
        return if (this == null) {
            null
        } else if (lower != null || upper != null) {
            resources.getString(
                CoreR.string.airspace_vertical_limits,
                lower.formatLimit(),
                upper.formatLimit()
            )
        } else {
            null
        }
    }

    /**
     * SFC shows the surface label. AMSL shows value / 100, so 4500 becomes 45. Any other type
     * shows the raw value.
     */
    private fun RestrictedAreaDetails.Limit?.formatLimit(): String? {
        return if (this == null) {
            resources.getString(CoreR.string.airspace_limit_notam)
        } else
            when (type) {
                RestrictedAreaDetails.Limit.Type.SFC -> resources.getString(CoreR.string.airspace_limit_sfc)
                RestrictedAreaDetails.Limit.Type.AMSL -> resources.getString(
                    CoreR.string.airspace_limit_format_amsl,
                    value / 100
                )
                else -> resources.getString(CoreR.string.airspace_limit_format_default, value)
            }
    }

    /**
     * The CONTINUOUS sentinel is matched by identity and returns the hours text. With no interval,
     * the NOTAM reminder is shown only if getActive(now) is also null; otherwise the result is
     * null. A real interval is formatted in UTC as ddHHmm, so the 2nd at 13:05 gives "021305".
     */
    private fun RestrictedAreaDetails.formatValidityPeriod(
        now: Instant,
        stringId: Int
    ): String? {
        val interval = getInterval(now)
        return when {
            interval === RestrictedAreaDetails.CONTINUOUS -> {
                hours
            }
            interval == null -> {
                if (getActive(now) == null) {
                    resources.getString(stringId)
                } else {
                    null
                }
            }
            else -> {
                val start = DATE_TIME_FORMAT.format(interval.start)
                val end = DATE_TIME_FORMAT.format(interval.end)
                resources.getString(CoreR.string.airspace_interval, start, end)
            }
        }
    }

    /**
     * Appends a space and the status label only when a status is present. For example,
     * "Restricted" plus the label for RA2 gives "Restricted <RA2 label>".
     */
    private fun formatType(entry: AirspaceEntry, details: RestrictedAreaDetails?) =
        StringBuilder(typeLabel(entry)).also { builder ->
            if (details != null && details.status != null) {
                builder.append(' ')
                builder.append(STATUS_LABEL_RESOURCES.getString(context, details.status))
            }
        }.toString()

    /**
     * Only type "PRD" is expanded, by the first letter of textId: "R123" gives the restricted
     * string. A PRD ident with any other first letter, and every other type, shows the raw type.
     */
    private fun typeLabel(entry: AirspaceEntry) =
        if (entry.type != "PRD") {
            entry.type
        } else if (entry.textId.startsWith("P")) {
            resources.getString(CoreR.string.airspace_protected)
        } else if (entry.textId.startsWith("R")) {
            resources.getString(CoreR.string.airspace_restricted)
        } else if (entry.textId.startsWith("D")) {
            resources.getString(CoreR.string.airspace_danger)
        } else {
            entry.type
        }

    companion object {
        private val CLASS_BACKGROUND_COLOR_RESOURCES =
            ColorResourceMap.Builder<String?>()
                .put("A", R.color.airspace_info_view_class_background_a)
                .build(
                    R.color.airspace_info_view_class_background_default
                )

        private val STATUS_LABEL_RESOURCES = StringResourceMap.Builder<RestrictedAreaStatus>()
            .put(RestrictedAreaStatus.RA1, CoreR.string.airspace_entry_status_ra1)
            .put(RestrictedAreaStatus.RA2, CoreR.string.airspace_entry_status_ra2)
            .put(RestrictedAreaStatus.RA3, CoreR.string.airspace_entry_status_ra3)
            .build(CoreR.string.airspace_entry_status_unknown)

        private val STATUS_BACKGROUND_COLOR_RESOURCES =
            ColorResourceMap.Builder<RestrictedAreaStatus?>()
                .put(
                    RestrictedAreaStatus.RA1,
                    R.color.airspace_entry_status_background_ra1
                )
                .put(
                    RestrictedAreaStatus.RA2,
                    R.color.airspace_entry_status_background_ra2
                )
                .put(
                    RestrictedAreaStatus.RA3,
                    R.color.airspace_entry_status_background_ra3
                )
                .build(R.color.airspace_entry_status_background_unknown)

        private val STATUS_TEXT_COLOR_RESOURCES =
            ColorResourceMap.Builder<RestrictedAreaStatus>()
                .put(RestrictedAreaStatus.RA1, R.color.airspace_entry_status_foreground_ra1)
                .put(RestrictedAreaStatus.RA2, R.color.airspace_entry_status_foreground_ra2)
                .put(RestrictedAreaStatus.RA3, R.color.airspace_entry_status_foreground_ra3)
                .build(
                    R.color.airspace_entry_status_foreground_null
                )

        /**
         * Day of month, hour and minute in UTC, with no separators.
         */
        private val DATE_TIME_FORMAT =
            DateTimeFormatter.ofPattern("ddHHmm").withZone(ZoneOffset.UTC)
    }
}
