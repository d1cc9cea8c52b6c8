/*
 * Fills one waypoint row of a flight plan list: name, magnetic track, distance, two time columns
 * and a leg icon. setWaypoint picks one of three data sources. With no plan or status event it
 * shows placeholders. If ground speed is at most 5 knots or the event has no entry for this index,
 * it uses values computed from the plan. Otherwise it uses the event's per-waypoint entry. The
 * selection code, one of the companion constants, sets the labels, the activated state and the
 * icon.
 */
package com.dalrenex.marvin.app.maps.plans

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.PlanRowViewBinding
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.time.toMinutesPartCompat
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

@SuppressLint("ViewConstructor")
class PlanRowView(context: Context) : FrameLayout(context) {

    /**
     * Exposes a view from the inflated layout so callers can anchor popups to this row.
     */
    val popupAnchor: View
        get() = binding.popupAnchor

    /**
     * Inflated and attached to this view at construction, so every binding field exists before
     * setWaypoint runs.
     */
    private val binding = PlanRowViewBinding.inflate(context.layoutInflater, this, true)

    fun setWaypoint(
        waypoint: Waypoint,
        plan: Plan?,
        flightStatusEvent: FlightStatusEvent?,
        selection: Int,
        index: Int,
        showEet: Boolean
    ) {
        binding.name.text = waypoint.displayName
        // The first waypoint has no leg leading into it, so its track shows "--"; a track of 7.4
        // formats as "007".
        val trk = if (plan != null && index != 0) {
            String.format(Locale.getDefault(), "%03.0f", plan.getTrackMagnetic(waypoint))
        } else "--"

        binding.trkField.text = trk

        if (selection == ACTIVE) {
            binding.distLabel.setText(R.string.dtg)
            binding.etiLabel.setText(R.string.ete)
        } else {
            binding.distLabel.setText(R.string.dist)
            binding.etiLabel.setText(R.string.eti)
        }

        if (plan == null || flightStatusEvent == null) {
            binding.distField.text = "--"
            // Blanking the label overrides the ETE/ETI text set just above.
            binding.etiLabel.text = ""
            binding.etiField.text = "--"
            binding.etaLabel.text = ""
            binding.etaField.text = "--"
        } else if (flightStatusEvent.groundSpeedKnots <= 5 ||
            flightStatusEvent.waypoints == null ||
            flightStatusEvent.waypoints.size <= index
        ) {

            // Fallback when there is no live entry for this row: plan leg distance and en-route
            // time.
            binding.distField.text = String.format(Locale.getDefault(), "%.1f", plan.getDistanceFromPrevious(waypoint))

            binding.etiField.text = formatEtiOrEte(plan.getEnrouteTimeEstimateSecs(waypoint))

            // The speed test matters when this branch was entered because the event lacked
            // waypoint entries while moving; at 5 knots or less no ETA is shown.
            if (waypoint.eta != null && flightStatusEvent.groundSpeedKnots > 5) {
                binding.etaLabel.setText(R.string.eta)
                binding.etaField.text = waypoint.eta?.let { DATE_FORMATTER.format(it) }
            } else {
                binding.etaLabel.text = ""
                binding.etaField.text = ""
            }

            // Replaces whatever ETA label and field were set above.
            if (showEet) {
                binding.etaLabel.setText(R.string.eet)
                // Rounds to the nearest minute: 5430 s has 30 s left over, becomes 5460 s and
                // shows "01:31".
                val d = Duration.ofSeconds(waypoint.eet.toLong()).let {
                    if ((it.seconds % 60) >= 30) it.plusSeconds(30)
                    else it
                }
                binding.etaField.text = String.format(Locale.getDefault(), "%02d:%02d", d.toHours(), d.toMinutesPartCompat())
            }
        } else {
            // Takes the distance, time, ETA and actual-time components of this index's entry, by
            // position.
            val (_, _, _, _, dist, ete, eta, _, _, ata) = flightStatusEvent.waypoints[index]

            binding.distField.text = String.format(Locale.getDefault(), "%.1f", dist)
            binding.etiField.text = formatEtiOrEte(ete)

            if (selection == PREVIOUS || selection == PASSED) {
                if (index == 0) {
                    binding.etaLabel.setText(R.string.atd)
                } else {
                    binding.etaLabel.setText(R.string.ata)
                }
            } else {
                binding.etaLabel.setText(R.string.eta)
            }

            binding.etaField.text = when {
                // For the first waypoint an actual time, when present, wins over the estimate.
                index == 0 && ata != null -> {
                    DATE_FORMATTER.format(ata)
                }
                eta != null -> {
                    DATE_FORMATTER.format(eta)
                }
                else -> {
                    ""
                }
            }
        }

        // Lets activated-state drawables highlight only the active leg row.
        isActivated = selection == ACTIVE

        // Any other selection hides the icon but keeps its space, so rows stay aligned.
        when (selection) {
            PREVIOUS -> {
                binding.icon.scaleType = ImageView.ScaleType.FIT_XY
                binding.icon.setPadding(0, 0, 0, 0)
                binding.icon.setImageResource(com.dalrenex.marvin.R.drawable.active_leg_top)
                binding.icon.visibility = VISIBLE
            }
            ACTIVE -> {
                binding.icon.scaleType = ImageView.ScaleType.FIT_XY
                binding.icon.setPadding(0, 0, 0, 0)
                binding.icon.setImageResource(com.dalrenex.marvin.R.drawable.active_leg_bottom)
                binding.icon.visibility = VISIBLE
            }
            DIRECT_TO -> {
                binding.icon.scaleType = ImageView.ScaleType.FIT_CENTER
                // Padding is in raw pixels.
                binding.icon.setPadding(8, 8, 8, 8)
                binding.icon.setImageResource(com.dalrenex.marvin.R.drawable.direct_to)
                binding.icon.visibility = VISIBLE
            }
            else ->
                binding.icon.visibility = INVISIBLE
        }
    }

    companion object {

        /**
         * Root locale and UTC give the same HH:mm text on every device.
         */
        private val DATE_FORMATTER =
            SimpleDateFormat("HH:mm", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * One hour or more shows h:mm (3900 s gives "1:05"); less shows whole minutes, truncated
         * (1790 s gives "29").
         */
        private fun formatEtiOrEte(ete: Int): String {
            val eti = Duration.ofSeconds(ete.toLong())
            return if (eti.toHours() > 0) {
                String.format(
                    Locale.getDefault(),
                    "%d:%02d",
                    eti.toHours(),
                    eti.toMinutesPartCompat()
                )
            } else {
                String.format(Locale.getDefault(), "%d", eti.toMinutes())
            }
        }

        /**
         * Selection codes passed to setWaypoint. Only PREVIOUS, ACTIVE, PASSED and DIRECT_TO get
         * special handling; other values get ETA labels and no icon.
         */
        const val UNKNOWN = 0x00
        const val PREVIOUS = 0x01
        const val ACTIVE = 0x02
        const val PASSED = 0x03
        const val FUTURE = 0x04
        const val DIRECT_TO = 0x05
    }
}
