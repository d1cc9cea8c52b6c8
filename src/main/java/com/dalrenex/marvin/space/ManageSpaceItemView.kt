/*
 * Shows one ManageSpaceItem in a ConstraintLayout that inflates its own layout; assigning item
 * rebinds the text, click action and enabled state.
 */
package com.dalrenex.marvin.space

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.getLayoutInflater
import com.dalrenex.android.setEnabledAllChildren
import com.dalrenex.marvin.databinding.ManageSpaceItemViewBinding
import kotlin.properties.Delegates

class ManageSpaceItemView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * attachToRoot true adds the inflated views to this layout during construction.
     */
    private val binding = ManageSpaceItemViewBinding.inflate(
        context.getLayoutInflater(),
        this,
        true,
    )

    /**
     * A null item gives empty texts, a click that does nothing, and disabled children.
     */
    private fun updateView() {
        binding.manageSpaceItemViewMessage.text = item?.message
        binding.manageSpaceItemViewButton.text = item?.buttonLabel

        // The click reads item at click time, so it runs the current item's action.
        binding.manageSpaceItemViewButton.setOnClickListener {
            item?.action?.invoke()
        }
        setEnabledAllChildren(item?.isEnabled == true)
    }

    /**
     * Data-class equality includes the action lambda; an equal item skips the refresh.
     */
    var item: ManageSpaceItem? by Delegates.observable<ManageSpaceItem?>(null) { _, old, new ->
        if (old != new) updateView()
    }
}
