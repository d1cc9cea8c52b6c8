/*
 * Shows a measured distance and the magnetic bearings in both directions on an inflated ruler
 * layout, and sizes its background indicator. Each public property is an observable delegate whose
 * callback writes formatted text or a new width into the bound child views. The write is skipped
 * when the value is unchanged. Bearings pass through normalizeBearing before they are formatted.
 */
package com.dalrenex.marvin.ruler

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.databinding.RulerViewBinding
import kotlin.properties.Delegates.observable

class RulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    internal val binding = RulerViewBinding.inflate(context.layoutInflater, this)

    var distance by observable(0f) { _, old, new ->
        if (old != new) {
            binding.rulerViewDistance.text = "%.1f nm".format(new)
        }
    }

    var bearingToDegreesMagnetic by observable(0.0) { _, old, new ->
        if (old != new) {
            // For example, -30 wraps to 330 and shows as 330˚M →, while 42 is zero-padded to 042.
            binding.rulerViewBearingTo.text = "%03.0f\u02daM \u2192".format(normalizeBearing(new))
        }
    }

    var bearingFromDegreesMagnetic by observable(0.0) { _, old, new ->
        if (old != new) {
            binding.rulerViewBearingFrom.text = "\u2190 %03.0f\u02daM".format(normalizeBearing(new))
        }
    }

    var indicatorWidth by observable(0) { _, old, new ->
        if (old != new) {
            with (binding.rulerViewBackground) {
                updateLayoutParams { width = new }
            }
        }
    }

    // Wraps a bearing into 0..360; the added offset keeps negative bearings positive.
    internal fun normalizeBearing(bearing: Double) = (bearing + 3600) % 360

    init {
        // Sample values for the layout editor preview; each differs from its 0 default, so every
        // callback runs and fills its text.
        if (isInEditMode) {
            distance = 525f
            bearingToDegreesMagnetic = 42.0
            bearingFromDegreesMagnetic = 212.0
        }
    }
}
