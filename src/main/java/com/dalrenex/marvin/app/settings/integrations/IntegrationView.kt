/*
 * Builds a settings row from an inflated binding and exposes its parts as delegated properties
 * that write each change into the bound child views; construction seeds four of them from styled
 * attributes.
 */
package com.dalrenex.marvin.app.settings.integrations

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.IntegrationViewBinding

class IntegrationView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.coreWidgetStyle
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared before the delegates, and the init block runs after all initialisers, so every
     * afterChange that reads binding finds it inflated.
     */
    internal val binding = IntegrationViewBinding.inflate(context.layoutInflater, this)

    var title by TitleProperty(null, this)

    var summary by SummaryProperty(null, this)

    var error by ErrorProperty(null, this)

    var icon by IconProperty(null, this)

    var iconTint by IconTintProperty(null, this)

    var state by StateProperty(null, this)

    var buttonLabel by ButtonLabelProperty(null, this)

    var onButtonClick: (() -> Unit)? = null

    init {
        // An attribute missing from the XML yields null, and null to null counts as unchanged, so
        // the layout's own defaults stay in place.
        context.readStyledAttributes(attributeSet, com.dalrenex.marvin.R.styleable.IntegrationView, defStyleAttr, 0) {
            icon = getDrawable(com.dalrenex.marvin.R.styleable.IntegrationView_android_icon)
            iconTint = getColorStateList(com.dalrenex.marvin.R.styleable.IntegrationView_android_iconTint)
            title = getString(com.dalrenex.marvin.R.styleable.IntegrationView_android_title)
            summary = getString(com.dalrenex.marvin.R.styleable.IntegrationView_android_summary)
        }

        // The callback is read at click time, so it can be reassigned later without a new
        // listener; while it is null, clicks do nothing.
        binding.buttonView.setOnClickListener {
            onButtonClick?.invoke()
        }

        clipChildren = false
        clipToPadding = false
    }

    override fun setEnabled(enabled: Boolean) {
        // The same flag is passed to setEnabledAllChildren after the container's own state is set.
        super.setEnabled(enabled)
        setEnabledAllChildren(enabled)
    }
}
