/*
 * A HUD box view that shows one reading from a NAIPS observation, either QNH or temperature, as
 * chosen by its Type. The caller passes observations to updateObservation, which stores the latest
 * one and redraws both the title and the value from it. With a null observation, "--" appears in
 * the title's location slot and in the value. Each Type entry pairs a title format resource with a
 * print function, so a new kind of reading needs one new enum entry.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.getColorOrangeOnSurface
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.app.maps.hud.ObservationBox
import com.dalrenex.marvin.databinding.HudBoxViewBinding
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.smartbrief.observations.Temperature
import java.util.Locale

@SuppressLint("ViewConstructor")
class HudObservationBox(context: Context, private val type: Type) :
    ConstraintLayout(context),
    HudBoxItemView,
    ObservationBox {

    private val binding = HudBoxViewBinding.inflate(LayoutInflater.from(context), this)
    private val baseTitleTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)
    private val baseValueTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_value_text_size)
    /**
     * Holds the latest observation given to updateObservation. It stays null until the first call,
     * and no text is drawn from it before then.
     */
    private var observation: NaipsObservation? = null

    init {
        // Only the value is coloured orange; the title keeps the layout's colour.
        binding.valueView.setTextColor(getColorOrangeOnSurface(context))
    }

    override fun getPositionTintableTextViews() = listOf(binding.valueView)

    /**
     * Pairs each text view with its base size in pixels, read once from dimension resources at
     * construction.
     */
    override fun getScaleableTextViews() = mapOf(
        binding.titleView to baseTitleTextSize,
        binding.valueView to baseValueTextSize,
    )

    override fun updateObservation(observation: NaipsObservation?) {
        this.observation = observation
        updateViews()
    }

    private fun updateViews() {
        // The title format receives the observation's location, or "--" when there is no
        // observation.
        val title = resources.getString(type.titleFormatRes, observation?.location ?: "--")
        // A null from the print function, such as a missing QNH or a temperature that is not a
        // Temperature.Value, falls back to "--" in the same way as a missing observation.
        val value = observation?.let { type.print.invoke(it) } ?: "--"
        binding.titleView.text = title
        binding.valueView.text = value
    }

    enum class Type(
        @StringRes internal val titleFormatRes: Int,
        internal val print: (obs: NaipsObservation) -> String?,
    ) {
        /**
         * QNH is turned into a whole number before %d formats it, which gives text like "1013
         * hPa". Locale.ROOT keeps the formatting independent of the device locale.
         */
        QNH(
            com.dalrenex.marvin.core.R.string.qnh_title_format,
            { obs ->
                obs.qnh
                    ?.toInt()
                    ?.let { String.format(Locale.ROOT, "%d hPa", it) }
            },
        ),
        /**
         * Only a Temperature.Value is printed, and every other Temperature case yields "--". %.0f
         * rounds to whole degrees, so 21.6 shows as "22°".
         */
        TMP(
            com.dalrenex.marvin.core.R.string.tmp_title_format,
            { obs ->
                (obs.temperature as? Temperature.Value)
                    ?.let { String.format(Locale.ROOT, "%.0f\u00B0", it.degreesCelsius) }
            },
        ),
    }
}
