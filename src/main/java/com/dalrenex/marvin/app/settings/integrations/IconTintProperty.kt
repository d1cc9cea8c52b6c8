/*
 * Applies a ColorStateList tint to the icon view of an IntegrationView whenever an assignment
 * changes it.
 */
package com.dalrenex.marvin.app.settings.integrations

import android.content.res.ColorStateList
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class IconTintProperty(
    initialValue: ColorStateList?,
    private val view: IntegrationView
) : ObservableProperty<ColorStateList?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: ColorStateList?, newValue: ColorStateList?) {
        if (oldValue != newValue) {
            // A null tint is passed through as well, which clears any tint set earlier.
            view.binding.iconView.imageTintList = newValue
        }
    }
}
