/*
 * Shows an empty-state placeholder with an optional icon, title and description. Each property is
 * mirrored into its child view through a change callback. Initial values come from styled XML
 * attributes read in init.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.android.observableIfChanged
import com.dalrenex.android.readStyledAttributes
import com.dalrenex.android.setImageDrawableOrHide
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.EmptyViewBinding
import kotlin.properties.Delegates

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The callback uses binding, which is declared further down. This works because the properties
     * start at null and are first assigned in init, which runs after binding's initializer.
     */
    var icon by Delegates.observableIfChanged<Drawable?>(null) { _, _, new ->
        binding.iconView.setImageDrawableOrHide(new)
    }

    var title by Delegates.observableIfChanged<CharSequence?>(null) { _, _, new ->
        binding.titleView.setTextOrHide(new)
    }

    var description by Delegates.observableIfChanged<CharSequence?>(null) { _, _, new ->
        binding.descriptionView.setTextOrHide(new)
    }

    private val binding = EmptyViewBinding.inflate(context.layoutInflater, this)

    init {
        // Attributes that are absent read as null.
        context.readStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr) {
            title = getString(R.styleable.EmptyView_title)
            description = getString(R.styleable.EmptyView_description)
            icon = getDrawable(R.styleable.EmptyView_icon)
        }
    }
}
