/*
 * A checkable row widget built on ConstraintLayout: it inflates a checkbox layout into itself and
 * passes the six CoreWidget text and icon properties to a CoreWidgetDelegate. The checkbox holds
 * the checked state. A tap on the row toggles the checkbox, and the checkbox listener then reports
 * to onCheckedChanged and refreshes the settings button. Callers must use the callback properties,
 * because the plain click setters throw.
 */
package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.CheckableTextViewBinding
import com.dalrenex.marvin.core.databinding.WidgetBaseBinding
import kotlin.properties.Delegates

class CheckableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.coreWidgetStyle
) : ConstraintLayout(context, attrs, defStyleAttr), CoreWidget, Checkable {
    /**
     * Holds the state behind the CoreWidget properties, which pass reads and writes straight to
     * its fields.
     */
    private val coreWidgetDelegate = CoreWidgetDelegate()
    override var title: CharSequence? by coreWidgetDelegate::title
    override var summary: CharSequence? by coreWidgetDelegate::summary
    override var icon: Drawable? by coreWidgetDelegate::icon
    override var iconTint: ColorStateList? by coreWidgetDelegate::iconTint
    override var textColor: ColorStateList? by coreWidgetDelegate::textColor
    override var onIconClick: (() -> Unit)? by coreWidgetDelegate::onIconClick

    override fun initialise(binding: WidgetBaseBinding, attrs: AttributeSet?, defStyleAttr: Int) {
        coreWidgetDelegate.initialise(binding, attrs, defStyleAttr)
    }

    /**
     * This must come before the init block, because it inflates the layout that init wires up.
     */
    private val binding = CheckableTextViewBinding.inflate(context.layoutInflater, this)
    /**
     * The checkbox is the only store of state, so setChecked also fires onCheckedChanged through
     * the checkbox listener.
     */
    override fun isChecked() = binding.checkboxView.isChecked
    override fun setChecked(checked: Boolean) {
        binding.checkboxView.isChecked = checked
    }

    override fun toggle() {
        binding.checkboxView.toggle()
    }

    /**
     * Init installs its own listener through super, so any public replacement is rejected.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        throw IllegalArgumentException("Handled internally, use onCheckedChanged.")
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        throw IllegalArgumentException("Handled internally, use onLongPress.")
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEnabledAllChildren(enabled)
    }

    var onCheckedChanged: ((Boolean) -> Unit)? = null
    /**
     * JvmName avoids a JVM signature clash with the setter that the onCheckedChanged property
     * generates.
     */
    @JvmName("setOnCheckedChangedListener") fun setOnCheckedChanged(listener: ((Boolean) -> Unit)?) { onCheckedChanged = listener }
    var onLongPress: (() -> Unit)? = null
    /**
     * The button is updated only when the callback reference actually changes.
     */
    var onSettingsClick: (() -> Unit)? by Delegates.observable(null as (() -> Unit)?) { _, old, new ->
        if (old != new) updateSettingsButton()
    }

    var showProgress: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) updateProgress()
    }

    init {
        initialise(binding.widgetBase, attrs, defStyleAttr)
        // The toggle sends the row click through the checkbox listener, so onCheckedChanged fires
        // once.
        super.setOnClickListener { binding.checkboxView.toggle() }
        super.setOnLongClickListener {
            onLongPress?.invoke()
            // Returning true consumes the long press, so no click toggle follows.
            true
        }
        binding.settingsButton.setOnClickListener { onSettingsClick?.invoke() }
        binding.checkboxView.setOnCheckedChangeListener { _, checked ->
            onCheckedChanged?.invoke(checked)
            updateSettingsButton()
        }
        // Together these let children draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * With no callback the button is GONE. If a callback is set, the button is VISIBLE when
     * checked and INVISIBLE when unchecked, which keeps its space.
     */
    private fun updateSettingsButton() {
        when {
            onSettingsClick == null -> binding.settingsButton.visibility = View.GONE
            isChecked -> binding.settingsButton.visibility = View.VISIBLE
            else -> binding.settingsButton.visibility = View.INVISIBLE
        }
    }

    private fun updateProgress() {
        binding.progressBar.visibility = if (showProgress) View.VISIBLE else View.INVISIBLE
    }
}
