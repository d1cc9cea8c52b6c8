/*
 * Sets the contract shared by the widgets: initialise from a base binding and attributes, plus
 * text, icon, tint, colour and icon-click properties.
 */
package com.dalrenex.marvin.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dalrenex.marvin.core.databinding.WidgetBaseBinding

interface CoreWidget {
    fun initialise(binding: WidgetBaseBinding, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    var title: CharSequence?
    var summary: CharSequence?
    var icon: Drawable?
    var iconTint: ColorStateList?
    var textColor: ColorStateList?
    var onIconClick: (() -> Unit)?
}
