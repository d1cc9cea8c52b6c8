/*
 * Builds the bottom-right plan, plan sheet and search buttons and forwards each tap to an optional
 * callback. updateView restyles them from two flags that use the base drawer's updateViewIfChanged
 * delegate.
 */
package com.dalrenex.marvin.app.maps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.dalrenex.marvin.databinding.MapBottomRightDrawerBinding
import com.dalrenex.marvin.map.MapToggleDrawer

class MapBottomRightDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MapToggleDrawer(
    context,
    attrs,
    defStyleAttr
) {

    private val binding = MapBottomRightDrawerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Captured lazily from the layout's children on first access, so views added to the layout
     * later are left out.
     */
    override val iconViews by lazy {
        binding.bottomRightContentLayout.children.toList()
    }

    /**
     * Together with isFlightDirect, this flag decides whether the plan sheet button is shown.
     */
    var isUserVisiblePlan: Boolean by updateViewIfChanged(false)
    var isFlightDirect: Boolean by updateViewIfChanged(false)

    var onPlanButtonClick: (() -> Unit)? = null
    var onPlanSheetButtonClick: (() -> Unit)? = null
    var onSearchButtonClick: (() -> Unit)? = null

    init {

        binding.planButton.setOnClickListener {
            onPlanButtonClick?.invoke()
        }

        binding.planSheetButton.setOnClickListener {
            onPlanSheetButtonClick?.invoke()
        }
        binding.searchButton.setOnClickListener {
            onSearchButtonClick?.invoke()
        }
    }

    override fun updateView() {
        binding.planSheetButton.imageTintList = toggleBlue
        // The button is shown only for a user-visible plan that is not a direct flight: true and
        // false shows it, true and true hides it, and false with either value hides it, using
        // GONE.
        binding.planSheetButton.isVisible =
            isUserVisiblePlan && !isFlightDirect

        binding.planButton.imageTintList = toggleBlue

        binding.searchButton.imageTintList = toggleBlue
        // Lays the content out again so the icons close up around a hidden plan sheet button.
        binding.bottomRightContentLayout.requestLayout()
    }

    fun getPlanButton(): ImageView {
        return binding.planButton
    }
}
