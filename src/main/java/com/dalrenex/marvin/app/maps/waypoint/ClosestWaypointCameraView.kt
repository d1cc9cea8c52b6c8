/*
 * Shows a weather camera item's name plus up to six orientation thumbnails, each with a label, and
 * reports thumbnail taps by slot index. Assigning a different `item` redraws the view, but drawing
 * is skipped while the view is detached, so `onAttachedToWindow` draws again. Each redraw cancels
 * earlier image loads and hides the slots that the item's orientations do not fill.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import coil.load
import coil.size.Scale
import coil.util.CoilUtils
import com.dalrenex.android.replaceLast
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.ClosestWaypointCameraViewBinding
import java.util.Locale
import kotlin.properties.Delegates

class ClosestWaypointCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ClosestWaypointCameraViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Redraws only when the new value is unequal to the old one, so assigning an equal item again
     * does not reload any thumbnails.
     */
    var item: WeatherCameraItem? by Delegates.observable<WeatherCameraItem?>(null) { _, old, new ->
        if (old != new) updateItem()
    }

    private val imageViews = listOf(
        binding.orientation1,
        binding.orientation2,
        binding.orientation3,
        binding.orientation4,
        binding.orientation5,
        binding.orientation6,
    )

    private val labelViews = listOf(
        binding.orientation1Name,
        binding.orientation2Name,
        binding.orientation3Name,
        binding.orientation4Name,
        binding.orientation5Name,
        binding.orientation6Name,
    )

    var onImageClickListener: ((index: Int) -> Unit)? = null

    init {
        // Each listener reads `onImageClickListener` at tap time, so the callback can be assigned
        // after construction.
        imageViews.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                onImageClickListener?.invoke(index)
            }
        }

        // The item is still null here, so this returns early; the first real draw happens on
        // attach.
        updateItem()
    }

    private fun updateItem() {
        if (!isAttachedToWindow) return

        val i = item
        // A null item or info leaves whatever was drawn before on screen.
        val info = i?.info ?: return

        binding.name.text = info.name

        imageViews.forEachIndexed { index, imageView ->
            val labelView = labelViews[index]

            // Cancels any load still running for this slot, so a late image from a previous item
            // cannot replace the new one.
            CoilUtils.dispose(imageView)
            if (index < info.orientations.size) {
                imageView.isVisible = true
                labelView.isVisible = true

                val orientation = info.orientations[index]

                labelView.text = orientation.name.uppercase(Locale.ROOT)

                // `first()` throws `NoSuchElementException` if an orientation has no files.
                // `replaceLast` then rewrites the joined path with "/thumb_".
                val thumbnailUrl = (info.urlBase + orientation.files.first().filename)
                    .replaceLast("/", "/thumb_")

                imageView.load(thumbnailUrl) {
                    // If a thumbnail fails to load, the placeholder drawable is shown instead.
                    error(R.drawable.velocity_tile_not_loaded)
                    scale(Scale.FILL)
                }
            } else {
                // With three orientations, for example, slots 1–3 are shown, slot 4 is invisible
                // and slots 5–6 are gone.
                imageView.setImageDrawable(null)
                labelView.text = null
                // The first four slots keep their space in the layout
                if (index > 3) {
                    imageView.isGone = true
                    labelView.isGone = true
                } else {
                    imageView.isInvisible = true
                    labelView.isInvisible = true
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        updateItem()
    }
}
