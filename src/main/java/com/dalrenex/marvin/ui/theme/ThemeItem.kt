/*
 * Lists the three selectable themes, each pairing a theme style resource with the string resource
 * that labels it.
 */
package com.dalrenex.marvin.ui.theme

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.dalrenex.marvin.core.R

enum class ThemeItem(
        @StyleRes val styleRes: Int,
        @StringRes val labelRes: Int
) {
    DAY_NIGHT(R.style.Core_DayNight, R.string.theme_preference_day_night),
    DARK(R.style.Core_Dark, R.string.theme_preference_dark),
    LIGHT(R.style.Core_Light, R.string.theme_preference_light)
}
