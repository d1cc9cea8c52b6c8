/*
 * Shows a flight plan's passed, active and landing waypoints with their UTC times, driven by the
 * event property. Construction inflates a horizontal or vertical layout chosen from
 * android:orientation, binds it, wires the two chevrons to caller-supplied callbacks and paints
 * placeholders. Each new, unequal event reruns updatePlan, which rewrites every text field and
 * chevron state from that event alone.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent
import com.dalrenex.marvin.databinding.PlanSequencerHorizontalBinding
import com.dalrenex.marvin.databinding.PlanSequencerVerticalBinding
import com.dalrenex.time.toUtcDateTime
import java.time.format.DateTimeFormatter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Placeholders for a missing waypoint or time; every branch of updatePlan writes all fields, so
 * values from an earlier event never linger.
 */
private const val NO_CODE = "----"
private const val NO_TIME = "--:--:--"

/**
 * Ground speed at or below this many knots counts as on the ground, which hides all times: 5.0
 * knots is ground, 5.1 is airborne.
 */
private const val SPEED_THRESHOLD = 5.0f

class PlanSequencer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: PlanSequencerHorizontalBinding

    /**
     * Formats UTC date-times as, for example, 14:03:09Z, with the Z as a quoted literal.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss'Z'")

    var onNextClick: (() -> Unit)? = null
    var onPreviousClick: (() -> Unit)? = null

    // Refresh only when the event actually changes
    var event: FlightStatusEvent? by object : ObservableProperty<FlightStatusEvent?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: FlightStatusEvent?, newValue: FlightStatusEvent?) {
            if (oldValue != newValue) {
                updatePlan()
            }
        }
    }

    init {
        // android:orientation 0 selects the horizontal layout and 1 the vertical one; a missing
        // attribute reads as -1 and construction throws.
        when (val orientation = context.obtainStyledAttributes(attrs, R.styleable.PlanSequencer, defStyle, 0)
            .use { it.getInt(R.styleable.PlanSequencer_android_orientation, -1) }) {

            0 -> PlanSequencerHorizontalBinding.inflate(context.layoutInflater, this)
            1 -> PlanSequencerVerticalBinding.inflate(context.layoutInflater, this)
            else -> throw IllegalStateException("Invalid (or no) orientation specified: $orientation")
        }

        binding = PlanSequencerHorizontalBinding.bind(this)
        binding.root.isClickable = true

        binding.nextChevron.setOnClickListener { onNextClick?.invoke() }
        binding.previousChevron.setOnClickListener { onPreviousClick?.invoke() }

        // With event still null this fills in placeholders and disables both chevrons.
        updatePlan()
    }

    // region Internals

    private fun updatePlan() {
        // A null event or null ground speed reads as 0 knots and so as on the ground.
        val onGround = (event?.groundSpeedKnots ?: 0f) <= SPEED_THRESHOLD

        val active = event?.activeWaypoint

        if (active != null) {
            val eta = active.eta?.toUtcDateTime()
            val etaText = if (onGround || eta == null) NO_TIME else timeFormatter.format(eta)
            binding.activeCode.text = active.code
            binding.activeEta.text = etaText
        } else {
            binding.activeCode.text = NO_CODE
            binding.activeEta.text = NO_TIME
        }

        val passed = event?.previousWaypoint
        if (passed != null) {
            val ata = passed.ata?.toUtcDateTime()
            val ataText = if (onGround || ata == null) NO_TIME else timeFormatter.format(ata)
            binding.passedCode.text = passed.code
            binding.passedEta.text = ataText
        } else {
            binding.passedCode.text = NO_CODE
            binding.passedEta.text = NO_TIME
        }

        // A chevron is enabled only when a waypoint exists in its direction; the click listeners
        // themselves make no such check.
        binding.previousChevron.isEnabled = passed != null

        val nextAircraft = event?.nextWaypoint
        binding.nextChevron.isEnabled = nextAircraft != null

        val landing = event?.landingWayPoint
        if (landing != null) {
            // The landing time comes from the event, not from the landing waypoint.
            val eta = event?.landingEta?.toUtcDateTime()
            val etaText = if (onGround || eta == null) NO_TIME else timeFormatter.format(eta)
            binding.landingCode.text = landing.code
            binding.landingEta.text = etaText
        } else {
            binding.landingCode.text = NO_CODE
            binding.landingEta.text = NO_TIME
        }
    }

    // endregion
}
