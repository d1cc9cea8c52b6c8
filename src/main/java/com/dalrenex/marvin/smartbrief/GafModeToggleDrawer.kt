/*
 * A map toggle drawer that inflates its own layout into itself, exposes that layout's child views
 * as its icons, and forwards significant-weather button clicks to an optional callback.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.dalrenex.marvin.map.MapToggleDrawer
import com.dalrenex.marvin.smartbrief.databinding.SbGafModeToggleDrawerBinding

class GafModeToggleDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapToggleDrawer(context, attrs, defStyleAttr) {

    var onSignificantWeatherButtonClick: (() -> Unit)? = null

    private val binding = SbGafModeToggleDrawerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so the list is taken on first access after inflation; children added later are not
     * included.
     */
    override val iconViews: List<View> by lazy { binding.gafModeContentLayout.children.toList() }

    init {
        binding.significantWeatherButton.setOnClickListener {
            // Clicks do nothing while no callback is assigned.
            onSignificantWeatherButtonClick?.invoke()
        }
    }

    override fun updateView() {
        binding.apply {
            significantWeatherButton.imageTintList = toggleWhite
            gafModeContentLayout.requestLayout()
        }
    }

    override fun updateBackgroundAlpha() {
        // Only the button's background shows the configured alpha; the drawer's own stays fully
        // transparent.
        background?.alpha = 0
        binding.significantWeatherButton.background?.alpha = backgroundAlpha
    }
}
