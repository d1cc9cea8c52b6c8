/*
 * Sealed base for the menu group kinds, so a when over it can be exhaustive.
 */
package com.dalrenex.marvin.devtools.core

import androidx.annotation.DrawableRes

sealed class DevToolGroup {
    abstract val title: String
    abstract val summary: String
    @get:DrawableRes abstract val iconRes: Int
    abstract val priority: Int
    abstract val shouldShow: ActiveComponents.() -> Boolean
}
