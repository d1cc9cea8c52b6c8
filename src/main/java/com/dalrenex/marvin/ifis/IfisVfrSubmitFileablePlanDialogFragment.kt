/*
 * Provides the dialog for submitting an IFIS VFR plan, with the shared behaviour in the generic
 * base class. inject passes this concrete type to the injector, and create builds an instance and
 * sets its plan id, editable and remove flags through applyArguments.
 */
package com.dalrenex.marvin.ifis

import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.planfiling.BaseSubmitFileablePlanDialogFragment

class IfisVfrSubmitFileablePlanDialogFragment
    : BaseSubmitFileablePlanDialogFragment<IfisVfrFileablePlan>() {

    override fun inject(injector: DialogFragmentInjector) =
            injector.inject(this)

    companion object {
        fun create(
            fileablePlanId: String,
            editable: Boolean,
            showRemove: Boolean
        ): IfisVfrSubmitFileablePlanDialogFragment {
            val newFragment = IfisVfrSubmitFileablePlanDialogFragment()
            newFragment.applyArguments(fileablePlanId, editable, showRemove)
            return newFragment
        }
    }
}
