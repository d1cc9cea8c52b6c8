/*
 * Wraps an inflated checkbox layout in a FormRow and implements Checkable by forwarding to that
 * inner checkbox, so any actual change of state, including from setChecked or toggle, runs
 * checkedChangedAction.
 */
package com.dalrenex.marvin.app.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import com.dalrenex.android.getLayoutInflater
import com.dalrenex.marvin.databinding.FormCheckboxBinding

class FormCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormRow(context, attrs, defStyleAttr), Checkable {

    private val binding: FormCheckboxBinding

    init {
        binding = FormCheckboxBinding.inflate(getLayoutInflater(context), this)
    }

    override fun isChecked(): Boolean = binding.checkBox.isChecked

    override fun toggle() {
        binding.checkBox.toggle()
    }

    override fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    var checkedChangedAction: (() -> Unit)? = null

    init {
        // Registered after checkedChangedAction is initialized, and the callback is read on each
        // change, so assigning it later still takes effect.
        binding.checkBox.setOnCheckedChangeListener { _, _ ->
            checkedChangedAction?.invoke()
        }
    }
}
