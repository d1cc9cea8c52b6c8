package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.core.databinding.SimpleListItemViewBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A generic widget with an optional badge and icon, suitable for list items.
 */
class SimpleListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.coreWidgetStyle
) : ConstraintLayout(context, attrs, defStyleAttr), CoreWidget by CoreWidgetDelegate() {

    private val binding = SimpleListItemViewBinding.inflate(context.layoutInflater, this)

    /**
     * If true, a chevron is displayed at the right side of the item.
     */
    var showChevron: Boolean by object : ObservableProperty<Boolean>(true) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // Only changes touch the view. Until the first change away from true, the chevron
            // keeps the layout's own visibility.
            if (oldValue != newValue) {
                binding.chevronView.isVisible = newValue
            }
        }
    }

    /**
     * The optional badge text.
     */
    var badge: String? by object : ObservableProperty<String?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
            if (oldValue != newValue) {
                // Starts as null without touching the view, so the badge keeps the layout's own
                // state until a value is assigned.
                binding.badgeView.setTextOrHide(newValue)
            }
        }
    }

    init {
        initialise(binding.widgetBase, attrs, defStyleAttr)

        // Allow drawing outside of the view bounds.
        clipChildren = false
        clipToPadding = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // ViewGroup.setEnabled does not reach children, so they are updated explicitly.
        setEnabledAllChildren(this, enabled)
    }
}
