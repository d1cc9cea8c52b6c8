package com.dalrenex.marvin.devtools.core

import androidx.annotation.DrawableRes

/**
 * Maps to a group in the Hidden Developer's menu, holding a list of [DevTool]s.
 */
data class SimpleDevToolGroup(
        override val title: String,
        override val summary: String,
        @DrawableRes override val iconRes: Int,
        override val priority: Int,
        override val shouldShow: ActiveComponents.() -> Boolean = { true },
        val tools: List<DevTool>
) : DevToolGroup()
