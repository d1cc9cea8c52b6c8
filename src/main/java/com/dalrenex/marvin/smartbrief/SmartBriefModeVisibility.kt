/*
 * Switches the screen to a given mode. It animates the change and tells both the toggle drawer and
 * the slider the current mode. It then shows only that mode's drawer and hides the other two.
 */
package com.dalrenex.marvin.smartbrief

import android.view.View
import androidx.transition.TransitionManager
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION

internal class SmartBriefModeVisibility(
    private val fragment: SmartBriefFragment,
) {
    suspend operator fun invoke(mode: SmartBriefMode) {
        // This must run before the changes below so the transition can capture the starting state
        // and animate the drawers as they appear and disappear.
        TransitionManager.beginDelayedTransition(
            fragment.binding.root,
            DEFAULT_TRANSITION,
        )
        fragment.run {
            binding.modeToggleDrawer.currentMode = mode
            binding.sliderView.currentMode = mode
            // Each branch sets all three drawers, so exactly one is VISIBLE and the other two are
            // GONE, which frees their layout space.
            when (mode) {
                SmartBriefMode.NOTAM -> {
                    binding.notamModeToggleDrawer.visibility = View.VISIBLE
                    binding.gafModeToggleDrawer.visibility = View.GONE
                    binding.gpwtModeToggleDrawer.visibility = View.GONE
                }
                SmartBriefMode.GAF -> {
                    binding.gafModeToggleDrawer.visibility = View.VISIBLE
                    binding.notamModeToggleDrawer.visibility = View.GONE
                    binding.gpwtModeToggleDrawer.visibility = View.GONE
                }
                SmartBriefMode.GPWT -> {
                    binding.gpwtModeToggleDrawer.visibility = View.VISIBLE
                    binding.notamModeToggleDrawer.visibility = View.GONE
                    binding.gafModeToggleDrawer.visibility = View.GONE
                }
            }
        }
    }
}
