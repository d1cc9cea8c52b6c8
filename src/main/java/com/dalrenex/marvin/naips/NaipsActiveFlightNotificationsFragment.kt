/*
 * Lists the logged-in user's active flight notifications and posts a bus event when one is tapped.
 * The ArrayData loads and sorts summaries from the NAIPS client, and the adapter binds each
 * summary to a row. onViewCreated wires the data, error text, list, empty text, click handler and
 * refresh menu to the view. A loading observer keeps the refresh item disabled while a load runs.
 * onDestroyView unhooks everything and drops the binding.
 */
package com.dalrenex.marvin.naips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.data.ArrayData
import com.lorlano.poweradapters.data.LoadingObserver
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.R
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.databinding.FileablePlansListBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.kotlin.Stopwatch
import com.dalrenex.marvin.planfiling.ActiveFlightNotificationSummary
import com.squareup.otto.Bus
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.comparisons.compareBy
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NaipsActiveFlightNotificationsFragment : BaseFragment() {

    companion object {
        fun create() = NaipsActiveFlightNotificationsFragment()
    }

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FileablePlansListBinding? = null
    private val binding
        get() = _binding!!

    @Inject internal lateinit var bus: Bus
    @Inject internal lateinit var errors: Errors
    @Inject internal lateinit var naipsClient: NaipsClient
    @Inject internal lateinit var naipsCredentials: NaipsCredentials

    private val log: Logger = LoggerFactory.getLogger(NaipsActiveFlightNotificationsFragment::class.simpleName!!)

    /**
     * Lives as long as the fragment, not the view, so loaded items stay across view recreation.
     * load returns an empty list without calling the client when logged out. For example,
     * timestamps 10, null, 30 come out as null, 30, 10.
     */
    private val data = object : ArrayData<ActiveFlightNotificationSummary>() {
        override fun load(): List<ActiveFlightNotificationSummary> {
            val stopwatch = Stopwatch.createStarted()
            val activeFlightNotifications = if (naipsCredentials.isLoggedIn) {
                // A null list from the client throws here while logged in.
                naipsClient.activeFlightNotifications!!
            } else emptyList()
            // Entries without a timestamp come first, then newest first
            val sortedFileablePlans = activeFlightNotifications.sortedWith(
                    compareBy<ActiveFlightNotificationSummary?>({ it?.timestamp == null }, { it?.timestamp }).reversed())
            log.debug("ActiveFlightNotificationsFragment.loadData() took {} ms", stopwatch.elapsed(TimeUnit.MILLISECONDS))
            return sortedFileablePlans
        }
    }

    /**
     * Each row shows the route and aircraft ID. The filed indicator is always hidden for these
     * items.
     */
    private val adapter = object : SimpleDataAdapter<ActiveFlightNotificationSummary>(data, R.layout.fileable_plan_item) {
        override fun bindView(item: ActiveFlightNotificationSummary, view: View, holder: Holder) {
            val waypointsView = view.findViewById<View>(R.id.fileable_plan_item_waypoints) as TextView
            val aircraftIdView = view.findViewById<View>(R.id.fileable_plan_item_aircraft_id) as TextView
            val filedView = view.findViewById<View>(R.id.fileable_plan_item_filed) as ImageView

            waypointsView.text = item.route
            aircraftIdView.text = item.aircraftId
            filedView.visibility = View.GONE
        }
    }

    /**
     * Carries the tapped summary on the bus; this fragment only posts it and does not subscribe to
     * it.
     */
    class NaipsActiveFlightNotificationClickEvent(val activeFlightNotificationSummary: ActiveFlightNotificationSummary)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FileablePlansListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dataLayout.setData(data)
        // Load failures are shown as text produced by Errors.
        binding.dataLayout.setErrorFormatter { _, e -> errors.getMessage(e) }

        binding.listView.adapter = PowerAdapters.toListAdapter(adapter)
        binding.emptyView.text = getString(com.dalrenex.marvin.core.R.string.no_active_plans, naipsClient.serviceName)
        // The position indexes data directly, which holds only while the list adapter's rows match
        // data's order one for one.
        binding.listView.setOnItemClickListener { _, _, position, _ -> bus.post(NaipsActiveFlightNotificationClickEvent(data[position])) }

        // Returning true marks refresh as handled. onPrepareMenu keeps the refresh item so the
        // loading observer can toggle it.
        addMenu(R.menu.naips_active_flight_notification_fragment_menu, onMenuItemSelected = {
            when (it.itemId) {
                R.id.action_refresh -> doRefresh().let { true }
                else -> false
            }
        }, onPrepareMenu = { menu ->
            mRefreshItem = menu.findItem(R.id.action_refresh)
        })

        // The menu may not be prepared yet when loading changes, so mRefreshItem can still be null
        // here.
        mDataLoadingObserver = LoadingObserver { mRefreshItem?.isEnabled = !data.isLoading }
        data.registerLoadingObserver(mDataLoadingObserver!!)
    }

    /**
     * Stored so onDestroyView can unregister it, which stops a recreated view from stacking a
     * second observer on the same data.
     */
    private var mDataLoadingObserver: LoadingObserver? = null
    private var mRefreshItem: MenuItem? = null

    /**
     * The observer is removed and data detached before the binding is nulled, because both steps
     * need the binding or refer to this view.
     */
    override fun onDestroyView() {
        mDataLoadingObserver?.let {
            data.unregisterLoadingObserver(it)
            mDataLoadingObserver = null
        }
        binding.dataLayout.setData(null)
        binding.listView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Reloads through load() above; the observer disables refresh until it finishes.
     */
    private fun doRefresh() {
        data.refresh()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
