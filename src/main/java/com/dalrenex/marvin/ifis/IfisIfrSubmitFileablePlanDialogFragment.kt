/*
 * Submit dialog for stored IFIS IFR plans, narrowing the shared submit dialog to
 * IfisIfrFileablePlan and routing injection to the matching injector overload.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.planfiling.BaseSubmitFileablePlanDialogFragment

class IfisIfrSubmitFileablePlanDialogFragment : BaseSubmitFileablePlanDialogFragment<IfisIfrFileablePlan>() {

    companion object {
        /**
         * Arguments are applied to the new instance inside apply, so the returned fragment already
         * carries the plan id and both display flags.
         */
        fun create(fileablePlanId: String, showNotifyInsteadOfSubmit: Boolean,
                   showEditAfterDialog: Boolean): IfisIfrSubmitFileablePlanDialogFragment {
            return IfisIfrSubmitFileablePlanDialogFragment()
                    .apply { applyArguments(fileablePlanId, showNotifyInsteadOfSubmit, showEditAfterDialog) }
        }
    }

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)
}
