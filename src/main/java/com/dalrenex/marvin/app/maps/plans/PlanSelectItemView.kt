/*
 * A frame layout row that inflates its own binding and shows the plan's display name.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalrenex.android.layoutInflater
import com.dalrenex.marvin.databinding.PlanSelectItemViewBinding
import com.dalrenex.marvin.model.Plan
import kotlin.properties.Delegates

class PlanSelectItemView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    internal val binding = PlanSelectItemViewBinding.inflate(context.layoutInflater, this, true)

    /**
     * The title is rewritten only when the new plan is unequal to the old one; a null plan clears
     * it.
     */
    var plan by Delegates.observable<Plan?>(null) { _, old, new -> if (old != new) binding.titleView.text = new?.displayName }

}
