/*
 * Drawer of NOTAM filter buttons that shows which display types are on and passes each button
 * press to a callback set by its owner. The owner assigns enabledTypes and isPlanActive, and
 * updateView turns that state into the buttons' tints and the plan button's visibility. Clicks
 * only call the callbacks, so the tints change only when the owner assigns new state.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dalrenex.marvin.map.MapToggleDrawer
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType
import com.dalrenex.marvin.smartbrief.databinding.SbNotamModeToggleDrawerBinding
import java.util.EnumSet

class NotamModeToggleDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapToggleDrawer(context, attrs, defStyleAttr) {
    /**
     * Inflates the drawer's layout with this view as parent, so the buttons sit directly inside
     * the drawer.
     */
    private val binding = SbNotamModeToggleDrawerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy so the children are read only after binding exists; they are taken in layout order.
     */
    override val iconViews: List<View> by lazy {
        binding.notamModeContentLayout.children.toList()
    }

    var onBirdButtonClick: (() -> Unit)? = null
    var onObstacleButtonClick: (() -> Unit)? = null
    var onDroneButtonClick: (() -> Unit)? = null
    var onAirworkButtonClick: (() -> Unit)? = null
    var onDocumentAmendmentButtonClick: (() -> Unit)? = null
    var onIfrButtonClick: (() -> Unit)? = null
    var onRestrictedButtonClick: (() -> Unit)? = null
    var onPlanButtonClick: (() -> Unit)? = null
    var onHiddenButtonClick: (() -> Unit)? = null

    /**
     * Starts empty, so every type button shows toggleOff until a set is assigned.
     */
    var enabledTypes: EnumSet<NotamDisplayType> by updateViewIfChanged(EnumSet.noneOf(NotamDisplayType::class.java))
    var isPlanActive: Boolean by updateViewIfChanged(false)

    /**
     * Each type button is tinted toggleBlue when its type is in enabledTypes and toggleOff
     * otherwise, so for a set holding only BIRDS and IFR just those two buttons show blue.
     */
    override fun updateView() {
        binding.birdButton.imageTintList = if (NotamDisplayType.BIRDS in enabledTypes) toggleBlue else toggleOff
        binding.obstacleButton.imageTintList = if (NotamDisplayType.OBSTACLES in enabledTypes) toggleBlue else toggleOff
        binding.droneButton.imageTintList = if (NotamDisplayType.DRONES in enabledTypes) toggleBlue else toggleOff
        binding.airworkButton.imageTintList = if (NotamDisplayType.AIRWORK in enabledTypes) toggleBlue else toggleOff
        binding.documentAmendmentsButton.imageTintList = if (NotamDisplayType.AMENDMENTS in enabledTypes) toggleBlue else toggleOff
        binding.ifrButton.imageTintList = if (NotamDisplayType.IFR in enabledTypes) toggleBlue else toggleOff
        binding.restrictedButton.imageTintList = if (NotamDisplayType.RESTRICTED in enabledTypes) toggleBlue else toggleOff
        // The plan and hidden buttons are always blue; only the plan button's visibility follows
        // state.
        binding.planButton.imageTintList = toggleBlue
        binding.planButton.isVisible = isPlanActive
        binding.hiddenButton.imageTintList = toggleBlue
        // Asks the content layout to measure again, since the plan button may have appeared or
        // gone.
        binding.notamModeContentLayout.requestLayout()
    }

    init {
        // Callbacks are read at click time, so they can be set after construction; a null callback
        // makes the click do nothing.
        binding.birdButton.setOnClickListener { onBirdButtonClick?.invoke() }
        binding.obstacleButton.setOnClickListener { onObstacleButtonClick?.invoke() }
        binding.droneButton.setOnClickListener { onDroneButtonClick?.invoke() }
        binding.airworkButton.setOnClickListener { onAirworkButtonClick?.invoke() }
        binding.documentAmendmentsButton.setOnClickListener { onDocumentAmendmentButtonClick?.invoke() }
        binding.ifrButton.setOnClickListener { onIfrButtonClick?.invoke() }
        binding.restrictedButton.setOnClickListener { onRestrictedButtonClick?.invoke() }
        binding.planButton.setOnClickListener { onPlanButtonClick?.invoke() }
        binding.hiddenButton.setOnClickListener { onHiddenButtonClick?.invoke() }
    }
}
