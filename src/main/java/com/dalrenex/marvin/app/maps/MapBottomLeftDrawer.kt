/*
 * Builds the bottom-left map buttons from an inflated layout and forwards each tap to a nullable
 * callback that the owner assigns, so a tap does nothing while its callback is null. updateView
 * restyles the buttons from cameraMode and isScreenLocked, which both use the base drawer's
 * updateViewIfChanged delegate.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dalrenex.marvin.databinding.MapBottomLeftDrawerBinding
import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.map.MapToggleDrawer

class MapBottomLeftDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MapToggleDrawer(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Inflating into this view happens before the init block, so the button bindings already exist
     * when the listeners are attached.
     */
    private val binding = MapBottomLeftDrawerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Lazy, so the child list is read once, on first use, and views added to the layout later are
     * left out.
     */
    override val iconViews by lazy {
        binding.bottomLeftContentLayout.children.toList()
    }

    var cameraMode: MapController.CameraMode by updateViewIfChanged(MapController.CameraMode.NORMAL)
    var isScreenLocked: Boolean by updateViewIfChanged(false)

    var onCameraModeButtonClick: (() -> Unit)? = null
    var onCameraModeButtonLongClick: (() -> Unit)? = null
    var onRadarButtonClick: (() -> Unit)? = null
    var onMapSelectButtonClick: (() -> Unit)? = null
    var onMapSelectButtonLongClick: (() -> Unit)? = null
    var onScratchPadButtonClick: (() -> Unit)? = null

    init {
        binding.cameraModeButton.setOnClickListener {
            onCameraModeButtonClick?.invoke()
        }
        // Returning true consumes the long press, so the plain click listener does not also fire
        // for the same gesture.
        binding.cameraModeButton.setOnLongClickListener {
            onCameraModeButtonLongClick?.invoke()
            true
        }

        binding.radarButton.setOnClickListener {
            onRadarButtonClick?.invoke()
        }

        binding.mapSelectButton.setOnClickListener {
            onMapSelectButtonClick?.invoke()
        }
        binding.mapSelectButton.setOnLongClickListener {
            onMapSelectButtonLongClick?.invoke()
            true
        }

        binding.scratchPadButton.setOnClickListener {
            onScratchPadButtonClick?.invoke()
        }
    }

    override fun updateView() {
        // Setting isVisible to false uses GONE, so while the screen is locked the button takes no
        // space.
        binding.cameraModeButton.isVisible = !isScreenLocked
        // The when must cover every CameraMode, so a new mode fails to compile until it gets a
        // tint here; for example, TRACK_UP gives togglePurple.
        binding.cameraModeButton.imageTintList = when (cameraMode) {
            MapController.CameraMode.NORMAL -> toggleOn
            MapController.CameraMode.TRACK_UP -> togglePurple
            MapController.CameraMode.NORTH_UP -> toggleGreen
        }

        binding.radarButton.imageTintList = toggleBlue

        binding.mapSelectButton.imageTintList = toggleBlue

        binding.scratchPadButton.imageTintList = toggleBlue

        // Lays the icons out again so the rest shift when the camera button hides or shows.
        binding.bottomLeftContentLayout.requestLayout()
    }

    fun getMapSelectButton(): ImageView {
        return binding.mapSelectButton
    }
}
