/*
 * Shows radio frequencies in a HUD box for one of three items: the current frequency, the next
 * one, or both stacked. updateFrequencies takes the current and next entries from the Frequencies
 * object and writes each through updateValue. A null Frequencies or a missing entry shows "--".
 * The item also sets the title, whether the bottom line is visible and the base value size, and
 * any other item throws on update.
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.airspaces.Frequencies
import com.dalrenex.marvin.airspaces.Frequency
import com.dalrenex.marvin.app.maps.hud.FrequencyBox
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.app.maps.hud.HudItem
import com.dalrenex.marvin.databinding.HudFrequencyBoxBinding

@SuppressLint("ViewConstructor")
class HudFrequencyBox(context: Context, private val item: HudItem) :
    ConstraintLayout(context),
    HudBoxItemView,
    FrequencyBox {
    private val binding = HudFrequencyBoxBinding.inflate(LayoutInflater.from(context), this)

    private val baseTitleTextSize =
        resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)
    /**
     * FREQ_BOTH fills two lines and takes the small value size, while the single-line items take
     * the normal one.
     */
    private val baseValueTextSize = resources.getDimensionPixelSize(
        when (item) {
            HudItem.FREQ_BOTH -> R.dimen.hud_view_small_value_text_size
            else -> R.dimen.hud_view_value_text_size
        }
    )

    init {
        // The item must have a title resource, or the !! here throws during construction.
        binding.titleView.text = resources.getString(item.titleRes!!)

        // Only FREQ_BOTH keeps the bottom line. For the other items it is GONE and never written,
        // though it is still returned for tinting and scaling.
        binding.bottomValueView.visibility =
            if (item == HudItem.FREQ_BOTH) View.VISIBLE else View.GONE
    }

    override fun getPositionTintableTextViews(): List<TextView> {
        return listOf(binding.topValueView, binding.bottomValueView)
    }

    override fun getScaleableTextViews(): Map<TextView, Int> {
        return mapOf(
            binding.titleView to baseTitleTextSize,
            binding.topValueView to baseValueTextSize,
            binding.bottomValueView to baseValueTextSize
        )
    }

    override fun updateFrequencies(frequencies: Frequencies?) {
        val current = frequencies?.currentFrequency
        val next = frequencies?.nextFrequency

        when (item) {
            HudItem.FREQ_BOTH -> {
                updateValue(binding.topValueView, current)
                updateValue(binding.bottomValueView, next)
            }

            HudItem.FREQ -> {
                updateValue(binding.topValueView, current)
            }

            HudItem.FREQ_NXT -> {
                updateValue(binding.topValueView, next)
            }

            else -> throw IllegalStateException("HudFrequencyBox only supports FREQ/FREQ_NXT/FREQ_BOTH")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateValue(view: TextView, frequency: Frequency?) {
        // Shows the display id and the value separated by a single space.
        view.text = frequency?.let { "${it.displayId} ${it.value}" } ?: "--"
    }
}
