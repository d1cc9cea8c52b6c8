/*
 * Offers actions on the plan held by flightDirector: open its sheet, delete it, invert it, start
 * plan filing for it, share it as GPX, or save it as GPX to a user-chosen document. Sharing writes
 * the GPX into an app-private export folder on an IO thread, then passes a FileProvider URI to a
 * share chooser. Saving opens a create-document picker and writes through the returned URI on an
 * IO thread. Both background writes deliver results on the main thread, are disposed with the view
 * lifecycle and send failures to errorHandler. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.doOnResumed
import com.dalrenex.android.findParent
import com.dalrenex.android.launchSafely
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.gpx.GpxManager
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.PlanActionFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.ActiveRegionProvider
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.planfiling.EditFileablePlanActivity
import com.dalrenex.marvin.planfiling.availablePlanFilingProviders
import com.dalrenex.marvin.planfiling.shouldShowPlanFilingUi
import com.dalrenex.marvin.plansheet.PlanSheetActivity
import com.dalrenex.marvin.rx.tryFromCallable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileOutputStream
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PlanActionFragment : BaseFragment() {

    private val log: Logger = LoggerFactory.getLogger(PlanActionFragment::class.simpleName!!)

    @Inject
    internal lateinit var activeRegionProvider: ActiveRegionProvider

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var flightDirector: FlightDirector

    @Inject
    internal lateinit var gpxManager: GpxManager

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var userPlans: UserPlans

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started. A null uri means the picker was dismissed, and then nothing
     * happens.
     */
    private val getGpxFile =
        registerForActivityResult(ActivityResultContracts.CreateDocument("application/gpx+xml")) { uri: Uri? ->
            if (uri != null) {
                log.debug("Back from file picker {}", uri)
                doOnResumed {
                    // The plan is read when the picker result is handled, not when the picker was
                    // launched. If no plan is loaded by then, nothing is written and no dialog is
                    // shown.
                    val plan = flightDirector.plan ?: return@doOnResumed
                    tryFromCallable {
                        writeToStream(plan, uri)
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                        .subscribe(
                            {
                                // The success dialog cannot be cancelled, so the user must dismiss
                                // it with OK.
                                dialogs.newBuilder(requireContext(), viewLifecycleOwner).run {
                                    setMessage(R.string.save_gpx_success)
                                    setPositiveButton(R.string.ok, null)
                                    setCancelable(false)
                                    show()
                                }
                            },
                            { throwable ->
                                log.error("Error saving GPX file.", throwable)
                                errorHandler.showDialog(throwable, this)
                            }
                        )
                }
            }
        }

    /**
     * With kk the hour runs from 1 to 24, so a time of 00:05:09 formats as 240509. Locale.US keeps
     * the digits ASCII in file names.
     */
    private val exportFileDateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyyMMdd-kkmmss").withLocale(Locale.US)

    /**
     * Walks up the parent fragments to the enclosing PlannerDialogFragment and throws if there is
     * none. Only inverse uses it, inside its try block.
     */
    private val dialogFragment
        get() =
            (findParent { it is PlannerDialogFragment } as? PlannerDialogFragment)!!

    private var _binding: PlanActionFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlanActionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sheet.setOnClickListener { sheet() }
        binding.delete.setOnClickListener { delete() }
        binding.invert.setOnClickListener { inverse() }
        binding.file.setOnClickListener { file() }
        binding.share.setOnClickListener { share() }
        binding.save.setOnClickListener { save() }

        // Enabled states are set once, when the view is created. They are not updated if
        // flight-direct mode or the active region changes while the view is shown.
        binding.sheet.isEnabled = !flightDirector.isFlightDirect
        binding.delete.isEnabled = !flightDirector.isFlightDirect
        binding.invert.isEnabled = !flightDirector.isFlightDirect
        binding.file.isEnabled = activeRegionProvider.shouldShowPlanFilingUi()
    }

    /**
     * When the share button is pressed, we first generate a GPX file and save it in the
     * plans/export subdirectory of the files folder.
     *
     * The file is written on a background thread.
     *
     * Once the file is written, it is offered to the user through a share chooser.
     */
    private fun share() {
        // With no plan loaded the button does nothing. The name joins the display name, a dash,
        // the timestamp and .gpx, for example "Route-240509"-style stamps give
        // Route-yyyyMMdd-240509.gpx.
        val plan = flightDirector.plan ?: return
        val fileName =
            plan.displayName + "-" + exportFileDateTimeFormatter.format(OffsetDateTime.now()) + ".gpx"
        val dir = File(requireContext().filesDir, "plans/export")
        val gpxFile = File(dir, fileName)

        tryFromCallable {
            // Runs on the IO thread together with the write. mkdirs returning false because the
            // folder already exists is harmless.
            dir.mkdirs()
            writeToFile(plan, gpxFile)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                {
                    // The authority must match a FileProvider declared for the app, and that
                    // provider's paths must cover plans/export under filesDir, otherwise
                    // getUriForFile throws.
                    val uri: Uri = FileProvider.getUriForFile(
                        requireActivity(),
                        "com.dalrenex.marvin.fileprovider",
                        gpxFile
                    )

                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "application/gpx+xml"
                    }

                    startActivity(
                        Intent.createChooser(shareIntent, resources.getText(R.string.share_gpx))
                    )
                },
                { throwable ->
                    log.error("Error saving GPX file.", throwable)
                    errorHandler.showDialog(throwable, this)
                }
            )
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that no view references outlive the view.
        _binding = null
        super.onDestroyView()
    }

    private fun sheet() {
        flightDirector.plan?.let { plan ->
            PlanSheetActivity.start(requireContext(), plan.id, plan.displayName)
        }
    }

    private fun delete() {
        // Nothing changes until the positive button is pressed. Then flightDirector is cancelled
        // first, and the plan is deleted from userPlans after that.
        flightDirector.plan?.let { plan ->
            val context = requireContext()
            dialogs.newBuilder(context, viewLifecycleOwner).run {
                setTitle(R.string.delete_plan)
                setMessage(R.string.delete_plan_detail)
                setNegativeButton(R.string.cancel, null)
                setPositiveButton(R.string.delete) { _, _ ->
                    flightDirector.cancel()
                    userPlans.delete(plan)
                }
                show()
            }
        }
    }

    private fun inverse() {
        // Inside the inner run, this is the inverted plan returned by invert(). It is saved,
        // loaded into flightDirector, and then the child dialog is popped. An exception at any
        // step is only logged, and steps that already ran are not undone.
        flightDirector.plan?.run {
            invert().run {
                try {
                    userPlans.save(this)
                    flightDirector.loadPlan(this)
                    dialogFragment.popChild()
                } catch (e: Exception) {
                    log.error("Inverse flight plan error", e)
                }
            }
        }
    }

    private fun file() {
        // The plan is copied so that flightDirector's instance is not handed on. In flight-direct
        // mode a copy made with "DCT" is saved first, and if that save fails, filing is abandoned.
        // createPlan receives only plan.id.
        var plan = flightDirector.plan?.copy()
        if (plan != null) {
            if (flightDirector.isFlightDirect) {
                plan = plan.copy("DCT")
                try {
                    userPlans.save(plan)
                } catch (e: Exception) {
                    log.error("Saving direct-to plan error", e)
                    return
                }
            }
            createPlan(plan)
        } else {
            log.error("Cannot file null plan", IllegalStateException("Expected non-null Plan from FlightDirector"))
        }
    }

    /**
     * Suggests a timestamped file name to the document picker. The actual write happens in
     * getGpxFile's callback.
     */
    private fun save() {
        flightDirector.plan?.run {
            val fileName = displayName + "-" +
                exportFileDateTimeFormatter.format(OffsetDateTime.now()) +
                ".gpx"
            getGpxFile.launchSafely(fileName)
        }
    }

    /**
     * The Sentry factory wraps the file stream so that the write is instrumented. use closes the
     * stream even if writeGpxStream throws, and the exception still propagates to the subscriber's
     * error handler.
     */
    private fun writeToFile(plan: Plan, gpxFile: File) =
        SentryFileOutputStream.Factory
            .create(gpxFile.outputStream(), gpxFile)
            .use { gpxManager.writeGpxStream(plan, it) }

    /**
     * Opens the picked URI for writing through the content resolver. If the resolver returns null,
     * nothing is written and no exception is raised.
     */
    private fun writeToStream(plan: Plan, uri: Uri) {
        requireActivity()
            .contentResolver
            .openFileDescriptor(uri, "w")
            ?.use {
                val fileDescriptor = it.fileDescriptor
                SentryFileOutputStream.Factory
                    .create(FileOutputStream(fileDescriptor), fileDescriptor)
                    .use { stream -> gpxManager.writeGpxStream(plan, stream) }
                it.close()
            }
    }

    /**
     * Precondition: at least one filing provider is available. The file button is enabled only by
     * shouldShowPlanFilingUi, and an empty list throws here.
     */
    private fun createPlan(plan: Plan) {
        val context = requireContext()
        val availableFilings =
            activeRegionProvider.availablePlanFilingProviders()

        if (availableFilings.isEmpty()) {
            throw IllegalStateException("Do not call createPlan if no plan filing providers are available.")
        } else if (availableFilings.size == 1) {
            EditFileablePlanActivity.startNewFileablePlanFromPlan(
                context,
                availableFilings[0],
                plan.id
            )
        } else {
            // Item labels follow the order of availableFilings, so with two providers, tapping the
            // second item starts filing with availableFilings[1]. Cancel sits in the
            // positive-button slot and only closes the dialog.
            val items = availableFilings.map { context.getString(it.nameRes) }
            dialogs.newBuilder(context, viewLifecycleOwner).run {
                setTitle(R.string.select_plan_type)
                setItems(items.toTypedArray()) { _, which ->
                    EditFileablePlanActivity.startNewFileablePlanFromPlan(
                        context,
                        availableFilings[which],
                        plan.id
                    )
                }
                setPositiveButton(R.string.cancel, null)
            }.show()
        }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    companion object {
        /**
         * A factory with no arguments: all of the fragment's state comes from injection and
         * flightDirector.
         */
        @JvmStatic
        fun create() = PlanActionFragment()
    }
}
