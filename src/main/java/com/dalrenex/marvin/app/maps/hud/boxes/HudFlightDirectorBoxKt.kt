/*
 * Shared value formatters for HudBoxViewBinding. Each one writes its text into valueView, or calls
 * setNoValue when given null.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import com.dalrenex.marvin.databinding.HudBoxViewBinding
import com.dalrenex.time.toMinutesPartCompat
import com.dalrenex.time.toSecondsPartCompat
import java.time.Duration
import java.util.Locale
import kotlin.math.abs

internal fun setDuration(binding: HudBoxViewBinding, duration: Duration?) {
    duration?.let {
        // A duration of an hour or more uses hours with the minute and second parts, e.g. 3725 s
        // gives 1:02:05. A shorter one uses total minutes, e.g. 125 s gives 02:05.
        binding.valueView.text = if (it.toHours() > 0) {
            "%d:%02d:%02d".format(
                Locale.getDefault(),
                duration.toHours(),
                duration.toMinutesPartCompat(),
                duration.toSecondsPartCompat()
            )
        } else {
            "%02d:%02d".format(
                Locale.getDefault(),
                duration.toMinutes(),
                duration.toSecondsPartCompat()
            )
        }
    } ?: binding.setNoValue()
}

internal fun setDistance(binding: HudBoxViewBinding, distance: Float?) {
    distance?.let { binding.applyFormattedValue("%.1f\u0274\u1d0d", distance) } ?: binding.setNoValue()
}

internal fun setCrossTrackError(binding: HudBoxViewBinding, cte: Double?) {
    cte?.let {
        binding.valueView.text =
            when {
                // The sign picks the side letter and abs drops the sign, so -0.34 shows 0.3, the
                // suffix and L. Exactly zero gets no side letter.
                cte > 0 -> {
                    "%.1f\u0274\u1d0d R".format(abs(cte))
                }

                cte < 0 -> {
                    "%.1f\u0274\u1d0d L".format(abs(cte))
                }

                else -> "0.0\u0274\u1d0d"
            }
    } ?: binding.setNoValue()
}
