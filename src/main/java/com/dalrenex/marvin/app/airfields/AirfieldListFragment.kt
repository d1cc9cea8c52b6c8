/*
 * Lists airfields from the selected database in a searchable list with an authority filter menu. A
 * reactive chain combines the database, the authority filter and the airport codes that have
 * resource databases. It queries airfields with files or resources, removes duplicates, sorts them
 * by name and filters them by the search text before the adapter diffs the result. Tapping an
 * airfield posts an AirfieldClickEvent on the bus. The filter is kept in small preferences and
 * loaded again when the view is created.
 */
package com.dalrenex.marvin.app.airfields

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.concurrent.Task
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.resources.ResourceDbManager
import com.dalrenex.marvin.databinding.AirfieldListFragmentBinding
import com.dalrenex.marvin.ersadb.AirfieldEntry
import com.dalrenex.marvin.ersadb.Country
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

private const val KEY_AUTHORITY = "airfieldList.selectedAuthority"
private const val CURRENT_PLAN = "CURRENT_PLAN"

class AirfieldListFragment : BaseFragment() {
    @SmallPrefs
    @Inject
    internal lateinit var prefs: SharedPreferences
    @Inject
    internal lateinit var bus: Bus
    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager
    @Inject
    internal lateinit var flightDirector: FlightDirector
    @Inject
    internal lateinit var resourceDbManager: ResourceDbManager

    private var _binding: AirfieldListFragmentBinding? = null
    /**
     * Throws when called outside the view's lifetime, between onDestroyView and the next
     * onCreateView.
     */
    private val binding get() = checkNotNull(_binding)

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Each outer switchMap restarts the inner chain, so a change of database or filter reruns the
     * queries, while a new query text only filters the list already loaded. Database work runs on
     * io, text filtering runs on computation, and results reach the adapter on the main thread.
     */
    private val data: Data<AirfieldEntry> = observableData(
        { _ ->
            Observable.defer {
                ersaDBManager
                    .userSelectedDatabase()
                    .switchMap { db ->
                        filterRelay
                            .distinctUntilChanged()
                            .switchMap { authority ->
                                val value = authority.value
                                // CURRENT_PLAN is not a real authority, so it is passed as null,
                                // the same as no filter.
                                val subscribedAuthorities = db.getSubscribedAuthorities(value.takeUnless(CURRENT_PLAN::equals))
                                resourceDbManager
                                    .airportCodesWithResourceDbs(subscribedAuthorities)
                                    .distinctUntilChanged()
                                    .map { Triple(db, value, it) }
                            }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .distinctUntilChanged()
                    .map { (db, authority, codesWithResourceDbs) ->
                        if (!db.isOpenHint) {
                            // A database that is not open gives an empty list instead of a query.
                            emptyList()
                        } else {
                            // In plan mode both queries are limited to the airfield codes in the
                            // current flight plan. Otherwise files are limited to the chosen
                            // authority, where null means all, and resources are not limited by
                            // plan.
                            val entries = if (CURRENT_PLAN == authority) {
                                val airfieldCodesToInclude = flightDirector.airfieldCodesInCurrentPlan
                                db.getAirfieldsWithResources(codesWithResourceDbs, airfieldCodesToInclude).toListAndClose() +
                                    db.getAirfieldsWithFiles(null, airfieldCodesToInclude).toListAndClose()
                            } else {
                                db.getAirfieldsWithResources(codesWithResourceDbs, null).toListAndClose() +
                                    db.getAirfieldsWithFiles(authority, null).toListAndClose()
                            }
                            // An airfield with both files and resources appears in both queries;
                            // distinctBy on waypoint id and code keeps the first copy. Sorting
                            // ignores case, and entries with a null name come first.
                            entries
                                .distinctBy { it.wptRecordId to it.code }
                                .sortedBy { it.name?.lowercase() }
                        }
                    }
                    .switchMap { airfields -> // Do our query filtering before we hit the power adapter.
                        queryRelay
                            .observeOn(Schedulers.computation())
                            .distinctUntilChanged()
                            .map { nameOrCode ->
                                airfields.filter {
                                    // A null query passes every airfield. Otherwise the name must
                                    // contain the text or the code must start with it, ignoring
                                    // case; for example "mo" matches a code starting with "MO" or
                                    // a name with "mo" anywhere in it.
                                    val query = nameOrCode.value
                                    query == null
                                        || it.name?.contains(query, ignoreCase = true) == true
                                        || it.code?.startsWith(query, ignoreCase = true) == true
                                }
                            }
                    }
            }.observeOn(AndroidSchedulers.mainThread())
        },
        diffStrategy = DiffStrategy.FineGrained<AirfieldEntry>(
            { o, u ->
                o.wptRecordId == u.wptRecordId &&
                    o.code == u.code
            },
            { o, u ->
                o == u
            }
        ),
        diffComputation = DiffComputation.Asynchronous()
    )

    /**
     * Each row is an AirfieldEntryView that shows the entry and opens it on tap.
     */
    private val adapter: PowerAdapter = object : SimpleDataAdapter<AirfieldEntry>(data, R.layout.airfield_list_fragment_child_item) {
        override fun bindView(airfieldEntry: AirfieldEntry, v: View, holder: Holder) {
            with(v as AirfieldEntryView) {
                setAirfieldEntry(airfieldEntry)
                setOnClickListener { onAirfieldEntryClick(airfieldEntry) }
            }
        }
    }

    /**
     * Both relays start empty. The delegated properties below read and write through them, so
     * assigning filter or query pushes a new value into the data chain.
     */
    private val filterRelay = optionalBehaviorRelay<String>(null)
    private var filter by optionalPropertyDelegate(filterRelay)

    private val queryRelay = optionalBehaviorRelay<String>(null)
    private var query by optionalPropertyDelegate(queryRelay)

    private var authorityMenuItem: MenuItem? = null
    private var authorityMenu: Menu? = null
    private var countryEntries: List<Country> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AirfieldListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(CoreR.string.airfields)

        binding.dataLayout.setData(data)
        binding.list.adapter = PowerAdapters.toListAdapter(adapter)

        // Runs before the filter subscription below, so the restored filter drives the first
        // query.
        loadState()

        addMenu(R.menu.airfield_list_fragment, { false }, { menu ->
            searchMenuItem = menu.findItem(R.id.search)
            searchView = searchMenuItem?.actionView as? SearchView
            prepareSearch()

            authorityMenuItem = menu.findItem(R.id.authority)
            authorityMenuItem?.let {
                authorityMenu = it.subMenu
                updateCountryMenuItem()
            }
        })

        // Each distinct filter change rebuilds the authority menu and saves the filter; the
        // subscription ends with the view's lifecycle.
        filterRelay
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                updateCountryMenuItem()
                storeState()
            }
    }

    override fun onDestroyView() {
        searchView?.setOnQueryTextListener(null)
        searchView = null

        searchMenuItem?.setOnActionExpandListener(null)
        searchMenuItem = null

        // Detaching the data from the layout and list lets the view be dropped without keeping the
        // data chain tied to it.
        binding.dataLayout.setData(null)
        binding.list.adapter = null

        _binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateCountryMenuItem()
        // Country entries are reloaded on every resume, since the subscribed countries can change
        // while the fragment is away.
        loadCountries()
    }

    override fun onPause() {
        super.onPause()
        storeState()
    }

    private fun onAirfieldEntryClick(aep: AirfieldEntry) {
        // Sends the code, the region as a string and the waypoint id; AirfieldsFragment turns
        // these into an AirfieldFragment.
        bus.post(AirfieldsFragment.AirfieldClickEvent(aep.code!!, aep.originDbRegion?.value, aep.wptRecordId))
    }

    /**
     * A query is set only for text of two or more characters, trimmed of spaces and control
     * characters, and is cleared when the text is emptied. A single character leaves the previous
     * query in place; for example, typing "a" keeps the old filter, and "ab " becomes "ab".
     */
    private fun prepareSearch() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty() && query != null) {
                    query = null
                } else if (newText.length >= 2) {
                    query = newText.trim { it <= ' ' }
                    return true
                }
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean = false
        })
        // Returning false leaves the default close behaviour in place.
        searchView?.setOnCloseListener { false }
    }

    private fun loadCountries() {
        object : Task<List<Country>>() {
            /**
             * A blocking database call inside a Task; the list arrives in onSuccess.
             */
            override fun call(): List<Country> = ersaDBManager.userSelectedDatabaseBlocking.subscribedCountries

            override fun onSuccess(countryEntries: List<Country>) {
                changeCountry(countryEntries)
            }
        }.execute()
    }

    private fun changeCountry(countryEntries: List<Country>) {
        // A reference check, so a freshly loaded list always rebuilds the menu.
        if (this.countryEntries !== countryEntries) {
            this.countryEntries = countryEntries
            updateCountryMenuItem()
        }
    }

    /**
     * The title shows "all", the in-plan label or the raw filter code. The item is disabled until
     * some countries have loaded. The submenu is rebuilt each time with "all" first, then the plan
     * option, then one item per named country.
     */
    private fun updateCountryMenuItem() {
        if (authorityMenuItem != null) {
            when (filter) {
                null -> authorityMenuItem!!.setTitle(CoreR.string.all)
                CURRENT_PLAN -> authorityMenuItem!!.setTitle(CoreR.string.airfields_in_plan)
                else -> authorityMenuItem!!.title = filter
            }
            authorityMenuItem!!.isEnabled = countryEntries.isNotEmpty()
        }

        if (authorityMenu != null) {
            authorityMenu!!.clear()
            addAllAirfieldsOption(authorityMenu!!)
            addAirfieldsInCurrentPlanOption(authorityMenu!!)
            addCountriesOptions(authorityMenu!!)
        }
    }

    private fun addCountriesOptions(menu: Menu) {
        for (country in countryEntries) {
            val title = country.name
            // Countries without a name get no menu item.
            if (!title.isNullOrEmpty()) {
                menu.add(title).setOnMenuItemClickListener {
                    // The country's ISO code becomes the filter, and the data chain uses it as the
                    // authority for the file query.
                    filter = country.iso
                    true
                }
            }
        }
    }

    private fun addAllAirfieldsOption(menu: Menu) {
        menu.add(CoreR.string.all).setOnMenuItemClickListener {
            filter = null
            true
        }
    }

    private fun addAirfieldsInCurrentPlanOption(menu: Menu) {
        menu.add(CoreR.string.airfields_in_plan).setOnMenuItemClickListener {
            filter = CURRENT_PLAN
            true
        }
    }

    private fun storeState() {
        // A null filter is saved as a null string, which loadState reads back as "all".
        prefs.edit().putString(PREF_KEY_FILTER, filter).apply()
    }

    private fun loadState() {
        filter = prefs.getString(PREF_KEY_FILTER, null)
    }

    override fun inject(injector: FragmentInjector) = with(injector) { inject(this@AirfieldListFragment) }

    companion object {
        private const val CURRENT_PLAN = "CURRENT_PLAN"
        private const val PREF_KEY_FILTER = "airfieldList.selectedAuthority"
    }
}
