/*
 * Map toggle drawer that inflates an altitude view into itself and passes altitude setup and
 * selection through to it. Callers set the range and default altitude here and read the chosen
 * altitude from the returned flow.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalrenex.marvin.map.MapToggleDrawer
import com.dalrenex.marvin.smartbrief.databinding.SbGpwtModeToggleDrawerBinding

class GpwtModeToggleDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MapToggleDrawer(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the altitude view becomes a child of the drawer.
     */
    private val binding = SbGpwtModeToggleDrawerBinding.inflate(LayoutInflater.from(context), this)

    // Add views of other icons as needed
    override val iconViews: List<ImageView> by lazy { emptyList() }

    fun selectedAltitudeFlow() = binding.altitudeView.selectedAltitudeFlow

    fun setDefaultAltitude(defaultAltitude: Int) {
        binding.altitudeView.setDefaultAltitude(defaultAltitude)
    }

    fun setRange(min: Int, max: Int) {
        binding.altitudeView.setRange(min, max)
    }

}
