/*
 * Cancel-confirmation dialog for a saved IFR plan, identified by its plan id.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.planfiling.BaseCancelFileablePlanDialogFragment

class IfisIfrCancelFileablePlanDialogFragment : BaseCancelFileablePlanDialogFragment<IfisIfrFileablePlan>() {

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    companion object {
        /**
         * Creates the dialog and passes fileablePlanId to the inherited applyArguments before
         * returning it.
         */
        fun create(
                fileablePlanId: String
        ): IfisIfrCancelFileablePlanDialogFragment {
            return IfisIfrCancelFileablePlanDialogFragment().also {
                applyArguments(it, fileablePlanId)
            }
        }
    }
}
