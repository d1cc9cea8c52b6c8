/*
 * NAIPS-typed cancel-plan dialog. The base class supplies the behaviour; this class adds injection
 * and a factory that stores the plan ID as arguments.
 */
package com.dalrenex.marvin.naips

import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.planfiling.BaseCancelFileablePlanDialogFragment

class NaipsCancelFileablePlanDialogFragment : BaseCancelFileablePlanDialogFragment<NaipsFileablePlan>() {
    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    companion object {
        /**
         * Create instances through this factory so the plan ID is in the arguments that the base
         * class reads.
         */
        fun create(fileablePlanId: String) = NaipsCancelFileablePlanDialogFragment().also { applyArguments(it, fileablePlanId) }

    }
}
