/*
 * Cancels a filed plan from a confirmation dialog. applyArguments puts the plan id into the
 * fragment arguments. call later reads that id, loads the stored entry, asks the client to cancel,
 * records the result on the plan, saves the entry and returns display text. client and store must
 * be assigned before call runs.
 */
package com.dalrenex.marvin.planfiling

import androidx.core.os.bundleOf
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.ifis.IfisFileablePlan
import org.slf4j.LoggerFactory

abstract class BaseCancelFileablePlanDialogFragment<T : BaseFileablePlan> : ConfirmedTaskDialogFragment() {

    companion object {
        fun applyArguments(fragment: BaseCancelFileablePlanDialogFragment<*>, fileablePlanId: String) {
            fragment.arguments = bundleOf("fileablePlanId" to fileablePlanId)
        }
    }

    internal lateinit var client: FileablePlanClient<T>
    internal lateinit var store: FileStore<T>
    private val log = LoggerFactory.getLogger(BaseCancelFileablePlanDialogFragment::class.simpleName!!)
    /**
     * Throws if the arguments or the id are missing, so applyArguments must run first.
     */
    private val fileablePlanId: String by lazy { requireArguments().getString("fileablePlanId")!! }

    override fun call(): Result {
        val entry = store.load(fileablePlanId)
        val plan = entry.get()
        log.debug("Loaded FileablePlan id {}", fileablePlanId)
        val result = client.cancelNotification(plan)
        plan.planFilingResult = result
        // Only IFIS plans are marked cancelled, while every plan type gets the result.
        if (plan is IfisFileablePlan) {
            plan.isCancelled = true
        }
        store.save(entry)
        return Result(result.getResultTextForDisplay())
    }

    override val confirmButtonLabel: String
        get() = getString(R.string.confirm)

    override val confirmationMessage: String
        get() = getString(R.string.cancel_flight_notification)

    override val busyTitle: String
        get() = getString(R.string.canceling)

}
