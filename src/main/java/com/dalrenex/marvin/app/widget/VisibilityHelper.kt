/*
 * Works out whether a host view is really on screen by combining attachment, window visibility and
 * isShown. The host forwards its own lifecycle callbacks here, and a scroll listener on the view
 * tree also rechecks the state while the view is attached. onVisibleChanged fires only when the
 * combined result flips.
 */
package com.dalrenex.marvin.app.widget

import android.view.View
import android.view.ViewTreeObserver

/**
 * Helps subclasses of [View] work out when they are truly visible, i.e. attached, visible, and _shown_ (including any containing views).
 */
internal class VisibilityHelper(
    private val view: View, private val onVisibleChanged: () -> Unit
) {

    var isAttached = false
        private set

    var isInflated = false
        private set

    var isVisible = false
        private set

    private val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateVisible() }

    fun onFinishInflate() {
        isInflated = true
    }

    fun onVisibilityChanged() {
        // Visibility changes that arrive before onFinishInflate are ignored.
        if (isInflated) updateVisible()
    }

    fun onWindowVisibilityChanged() {
        updateVisible()
    }

    fun onAttachedToWindow() {
        // The listener is registered on attach and removed on detach, so scroll rechecks only run
        // while attached.
        view.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)
        isAttached = true
        updateVisible()
    }

    fun onDetachedFromWindow() {
        view.viewTreeObserver.removeOnScrollChangedListener(onScrollChangedListener)
        isAttached = false
        updateVisible()
    }

    private fun updateVisible() {
        val nowVisible = isAttached && view.windowVisibility == View.VISIBLE && view.isShown
        if (nowVisible != isVisible) {
            isVisible = nowVisible
            onVisibleChanged()
        }
    }
}
