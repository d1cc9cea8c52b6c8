/*
 * A HUD box view that shows the time of day in either UTC or local time, depending on the HudItem
 * it was built with. The title is fixed at construction. updateTime sends each new time to the
 * matching formatter in HudTimeBoxKt, and a null time shows "--".
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.app.maps.hud.HudItem
import com.dalrenex.marvin.app.maps.hud.TimeBox
import com.dalrenex.marvin.databinding.HudBoxViewBinding
import java.time.OffsetDateTime

@SuppressLint("ViewConstructor")
class HudTimeBox(context: Context, private val item: HudItem) :
    ConstraintLayout(context),
    HudBoxItemView,
    TimeBox {

    private val binding = HudBoxViewBinding.inflate(LayoutInflater.from(context), this)
    private val baseTitleTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)
    private val baseValueTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_value_text_size)

    init {
        // The item must have a non-null titleRes, otherwise construction throws.
        binding.titleView.text = resources.getString(item.titleRes!!)
    }

    override fun getPositionTintableTextViews() = listOf(binding.valueView)

    override fun getScaleableTextViews() = mapOf(
        binding.titleView to baseTitleTextSize,
        binding.valueView to baseValueTextSize,
    )

    /**
     * Any item other than UTC or LCL throws on each update, not at construction.
     */
    override fun updateTime(time: OffsetDateTime?) = when (item) {
        HudItem.UTC -> binding.setUtcDateTime(time)
        HudItem.LCL -> binding.setLocalDateTime(time)
        else -> error("HudTimeBox only supports LCL/UTC")
    }
}
