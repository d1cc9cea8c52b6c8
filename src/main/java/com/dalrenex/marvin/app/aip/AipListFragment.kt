/*
 * Shows the AIP entries of one selected authority from the user-selected database, as a list
 * grouped under part headers. The data source's load builds the grouped list, and the adapter
 * sends entries and headers to their own binders. The authority is restored from preferences when
 * the view is created, saved on pause and on each menu pick, and checked against the database's
 * authority list on resume and when the database changes. The authority submenu is rebuilt each
 * time the authority or the list of authorities changes, and clicks on entries are posted on the
 * bus.
 */
package com.dalrenex.marvin.app.aip

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.lorlano.concurrent.Task
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.ViewFactories
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.ArrayData
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.IcaoLabels
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.databinding.AipListFragmentBinding
import com.dalrenex.marvin.ersadb.AipEntry
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.marvin.util.ResourceUtils
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.TreeMap

/**
 * Used by loadState when no authority has been saved yet.
 */
private const val DEFAULT_AUTHORITY = "Y"

private const val KEY_AUTHORITY = "aipList.selectedAuthority"

/**
 * While this is false, the search menu item is hidden as soon as the menu is created.
 */
private const val SEARCH_ENABLED = false

class AipListFragment : BaseFragment() {

    internal lateinit var bus: Bus
    @SmallPrefs
    internal lateinit var prefs: SharedPreferences
    internal lateinit var ersaDBManager: ErsaDBManager
    internal lateinit var icaoLabels: IcaoLabels

    private val log: Logger = LoggerFactory.getLogger(AipListFragment::class.simpleName!!)

    @Volatile
    private var query: String? = null

    /**
     * Volatile so that writes made by the UI code can be seen by whichever thread runs data.load.
     */
    @Volatile
    private var authority: String? = null

    private var _binding: AipListFragmentBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it at any other time throws
     * because _binding is null.
     */
    private val binding: AipListFragmentBinding
        get() = _binding!!

    private var authorityMenuItem: MenuItem? = null

    private var authorityMenu: Menu? = null

    private var searchMenuItem: MenuItem? = null

    private var searchView: SearchView? = null

    /**
     * The authority codes from the last load, used to fill the submenu and to decide whether the
     * authority item is enabled.
     */
    private var authoritiesList: List<String> = emptyList()

    /**
     * Builds a flat list that puts a section before each run of entries sharing a part. For
     * example, entries with parts A, A, B give [Section A, e1, e2, Section B, e3]. Runs are only
     * merged when they are next to each other, so a part that comes back later gets a second
     * header.
     */
    private val data = object : ArrayData<Any>() {

        override fun load(): List<Any> {
            val database: ErsaDB = ersaDBManager.userSelectedDatabaseBlocking
            val list = mutableListOf<Any>()
            var currentPartSection: AipSection? = null
            // With no authority selected, the list stays empty.
            if (authority == null) return list
            database.getAipEntriesForAuthority(authority).toListAndClose().forEach { entry ->
                val part = entry.part
                if (currentPartSection == null || part != currentPartSection?.mPart) {
                    currentPartSection = AipSection(part)
                    list.add(currentPartSection as AipSection)
                }
                list.add(entry)
            }
            return list
        }
    }

    private val sectionBinder =
        object : Binder<AipSection, TextView>() {

            override fun newView(parent: ViewGroup): View {
                return ViewFactories.asViewFactory(R.layout.list_section_item).create(parent)
            }

            override fun bindView(
                container: Container,
                aipSection: AipSection,
                v: TextView,
                holder: Holder,
                payloads: List<Any>,
            ) {
                v.text = aipSection.getPartLabel(v.context)
            }

            // Headers are never enabled, so they cannot be clicked.
            override fun isEnabled(aipSection: AipSection, i: Int): Boolean {
                return false
            }
        }

    /**
     * Title is the entry name and the summary is its effective date; a tap posts an
     * AipEntryClickEvent on the bus.
     */
    private val itemBinder = Binder.create(com.dalrenex.marvin.core.R.layout.simple_list_item_view_item) { container: Container, aipEntry: AipEntry, v: SimpleListItemView, holder: Holder ->
        v.title = aipEntry.name
        v.summary = resources.getString(com.dalrenex.marvin.core.R.string.aip_eff_date, aipEntry.edDate)
        v.setOnClickListener { bus.post(AipEntryClickEvent(aipEntry)) }
    }

    /**
     * Picks the binder from the runtime class of each item, so data.load may only emit AipEntry
     * and AipSection objects.
     */
    private val adapter: PowerAdapter = DataBindingAdapter(
        MapperBuilder()
            .bind(AipEntry::class.java, itemBinder)
            .bind(AipSection::class.java, sectionBinder)
            .build(),
        data,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AipListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(com.dalrenex.marvin.core.R.string.aip)
        binding.dataLayout.setData(data)
        binding.list.adapter = PowerAdapters.toListAdapter(adapter)
        // Restores the saved authority, which reloads the data when it differs from the current
        // value.
        loadState()

        addMenu(
            R.menu.aip_list_fragment,
            { false },
            { menu ->
                searchMenuItem = menu.findItem(R.id.search)
                searchView = searchMenuItem?.actionView as? SearchView
                if (!SEARCH_ENABLED) {
                    searchMenuItem?.isVisible = false
                }

                // Only when the menu has an authority item is its submenu kept and filled with
                // authorities.
                authorityMenuItem = menu.findItem(R.id.authority)
                if (authorityMenuItem != null) {
                    authorityMenu = authorityMenuItem!!.subMenu
                    updateCountryMenuItem()
                }
            },
        )
    }

    /**
     * Listeners and the data link are cleared before _binding is set to null, because the binding
     * getter throws afterwards.
     */
    override fun onDestroyView() {
        searchView?.setOnQueryTextListener(null)
        searchView = null
        searchMenuItem?.setOnActionExpandListener(null)
        searchMenuItem = null
        binding.dataLayout.setData(null)
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateCountryMenuItem()
        // Reloads the authority list on each resume, so a saved authority that no longer exists
        // gets replaced.
        loadAipAuthorities()
    }

    override fun onPause() {
        super.onPause()
        storeState()
    }

    /**
     * Saves the choice right away instead of waiting for onPause.
     */
    private fun onAuthorityEntryClick(newAuth: String) {
        changeAuthority(newAuth)
        storeState()
    }

    /**
     * Clearing the text while a query is set drops the query and refreshes. Text of two or more
     * characters is trimmed and stored, and a single character is ignored. For example, "a"
     * changes nothing, while "ab " sets the query to "ab".
     */
    private fun prepareSearch() {
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // if the query text is being cleared then we should reload
                val len = newText.length
                if (len == 0 && query != null) {
                    query = null
                    data.refresh()
                    return false
                }

                // ignore query texts shorter than two characters
                if (newText.length >= 2) {
                    // trim off surrounding whitespace
                    query = newText.trim()

                    data.refresh()
                    return true
                }
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        searchView?.setOnCloseListener {
            return@setOnCloseListener false
        }
    }

    /**
     * call reads the authority codes from the selected database. onSuccess stores them, and if the
     * current authority is missing it switches to the first code, or to null when the list is
     * empty. For example, a saved "Y" with loaded ["X", "Z"] becomes "X".
     */
    private fun loadAipAuthorities() {

        object : Task<List<String>>() {
            override fun call(): List<String> {
                return ersaDBManager.userSelectedDatabaseBlocking.aipAuthorities.toListAndClose()
            }

            override fun onSuccess(authorities: List<String>) {
                changeAuthorityList(authorities)
                if (!authorities.contains(authority)) {
                    if (authorities.isNotEmpty()) changeAuthority(authorities[0])
                    else {
                        log.warn("Loaded empty authorities list")
                        changeAuthority(null)
                    }
                }
            }
        }.execute()
    }

    private fun changeAuthorityList(loadedList: List<String>) {
        // Compares by reference, so a new list with equal contents still rebuilds the menu.
        if (loadedList !== authoritiesList) {
            authoritiesList = loadedList
            updateCountryMenuItem()
        }
    }

    private fun changeAuthority(string: String?) {
        // Does nothing for an unchanged value, which avoids reloading the data and rebuilding the
        // menu.
        if (authority != string) {
            authority = string
            data.reload()
            updateCountryMenuItem()
        }
    }

    /**
     * Sets the item title to the label of the current authority and disables the item while no
     * authorities are loaded. It then rebuilds the submenu sorted by label. Authorities with the
     * same label keep only the last one put into the map, and empty labels get no entry.
     */
    private fun updateCountryMenuItem() {
        authorityMenuItem?.let { item ->
            authority?.let {
                item.title = icaoLabels.getAuthorityLabel(it)
            }
            item.isEnabled = authoritiesList.isNotEmpty()
        }
        authorityMenu?.let { menu ->
            menu.clear()
            // sort authorities by their display label
            TreeMap<String, String>().also { sortedMap ->
                authoritiesList.forEach { sortedMap.put(icaoLabels.getAuthorityLabel(it), it) }
                sortedMap.keys.forEach {
                    if (!it.isNullOrEmpty()) {
                        val authority = sortedMap[it]
                        // Each menu entry holds the code that was looked up from its own label.
                        authorityMenu!!.add(it).setOnMenuItemClickListener {
                            onAuthorityEntryClick(authority!!)
                            true
                        }
                    }
                }
            }
        }
    }

    private fun storeState() {
        prefs.edit().putString(KEY_AUTHORITY, authority).apply()
    }

    private fun loadState() {
        changeAuthority(prefs.getString(KEY_AUTHORITY, DEFAULT_AUTHORITY))
    }

    /**
     * Restores the saved authority first, then checks it against the new database's authority
     * list.
     */
    @Subscribe
    private fun onDatabaseChanged(event: ErsaDBManager.DatabaseChangedEvent) {
        loadState()
        loadAipAuthorities()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    private class AipSection(val mPart: String) {

        private val log: Logger = LoggerFactory.getLogger(AipSection::class.simpleName!!)

        /**
         * Maps the part to a string resource name: "Part 2" becomes "aip_section_part_part_2".
         * When no such resource exists, it logs an error and returns the raw part. A null context
         * throws.
         */
        fun getPartLabel(context: Context?): String {
            val partTag = mPart.lowercase(Locale.getDefault()).replace(" ", "_")
            val id = "aip_section_part_$partTag"
            val resource = ResourceUtils.getString(context!!, id)
            if (resource != null) return resource
            log.error("Unknown AIP section part: {}, missing resource {}", mPart, id)
            return mPart
        }
    }

    /**
     * Posted on the bus each time an entry row is tapped.
     */
    class AipEntryClickEvent(val aipEntry: AipEntry)
}
