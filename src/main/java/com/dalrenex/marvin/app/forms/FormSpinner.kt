/*
 * Wraps an inflated spinner in a form row and forwards the selected item, a selection-change
 * callback and an adapter to it. Selection reads and writes go straight to the inner spinner. The
 * callback and the adapter are held in observable delegates that start as null and push a value to
 * the inner spinner only when it differs from the last one stored.
 */
package com.dalrenex.marvin.app.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.SpinnerAdapter
import com.dalrenex.android.getLayoutInflater
import com.dalrenex.marvin.databinding.FormSpinnerBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FormSpinner @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FormRow(context, attrs, defStyleAttr) {
  /**
   * Inflating with this row as parent adds the layout's views to the row during construction,
   * before any property below is used.
   */
  private val binding: FormSpinnerBinding =
    FormSpinnerBinding.inflate(context.getLayoutInflater(), this)

  var selectedItem: Any?
    get() = binding.formSpinner.selectedItem
    set(value) {
      binding.formSpinner.selectedItem = value
    }

  // Forwarded to the inner spinner only when the value actually changes
  var selectedItemChangedAction: (() -> Unit)? by object : ObservableProperty<(() -> Unit)?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: (() -> Unit)?, newValue: (() -> Unit)?) {
      if (oldValue != newValue) {
        binding.formSpinner.selectedItemChangedAction = newValue
      }
    }
  }

  /**
   * Reading adapter returns the delegate's stored value, not the inner spinner's, and assigning
   * the same instance again leaves the inner spinner untouched.
   */
  var adapter: SpinnerAdapter? by object : ObservableProperty<SpinnerAdapter?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: SpinnerAdapter?, newValue: SpinnerAdapter?) {
      if (oldValue != newValue) {
        binding.formSpinner.adapter = newValue
      }
    }
  }
}
