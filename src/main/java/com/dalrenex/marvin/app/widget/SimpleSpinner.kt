/*
 * Compound view that pairs an icon, a spinner and a dropdown button. Callers assign a plain
 * adapter, and its delegate calls updateAdapter, which wraps it in FormSpinnerAdapter with the
 * form padding and the button's measured width. Selection reads and writes go to the inner
 * spinner, and each selection callback runs selectedItemChangedAction.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.forms.FormSpinnerAdapter
import com.dalrenex.marvin.databinding.SimpleSpinnerBinding
import com.dalrenex.marvin.ui.setSelectedItem

internal class SimpleSpinner @JvmOverloads constructor(
        context: Context, set: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, set, defStyle) {

    /**
     * Read from resources on every access rather than cached.
     */
    private val desiredPadding: Int
        get() = resources.getDimensionPixelSize(R.dimen.form_input_padding)

    /**
     * These delegates fire only on assignment, so starting at null never touches binding before it
     * is inflated.
     */
    var iconRes: Int? by IconObserver(this, null)

    var adapter: SpinnerAdapter? by AdapterObserver(this, null)

    var selectedItem: Any?
        get() = binding.spinner.selectedItem
        set(value) {
            binding.spinner.setSelectedItem(value)
        }

    var selectedItemChangedAction: (() -> Unit)? = null

    internal val binding: SimpleSpinnerBinding = SimpleSpinnerBinding.inflate(context.layoutInflater, this)

    init {
        binding.spinnerContainer.setAddStatesFromChildren(true)

        binding.spinner.onItemSelectedListener = ItemSelectedListener { _, _, _, _ -> selectedItemChangedAction?.invoke() }

        // The wrapped adapter needs the dropdown button's measured width, so rebuild it after the first layout
        val listener = object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so the rebuild happens only once and not on
                // every later layout.
                v.removeOnLayoutChangeListener(this)
                updateAdapter()
            }
        }

        binding.dropdownButton.addOnLayoutChangeListener(listener)
    }

    internal fun updateAdapter() {
        // Replacing the spinner's adapter loses its selection, so the selection is saved and
        // restored around the swap. A null adapter leaves the spinner with none.
        val previousItem = selectedItem

        binding.spinner.adapter = adapter
                ?.let { FormSpinnerAdapter(it, desiredPadding, binding.dropdownButton.measuredWidth) }

        selectedItem = previousItem
    }
}
