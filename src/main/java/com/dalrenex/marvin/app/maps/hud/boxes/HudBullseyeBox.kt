/*
 * Shows the magnetic bearing and whole distance between two points, picked by Type. BULLSEYE runs
 * from the bullseye to the current position, CRSR_BULL from the bullseye to the cursor location,
 * and SELF_BULL from the current position to the bullseye. updateBox and updateBullseye each fill
 * one end, and an observable delegate calls updateView whenever either end changes. Until both
 * ends are known, the view shows "--".
 */
package com.dalrenex.marvin.app.maps.hud.boxes

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.maps.hud.BullseyeBox
import com.dalrenex.marvin.app.maps.hud.HudBoxItemView
import com.dalrenex.marvin.databinding.HudBoxViewBinding
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.util.CoordinateFormat
import kotlin.properties.Delegates
import com.dalrenex.marvin.core.R as CoreR

@SuppressLint("ViewConstructor")
class HudBullseyeBox(context: Context, private val type: Type) : ConstraintLayout(context), HudBoxItemView,
    BullseyeBox {
    private val binding = HudBoxViewBinding.inflate(LayoutInflater.from(context), this)

    private val baseTitleTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_title_text_size)
    private val baseValueTextSize = resources.getDimensionPixelSize(R.dimen.hud_view_small_value_text_size)

    init {
        binding.titleView.text = resources.getString(type.titleRes)
    }

    /**
     * titleRes is a string resource id, read once in init to set the box title.
     */
    enum class Type(internal val titleRes: Int) {
        BULLSEYE(CoreR.string.bullseye_title),
        CRSR_BULL(CoreR.string.crsr_bull_title),
        SELF_BULL(CoreR.string.self_bull_title)
    }

    private var startLatLong: LatLong? by Delegates.observable<LatLong?>(null) { _, old, new ->
        if (old != new) updateView()
    }
    private var endLatLong: LatLong? by Delegates.observable<LatLong?>(null) { _, old, new ->
        if (old != new) updateView()
    }

    override fun getPositionTintableTextViews(): List<TextView> = listOf(binding.valueView)

    override fun getScaleableTextViews(): Map<TextView, Int> = mapOf(
            binding.titleView to baseTitleTextSize,
            binding.valueView to baseValueTextSize
        )

    override fun updateBox(currentPosition: Position, location: Location?, coordinateFormat: CoordinateFormat) {
        when (type) {
            // A current position for which isNonZero is false is treated as unknown and clears the
            // end. A null cursor location clears the end in the same way.
            Type.BULLSEYE -> endLatLong = currentPosition.takeIf { it.isNonZero }
            Type.CRSR_BULL -> endLatLong = location
            Type.SELF_BULL -> startLatLong = currentPosition.takeIf { it.isNonZero }
        }
    }

    override fun updateBullseye(position: Location3D?) {
        when (type) {
            Type.BULLSEYE -> startLatLong = position
            Type.CRSR_BULL -> startLatLong = position
            Type.SELF_BULL -> endLatLong = position
        }
    }

    private fun updateView() {
        val startLatLong = startLatLong
        val endLatLong = endLatLong

        // Both ends are copied to locals first, so a null check covers the values used below. When
        // updateBox sets the first end, the other is often still null, so "--" shows until the
        // second arrives.
        if (startLatLong == null || endLatLong == null) {
            binding.valueView.text = "--"
            return
        }

        // In every type this picks the bullseye end. The magnetic conversion is therefore done at
        // the bullseye's position, not at the aircraft or cursor.
        val fixedPosition = when (type) {
            Type.BULLSEYE, Type.CRSR_BULL -> this@HudBullseyeBox.startLatLong
            Type.SELF_BULL -> this@HudBullseyeBox.endLatLong
        }!!

        val distance = startLatLong.distanceTo(endLatLong)
        val bearing = startLatLong.initialBearingTo(endLatLong)

        // toInt truncates, so a distance of 45.9 shows as "45nm". With a magnetic bearing of 123
        // the text reads "123°M 45nm".
        binding.valueView.text = "%d°M %dnm".format(fixedPosition.toMagnetic(bearing.toDouble()).toInt(), distance.toInt())
    }
}
