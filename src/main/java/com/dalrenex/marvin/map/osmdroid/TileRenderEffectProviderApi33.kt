/*
 * Computes the theme render effect once per flag change and caches it. Rendering counts as enabled
 * only while that cached effect is non-null, so it stays off until a flag first changes.
 */
package com.dalrenex.marvin.map.osmdroid

import android.graphics.RenderEffect
import androidx.annotation.RequiresApi
import com.dalrenex.marvin.ui.theme.getRenderEffect as themeRenderEffect

@RequiresApi(33)
class TileRenderEffectProviderApi33(
    private val isLightTheme: Boolean
) : TileRenderEffectProvider() {

    override var renderEffect: RenderEffect? = null
        private set

    override val isRenderingEnabled: Boolean
        get() = renderEffect != null

    override fun updateRenderEffect() {
        renderEffect = themeRenderEffect(
            isLightTheme,
            darkModeFilterEnabled,
            toneCurveFilterEnabled
        )
    }

}
