/*
 * Toggles the fragment's progress indicator, animating the change with a short, customised copy of
 * the default transition.
 */
package com.dalrenex.marvin.smartbrief

import androidx.core.view.isVisible
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION

internal class LoadingVisibilitySetter(private val fragment: SmartBriefMapFragment) {
    suspend operator fun invoke(loading: Boolean) {
        fragment.log.debug("Setting loading $loading")
        // Before the first layout there is nothing to animate, so visibility is simply set without
        // a transition.
        if (fragment.binding.progress.isLaidOut) {
            // Cloned so that the duration and listener apply only to this change and not to the
            // shared default.
            val transition = DEFAULT_TRANSITION.clone().apply {
                duration = 100
                addListener(object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // Uses the nullable binding because the view may be gone by the time the
                        // transition ends.
                        if (!loading) fragment._binding?.progress?.isVisible = false
                    }

                    override fun onTransitionResume(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionStart(transition: Transition) {}

                    override fun onTransitionCancel(transition: Transition) {}
                })
            }
            TransitionManager.beginDelayedTransition(fragment.binding.root, transition)
        }
        // Set after beginDelayedTransition so that the transition captures and animates this
        // change.
        fragment.binding.progress.isVisible = loading
    }
}
