/*
 * Dialog for cancelling a saved IFIS VFR plan, whose cancel handling comes from the generic base
 * fragment.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.planfiling.BaseCancelFileablePlanDialogFragment

class IfisVfrCancelFileablePlanDialogFragment : BaseCancelFileablePlanDialogFragment<IfisVfrFileablePlan>() {
    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    companion object {
        // Use this factory so the plan id is stored in the fragment arguments by the base class.
        fun create(fileablePlanId: String): IfisVfrCancelFileablePlanDialogFragment {
            return IfisVfrCancelFileablePlanDialogFragment().apply {
                BaseCancelFileablePlanDialogFragment.applyArguments(this, fileablePlanId)
            }
        }
    }
}
