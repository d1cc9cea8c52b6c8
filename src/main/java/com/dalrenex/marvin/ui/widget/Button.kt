package com.dalrenex.marvin.ui.widget

import android.content.res.ColorStateList
import com.google.android.material.button.MaterialButton

/**
 * Tints the border and content of the button with the given outline color.
 *
 * @param tint ColorStateList to apply to the button
 */
fun MaterialButton.tintOutline(tint: ColorStateList) {
    // Stroke, icon and text share one tint, so the outline and content change state together.
    strokeColor = tint
    iconTint = tint
    setTextColor(tint)
}

/**
 * Tints the background of the button with the given color.
 *
 * @param tint ColorStateList to apply to the button
 */
fun MaterialButton.tintColored(tint: ColorStateList) {
    // Only the background is tinted. Text and icon colors keep their current values.
    backgroundTintList = tint
}
