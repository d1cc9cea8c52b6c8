/*
 * A drawer of map action buttons. Each button's click goes to an optional callback that the host
 * assigns, and does nothing while that callback is null. A set of state flags drives updateView,
 * which chooses icons, tints and visibility from the current combination. Locking the screen hides
 * the crosshair, take-off, plan-sequencer and help buttons and swaps the lock icon.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.MapTopRightDrawerBinding
import com.dalrenex.marvin.map.MapToggleDrawer

class MapTopRightDrawer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MapToggleDrawer(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to the drawer, so the
     * binding's views are children of it.
     */
    private val binding = MapTopRightDrawerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The list is built on first access from the content layout's children at that moment; views
     * added to that layout later are not in it.
     */
    override val iconViews: List<View> by lazy {
        binding.topRightContentLayout.children.toList()
    }

    /**
     * Hosts assign these callbacks; the listeners in init read them at click time, so they can be
     * set or replaced after construction.
     */
    var onDropWaypointButtonClick: (() -> Unit)? = null
    var onScreenLockButtonClick: (() -> Unit)? = null
    var onCrosshairButtonClick: (() -> Unit)? = null
    var onPlanSequencerButtonClick: (() -> Unit)? = null
    var onTakeOffButtonClick: (() -> Unit)? = null
    var onOptionsButtonClick: (() -> Unit)? = null
    var onHelpButtonClick: (() -> Unit)? = null

    /**
     * Each flag starts at the value passed to updateViewIfChanged, and updateView reads every one
     * of them to rebuild the buttons.
     */
    var isScreenLocked: Boolean by updateViewIfChanged(false)
    var isCrosshairEnabled: Boolean by updateViewIfChanged(false)
    var isFlightActive: Boolean by updateViewIfChanged(false)

    var isPlanning: Boolean by updateViewIfChanged(false)

    var isPlanSequencerEnabled: Boolean by updateViewIfChanged(false)
    var isPlanSequencerHidden: Boolean by updateViewIfChanged(false)

    var showHelpButton: Boolean by updateViewIfChanged(true)

    init {
        binding.dropWaypointButton.setOnClickListener { onDropWaypointButtonClick?.invoke() }
        binding.screenLockButton.setOnClickListener { onScreenLockButtonClick?.invoke() }
        binding.crosshairButton.setOnClickListener { onCrosshairButtonClick?.invoke() }
        binding.planSequencerButton.setOnClickListener { onPlanSequencerButtonClick?.invoke() }
        binding.takeOffButton.setOnClickListener { onTakeOffButtonClick?.invoke() }

        binding.mapOptionsButton.setOnClickListener { onOptionsButtonClick?.invoke() }

        binding.helpButton.setOnClickListener { onHelpButtonClick?.invoke() }
    }

    /**
     * Visibility follows fixed rules. The take-off button shows only while planning and unlocked.
     * The plan sequencer needs an active flight, an unlocked screen and not being hidden by
     * fullscreen. Help shows only when unlocked and showHelpButton is set. For example,
     * planning=true with isScreenLocked=false shows take-off, and the same state locked hides it.
     */
    override fun updateView() {
        binding.dropWaypointButton.imageTintList = toggleBlue

        binding.screenLockButton.setImageResource(
            if (isScreenLocked) R.drawable.ic_outline_lock
            else R.drawable.ic_outline_lock_open
        )
        binding.screenLockButton.imageTintList = if (isScreenLocked) {
            toggleGreen
        } else toggleOff

        binding.crosshairButton.imageTintList = if (isCrosshairEnabled) {
            toggleGreen
        } else toggleOff
        binding.crosshairButton.setVisibility(if (!isScreenLocked) VISIBLE else GONE)

        binding.takeOffButton.imageTintList = toggleBlue
        binding.takeOffButton.setVisibility(
            if (isPlanning && !isScreenLocked) VISIBLE else GONE
        )

        binding.planSequencerButton.imageTintList =
            if (isPlanSequencerEnabled) toggleGreen else toggleOff
        binding.planSequencerButton.setVisibility(
            if (!isPlanSequencerHidden && isFlightActive && !isScreenLocked) {
                VISIBLE
            } else GONE
        )

        binding.mapOptionsButton.imageTintList = toggleBlue

        // `or` evaluates both sides; help is GONE when either locked or showHelpButton is false.
        binding.helpButton.setVisibility(
            if (isScreenLocked or !showHelpButton) GONE else VISIBLE
        )
        binding.helpButton.imageTintList = toggleBlue

        // Asks the content layout to lay out again so the buttons whose visibility just changed
        // are repositioned.
        binding.topRightContentLayout.requestLayout()
    }

    /**
     * Both getters expose buttons that MapsFragment uses as anchors for its dialogs.
     */
    fun getOptionsButton(): ImageView = binding.mapOptionsButton

    fun getHelpButton(): ImageView = binding.helpButton
}
