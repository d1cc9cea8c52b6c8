/*
 * Adapts a Kotlin lambda to the item-selected listener interface and passes every selection on
 * with its arguments unchanged.
 */
package com.dalrenex.marvin.app.widget

import android.view.View
import android.widget.AdapterView

internal class ItemSelectedListener(
        private val itemSelectedListener: (
                parent: AdapterView<*>, view: View?, position: Int, id: Long
        ) -> Unit
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
            parent: AdapterView<*>, view: View?, position: Int, id: Long
    ) = itemSelectedListener(parent, view, position, id)

    /**
     * Losing the selection is ignored, so the lambda only hears about actual selections.
     */
    override fun onNothingSelected(parent: AdapterView<*>) = Unit
}
