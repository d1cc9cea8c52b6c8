/*
 * Builds a fresh theme render effect on every read of renderEffect. isRenderingEnabled starts
 * false and is refreshed only when a filter flag changes.
 */
package com.dalrenex.marvin.map.osmdroid

import android.graphics.RenderEffect
import com.dalrenex.marvin.ui.theme.getRenderEffect as themeRenderEffect

class TileRenderEffectProviderBase(
    private val isLightTheme: Boolean
) : TileRenderEffectProvider() {

    override var isRenderingEnabled: Boolean = false
        private set

    override val renderEffect: RenderEffect?
        get() = themeRenderEffect(
            isLightTheme,
            darkModeFilterEnabled,
            toneCurveFilterEnabled
        )

    override fun updateRenderEffect() {
        isRenderingEnabled = renderEffect != null
    }

}
