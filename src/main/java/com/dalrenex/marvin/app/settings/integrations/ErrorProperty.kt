/*
 * Mirrors the error text of an IntegrationView into its error view, calling setTextOrHide only
 * when an assignment actually changes the value.
 */
package com.dalrenex.marvin.app.settings.integrations

import com.dalrenex.android.setTextOrHide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ErrorProperty(
    initialValue: CharSequence?,
    private val view: IntegrationView
) : ObservableProperty<CharSequence?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        // ObservableProperty calls afterChange only on assignment, so the initial value never
        // reaches the view.
        if (oldValue != newValue) {
            view.binding.errorView.setTextOrHide(newValue)
        }
    }
}
