package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.RadioButtonTextViewBinding

/**
 * Radio button core widget.
 *
 * [onCheckedChanged] must be registered instead of [setOnClickListener] since [RadioButtonTextView] uses
 * clicks internally then handles everything.
 *
 * [onLongPress] is provided because passing [setOnLongClickListener] is not allowed.
 */
class RadioButtonTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.coreWidgetStyle
) : ConstraintLayout(context, attrs, defStyleAttr), CoreWidget by CoreWidgetDelegate(), Checkable {

    private val binding = RadioButtonTextViewBinding.inflate(context.layoutInflater, this)

    var onLongPress: (() -> Unit)? = null

    var onCheckedChanged: ((Boolean) -> Unit)? = null
    @JvmName("setOnCheckedChangedListener") fun setOnCheckedChanged(listener: ((Boolean) -> Unit)?) { onCheckedChanged = listener }

    /**
     * Checked state lives only in the inner radio button; this view keeps no copy.
     */
    override fun isChecked(): Boolean = binding.radioButtonView.isChecked

    override fun setChecked(checked: Boolean) {
        binding.radioButtonView.isChecked = checked
    }

    override fun toggle() {
        binding.radioButtonView.toggle()
    }

    init {
        initialise(binding.widgetBase, attrs, defStyleAttr)
        // Never let clicks leak out. This is handled internally.
        super.setOnClickListener {
            // Radio button takes care of updating check toggling then delegates to [onCheckedChanged].
            binding.radioButtonView.toggle()
        }
        // super is called so these internal listeners get past the overrides below, which always
        // throw.
        super.setOnLongClickListener {
            onLongPress?.invoke()
            // Returning true consumes the long press, so no click (and no toggle) follows it.
            true
        }
        // This also fires for setChecked and toggle calls, not only for user clicks.
        binding.radioButtonView.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged?.invoke(isChecked)
        }
        // Let children draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Use [onCheckedChanged].
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Throws even for a null listener, so clearing the click listener is not possible either.
        throw IllegalArgumentException("Handled internally, use onCheckedChanged.")
    }

    /**
     * Use [onLongPress].
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        throw IllegalArgumentException("Handled internally, use onLongPress.")
    }

    /**
     * Delegate enabled to all children too.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEnabledAllChildren(this, enabled)
    }

}
