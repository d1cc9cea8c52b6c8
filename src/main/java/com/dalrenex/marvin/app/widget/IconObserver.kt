/*
 * Property delegate that pushes an optional drawable resource id into the spinner's icon view
 * whenever that id changes.
 */
package com.dalrenex.marvin.app.widget

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class IconObserver(private val spinner: SimpleSpinner, initialValue: Int?) :
        ObservableProperty<Int?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        if (oldValue != newValue) {
            // Null clears the image and hides the view as GONE, so it takes no space; any id shows
            // the view again.
            if (newValue == null) spinner.binding.iconView.setImageDrawable(null)
            else spinner.binding.iconView.setImageResource(newValue)

            spinner.binding.iconView.visibility = if (newValue != null) View.VISIBLE else View.GONE
        }
    }
}
