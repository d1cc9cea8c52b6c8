package com.dalrenex.marvin.devtools.core

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes

/**
 * Maps to a singular item in the DevTools menu, whose view is built by [viewFactory].
 */
data class CustomDevToolGroup(
        override val title: String,
        override val summary: String,
        @DrawableRes override val iconRes: Int,
        override val priority: Int,
        override val shouldShow: ActiveComponents.() -> Boolean = { true },
        val isControlGroup: Boolean = false,
        val viewFactory: (Context, DevToolHost) -> View
) : DevToolGroup()
