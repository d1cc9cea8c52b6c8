/*
 * A Material toolbar that reapplies one theme-resolved icon tint to every menu item. It does this
 * after each layout pass and each menu invalidation, so items added later are tinted too.
 */
package com.dalrenex.marvin.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.view.children
import com.google.android.material.appbar.MaterialToolbar
import com.dalrenex.marvin.core.R
import com.google.android.material.R as MaterialR

class Toolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = MaterialR.attr.toolbarStyle
) : MaterialToolbar(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily, once, against the context theme.
     */
    private val iconTint: ColorStateList by lazy {
        resources.getColorStateList(R.color.toolbar_icon, context.theme)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs after super so items laid out in this pass are included.
        tintMenu()
    }

    override fun invalidateMenu() {
        super.invalidateMenu()
        tintMenu()
    }

    private fun tintMenu() {
        menu?.children?.forEach { item ->
            if (item.iconTintList != iconTint) {
                item.iconTintList = iconTint
            }
        }
    }
}
