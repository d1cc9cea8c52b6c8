/*
 * Shows a briefing list that is refreshed from the controller's item stream each time the fragment
 * starts. A progress view is shown on subscribe, and the first list or error then switches the
 * screen to the list, empty or error view. The inner adapter turns each item's class into a view
 * type by its index in an ordered map, which selects one of two holder layouts. Binding sets click
 * handlers that open a briefing activity or push a child fragment onto the parent
 * BriefTabFragment, logging analytics events for some item kinds. The binding and adapter exist
 * only between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.marvin.analytics.AnalyticsEvents
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.airfields.AirfieldEntryView
import com.dalrenex.marvin.app.documents.DocumentFragment
import com.dalrenex.marvin.briefing.BriefingActivity
import com.dalrenex.marvin.briefing.NzNotamsBriefingFragment
import com.dalrenex.marvin.databinding.BasicBriefFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.preflight.PreFlightWebFragment
import com.dalrenex.marvin.smartbrief.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.slf4j.LoggerFactory

/**
 * Brief list items are data classes: an item is the same item, with the same contents, when it is equal.
 */
private val equalityDiffUtil = object : DiffUtil.ItemCallback<BriefListItem>() {
    override fun areItemsTheSame(oldItem: BriefListItem, newItem: BriefListItem) = oldItem == newItem
    override fun areContentsTheSame(oldItem: BriefListItem, newItem: BriefListItem) = oldItem == newItem
}

class BasicBriefFragment : BaseFragment() {
    private val log = LoggerFactory.getLogger(BasicBriefFragment::class.java.simpleName)

    internal lateinit var basicBriefController: BasicBriefController
    internal lateinit var analyticEvents: AnalyticsEvents
    private var _binding: BasicBriefFragmentBinding? = null
    /**
     * Throws a NullPointerException when used before onCreateView or after onDestroyView, so any
     * callback touching views must stop with the view lifecycle.
     */
    private val binding get() = _binding!!
    private var adapter: BasicBriefAdapter? = null

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        _binding = BasicBriefFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.brief)

        // A new adapter is built for each view, because onDestroyView drops the old one together
        // with the binding.
        adapter = BasicBriefAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Detaching first means the RecyclerView no longer references the inner adapter, which
        // holds a reference to this fragment.
        binding.recyclerView.adapter = null
        _binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Subscribes anew on every start. The viewLifecycleOwner scope disposes the subscription
        // at the matching stop, so repeated start/stop cycles don't stack subscriptions. Results
        // move to the main thread because both handlers change views.
        basicBriefController.listItems()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressView.visibility = View.VISIBLE }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                { listItems -> updateItems(listItems) },
                { error -> showError(error) },
            )
    }

    /**
     * Requires the parent fragment to be a BriefTabFragment; the cast throws otherwise, and the
     * same holds for showPreFlight and showNzNotams.
     */
    private fun showChart(item: ChartWeatherItem) {
        val downloadableEntry = item.downloadableEntry
        val name = item.name
        log.info("Showing chart: \"$name\"")
        val fragment = DocumentFragment.create(item.name, downloadableEntry)
        (parentFragment as BriefTabFragment).pushChild(fragment)
    }

    private fun showPreFlight() {
        (parentFragment as BriefTabFragment).pushChild(
            PreFlightWebFragment::class.java,
            null,
        )
    }

    private fun showNzNotams() {
        (parentFragment as BriefTabFragment).pushChild(
            NzNotamsBriefingFragment::class.java,
            null,
        )
    }

    /**
     * An empty list is not submitted, so the adapter keeps its previous rows while the
     * RecyclerView is hidden and the empty view is shown instead.
     */
    private fun updateItems(listItems: List<BriefListItem>) {
        log.debug("updateItems: got list of waypoints apt only $listItems")
        if (listItems.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            adapter?.submitList(listItems)
            binding.emptyView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
        binding.progressView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
    }

    /**
     * Hides every other state view, so the error text is the only thing shown. localizedMessage
     * may be null, which leaves the text blank.
     */
    private fun showError(e: Throwable) {
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.progressView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.text = e.localizedMessage
        log.error("Showing error", e)
    }

    inner class BasicBriefAdapter : ListAdapter<BriefListItem, BasicBriefViewHolder>(
        equalityDiffUtil,
    ) {
        /**
         * Order matters: getItemViewType returns a key's index and onCreateViewHolder reads the
         * value at that same index. For example, AirfieldItem is at index 1, and elementAt(1)
         * gives WaypointViewHolder. Only HeaderItem uses the section layout; the other six classes
         * share the airfield entry layout.
         */
        private val viewHolders = mapOf(
            HeaderItem::class.java to HeaderViewHolder::class.java,
            AirfieldItem::class.java to WaypointViewHolder::class.java,
            QnhAreaWeatherItem::class.java to WaypointViewHolder::class.java,
            ChartWeatherItem::class.java to WaypointViewHolder::class.java,
            NotamItem::class.java to WaypointViewHolder::class.java,
            PreFlightWeatherItem::class.java to WaypointViewHolder::class.java,
            NzNotamWeatherItem::class.java to WaypointViewHolder::class.java,
        )

        override fun getItemViewType(position: Int): Int {
            // Matches the exact runtime class, so an instance of a subclass of a listed class
            // finds no entry.
            return viewHolders.keys.indexOfFirst { it == getItem(position)::class.java }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicBriefViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Compares the holder class found at the index against the two known holder classes to
            // pick which layout to inflate.
            return when (viewHolders.values.elementAt(viewType)) {
                HeaderViewHolder::class.java -> HeaderViewHolder(
                    inflater.inflate(
                        com.dalrenex.marvin.R.layout.list_section_item,
                        parent,
                        false,
                    ) as TextView,
                )
                WaypointViewHolder::class.java -> WaypointViewHolder(
                    inflater.inflate(
                        com.dalrenex.marvin.R.layout.airfield_list_fragment_child_item,
                        parent,
                        false,
                    ) as AirfieldEntryView,
                )
                else -> throw IllegalArgumentException("Got unexpected viewType $viewType")
            }
        }

        override fun onBindViewHolder(holder: BasicBriefViewHolder, position: Int) {
            // Holders are recycled, so each bind sets the text and the click listener again;
            // otherwise a row would keep the previous item's handler.
            when (val item = getItem(position)) {
                is HeaderItem -> (holder as HeaderViewHolder).view.setText(item.titleResId)
                is AirfieldItem -> with((holder as WaypointViewHolder).airfieldEntryView) {
                    setData(item.name, item.code)
                    setOnClickListener { view ->
                        BriefingActivity.startForAirfield(
                            view.context,
                            item.code,
                            item.recordId,
                            item.id,
                            true,
                        )
                    }
                }
                is WeatherItem -> with((holder as WaypointViewHolder).airfieldEntryView) {
                    // Weather rows take their title from the item using the fragment's resources
                    // and pass an empty code string.
                    setData(item.name(this@BasicBriefFragment.resources), "")
                    when (item) {
                        is QnhAreaWeatherItem ->
                            holder.airfieldEntryView.setOnClickListener {
                                // The area argument is built by concatenation; a qnhArea of 12
                                // gives "9120".
                                BriefingActivity.startForArea(
                                    it.context,
                                    "9" + item.qnhArea + "0",
                                )
                            }
                        is ChartWeatherItem ->
                            holder.airfieldEntryView.setOnClickListener { showChart(item) }
                        is PreFlightWeatherItem ->
                            holder.airfieldEntryView.setOnClickListener {
                                // The event name depends on forPlan, so plan and non-plan
                                // pre-flight taps are counted separately.
                                analyticEvents.logEvent(
                                    if (item.forPlan) "brief_nz_preflight_plan" else "brief_nz_preflight",
                                    emptyMap(),
                                )
                                showPreFlight()
                            }
                        is NzNotamWeatherItem ->
                            holder.airfieldEntryView.setOnClickListener {
                                analyticEvents.logEvent("brief_nz_all_notams", emptyMap())
                                showNzNotams()
                            }
                        is NotamItem -> holder.airfieldEntryView.setOnClickListener {
                            // Unlike the other events, this one carries the item's code as the
                            // briefing_area parameter.
                            analyticEvents.logEvent(
                                "brief_nz_notam",
                                mapOf("briefing_area" to item.code),
                            )
                            BriefingActivity.startForNotam(it.context, item.code)
                        }
                    }
                }
            }
        }
    }
}
