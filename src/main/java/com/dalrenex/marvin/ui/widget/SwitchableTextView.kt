/*
 * A row with a switch and a settings button, exposed as a Checkable whose checked state lives
 * entirely in the switch. Tapping anywhere on the row toggles the switch. Each checked change,
 * whether from a tap or from setChecked, reaches onCheckedChanged and then refreshes the settings
 * button. The public click and long-click setters throw, so callers must use the callback
 * properties instead. The settings button is gone without an onSettingsClick handler, and
 * otherwise is shown only while checked.
 */
package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.SwitchableTextViewBinding
import kotlin.properties.Delegates

@Suppress("MemberVisibilityCanBePrivate")
class SwitchableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.coreWidgetStyle
) : ConstraintLayout(context, attrs, defStyleAttr), CoreWidget by CoreWidgetDelegate(), Checkable {

    /**
     * Declared before init so the binding exists when init reads it, since initialisers and init
     * blocks run in declaration order.
     */
    private val binding = SwitchableTextViewBinding.inflate(context.layoutInflater, this)

    init {
        initialise(binding.widgetBase, attrs, defStyleAttr)

        // Handled internally, use onCheckedChanged.
        super.setOnClickListener { binding.switchView.toggle() }

        // Handled internally, use onLongPress.
        super.setOnLongClickListener {
            onLongPress?.invoke()
            true
        }

        binding.settingsButton.setOnClickListener { onSettingsClick?.invoke() }

        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged?.invoke(isChecked)
            updateSettingsButton()
        }

        // Lets children draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    var onCheckedChanged: ((Boolean) -> Unit)? = null
    /**
     * The property already produces a JVM setter named setOnCheckedChanged, so this function needs
     * a different JVM name to avoid a signature clash.
     */
    @JvmName("setOnCheckedChangedListener") fun setOnCheckedChanged(listener: ((Boolean) -> Unit)?) { onCheckedChanged = listener }
    var onLongPress: (() -> Unit)? = null

    override fun isChecked(): Boolean = binding.switchView.isChecked

    override fun setChecked(isChecked: Boolean) {
        binding.switchView.isChecked = isChecked
    }

    override fun toggle() = binding.switchView.toggle()

    override fun setOnClickListener(listener: OnClickListener?) =
            throw IllegalArgumentException("Handled internally, use onCheckedChanged.")

    override fun setOnLongClickListener(listener: OnLongClickListener?) =
            throw IllegalArgumentException("Handled internally, use onLongPress.")

    /**
     * Refreshes only when the reference changes, so assigning a handler and then null shows and
     * then hides the button.
     */
    var onSettingsClick: (() -> Unit)? by Delegates.observable<(() -> Unit)?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) updateSettingsButton()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEnabledAllChildren(enabled)
    }

    /**
     * INVISIBLE keeps the button's space while unchecked, so the row does not reflow when toggled.
     */
    private fun updateSettingsButton() {
        if (onSettingsClick == null) binding.settingsButton.visibility = GONE
        else binding.settingsButton.visibility = if (!isChecked) INVISIBLE else VISIBLE
    }
}
