/*
 * A clickable panel that shows a location in a chosen coordinate format, with its outline clipped
 * to its background shape. Assigning the location or the format redraws the text, but only when
 * the new value differs from the old one and both values are set.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.databinding.CrosshairInfoViewBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.util.CoordinateDisplayFormat
import kotlin.properties.Delegates

class CrosshairInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = CrosshairInfoViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The observable delegate skips updateView when an equal value is assigned.
     */
    var insetLocation: Location? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            updateView()
        }
    }
    var coordinateFormat: CoordinateDisplayFormat? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            updateView()
        }
    }
    var onClick: (() -> Unit)? = null

    init {
        // Reads onClick at click time, so it can be assigned after construction.
        setOnClickListener { onClick?.invoke() }
        outlineProvider = ViewOutlineProvider.BACKGROUND
        clipToOutline = true
        // Does nothing here because both properties start null.
        updateView()
    }

    fun updateView() {
        val insetLocation = insetLocation ?: return
        val format = coordinateFormat ?: return

        val displayInfo = format.formatDisplayInfo(insetLocation)
        binding.headingText.setTextOrHide(displayInfo.heading)
        // Missing lines show a placeholder, while a missing heading is hidden.
        binding.line1Text.text = displayInfo.line1 ?: "--"
        binding.line2Text.text = displayInfo.line2 ?: "--"
        binding.formatText.text = resources.getString(format.nameResId)
    }
}
