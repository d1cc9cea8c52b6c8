/*
 * Shows one of the instants returned by getCivilTwilight for the current position, formatted as an
 * HHmm UTC time. The Type passed at construction decides both the title, set once in init, and
 * which array index is printed, so one class serves both box kinds. A zero position skips the
 * calculation and shows "--".
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.databinding.HudBoxViewBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateFormat
import com.dalrenex.time.getCivilTwilight
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar

@SuppressLint("ViewConstructor")
class HudLightBox(
    context: Context,
    private val type: Type,
) : ConstraintLayout(context), HudBoxItemView {
    /**
     * Instants are converted to a UTC offset before formatting, so an instant at 06:42 UTC shows
     * "0642 UTC" whatever the device zone is.
     */
    private val timeFormat = DateTimeFormatter.ofPattern("HHmm 'UTC'")
    private val binding = HudBoxViewBinding.inflate(LayoutInflater.from(context), this)
    private val baseTitleTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)
    private val baseValueTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_value_text_size)

    /**
     * FIRST prints index 0 and LAST prints index 1. Each uses getOrNull, so a shorter or empty
     * array gives null and the box shows "--".
     */
    enum class Type(@StringRes internal val titleRes: Int, internal val print: (DateTimeFormatter, Array<Instant>) -> String?) {
        FIRST(
            com.dalrenex.marvin.core.R.string.fl,
            { format, times -> times.getOrNull(0)?.let { format.format(it.atOffset(ZoneOffset.UTC)) } },
        ),
        LAST(
            com.dalrenex.marvin.core.R.string.ll,
            { format, times -> times.getOrNull(1)?.let { format.format(it.atOffset(ZoneOffset.UTC)) } },
        ),
    }

    init {
        binding.titleView.text = resources.getString(type.titleRes)
    }

    override fun getPositionTintableTextViews() = listOf(
        binding.valueView,
    )

    override fun getScaleableTextViews() = mapOf(
        binding.titleView to baseTitleTextSize,
        binding.valueView to baseValueTextSize,
    )

    override fun updateBox(
        currentPosition: Position,
        location: Location?,
        coordinateFormat: CoordinateFormat,
    ) {
        if (currentPosition.isZero) {
            binding.valueView.text = "--"
            return
        }
        // Calendar.getInstance() holds the current moment in the device's default zone. The time
        // is recomputed on every update rather than cached.
        val times = getCivilTwilight(Calendar.getInstance(),
            currentPosition.latitude,
            currentPosition.longitude,
        )

        binding.valueView.text = type.print(timeFormat, times) ?: "--"
    }
}
