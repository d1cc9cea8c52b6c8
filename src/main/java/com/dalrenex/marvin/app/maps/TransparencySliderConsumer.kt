/*
 * Sets the wrapped slider to each transparency value it receives from the drawer transparency
 * stream.
 */
package com.dalrenex.marvin.app.maps

import com.dalrenex.marvin.ui.widget.ScalingSlider

import io.reactivex.rxjava3.functions.Consumer

internal class TransparencySliderConsumer(private val slider: ScalingSlider) : Consumer<Float> {
  override fun accept(it: Float) {
    slider.setValue(it)
  }
}
