/*
 * Delegate for an IntegrationView's title, forwarding each changed value to the title view's
 * setTextOrHide.
 */
package com.dalrenex.marvin.app.settings.integrations

import com.dalrenex.android.setTextOrHide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TitleProperty(
    initialValue: CharSequence?,
    private val view: IntegrationView
) : ObservableProperty<CharSequence?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        // Content-equal strings, such as the same title read twice from attributes, skip the view
        // call.
        if (oldValue != newValue) {
            view.binding.titleView.setTextOrHide(newValue)
        }
    }
}
