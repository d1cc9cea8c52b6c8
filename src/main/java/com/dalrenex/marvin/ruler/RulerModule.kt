/*
 * Binds Ruler into the injected Set of AttachableOverlay alongside any other contributed overlays.
 */
package com.dalrenex.marvin.ruler

import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class RulerModule {

    @Binds
    @IntoSet
    abstract fun rulerOverlay(ruler: Ruler): AttachableOverlay
}
