/*
 * Writes the state text of an IntegrationView into its state view through setTextOrHide whenever
 * an assignment changes the value.
 */
package com.dalrenex.marvin.app.settings.integrations

import com.dalrenex.android.setTextOrHide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StateProperty(
    initialValue: CharSequence?,
    private val view: IntegrationView
) : ObservableProperty<CharSequence?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        // Skips equal values, so repeating a state assignment costs no view update.
        if (oldValue != newValue) {
            view.binding.stateView.setTextOrHide(newValue)
        }
    }
}
