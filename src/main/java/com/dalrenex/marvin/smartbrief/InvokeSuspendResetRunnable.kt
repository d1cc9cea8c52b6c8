package com.dalrenex.marvin.smartbrief

import android.view.View
import com.google.android.material.card.MaterialCardView

/** Resets the card's dimensions when run; the view must be a MaterialCardView. */
class InvokeSuspendResetRunnable(
    private val binder: View,
    private val fragment: SmartBriefDetailsFragment,
) : Runnable {
    override fun run() {
        // The cast throws ClassCastException if the stored view is any other View type.
        fragment.resetDimensions(binder as MaterialCardView)
    }
}
