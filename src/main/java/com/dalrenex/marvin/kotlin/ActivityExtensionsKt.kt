package com.dalrenex.marvin.kotlin

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Returns the rectangle in which the content is currently visible.
 */
fun Activity.getVisibleRect(): Rect {
    // This measures the content frame rather than the decor view, so window decorations are left
    // out.
    val content = window.decorView.findViewById<View>(android.R.id.content)
    return content.getGlobalVisibleRect()
}
val Activity.visibleRect: Rect @JvmName("visibleRectOf") get() = getVisibleRect()
