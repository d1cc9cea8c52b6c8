/*
 * Wraps an inflated button layout in a ConstraintLayout, with shared widget setup delegated to
 * CoreWidgetDelegate. Label and click handler are set from outside. Each click reads onButtonClick
 * at that moment, so the handler may be assigned or replaced after construction, and null makes a
 * click do nothing.
 */
package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.ButtonTextViewBinding
import kotlin.properties.Delegates

/**
 * A [ConstraintLayout] holding a button.
 */
class ButtonTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.coreWidgetStyle
) : ConstraintLayout(context, attrs, defStyle), CoreWidget by CoreWidgetDelegate() {

    private val binding = ButtonTextViewBinding.inflate(context.layoutInflater, this)

    /**
     * The label displayed by the button.
     */
    var buttonLabel: CharSequence? by Delegates.observable<CharSequence?>(null) { _, from, to ->
        if (from != to) {
            // Skipped when the new label equals the old one, so repeated identical assignments
            // leave the view untouched.
            binding.buttonView.setTextOrHide(to)
        }
    }

    /**
     * Function to run when the button is clicked.
     */
    var onButtonClick: (() -> Unit)? = null

    init {
        initialise(binding.widgetBase, attrs, defStyle)

        binding.buttonView.setOnClickListener { onButtonClick?.invoke() }

        clipChildren = false
        clipToPadding = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        setEnabledAllChildren(enabled)
    }
}
