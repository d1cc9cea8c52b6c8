/*
 * Pushes the icon Drawable of an IntegrationView to its icon view through setImageDrawableOrHide,
 * after each assignment that changes the value.
 */
package com.dalrenex.marvin.app.settings.integrations

import android.graphics.drawable.Drawable
import com.dalrenex.android.setImageDrawableOrHide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class IconProperty(
    initialValue: Drawable?,
    private val view: IntegrationView
) : ObservableProperty<Drawable?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Drawable?, newValue: Drawable?) {
        // Drawables are compared with equals, so assigning the same instance again is skipped.
        if (oldValue != newValue) {
            view.binding.iconView.setImageDrawableOrHide(newValue)
        }
    }
}
