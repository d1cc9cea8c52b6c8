/*
 * An abstract confirmation dialog that submits a stored fileable plan, or resubmits it when
 * amending. Its background call loads the plan by id and checks the plan's filing state against
 * the amend flag. It then submits the plan through the injected client, stores the returned filing
 * result on the plan and saves the store entry. The id and amend flag come from arguments that
 * applyArguments must set before the fragment is shown, and both are read lazily on first use.
 */
package com.dalrenex.marvin.planfiling

import androidx.core.os.bundleOf
import com.dalrenex.marvin.core.R
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Submits a [BaseFileablePlan] through a [FileablePlanClient] after confirmation, storing the filing result in the
 * [FileStore]. When amending, resubmits a plan that has already been submitted.
 *
 * An [AccessViolation] during submission dismisses the dialog and posts [AccessViolationOnSubmitEvent].
 *
 * @param T The [BaseFileablePlan] type that this dialog submits
 */
abstract class BaseSubmitFileablePlanDialogFragment<T : BaseFileablePlan> : ConfirmedTaskDialogFragment() {
    @Inject
    internal lateinit var client: FileablePlanClient<T>

    @Inject
    internal lateinit var store: FileStore<T>
    private val log: Logger = LoggerFactory.getLogger(BaseSubmitFileablePlanDialogFragment::class.simpleName!!)
    /**
     * The !! throws if the arguments hold no id, so a fragment shown without applyArguments fails
     * on its first call.
     */
    private val fileablePlanId: String by lazy { requireArguments().getString(ARG_FILEABLE_PLAN_ID)!! }
    /**
     * An absent flag reads as false, which means a plain first submission.
     */
    private val amending: Boolean by lazy { requireArguments().getBoolean(ARG_AMENDING) }

    override val confirmButtonLabel: String
        get() = getString(R.string.submit)

    override val confirmationMessage: String
        get() = getString(R.string.plan_will_be_submitted_with_username_s, client.serviceName, client.userName)

    override val busyTitle: String
        get() = getString(R.string.submitting)

    @Throws(Exception::class)
    override fun call(): Result {
        val entry = store.load(fileablePlanId)
        val plan = entry.get()
        log.debug("Loaded FileablePlan id {}", fileablePlanId)

        // For example, with amending false and an existing filing result, this throws "Already
        // previously submitted". The base dialog then shows that message under an error title.
        check(!(!amending && plan.planFilingResult != null)) { "Already previously submitted" }
        check(!(amending && plan.planFilingResult == null)) { "Cannot amend non submitted plan" }
        // If submission throws, the next two lines never run, so the stored plan keeps its earlier
        // filing state.
        val result = client.submitNotification(plan)
        plan.planFilingResult = result
        store.save(entry)
        return Result(result.resultTextForDisplay)
    }

    override fun handleThrowable(throwable: Throwable): Boolean {
        // Returning true tells the RESULT state to skip drawing the error, since the dialog is
        // already gone.
        if (throwable is AccessViolation) {
            dismiss()
            bus.post(AccessViolationOnSubmitEvent)
            return true
        }
        return false
    }

    companion object {
        private const val ARG_FILEABLE_PLAN_ID = "fileablePlanId"
        /**
         * The extension replaces the fragment's whole argument bundle, so it should be the only
         * place arguments are set.
         */
        fun BaseSubmitFileablePlanDialogFragment<*>.applyArguments(fileablePlanId: String, amend: Boolean, preConfirmed: Boolean) {
            val args = bundleOf(
                    ARG_FILEABLE_PLAN_ID to fileablePlanId,
                    ARG_AMENDING to amend
            )
            setPreConfirmed(args, preConfirmed)
            arguments = args
        }
    }
}

/**
 * Declared at file level, so both the class body and its companion can read it.
 */
private const val ARG_AMENDING = "amend"
