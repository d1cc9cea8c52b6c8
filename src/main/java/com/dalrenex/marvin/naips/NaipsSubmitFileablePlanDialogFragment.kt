/*
 * Adapts the shared plan-submission dialog to NAIPS plans. It adds only dependency injection
 * through the dialog injector and a factory that attaches the submission arguments.
 */
package com.dalrenex.marvin.naips

import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.planfiling.BaseSubmitFileablePlanDialogFragment

/**
 * Handles submitting a plan to NAIPS.
 */
class NaipsSubmitFileablePlanDialogFragment
    : BaseSubmitFileablePlanDialogFragment<NaipsFileablePlan>() {

    // Passing this concrete type selects the injector overload for the NAIPS fragment.
    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    companion object {
        // Use this factory rather than the bare constructor, so that the plan id and both flags
        // are attached through applyArguments.
        fun create(fileablePlanId: String, filingSource: Boolean, cancelTimer: Boolean): NaipsSubmitFileablePlanDialogFragment {
            val fragment = NaipsSubmitFileablePlanDialogFragment()
            fragment.applyArguments(fileablePlanId, filingSource, cancelTimer)
            return fragment
        }
    }
}
