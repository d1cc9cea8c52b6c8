/*
 * A list row that shows a HudItem's title and summary text and exposes its inner radio button
 * through Checkable. A tap anywhere on the row toggles the button. The button's change listener
 * then passes the new state to onCheckedChangeListener. setChecked, isChecked and toggle all
 * delegate to that same button.
 */
package com.dalrenex.marvin.app.maps.hud

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.marvin.databinding.HudItemViewBinding
import kotlin.properties.Delegates

internal class HudItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {
    private val binding: HudItemViewBinding =
        HudItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Text is rewritten only when the new item is unequal to the old one; a null item or null
     * resource id clears the text.
     */
    var item: HudItem? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            binding.titleView.text = newValue?.titleRes?.let { resources.getString(it) }
            binding.summaryView.text = newValue?.summaryRes?.let { resources.getString(it) }
        }
    }

    var onCheckedChangeListener: ((isChecked: Boolean) -> Unit)? = null

    init {
        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChangeListener?.invoke(isChecked)
        }
        // The button ignores its own taps, so each tap toggles it once through the row's click
        // listener.
        binding.radioButton.isClickable = false
        setOnClickListener { binding.radioButton.toggle() }
    }

    /**
     * A real state change here also fires the button listener, so onCheckedChangeListener sees
     * changes made in code too.
     */
    override fun setChecked(checked: Boolean) = binding.radioButton.setChecked(checked)

    override fun isChecked(): Boolean = binding.radioButton.isChecked

    override fun toggle() = binding.radioButton.toggle()
}
