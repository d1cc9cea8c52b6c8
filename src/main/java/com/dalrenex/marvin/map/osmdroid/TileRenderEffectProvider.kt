/*
 * Holds the two filter flags behind a tile render effect and chooses an SDK-specific subclass that
 * turns those flags into an effect.
 */
package com.dalrenex.marvin.map.osmdroid

import android.graphics.RenderEffect
import android.os.Build
import kotlin.properties.Delegates

abstract class TileRenderEffectProvider {

    /**
     * Assigning a flag its current value does nothing; a real change makes the subclass recompute
     * its effect.
     */
    var darkModeFilterEnabled: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            updateRenderEffect()
        }
    }

    var toneCurveFilterEnabled: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            updateRenderEffect()
        }
    }

    abstract val isRenderingEnabled: Boolean

    abstract val renderEffect: RenderEffect?

    abstract fun updateRenderEffect()

    companion object {
        fun createRenderEffectProvider(isLightTheme: Boolean): TileRenderEffectProvider {
            return if (Build.VERSION.SDK_INT >= 33) {
                TileRenderEffectProviderApi33(isLightTheme)
            } else {
                TileRenderEffectProviderBase(isLightTheme)
            }
        }
    }

}
