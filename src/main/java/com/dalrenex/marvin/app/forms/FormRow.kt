/*
 * A horizontal row container that expects exactly one content child beyond the children its base
 * layout supplies, counting from rootLayoutChildCount. After inflation it makes that child take
 * the leftover width, centres it vertically and gives it vertical padding; removeContentMargins
 * takes that padding away again. The label container is shown only while something inside it is
 * visible.
 */
package com.dalrenex.marvin.app.forms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dalrenex.marvin.R

open class FormRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FormContainer(R.layout.form_row, context, attrs, defStyleAttr) {

    /**
     * Zero or several extra children throw here, so a misused row fails as soon as inflation
     * finishes.
     */
    private val childView: View
        get() {

            val formContentChildren = children
                .filterIndexed { i, _ -> i >= rootLayoutChildCount }
                .toList()

            if (formContentChildren.size != 1) {
                throw IllegalStateException(
                    "FormRow only supports exactly one nested child, found ${formContentChildren.size}"
                )
            }

            return formContentChildren[0]
        }

    init {
        orientation = HORIZONTAL
    }

    /**
     * Call this after inflation, because onFinishInflate sets the margins and would otherwise
     * overwrite a call made earlier.
     */
    fun removeContentMargins() {
        val view = childView
        view.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = 0
            bottomMargin = 0
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val view = childView

        view.updateLayoutParams<LinearLayout.LayoutParams> {
            // Zero width with weight 1 gives the child whatever horizontal space the label views
            // leave.
            width = 0
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER_VERTICAL
            topMargin = resources.getDimensionPixelSize(R.dimen.form_row_padding)
            bottomMargin = resources.getDimensionPixelSize(R.dimen.form_row_padding)
            weight = 1f
        }
    }

    /**
     * When the help button, label and summary are all hidden, the whole container becomes GONE and
     * takes no space.
     */
    override fun updateLabelContainer() {
        labelContainerLayout?.apply {
            isVisible = helpButton.isVisible || labelTextView.isVisible || summaryTextView.isVisible
        }
    }
}
