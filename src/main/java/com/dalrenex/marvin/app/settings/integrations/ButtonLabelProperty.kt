/*
 * Keeps the button label of an IntegrationView in sync: each assignment that changes the value is
 * forwarded to the button view's setTextOrHide.
 */
package com.dalrenex.marvin.app.settings.integrations

import com.dalrenex.android.setTextOrHide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ButtonLabelProperty(
    initialValue: CharSequence?,
    private val view: IntegrationView
) : ObservableProperty<CharSequence?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        // Equal reassignments, such as null to null, leave the view untouched.
        if (oldValue != newValue) {
            view.binding.buttonView.setTextOrHide(newValue)
        }
    }
}
