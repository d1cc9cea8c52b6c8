package com.dalrenex.marvin.ui

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

/**
 * Shared transition for layout changes (fade out, move, fade in). It is one instance, so a caller
 * that changes its settings clones it first.
 */
val DEFAULT_TRANSITION: Transition = AutoTransition()

/**
 * Slides this view in when [show] is true and out toward the [gravity] edge otherwise; the view
 * ends VISIBLE or GONE. [onEnd] runs when the slide ends, or at once when the view has no laid-out
 * parent to animate in.
 */
fun View.slideTransition(show: Boolean, gravity: Int, onEnd: () -> Unit) {
    val targetVisibility = if (show) View.VISIBLE else View.GONE
    val sceneRoot = parent as? ViewGroup
    if (sceneRoot == null || !sceneRoot.isLaidOut || visibility == targetVisibility) {
        visibility = targetVisibility
        onEnd()
        return
    }
    val slide = Slide(gravity).addTarget(this).addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            transition.removeListener(this)
            onEnd()
        }
    })
    TransitionManager.beginDelayedTransition(sceneRoot, slide)
    visibility = targetVisibility
}
