/*
 * Holds a widget's icon, icon tint, icon click action, title, summary and text colour, and pushes
 * each change into the views of a WidgetBaseBinding. initialise must run before any property is
 * set, because every setter writes through the lateinit binding. It stores the binding and records
 * the views' starting text colours as fallbacks. It then reads styled attributes and applies them
 * through the same setters. Each setter skips a value equal to the current one.
 */
package com.dalrenex.marvin.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.android.setImageDrawableOrHide
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.WidgetBaseBinding
import kotlin.properties.Delegates

class CoreWidgetDelegate : CoreWidget {
    override var iconTint: ColorStateList? by Delegates.observable<ColorStateList?>(null) { _, oldValue, newValue ->
        if (oldValue == newValue) return@observable
        binding.iconView.imageTintList = newValue
    }

    override var onIconClick: (() -> Unit)? by Delegates.observable<(() -> Unit)?>(null) { _, oldValue, newValue ->
        if (oldValue == newValue) return@observable
        if (newValue != null) {
            // The listener calls the newValue captured here, so a later change swaps in a new
            // listener rather than mutating this one.
            binding.iconView.setOnClickListener { newValue() }
        } else {
            binding.iconView.setOnClickListener(null)
        }
    }

    private lateinit var defaultTitleColor: ColorStateList
    private lateinit var defaultSummaryColor: ColorStateList

    override var textColor: ColorStateList? by Delegates.observable<ColorStateList?>(null) { _, oldValue, newValue ->
        if (oldValue == newValue) return@observable
        // A null textColor restores the colours captured in initialise instead of keeping the
        // previous override.
        binding.titleView.setTextColor(newValue ?: defaultTitleColor)
        binding.summaryView.setTextColor(newValue ?: defaultSummaryColor)
    }

    private lateinit var binding: WidgetBaseBinding

    override fun initialise(binding: WidgetBaseBinding, attrs: AttributeSet?, defStyleRes: Int) {
        this.binding = binding
        // Captured before the styled attributes are applied, so the fallbacks are the layout's own
        // colours rather than the styled textColor.
        defaultTitleColor = binding.titleView.textColors
        defaultSummaryColor = binding.summaryView.textColors
        binding.root.context.readStyledAttributes(
            attrs,
            R.styleable.CoreWidget,
            defStyleRes,
            0
        ) {
            icon = getDrawable(R.styleable.CoreWidget_android_icon)
            iconTint = getColorStateList(R.styleable.CoreWidget_android_iconTint)
            title = getString(R.styleable.CoreWidget_android_title)
            summary = getString(R.styleable.CoreWidget_android_summary)
            textColor = getColorStateList(R.styleable.CoreWidget_android_textColor)
        }
    }

    override var title: CharSequence? = null
        get() = field
        set(value) {
            // The field starts as null, so a missing title attribute returns here and leaves the
            // view's visibility as inflated.
            if (field == value) return
            field = value
            binding.titleView.setTextOrHide(value)
        }

    override var summary: CharSequence? = null
        get() = field
        set(value) {
            if (field == value) return
            field = value
            binding.summaryView.setTextOrHide(value)
        }

    override var icon: Drawable? = null
        get() = field
        set(value) {
            if (field == value) return
            field = value
            binding.iconView.setImageDrawableOrHide(value)
        }
}
