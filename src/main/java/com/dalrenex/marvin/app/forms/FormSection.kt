/*
 * A vertical form container whose content goes into the inner contentLayout of its layout instead
 * of into itself.
 */
package com.dalrenex.marvin.app.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dalrenex.marvin.R

class FormSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormContainer(R.layout.form_section, context, attrs, defStyleAttr) {

    private val contentLayout: ViewGroup by lazy { findViewById(R.id.contentLayout) }

    init {
        orientation = VERTICAL
    }

    /**
     * The sequence reads contentLayout afresh each time it is iterated, so it reflects later
     * addContentView calls.
     */
    val contentChildren: Sequence<View> = contentLayout.children

    fun addContentView(child: View) {
        contentLayout.addView(child)
    }
}
