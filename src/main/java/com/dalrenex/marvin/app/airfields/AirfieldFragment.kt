/*
 * Shows every document of one airfield in a swipeable pager, with a preset bar and a popup that
 * groups the documents for quick jumping. On each resume a task gathers file documents from the
 * selected database and resource documents from the resource database, and these replace the page
 * list. The first page shown is the one matching the current document, else the last one
 * remembered in preferences, else the first. Page changes update the current document, the
 * filename text and the remembered selection. Preset clicks either switch pages here or load the
 * document elsewhere and post it on the bus.
 */
package com.dalrenex.marvin.app.airfields

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.lorlano.concurrent.Task
import com.lorlano.poweradapters.addDividers
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.buildAdapter
import com.lorlano.poweradapters.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.longArgument
import com.dalrenex.android.nullableParcelableArgument
import com.dalrenex.android.stringArgument
import com.dalrenex.core.getDialogMaxWidth
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.DialogTask
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.resources.ResourceDbManager
import com.dalrenex.marvin.briefing.BriefingActivity
import com.dalrenex.marvin.databinding.AirfieldFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.OriginDbRegion
import com.dalrenex.marvin.ersadb.Preset
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.poweradapters.nest
import com.dalrenex.marvin.resources.GeoRefDecoder
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.otto.Bus

import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

import kotlin.properties.Delegates

import org.slf4j.Logger
import org.slf4j.LoggerFactory

private const val PREFS_NAME = "airfield"
private const val PREF_LATEST_ID_PREFIX = "latest-id-"
private const val KEY_AIRFIELD_CODE = "airfieldCode"
private const val KEY_AIRFIELD_WPT_ID = "airfieldWptId"
private const val KEY_AIRFIELD_DOCUMENT = "airfieldDocument"
private const val KEY_AIRFIELD_REGION = "airfieldRegion"

private const val NOT_FOUND = -1

class AirfieldFragment : BaseFragment() {
    private val log: Logger =
        LoggerFactory.getLogger(AirfieldFragment::class.simpleName!!)

    @Inject
    internal lateinit var bus: Bus

    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var toasts: Toasts

    @Inject
    internal lateinit var resourceDbManager: ResourceDbManager

    @Inject
    internal lateinit var geoRefDecoder: GeoRefDecoder

    @Inject
    internal lateinit var moshi: Moshi

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so async callbacks must check _binding first.
     */
    private var _binding: AirfieldFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * The current page list, read by the pager adapter, the files popup and preset lookups. It is
     * replaced as a whole by LoadAirfieldFilesTask, never changed in place.
     */
    private var items: List<AirfieldDocument> = listOf()
    /**
     * These three arguments are read from the bundle keys written by createForAirfield and
     * createForFile.
     */
    private val airfieldCode: String by stringArgument("airfieldCode")
    private val airfieldRegion: OriginDbRegion? by nullableParcelableArgument("airfieldRegion")
    private val airfieldWptId: Long by longArgument("airfieldWptId")

    /**
     * Converts presets to and from JSON, both for the per-airfield last-selected entries and for
     * the preset bar's saved state.
     */
    private val presetAdapter: JsonAdapter<Preset> by lazy { moshi.adapter(Preset::class.java) }
    /**
     * A private preferences file shared by the preset bar and the "latest-id-" keys; it is lazy
     * because it needs the context.
     */
    private val prefs by lazy {
        requireContext().getSharedPreferences("airfield", Context.MODE_PRIVATE)
    }

    private var filesMenuItem: MenuItem? = null
    private var briefMenuItem: MenuItem? = null
    private var filePopupWindow: PopupWindow? = null
    /**
     * Cancelled and replaced on every resume and cancelled on pause, so only the newest load
     * delivers its result.
     */
    private var loadFilesTask: Task<*>? = null
    /**
     * Never reset to null, so the presets are refreshed only on the first resume of this fragment
     * instance.
     */
    private var refreshPresetsTask: Task<*>? = null
    private var adapter: DocumentPagerAdapter? = null
    /**
     * Hides the brief and files items while search is expanded. The items are only touched when
     * the value really changes, and menu creation applies the same rule to items made later.
     */
    internal var searchExpanded: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            briefMenuItem?.isVisible = !new
            filesMenuItem?.isVisible = !new
        }
    }

    /**
     * The document the pager is showing. onCreate seeds it from the airfieldDocument argument, so
     * a fragment made by createForFile opens on that file once the list loads.
     */
    private var currentAirfieldDocument: AirfieldDocument? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AirfieldFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(airfieldCode)

        // The preset bar reports clicks here; onPresetClicked decides between a local page switch
        // and a lookup in another airfield.
        binding.presetBar.onPresetClickedListener = { onPresetClicked(it) }

        // Stores the document on screen into preset slot pos; when no document is showing, nothing
        // is stored.
        binding.presetBar.onAddPresetListener = { pos ->
            log.warn("onAddPreset pos {}, file {}", pos, currentAirfieldDocument?.name)
            currentAirfieldDocument?.let {
                binding.presetBar.setPreset(pos, it)
            }
        }

        // Built with the view's lifecycle, so the page fragments follow this view and not the
        // longer-lived fragment.
        adapter = DocumentPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.documentViewPager.adapter = adapter
        // Unregistered in onDestroyView, because the callback reads binding through
        // updateCurrentAirfieldFile.
        binding.documentViewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Restores whether the preset bar was shown, before the first layout.
        binding.presetBar.updateVisibility(prefs)

        updateTitle()

        addMenu(
            R.menu.airfield_fragment,
            {
                when (it.itemId) {
                    // A briefing starts only when the current document has a non-empty airport
                    // code; the click is still reported as handled when it does not.
                    R.id.action_brief -> {
                        currentAirfieldDocument?.airportCode?.takeIf { it.isNotEmpty() }
                            ?.let {
                                BriefingActivity.startForAirfield(
                                    requireActivity(),
                                    it,
                                    currentAirfieldDocument!!.wptRecordId,
                                    null,
                                    true
                                )
                            }

                        true
                    }

                    R.id.airfield_preset_toggle -> {
                        // Animates the preset bar showing or hiding with the shared default
                        // transition.
                        TransitionManager.beginDelayedTransition(binding.root, DEFAULT_TRANSITION)
                        binding.presetBar.toggleVisibility(prefs)
                        true
                    }

                    else -> false
                }
            },
            {
                // The menu may be created after searchExpanded changed, so the hidden state is
                // applied here as well as in the property observer.
                briefMenuItem = it.findItem(R.id.action_brief)
                filesMenuItem = it.findItem(R.id.files)
                if (searchExpanded) {
                    briefMenuItem?.isVisible = false
                    filesMenuItem?.isVisible = false
                }
                // The files item only gets its click listener and enabled state once it exists, so
                // this call is needed at menu creation as well as after each list change.
                updateFilesMenu()
            })
    }

    /**
     * Derives the current document from the pager position. An index outside items, such as
     * position 0 with an empty list, clears it. Each valid selection is saved as this airfield
     * waypoint's last-selected document.
     */
    private fun updateCurrentAirfieldFile() {
        val currentIndex = binding.documentViewPager.currentItem
        if (currentIndex in items.indices) {
            currentAirfieldDocument = items[currentIndex]
            setLastSelectedDocumentForAirfield(airfieldWptId, currentAirfieldDocument!!)
        } else {
            currentAirfieldDocument = null
        }
        updateTitle()
    }

    private fun updateTitle() {
        binding.filenameView.text = currentAirfieldDocument?.name
    }

    override fun onResume() {
        super.onResume()

        // Any earlier load is cancelled first, so a slow older result cannot overwrite a newer
        // list.
        loadFilesTask?.cancel()
        loadFilesTask = LoadAirfieldFilesTask().execute()
        updateFilesMenu()

        // The bar is loaded from prefs before RefreshPresetsTask is built, since that task reads
        // the bar's presets when it is constructed.
        binding.presetBar.loadPrefs(presetAdapter, prefs)

        if (refreshPresetsTask == null) {
            refreshPresetsTask = RefreshPresetsTask(binding.presetBar).execute()
        }
    }

    override fun onPause() {
        super.onPause()
        loadFilesTask?.cancel()
        loadFilesTask = null

        // Saves the preset bar on every pause, which also keeps the changes written by
        // RefreshPresetsTask while the view was alive.
        binding.presetBar.savePrefs(presetAdapter, prefs)
    }

    override fun onDestroyView() {
        // The callback and adapter are released before the binding is dropped, because both reach
        // into binding or items for this view.
        binding.documentViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.documentViewPager.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateCurrentAirfieldFile()
        }
    }

    /**
     * Reads items directly, so notifyDataSetChanged must follow every replacement of items.
     */
    private inner class DocumentPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            val file = items[position]
            return AirfieldDocumentFragment.create(file)
        }

        override fun getItemCount() = items.size

        // Combines the position with the document's hash, so a different document at the same
        // position gets a new page fragment.
        override fun getItemId(position: Int): Long =
            (position.toLong() shl 32) or (items[position].hashCode().toLong() and 0xffffffffL)

        /**
         * Recovers the position from the upper 32 bits and accepts the id only if that position
         * still holds a document with the same hash. For example, the id for position 2 is 2 shl
         * 32 plus the hash bits, and after a reload it is kept only if position 2 holds a document
         * with that same hash.
         */
        override fun containsItem(itemId: Long): Boolean {
            val position = (itemId ushr 32).toInt()
            return position in items.indices && getItemId(position) == itemId
        }
    }

    /**
     * Jumps without animation. A document not in items gives an index of -1 and is ignored.
     */
    private fun onDocumentSelected(file: AirfieldDocument) {
        val newPosition = items.indexOf(file)
        if (newPosition in items.indices) {
            binding.documentViewPager.setCurrentItem(newPosition, false)
        }
    }

    @SuppressLint("InflateParams")
    private fun updateFilesMenu() {
        // Does nothing until the menu exists. The item is disabled when there are no documents,
        // and the popup is rebuilt from the current items on each click.
        val menuItem = filesMenuItem ?: return

        menuItem.isEnabled = items.isNotEmpty()

        menuItem.setOnMenuItemClickListener {
            val anchor = requireActivity().findViewById<View>(R.id.files)

            val popupView = LayoutInflater.from(requireContext())
                .inflate(R.layout.airfield_file_popup, null) as RecyclerView

            // LinkedHashMap keeps the groups in the order they first appear. Each group becomes a
            // header row followed by its documents, with a divider layout above every header
            // except the first, where 0 means no divider.
            popupView.adapter = buildAdapter {
                val groups =
                    items.groupByTo(LinkedHashMap()) { file ->
                        file.groupName
                    }

                groups.toList()
                    .forEachIndexed { divIndex, group ->
                        addAdapter(
                            listOf(group.first).toAdapter(fileMenuSectionHeaderBinder)
                                .addDividers(
                                    dividerResId = if (divIndex > 0) R.layout.airfield_file_popup_section_divider else 0,
                                )
                                .nest {
                                    group.second.toAdapter(
                                        fileMenuItemBinder,
                                    )
                                },
                        )
                    }
            }.toRecyclerAdapter()

            // The popup is as wide as a dialog may be in this window, and as tall as its content.
            val maxWidth = requireActivity().window.getDialogMaxWidth()
            filePopupWindow =
                PopupWindow(
                    popupView,
                    maxWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Outside touches and focus let the popup close when the user taps away or presses
            // back.
            filePopupWindow!!.isOutsideTouchable = true
            filePopupWindow!!.isFocusable = true
            filePopupWindow!!.elevation = 8f
            val background = ResourcesCompat.getDrawable(
                resources,
                com.dalrenex.marvin.core.R.drawable.dropdown_menu_background,
                requireContext().theme
            )
            // The background is inset by the dialog inset on the left, right and bottom, with no
            // top inset.
            val bgInset = resources.getDimensionPixelSize(com.dalrenex.marvin.core.R.dimen.dialog_inset)
            filePopupWindow!!.setBackgroundDrawable(
                InsetDrawable(
                    background,
                    bgInset,
                    0,
                    bgInset,
                    bgInset
                )
            )
            filePopupWindow!!.showAsDropDown(anchor)

            // Clearing the field on dismiss keeps item clicks from dismissing a popup that is
            // already gone.
            filePopupWindow!!.setOnDismissListener {
                filePopupWindow = null
            }

            true
        }
    }

    /**
     * Shows each group name as a plain header row.
     */
    private val fileMenuSectionHeaderBinder =
        binder<String, TextView>(R.layout.airfield_file_popup_section_header) { _, item, _, _ ->
            text = item
        }

    /**
     * Tapping a document row jumps the pager to it and closes the popup.
     */
    private val fileMenuItemBinder =
        binder<AirfieldDocument, AirfieldDocumentView>(R.layout.airfield_file_popup_item) { _, item, _, _ ->
            document = item
            setOnClickListener {
                onDocumentSelected(item)
                filePopupWindow?.dismiss()
            }
        }

    /**
     * Resolves a preset to a document, or null when nothing matches or the match has no source.
     * For FILE presets only the first row of the cursor is used, and use closes the cursor. For
     * RESOURCE presets the waypoint record id is looked up from the resource's own airport code
     * and region, so the result can belong to another airfield.
     */
    private fun getAirfieldDocument(
        ersaDB: ErsaDB,
        resourceDbManager: ResourceDbManager,
        preset: Preset,
    ): AirfieldDocument? {
        return when (preset.presetType) {
            Preset.Type.FILE -> ersaDB.getAirfieldFileByPreset(preset).use {
                if (it.hasNext()) it.next().let { file ->
                    file.source?.let { source ->
                        AirfieldDocument.File(file, ersaDB.getSourceName(source))
                    }
                } else null
            }

            Preset.Type.RESOURCE -> resourceDbManager.getAirfieldResourceForPreset(preset)
                ?.let { resource ->
                    resource.source?.let {
                        val geoRef =
                            resource.decodeGeoRef(
                                geoRefDecoder
                            )
                        AirfieldDocument.Resource(
                            ersaDB.getRecordIdForAirfield(
                                resource.procedure.airportCode,
                                resource.originDbRegion?.value
                            ),
                            resource,
                            ersaDB.getSourceName(it),
                            geoRef?.toDapGeo()
                        )
                    }
                }
        }
    }

    /**
     * Does blocking work on the selected database and the resource database, then hands the result
     * to onSuccess or onFailure. Records and resources with no source are dropped. Files come
     * before resources in the result, which is also the page order.
     */
    private inner class LoadAirfieldFilesTask : Task<List<AirfieldDocument>>() {
        override fun call(): List<AirfieldDocument> {
            val ersaDB = ersaDBManager.getUserSelectedDatabaseBlocking()
            val records =
                ersaDB.getAirfieldFiles(airfieldWptId).toListAndClose()
            val fileDocs = records
                .map { file ->
                    file.source?.let { source ->
                        AirfieldDocument.File(file, ersaDB.getSourceName(source))
                    }
                }
                .filterNotNull()

            val airfieldResources =
                resourceDbManager.getAirfieldResources(airfieldCode, airfieldRegion)
            val resourceDocs = airfieldResources
                .map { resource ->
                    resource.source?.let {
                        val geoRef = resource.decodeGeoRef(geoRefDecoder)
                        // Resource documents take this fragment's waypoint id rather than one
                        // looked up from the resource.
                        AirfieldDocument.Resource(
                            airfieldWptId,
                            resource,
                            ersaDB.getSourceName(it),
                            geoRef?.toDapGeo()
                        )
                    }
                }
                .filterNotNull()

            return fileDocs + resourceDocs
        }

        override fun onSuccess(result: List<AirfieldDocument>) {
            changeFiles(result)
        }

        override fun onFailure(reason: Throwable) {
            errorHandler.showDialog(reason, this@AirfieldFragment)
        }

        /**
         * The check is by reference only, so a fresh list is always applied even when it is equal.
         * If a current document exists but is missing from the new list, the match gives -1 and
         * the remembered selection is not tried. For example, a remembered document now at
         * position 3 opens there, and -1 falls back to page 0.
         */
        private fun changeFiles(files: List<AirfieldDocument>) {
            if (items !== files) {
                items = files
                updateFilesMenu()
                var docIndex =
                    currentAirfieldDocument?.let { doc ->
                        getPresetIndexFromFiles(
                            files,
                            doc.toPreset()
                        )
                    } ?: getLastSelectedIndexForAirfield(files)
                if (docIndex == -1) docIndex = 0

                // The adapter must learn the new count before setCurrentItem, or the position
                // could be out of range for the pager.
                adapter?.notifyDataSetChanged()
                binding.documentViewPager.setCurrentItem(docIndex, false)
                val isEmpty = files.isEmpty()
                binding.noDocumentsView.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.documentViewPager.visibility = if (isEmpty) View.GONE else View.VISIBLE

                // Called directly because the pager may report no page change when the position
                // stays the same, for example 0 before and after a reload.
                updateCurrentAirfieldFile()
            }
        }
    }

    /**
     * A preset for this airfield, meaning the same code and a matching region, switches pages
     * here. Any other preset is resolved in a DialogTask, and on success it is posted as
     * ShowAirfieldDocumentEvent, which AirfieldsFragment handles by opening a new
     * AirfieldFragment.
     */
    private fun onPresetClicked(preset: Preset) {
        if (preset.airportCode == airfieldCode && OriginDbRegion.isMatch(
                preset.originDbRegion,
                airfieldRegion
            )
        ) {
            val file = items.firstOrNull { it.isMatch(preset) }
            if (file != null) {
                onDocumentSelected(file)
            } else {
                toasts.showToast("No airfield file found for preset $preset")
            }
        } else {
            object : DialogTask<AirfieldDocument>(
                childFragmentManager,
                errorHandler
            ) {
                override fun call(): AirfieldDocument {
                    val ersaDB = ersaDBManager.getUserSelectedDatabaseBlocking()
                    return getAirfieldDocument(ersaDB, resourceDbManager, preset)
                        ?: run {
                            // Throwing makes a missing document end the task as a failure rather
                            // than a null success.
                            throw IllegalArgumentException("No airfield file found for preset $preset")
                        }
                }

                override fun onSuccess(result: AirfieldDocument) {
                    log.warn("Pressed preset button pressed for AirfieldDocument {}", result.name)
                    // Documents with an empty airport code are not posted.
                    if (result.airportCode.isNotEmpty()) {
                        bus.post(AirfieldsFragment.ShowAirfieldDocumentEvent(result))
                    }
                }

                override fun getActivity(): Activity? = this@AirfieldFragment.activity
            }.execute()
        }
    }

    /**
     * Resolves each preset slot again against the current databases. An empty slot stays empty,
     * and a preset that no longer resolves becomes null.
     */
    private inner class RefreshPresetsTask(presetBarView: PresetBarView) :
        Task<List<Preset?>>() {
        /**
         * Read once when the task is constructed; onSuccess compares each result with this array
         * by index.
         */
        private val presets: Array<Preset?> = presetBarView.presets

        override fun call(): List<Preset?> {
            val newPresets: MutableList<Preset?> = ArrayList(presets.size)
            val ersaDB = ersaDBManager.getUserSelectedDatabaseBlocking()
            for (preset in presets) {
                val newPreset = if (preset == null) null else getAirfieldDocument(
                    ersaDB,
                    resourceDbManager,
                    preset
                )?.toPreset()
                newPresets.add(newPreset)
            }
            return newPresets
        }

        /**
         * Only the slots whose preset changed are written back to the bar.
         */
        override fun onSuccess(newPresets: List<Preset?>) {
            if (_binding != null) {
                for (i in newPresets.indices) {
                    val oldPreset = presets[i]
                    val newPreset = newPresets[i]
                    if (oldPreset != newPreset) binding.presetBar
                        .setPreset(i, newPreset)
                }
            } else {
                // there is no view to update, so save the changes to shared preferences
                log.warn("updating shared preferences directly")
                PresetBarView.updatePrefs(
                    presetAdapter,
                    prefs,
                    newPresets
                )
            }
            log.warn("RefreshPresetsTask complete")
        }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * Stores the document's preset as JSON under "latest-id-" plus the waypoint id, so each
     * airfield keeps its own last selection.
     */
    private fun setLastSelectedDocumentForAirfield(
        airfieldWptId: Long,
        documentFile: AirfieldDocument
    ) {
        val preset = documentFile.toPreset()
        prefs.edit().putString("latest-id-$airfieldWptId", presetAdapter.toJson(preset)).apply()
    }

    /**
     * Returns -1 for an empty list, no stored value, unreadable JSON (which is logged) or no
     * matching document; the caller then uses page 0.
     */
    private fun getLastSelectedIndexForAirfield(files: List<AirfieldDocument>): Int {
        if (files.isEmpty()) return -1
        val json = prefs.getString("latest-id-$airfieldWptId", null)
        if (json != null) {
            try {
                val preset = presetAdapter.fromJson(json)
                if (preset != null) return getPresetIndexFromFiles(files, preset)
            } catch (ex: Throwable) {
                log.warn(
                    "Error parsing JSON store for last viewed preset on airfield {}",
                    airfieldWptId,
                    ex
                )
            }
        }
        return -1
    }

    companion object {

        /**
         * Fills the bundle keys that the argument delegates read; the region is stored as a
         * parcelable and may be null.
         */
        @JvmStatic
        fun createForAirfield(
            airfieldCode: String,
            originDbRegion: OriginDbRegion?,
            airfieldWptId: Long
        ): AirfieldFragment {
            val fragment = AirfieldFragment()
            val args = Bundle()
            args.putString("airfieldCode", airfieldCode)
            args.putParcelable("airfieldRegion", originDbRegion)
            args.putLong("airfieldWptId", airfieldWptId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Also stores the document itself so onCreate can start on it; the region is rebuilt from
         * the document's region value when there is one.
         */
        @JvmStatic
        fun createForFile(airfieldDocument: AirfieldDocument): AirfieldFragment {
            val fragment = AirfieldFragment()
            val args = Bundle()
            args.putString("airfieldCode", airfieldDocument.airportCode)
            args.putParcelable("airfieldRegion", airfieldDocument.originDbRegion?.let { OriginDbRegion(it) })
            args.putLong("airfieldWptId", airfieldDocument.wptRecordId)
            args.putParcelable("airfieldDocument", airfieldDocument)
            fragment.arguments = args
            return fragment
        }

        /**
         * A linear scan that returns the first match, or -1 when none matches.
         */
        private fun getPresetIndexFromFiles(files: List<AirfieldDocument>, preset: Preset): Int {
            for (i in files.indices) if (files[i].isMatch(preset)) return i
            return -1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Arguments are required, because the argument delegates and the seeded document all come
        // from this bundle.
        checkNotNull(args) { "use static create method for new instances" }
        currentAirfieldDocument = args.getParcelable("airfieldDocument")
    }
}
