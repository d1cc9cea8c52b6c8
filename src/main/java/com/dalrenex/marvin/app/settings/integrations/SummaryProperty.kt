/*
 * Delegate for an IntegrationView's summary: each assignment that changes the value is forwarded
 * to the summary view's setTextOrHide.
 */
package com.dalrenex.marvin.app.settings.integrations

import com.dalrenex.android.setTextOrHide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SummaryProperty(
    initialValue: CharSequence?,
    private val view: IntegrationView
) : ObservableProperty<CharSequence?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: CharSequence?, newValue: CharSequence?) {
        // The initial value is never pushed, because ObservableProperty calls afterChange only on
        // assignment.
        if (oldValue != newValue) {
            view.binding.summaryView.setTextOrHide(newValue)
        }
    }
}
