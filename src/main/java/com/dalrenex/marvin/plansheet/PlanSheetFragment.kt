/*
 * Shows a stored flight plan as a sheet with a header for the first waypoint, then one row per
 * leg. On resume it loads the plan in a background task, and a nullable task field marks that a
 * load is in progress. It can also fill in leg winds from gridded forecast data for a chosen
 * departure offset, print the plan, share it as a PDF, or save the plan with the departure time
 * edited in the sheet. All screen state comes from three fields: the plan, the running load task
 * and the load error. Each change to them is followed by updateViews and updateMenuItems, which
 * rebuild the views and menu from those fields.
 */
package com.dalrenex.marvin.plansheet

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lorlano.concurrent.Task
import com.dalrenex.android.stringArgument
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.R
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.ProgressDialogFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.PlanSheetFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.io.MediaTypes
import com.dalrenex.marvin.kotlin.launchWhenStarted
import com.dalrenex.marvin.model.Plan
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.smartbrief.GpwtDataForInstant
import com.dalrenex.marvin.smartbrief.GridIndexOutOfBoundsException
import com.dalrenex.marvin.smartbrief.SmartBriefDatabases
import com.dalrenex.marvin.smartbrief.database.GPProductRecord
import com.dalrenex.marvin.smartbrief.linearlyInterpolateForTime
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class PlanSheetFragment : BaseFragment() {

    private val planId: String by stringArgument(ARG_PLAN_ID)
    private val planName: String by stringArgument(ARG_PLAN_NAME)
    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws while it is
     * null, so view updates must only run between those two calls.
     */
    private var _binding: PlanSheetFragmentBinding? = null
    private lateinit var planSheetPrinter: PlanSheetPrinter

    /**
     * Every method on this logger is only called from loadWindsFromGpwt.
     */
    private val log: Logger = LoggerFactory.getLogger(PlanSheetFragment::class.simpleName!!)

    @SmallPrefs
    @field:Inject
    internal lateinit var prefs: SharedPreferences

    @field:Inject
    internal lateinit var dialogs: Dialogs

    @field:Inject
    internal lateinit var errorHandler: ErrorHandler

    @field:Inject
    internal lateinit var errors: Errors

    @field:Inject
    internal lateinit var planPdfFactory: PlanPdfFactory

    @field:Inject
    internal lateinit var smartBriefDatabases: SmartBriefDatabases

    @field:Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    @field:Inject
    internal lateinit var toasts: Toasts

    @field:Inject
    internal lateinit var userPlans: UserPlans

    private val binding get() = _binding!!
    /**
     * Non-null only while a load is running; loading, empty and segment visibility all read it,
     * and onDestroy cancels it.
     */
    private var loadPlanTask: Task<*>? = null
    /**
     * Holds the failure from the last load and is cleared before the next load starts; the error
     * view shows its message.
     */
    private var loadPlanThrowable: Throwable? = null
    private var printMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null

    private var plan: Plan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planSheetPrinter = PlanSheetPrinter(requireActivity(), prefs, planPdfFactory)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadPlanTask?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PlanSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(planName)
        // The first lambda handles clicks and returns false for items it does not own; the second
        // keeps the print and share items so their visibility can follow the plan.
        addMenu(R.menu.plan_sheet_fragment, { menuItem ->
            when (menuItem.itemId) {
                R.id.plan_sheet_fragment_load_winds -> onLoadWindsClick()
                R.id.plan_sheet_fragment_print -> onPrintClick()
                R.id.plan_sheet_fragment_share -> onShareClick()
                else -> return@addMenu false
            }
            true
        }, { menu ->
            shareMenuItem = menu.findItem(R.id.plan_sheet_fragment_share)
            printMenuItem = menu.findItem(R.id.plan_sheet_fragment_print)
            updateMenuItems()
        })
    }

    override fun onResume() {
        super.onResume()
        // Loading is attempted on every resume, but loadPlanIfNeeded does nothing once a plan is
        // held or a load is running.
        updateViews()
        updateMenuItems()
        loadPlanIfNeeded()
    }

    override fun onDestroyView() {
        // Cleared before super so that nothing reads a binding whose views are being torn down.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) = injector.inject(this)

    private fun onLoadWindsClick() {
        val context = this.context ?: return
        dialogs.newBuilder(context, viewLifecycleOwner)
            .setTitle(CoreR.string.load_winds)
            .setItems(arrayOf("Now", "In 1 hour", "In 2 hours", "In 4 hours", "In 12 hours")) { dialog, which ->
                // Offset from now, in seconds
                loadWindsFromGpwt(when (which) {
                    // Offsets are in seconds from now; for example, item 3 gives 14400 s, which is
                    // four hours ahead.
                    0 -> 0
                    1 -> 3600
                    2 -> 7200
                    3 -> 14400
                    4 -> 43200
                    else -> throw IllegalArgumentException("Unexpected item $which")
                }.toLong())
            }.show()
    }

    private fun loadWindsFromGpwt(timeOffsetSeconds: Long) {
        log.info("loadWindsFromGpwt")
        // Works on a local copy with the new departure time; the fragment's plan is only replaced
        // at the end, on the main thread.
        var plan = this.plan ?: return
        plan = plan.copy(estimatedDeparture = Instant.now().plusSeconds(timeOffsetSeconds))
        updateViews()

        viewLifecycleOwner.launchWhenStarted {
            val progressDialog = ProgressDialogFragment.show(requireActivity())
            progressDialog.setMessage(CoreR.string.loading_winds)
            try {
                val erroredSegments = mutableListOf<Waypoint>()
                val forecastsUsed = mutableSetOf<GPProductRecord>()
                var lastError: Throwable? = null
                // Assigned inside the IO block and read only in the main-thread block nested
                // inside it, so it is set by the time it is read.
                lateinit var gpProviderForecasts: Map<GPProductRecord, List<GpwtDataForInstant>>
                delay(500)
                withContext(Dispatchers.IO) {
                    // The departure was just set above, so this is the start of the running clock
                    // that each leg moves forward.
                    var runningTime = plan.estimatedDeparture ?: return@withContext
                    gpProviderForecasts = smartBriefDatabases.getGpProviderForecasts()
                    withContext(Dispatchers.Main) {
                        progressDialog.setMessage("Interpolating forecasts...")
                    }
                    val waypoints = plan.waypoints
                    val newWaypoints = ArrayList<Waypoint>(waypoints.size)
                    for (i in waypoints.indices) {
                        var waypoint = waypoints[i]

                        // The first waypoint has no leg leading into it, so it is copied unchanged
                        // and gets no wind.
                        if (i == 0) {
                            newWaypoints.add(waypoint)
                            continue
                        }

                        val previousWaypoint = waypoints[i - 1]
                        // Worked case: with runningTime T and an eet of 600 s, the leg runs from T
                        // to T+600. Winds are sampled at T+300, and the clock for the next leg
                        // starts at T+600.
                        val eet = plan.getEnrouteTimeEstimateSecs(waypoint).toLong()
                        // Forecasts are sampled at the middle of the segment
                        val eta = runningTime.plusSeconds(eet / 2)
                        val startTime = runningTime
                        val finishTime = runningTime.plusSeconds(eet)
                        log.debug(
                            "Waypoint segment {} {}: start={} end={} duration={}",
                            previousWaypoint.code, waypoint.code, startTime, finishTime, eet
                        )
                        runningTime = runningTime.plusSeconds(eet)

                        try {
                            val midPoint = previousWaypoint.location.midPointRhumbTo(waypoint.location)
                            val lon = midPoint.longitude
                            val lat = midPoint.latitude
                            // A zero altitude is replaced by 1500 before interpolation, and the
                            // copy is kept in the result even if no forecast covers the leg.
                            if (waypoint.mslAltitude == 0) {
                                waypoint = waypoint.copy(mslAltitude = 1500)
                            }
                            var didSucceed = false
                            // Each grid whose first record covers the midpoint overwrites the
                            // wind, so where grids overlap the last one in map order wins. An
                            // empty record list throws here, and the catch below records that leg
                            // as failed.
                            for ((grid, records) in gpProviderForecasts) {
                                if (!records[0].isInBounds(lon, lat)) continue
                                val forecast = records.linearlyInterpolateForTime(eta)
                                val tower = forecast.interpolateTowerAt(lon, lat)
                                waypoint = waypoint.copy(wind = tower.interpolateWindForAltitude(waypoint.mslAltitude))
                                forecastsUsed.add(grid)
                                didSucceed = true
                            }
                            if (!didSucceed) {
                                throw GridIndexOutOfBoundsException("Waypoint segment ${previousWaypoint.code} ${waypoint.code} not in any forecast")
                            }
                        } catch (e: Throwable) {
                            log.warn("Exception getting winds for segment to ${waypoint.code}: ${e.message}")
                            erroredSegments.add(waypoint)
                            lastError = e
                        }
                        newWaypoints.add(waypoint)
                    }

                    plan = plan.copy(waypoints = newWaypoints)

                    withContext(Dispatchers.Main) {
                        // The fragment's fields are only written on the main thread, and the views
                        // are refreshed right away.
                        this@PlanSheetFragment.plan = plan
                        updateViews()
                        updateMenuItems()

                        if (lastError == null) {
                            // Only grids that supplied at least one leg are named, once each.
                            val forecastNames = forecastsUsed.map { it.name }
                                .toSet()
                                .joinToString(", ")
                            val message = context?.getString(CoreR.string.winds_interpolated_from, forecastNames)
                            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                        } else {
                            // On failure the dialog names every forecast loaded, not just those
                            // used, with one failed waypoint code per line; a null code gives a
                            // blank line.
                            val forecastNames = gpProviderForecasts.map { it.key.name }
                                .toSet()
                                .joinToString(", ")
                            val failedSegments = erroredSegments.joinToString("\n") { it.code ?: "" }
                            val message = errors.getMessage(lastError!!)
                            val detail = "Failed to get winds for:\n$failedSegments\n\n$message\nForecasts available: $forecastNames"
                            dialogs.newBuilder(requireContext(), viewLifecycleOwner)
                                .setTitle(CoreR.string.error)
                                .setMessage(detail)
                                .show()
                        }
                        progressDialog.dismissAllowingStateLoss()
                    }
                }
            } catch (e: Throwable) {
                // Covers failures outside the per-leg catch, such as loading the forecasts; the
                // progress dialog is dismissed here too.
                errorHandler.showDialog(e, this@PlanSheetFragment)
                progressDialog.dismissAllowingStateLoss()
            }
        }
    }

    private fun updateErrorView() {
        if (loadPlanThrowable != null) {
            binding.planSheetFragmentError.isVisible = true
            val message = errors.getMessage(loadPlanThrowable!!)
            binding.planSheetFragmentError.text = message
        } else {
            // isInvisible keeps the error view's space in the layout, so the other views do not
            // shift when an error appears.
            binding.planSheetFragmentError.isInvisible = true
            binding.planSheetFragmentError.text = null
        }
    }

    private fun buildSegmentViews() {
        // The segment list stays hidden while a load is running or when there is no plan.
        binding.planSheetFragmentSegmentsScroll.isInvisible = !(loadPlanTask == null && plan != null)
        binding.planSheetFragmentSegmentsGroup.removeAllViews()

        if (plan == null) {
            return
        }

        // Starts at 1 because waypoint 0 is shown in the header; each later waypoint is the end of
        // one leg.
        for (i in 1 until plan!!.waypoints.size) {
            val waypoint = plan!!.waypoints[i]
            val planSegmentView = createSegmentView(binding.planSheetFragmentSegmentsGroup)
            planSegmentView.setWaypoint(plan!!, waypoint)
            binding.planSheetFragmentSegmentsGroup.addView(planSegmentView)
        }
    }

    fun save() {
        plan?.let { current ->
            var plan = current
            // The edited departure in the sheet is read as UTC, which matches how updateViews
            // fills it in.
            binding.planSheetFragmentEtd.dateTime?.let {
                plan = plan.copy(estimatedDeparture = it.toInstant(ZoneOffset.UTC))
            }
            // Saving runs as a background task and does not change the fragment's plan; a failure
            // is only shown as a toast.
            object : Task<Void>() {
                override fun call(): Void? {
                    userPlans.save(plan)
                    return null
                }

                override fun onFailure(e: Throwable) {
                    errorHandler.showToast(e)
                }
            }.execute()
        }
    }

    private fun onPrintClick() {
        plan?.let {
            try {
                // A false result from the printer means the job was not queued, which gets its own
                // message; exceptions go to the error handler.
                if (!planSheetPrinter.print(it)) {
                    toasts.showToast(CoreR.string.print_queue_failed)
                }
            } catch (e: Exception) {
                errorHandler.showToast(e)
            }
        }
    }

    private fun onShareClick() {
        // The share item is only visible when the plan has at least two waypoints, so plan is set
        // whenever this click can happen.
        val intent = getShareIntent(plan!!)
        startActivity(Intent.createChooser(intent, null))
    }

    private fun loadPlanIfNeeded() {
        // Both checks stop a second load on resume while one is running or after a plan has been
        // loaded.
        if (loadPlanTask == null && plan == null) {
            loadPlanThrowable = null
            loadPlanTask = object : Task<Plan>() {
                override fun call() = userPlans.getPlan(planId)

                override fun onPreExecute() {
                    updateViews()
                    updateMenuItems()
                }

                override fun onSuccess(plan: Plan) {
                    this@PlanSheetFragment.plan = plan
                }

                override fun onFailure(e: Throwable) {
                    loadPlanThrowable = e
                }

                override fun onFinally() {
                    // The task is cleared before the views refresh so the loading view hides and
                    // the segment list can show.
                    loadPlanTask = null
                    updateViews()
                    updateMenuItems()
                }
            }.execute()
        }
    }

    /**
     * A plan with fewer than two waypoints has no legs, so it counts as empty for the empty view
     * and the menu.
     */
    private fun isPlanEmpty() = plan == null || plan!!.waypoints.size <= 1

    private fun updateMenuItems() {
        printMenuItem?.isVisible = !isPlanEmpty()
        shareMenuItem?.isVisible = !isPlanEmpty()
    }

    private fun updateViews() {
        // Calls made when the fragment is not resumed are skipped; onResume then refreshes
        // everything.
        if (isResumed) {
            plan?.let { plan ->
                binding.planSheetFragmentEtd.dateTime =
                    plan.estimatedDeparture?.let { LocalDateTime.from(it.atOffset(ZoneOffset.UTC)) }
            }
            updateLoadingView()
            updateEmptyView()
            updateErrorView()
            updateFirstWaypointView(plan)
            // The segment views are rebuilt from scratch and then filled in below, which also sets
            // their cumulative times.
            buildSegmentViews()
            plan?.let { updateSegmentViews(it) }
        }
    }

    private fun updateSegmentViews(plan: Plan) {
        val group = binding.planSheetFragmentSegmentsGroup
        // Running total of leg times, so each row shows the elapsed time at its waypoint. For
        // example, legs of 300 s and 450 s give 300 and 750.
        var eet = 0

        for(i in 0 until group.childCount) {
            val view = group.getChildAt(i) as PlanSheetSegmentView
            // Child i is the leg ending at waypoint i+1, because of the header offset used in
            // buildSegmentViews.
            val waypoint = plan.waypoints[i + 1]
            eet += plan.getEnrouteTimeEstimateSecs(waypoint)
            view.setWaypoint(plan, waypoint)
            view.eet = eet
        }
    }
    private fun updateFirstWaypointView(plan: Plan?) {
        val text = if (plan == null || plan.waypoints.isEmpty()) null else plan.waypoints[0].code
        binding.planSheetFragmentHeader.planSheetFragmentFirstWaypointCode.text = text
    }

    private fun updateLoadingView() {
        binding.planSheetFragmentLoading.visibility = if (loadPlanTask != null) View.VISIBLE else View.INVISIBLE
    }

    private fun updateEmptyView() {
        binding.planSheetFragmentEmpty.visibility = if (isPlanEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun createSegmentView(group: ViewGroup): PlanSheetSegmentView {
        val view = LayoutInflater.from(group.context)
            .inflate(R.layout.plan_sheet_fragment_waypoint_entry, group, false) as PlanSheetSegmentView
        // When a row is edited, the waypoint with the same index is swapped for the new one and
        // the totals are recomputed through Plan's companion. All rows are then refreshed so their
        // cumulative times match.
        view.onChanged = { updated ->
            plan = plan?.let { plan ->
                with(Plan) { plan.copy(waypoints = plan.waypoints.map {
                    if (it.index == updated.index) updated else it
                }).withUpdatedTotals() }
            }
            updateSegmentViews(plan!!)
        }
        return view
    }

    companion object {

        private const val ARG_PLAN_ID = "planId"
        private const val ARG_PLAN_NAME = "planName"

        @JvmStatic
        fun create(planId: String, planName: String) = PlanSheetFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PLAN_ID, planId)
                putString(ARG_PLAN_NAME, planName)
            }
        }

        /**
         * Sends a PDF stream with the plan's display name as subject; PlanProvider supplies the
         * content URI for the plan id.
         */
        private fun getShareIntent(plan: Plan) =
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_SUBJECT, plan.displayName)
                .putExtra(Intent.EXTRA_STREAM, PlanProvider.uriForPlanId(plan.id))
                .setType(MediaTypes.PDF.toString())
    }
}
