/*
 * A list row that shows one flight record's route, dates and time, and redraws its three text
 * fields whenever a different record is assigned.
 */
package com.dalrenex.marvin.flighthistory

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.databinding.FlightHistoryItemViewBinding
import kotlin.properties.Delegates

class FlightHistoryItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = FlightHistoryItemViewBinding.inflate(context.layoutInflater, this, true)

    /**
     * The views are refreshed only when the new value is not equal to the old one, so assigning an
     * equal record leaves the views untouched.
     */
    var flightRecord: FlightRecord? by Delegates.observable<FlightRecord?>(null) { _, old, new ->
        if (old != new) {
            updateView()
        }
    }

    internal fun updateView() {
        // The string template turns a null record or a null airport into the word null, giving for
        // example null - null.
        binding.flightDetails.text = "${flightRecord?.originatingAirport} - ${flightRecord?.destinationAirport}"
        binding.flightDate.text = flightRecord?.flightDate
        binding.flightTime.text = flightRecord?.flightTime
    }

}
