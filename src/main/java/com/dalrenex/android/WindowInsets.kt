/*
 * Registers a window-insets listener that passes the combined system-bar and display-cutout insets
 * to a caller's action and optionally consumes them.
 */
package com.dalrenex.android

import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.setOnBarInsetsListener(
    consume: Boolean = true,
    action: View.(systemInsets: Insets) -> Unit
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets: WindowInsetsCompat ->
        val systemInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
        )
        // The action runs with this view as its receiver, so it can apply padding or margins
        // directly.
        this@setOnBarInsetsListener.action(systemInsets)

        if (consume) {
            // Returning CONSUMED stops the insets from being sent on to child views.
            WindowInsetsCompat.CONSUMED
        } else {
            insets
        }
    }
}
