/*
 * Property delegate for the spinner's adapter. Whenever a different value is assigned, it asks the
 * spinner to rebuild its wrapped adapter.
 */
package com.dalrenex.marvin.app.widget

import android.widget.SpinnerAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class AdapterObserver(private val spinner: SimpleSpinner, initialValue: SpinnerAdapter?) :
        ObservableProperty<SpinnerAdapter?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: SpinnerAdapter?, newValue: SpinnerAdapter?) {
        // Values are compared with equals, so assigning the same adapter again does not rebuild
        // anything.
        if (oldValue != newValue) {
            spinner.updateAdapter()
        }
    }
}
