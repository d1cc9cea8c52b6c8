/*
 * Manages an editable draft of a fileable plan of type T: it loads one from a FileStore, builds
 * one from a user Plan, or starts a blank one, and shows a banner with any filing result. A
 * BehaviorRelay holds the version last read from or written to the store. Its subscriber copies
 * each new value into inProgress, which the form edits, so comparing the two shows whether there
 * are unsaved changes. saveInProgress writes inProgress back and reloads the stored copy into the
 * relay. Submit, amend, cancel and copy all save first and then act on the stored ID. Subclasses
 * supply the plan type, templates, dialogs and sign-in handling.
 */
package com.dalrenex.marvin.planfiling

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.android.show
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.forms.FormFragment
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.EditFileablePlanSubmissionResultBannerBinding
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ifis.IfisFileablePlan
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.printing.PrintingModule
import com.dalrenex.marvin.printing.SimpleHtmlPrinter
import com.dalrenex.marvin.printing.formatHtml
import com.dalrenex.marvin.rx.behaviorRelay
import com.squareup.otto.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.slf4j.LoggerFactory

/**
 * Base class for fragments to allow editing of a [BaseFileablePlan]. Subclass and implement the following:
 * - [createCancelDialog]
 * - [createNewFileablePlan]
 * - [createSubmitDialog]
 * - [fillInTemplateFields]
 * - [isLoggedIn]
 * - [onSignInClick]
 *
 * @param T the plan type to edit
 */
abstract class BaseEditFileablePlanFragment<T : BaseFileablePlan> : FormFragment() {

    /**
     * Injected dependencies; onCreate already reads userPlans, store and errorHandler, so all must
     * be assigned before it runs or Kotlin throws on the unset lateinit.
     */
    internal lateinit var ersaDBManager: ErsaDBManager

    internal lateinit var userPlans: UserPlans

    internal lateinit var store: FileStore<T>

    internal lateinit var errorHandler: ErrorHandler

    internal lateinit var toasts: Toasts

    private val log = LoggerFactory.getLogger(BaseEditFileablePlanFragment::class.simpleName!!)

    /**
     * Holds the stored version of the plan, not the live edits; it has no value until onCreate
     * accepts one, which onPrepareMenu allows for.
     */
    private val fileablePlanRelay: BehaviorRelay<T> = behaviorRelay()

    /**
     * Banner views; set while a view exists and cleared in onDestroyView, so rebindPlan does
     * nothing without a view.
     */
    private var submissionResultBinding: EditFileablePlanSubmissionResultBannerBinding? = null

    /** The plan being edited. May have unsaved changes. */
    protected var inProgress: T = createNewFileablePlan()

    /** The [FileStore] ID of the plan being edited, or `null` if the plan hasn't been saved yet. */
    private var savedFileablePlanId: String? = null

    /** Whether a previous attempt to submit the plan failed due to the user not being logged in, thus needing retry. */
    private var previousSubmitFailed: Boolean = false

    /**
     * Exists only between onAttach and onDetach.
     */
    private var simpleHtmlPrinter: SimpleHtmlPrinter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance ID takes precedence over the fragment arguments; when the draft was
        // never saved it is null and the arguments are read again.
        val fileablePlanId = savedInstanceState?.getString(KEY_FILEABLE_PLAN_ID)
        if (fileablePlanId != null) {
            loadFileablePlan(fileablePlanId)
        } else {
            val planId = requireArguments().getString(ARG_PLAN_ID)
            val fileablePlanIdArg = requireArguments().getString(ARG_FILEABLE_PLAN_ID)
            if (planId != null && fileablePlanIdArg != null) {
                // Both arguments together are rejected; with neither, a blank plan is opened.
                throw IllegalArgumentException("Must only pass one of $ARG_PLAN_ID or $ARG_FILEABLE_PLAN_ID")
            }

            if (fileablePlanIdArg != null) {
                loadFileablePlan(fileablePlanIdArg)
            } else if (planId != null) {
                // Generate a fileable plan from the plan
                try {
                    // Any IOException from reading the plan falls back to a blank plan.
                    // savedFileablePlanId stays null in this branch, so the first save creates a
                    // new store entry.
                    val plan = userPlans.getPlan(planId)
                    fileablePlanRelay.accept(createFileablePlanFromPlan(plan))
                    log.info("Created new plan based on Plan id={}", planId)
                } catch (e: IOException) {
                    errorHandler.showDialog(e, this)
                    fileablePlanRelay.accept(createNewFileablePlan())
                }
            } else {
                // Create empty and open
                fileablePlanRelay.accept(createNewFileablePlan())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        submissionResultBinding = EditFileablePlanSubmissionResultBannerBinding.inflate(layoutInflater)

        // distinctUntilChanged skips an equal value, such as a reload of what was just saved, so
        // the form is not rebound for nothing.
        fileablePlanRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // The form edits a clone, so the relay keeps the stored version and saveInProgress
                // can detect changes with inProgress != relay value.
                inProgress = store.clone(it)
                // Makes onPrepareMenu run again, because menu visibility depends on the new plan's
                // filing state.
                findMenuHost()?.invalidateMenu()
                rebindPlan()
                setFragmentTitle(if (it.planFilingResult != null) R.string.filed_plan else R.string.draft_plan)
            }

        addMenu(
            com.dalrenex.marvin.R.menu.edit_fileable_plan_fragment,
            onMenuItemSelected = {
                when (it.itemId) {
                    com.dalrenex.marvin.R.id.edit_fileable_plan_sign_in -> onSignInClick()
                    com.dalrenex.marvin.R.id.edit_fileable_plan_submit -> onSubmitClick()
                    com.dalrenex.marvin.R.id.edit_fileable_plan_amend -> onAmendClick()
                    com.dalrenex.marvin.R.id.edit_fileable_plan_cancel -> onCancelClick()
                    com.dalrenex.marvin.R.id.edit_fileable_plan_create_copy -> onCreateCopyClick()
                    else -> return@addMenu false
                }
                true
            },
            onPrepareMenu = { menu ->
                val fileablePlan = fileablePlanRelay.value
                val isAlreadyFiled = fileablePlan?.planFilingResult != null
                val isLoggedIn = isLoggedIn()
                val canAmend = isLoggedIn && isAlreadyFiled && fileablePlan!!.isAmendAvailable
                val canCancel = isLoggedIn && isAlreadyFiled && fileablePlan!!.isCancelAvailable
                menu.findItem(com.dalrenex.marvin.R.id.edit_fileable_plan_submit).isVisible = !isAlreadyFiled && isLoggedIn
                menu.findItem(com.dalrenex.marvin.R.id.edit_fileable_plan_amend).isVisible = canAmend
                menu.findItem(com.dalrenex.marvin.R.id.edit_fileable_plan_cancel).isVisible = canCancel
                menu.findItem(com.dalrenex.marvin.R.id.edit_fileable_plan_create_copy).isVisible = isAlreadyFiled && !canAmend
                menu.findItem(com.dalrenex.marvin.R.id.edit_fileable_plan_sign_in).isVisible = !isLoggedIn
            }
        )
    }

    override fun onDestroyView() {
        // Drops the banner views so they are not held after the view is gone.
        submissionResultBinding = null
        super.onDestroyView()
    }

    override fun onFormInflated() {
        rebindPlan()
    }

    override fun createHeaderView(parent: ViewGroup): View {
        val binding = EditFileablePlanSubmissionResultBannerBinding.inflate(layoutInflater, parent, false)
        submissionResultBinding = binding
        return binding.root
    }

    /**
     * A filed plan stays editable only if it can be amended. The banner then says that an
     * amendment is in progress, and otherwise shows the service and filing time; an unfiled plan
     * hides the banner and keeps editing on.
     */
    private fun rebindPlan() {
        val binding = submissionResultBinding ?: return
        val filingResult = inProgress.planFilingResult
        var editEnabled = true
        if (filingResult != null) {
            editEnabled = inProgress.isAmendAvailable

            // Captured now, so the print listener below uses the printer that existed at bind
            // time, which may be null, and checks it again on click.
            val simpleHtmlPrinter = simpleHtmlPrinter
            binding.filePlanPrint.visibility = if (simpleHtmlPrinter?.isPrintingSupported == true) View.VISIBLE else View.GONE

            val submitted = filingResult.filed?.let {
                // Uses the UTC pattern below, so a filing at 14:07 UTC shows as "...1407Z". A
                // missing filed time gives an empty string.
                planSubmittedDateTimeFormatter.format(it)
            } ?: ""
            val submittedText = if (editEnabled) {
                getString(R.string.amending_flight_notitifcation_for, filingResult.serviceName)
            } else {
                getString(R.string.plan_submitted_to_at, filingResult.serviceName, submitted)
            }
            val filingText = filingResult.resultTextForDisplay

            binding.filePlanSubmissionDate.text = submittedText
            binding.filePlanSubmissionDetails.text = filingText
            binding.filePlanSubmissionDetails.visibility =
                if (binding.filePlanSubmissionDetails.length() > 0) View.VISIBLE else View.GONE

            binding.filePlanPrint.setOnClickListener {
                log.info("Print submission result clicked")

                if (simpleHtmlPrinter == null) {
                    log.error("Printer null, aborting", NullPointerException("simpleHtmlPrinter"))
                    return@setOnClickListener
                }
                if (!simpleHtmlPrinter.isPrintingSupported) {
                    log.error(
                        "Printing not supported, aborting",
                        IllegalStateException("Print button pressed but printing not supported")
                    )
                    return@setOnClickListener
                }

                // Prints the two banner texts as paragraphs, with the submission line in bold.
                val html = "<html><body><p style='font-weight: bold'>${submittedText.formatHtml()}</p>" +
                    "<p>${filingText.formatHtml()}</p></body></html>"
                simpleHtmlPrinter.printHtml("Plan filing submission", html)
            }
        }

        binding.root.visibility = if (filingResult != null) View.VISIBLE else View.GONE
        isEditEnabled = editEnabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        simpleHtmlPrinter = PrintingModule(requireActivity()).provideSimpleHtmlPrinter()
    }

    @Subscribe
    fun onConfirmedTaskClosed(event: ConfirmedTaskDialogFragment.ClosedEvent) {
        // Reloads the saved entry so the relay picks up what the dialog's task stored; it does
        // nothing while the plan has no ID.
        refreshFromStoreIfPossible()
    }

    @Subscribe
    fun onConfirmedTaskDismissed(event: ConfirmedTaskDialogFragment.DismissedEvent) {
        refreshFromStoreIfPossible()
    }

    private fun refreshFromStoreIfPossible() {
        // Inside run, `this` is the ID string, which is why the error dialog needs the qualified
        // fragment reference.
        savedFileablePlanId?.run {
            try {
                fileablePlanRelay.accept(store.load(this).get())
            } catch (e: IOException) {
                errorHandler.showDialog(e, this@BaseEditFileablePlanFragment)
            }
        }
    }

    @Subscribe
    fun onAccessViolationOnSubmit(event: AccessViolationOnSubmitEvent) {
        // Try logging in again, then resubmit once the credentials change
        previousSubmitFailed = true
        onSignInClick()
    }

    fun onCredentialsChange(loggedIn: Boolean) {
        findMenuHost()?.invalidateMenu()
        // The flag is cleared before resubmitting, so each access violation leads to at most one
        // automatic retry, marked as a resubmit.
        if (loggedIn && previousSubmitFailed) {
            previousSubmitFailed = false
            showSubmitFileablePlanDialogFragment(false, true)
        }
    }

    override fun onDetach() {
        super.onDetach()
        simpleHtmlPrinter = null
    }

    override fun onPause() {
        super.onPause()
        // An unforced save writes nothing when inProgress still equals the stored version.
        saveInProgress(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // May store null for a never-saved draft; onCreate then falls back to the arguments.
        outState.putString(KEY_FILEABLE_PLAN_ID, savedFileablePlanId)
    }

    /**
     * force saves even without changes, which guarantees that a store entry and an ID exist. An
     * existing ID updates its entry; otherwise saveNew assigns one.
     */
    private fun saveInProgress(force: Boolean) {
        val new = fileablePlanRelay.value
        if (inProgress != new || force) {
            try {
                val fileablePlanId = savedFileablePlanId
                if (fileablePlanId != null) {
                    val entry = store.load(fileablePlanId)
                    entry.value = inProgress
                    store.save(entry)
                    log.debug("Saved existing FileablePlan id={}", entry.id)
                } else {
                    this.savedFileablePlanId = store.saveNew(inProgress).id
                    log.debug("Saved new FileablePlan as id={}", savedFileablePlanId)
                }

                // To ensure that the in progress value == relay value, explicitly reload from the store.
                val savedId = savedFileablePlanId
                if (savedId != null) {
                    // The reload makes the relay emit the stored value, so the subscriber
                    // re-clones it into inProgress and the banner and menu are refreshed.
                    fileablePlanRelay.accept(store.load(savedId).get())
                }
            } catch (e: IOException) {
                // On failure the ID stays as it was, null for a new plan, so callers that check
                // the ID afterwards do nothing.
                errorHandler.showDialog(e, this)
            }
        } else {
            log.debug("Skipping save as nothing has changed")
        }
    }

    private fun onSubmitClick() {
        log.debug("Submit FileablePlan clicked")
        showSubmitFileablePlanDialogFragment(false, false)
    }

    private fun onAmendClick() {
        log.debug("Amend FileablePlan clicked")
        showSubmitFileablePlanDialogFragment(true, false)
    }

    private fun showSubmitFileablePlanDialogFragment(isAmendment: Boolean, isResubmit: Boolean) {
        // The dialog receives only the ID, so a forced save first makes that entry hold the
        // current edits; if saving fails the ID is null and no dialog opens.
        saveInProgress(true)

        savedFileablePlanId?.run {
            val dialog = createSubmitDialog(this, isAmendment, isResubmit)
            dialog.show(parentFragmentManager)
        }
    }

    private fun onCancelClick() {
        // Same save-then-ID pattern as the submit dialog.
        saveInProgress(true)

        savedFileablePlanId?.run {
            val dialog = createCancelDialog(this)
            dialog.show(parentFragmentManager)
        }
    }

    private fun onCreateCopyClick() {
        // With no ID, the forced save below goes through saveNew, so the copy becomes a new entry
        // and the filed original is left unchanged.
        savedFileablePlanId = null
        // Clearing the filing result, and the cancelled flag for IfisFileablePlan, turns the copy
        // back into an unfiled draft that can be submitted.
        inProgress.planFilingResult = null
        if (inProgress is IfisFileablePlan) {
            (inProgress as IfisFileablePlan).isCancelled = false
        }
        toasts.showToast(R.string.created_new_plan)
        saveInProgress(true)
    }

    /**
     * Returns `true` if the user is currently logged into planning system represented by this fileable plan.
     */
    abstract fun isLoggedIn(): Boolean

    /**
     * Implement to open the login screen for this fileable plan.
     */
    abstract fun onSignInClick()

    private fun loadFileablePlan(fileablePlanId: String) {
        try {
            log.info("Loading FileablePlan for editing id={}", fileablePlanId)
            // On success the ID is kept so later saves update this entry. On failure a blank plan
            // with no ID is opened instead.
            val entry: FileStore.Entry<T> = store.load(fileablePlanId)
            savedFileablePlanId = entry.id
            fileablePlanRelay.accept(entry.get())
        } catch (e: IOException) {
            errorHandler.showDialog(e, this)
            fileablePlanRelay.accept(createNewFileablePlan())
        }
    }

    private fun createFileablePlanFromPlan(plan: Plan): T {
        val new = createNewFileablePlan()

        // Check for a previously saved plan and copy forward certain fields from it.
        val lastSubmittedPlan = store.loadLastSaved()
        if (lastSubmittedPlan != null) {
            log.debug("Basing new FileablePlan on template FileablePlan id={}", lastSubmittedPlan.id)
            fillInTemplateFields(new, lastSubmittedPlan.get())
        } else {
            log.debug("No template FileablePlan")
        }

        // And fill in from the new plan, overwriting other values
        new.fillInFromPlan(plan)

        // The result has no store ID; it is saved as a new entry on the first save.
        return new
    }

    /**
     * Implement to create a new, blank instance of [T].
     */
    abstract fun createNewFileablePlan(): T

    /**
     * Copies fields typically pre-filled from the provided template of the same type as [fileablePlan].
     *
     * For example, when creating plan 2 for Alice, set up with fields that the user has pre-filled in plan 1 for Bob.
     */
    abstract fun fillInTemplateFields(fileablePlan: T, template: T)

    /**
     * Called only with an ID that saveInProgress has just written.
     */
    abstract fun createSubmitDialog(fileablePlanId: String, isAmendment: Boolean, isResubmit: Boolean): BaseSubmitFileablePlanDialogFragment<T>

    /**
     * Called only with an ID that saveInProgress has just written.
     */
    abstract fun createCancelDialog(fileablePlanId: String): BaseCancelFileablePlanDialogFragment<T>

    companion object {
        // The fixed UTC zone lets the formatter handle values that carry no zone and keeps the
        // output consistent with the literal Z suffix.
        @JvmStatic
        val planSubmittedDateTimeFormatter: DateTimeFormatter = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HHmm'Z'")
            .withZone(ZoneOffset.UTC)
    }
}

/** Fragment argument bundle key for the Plan ID of a plan to open to prefill. */
const val ARG_PLAN_ID = "planId"

/** Fragment argument bundle key for the FileablePlan ID of the FlightPlan to view/edit. */
const val ARG_FILEABLE_PLAN_ID = "fileablePlanId"

/** Fragment instance state bundle key for the FileablePlan ID of the open flight plan. */
private const val KEY_FILEABLE_PLAN_ID = "fileablePlanId"
