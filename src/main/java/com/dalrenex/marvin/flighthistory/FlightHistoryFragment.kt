/*
 * Shows the flight history for the user-selected database as a list, newest first, and lets the
 * user export or delete recorded flights. The reactive `data` source feeds a `DataBindingAdapter`
 * through `binder`, and each row's click handlers route into `onRecordClick` and
 * `onRecordLongClick`. A tap opens a popup menu for KML/GPX export, and a long press enters a
 * contextual action mode for multi-select deletion. Selection lives in `checkedRecords` and the
 * `isInActionMode` flag, both saved in `onSaveInstanceState` and restored in `onCreate`.
 * `onViewCreated` then reopens the action mode if it was active.
 */
package com.dalrenex.marvin.flighthistory

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.core.view.isGone
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.android.openPlayStore
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.databinding.FlightHistoryFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.kotlin.getSet
import com.dalrenex.marvin.kotlin.putSet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class FlightHistoryFragment : BaseFragment() {
    private val log: Logger = LoggerFactory.getLogger(FlightHistoryFragment::class.simpleName!!)

    internal lateinit var dialogs: Dialogs
    internal lateinit var ersaDBManager: ErsaDBManager
    internal lateinit var flightHistoryDBHelper: FlightHistoryDBHelper
    internal lateinit var errorHandler: ErrorHandler
    internal lateinit var flightLogManager: FlightLogManager
    /**
     * Holds the "flightLogHistory.enabled" flag behind the enable switch, which defaults to true
     * when unset.
     */
    @SmallPrefs internal lateinit var prefs: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the action-mode flag and the selection before any view exists, so
        // `onViewCreated` can reopen the action mode with the same checked rows.
        isInActionMode = savedInstanceState?.getBoolean(IS_IN_ACTION_MODE) ?: false
        checkedRecords.clear()
        checkedRecords.addAll(savedInstanceState?.getSet(CHECKED_FILES) ?: emptySet())
    }

    // Flight history of the selected database, newest first
    private val data: Data<FlightRecord> = observableData({
        // `defer` postpones touching the injected `ersaDBManager` until the data is subscribed,
        // since this property is built at construction, before the `lateinit` fields are set.
        Observable.defer {
            ersaDBManager.userSelectedDatabase()
                    .switchMapSingle { ersaDB ->
                        flightLogManager.retrieveFlightHistory(ersaDB)
                                .map { items -> items.sortedByDescending { it.date }.map { it.record } }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }, diffStrategy = DiffStrategy.FineGrained<FlightRecord>(
            { a, b -> a.flightLogFile == b.flightLogFile },
            { a, b -> a == b }
    ), diffComputation = DiffComputation.Synchronous)

    /**
     * Each row inflates `flight_history_list_item` as a `FlightHistoryItemView` and is populated
     * through the `flightRecord` extension below.
     */
    private val binder: Binder<FlightRecord, FlightHistoryItemView> = binder(R.layout.flight_history_list_item) { _, flightRecord, _, _ ->
        flightRecord(flightRecord)
    }

    /**
     * Binds a row to its record and wires both gestures. Because rows are recycled, the activated
     * (checked) look is recomputed from `checkedRecords` on every bind instead of being kept in
     * the view.
     */
    private fun FlightHistoryItemView.flightRecord(flightRecord: FlightRecord) {
        this.flightRecord = flightRecord
        setOnClickListener {
            onRecordClick(flightRecord, this)
            // After the click handler may have toggled selection, this refreshes only this row's
            // highlight without redrawing the list.
            isActivated = flightRecord in checkedRecords
        }
        setOnLongClickListener {
            onRecordLongClick(flightRecord)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }

        isActivated = flightRecord in checkedRecords
    }

    private var _binding: FlightHistoryFragmentBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`, and throws outside that window.
     * Callbacks that can outlive the view use `_binding` instead.
     */
    private val binding get() = _binding!!

    /**
     * Records currently checked in action mode, matched by `FlightRecord` equality. It is
     * persisted across recreation under `CHECKED_FILES`.
     */
    private val checkedRecords = HashSet<FlightRecord>()

    private var actionMode: ActionMode? = null
    /**
     * True while the contextual action bar is shown. It decides whether a row tap toggles
     * selection or opens the export popup.
     */
    private var isInActionMode = false

    /**
     * Deletes each checked record's log file on the IO scheduler. The database entry is removed
     * only when the file exists. Completion is observed on the main thread, where the selection is
     * cleared and the action mode ends with a reload so deleted rows vanish. AutoDispose drops the
     * subscription when the lifecycle ends, and on error a toast is shown and the selection is
     * left as it was.
     */
    private fun performDelete() {
        Observable.fromIterable(checkedRecords)
                .observeOn(Schedulers.io())
                .map { flightRecord ->
                    val file = File(flightRecord.flightLogFile)
                    if (file.exists()) {
                        file.delete()
                        flightHistoryDBHelper.removeLogFile(flightRecord)
                    }
                    log.info("Deleted flight record {}", flightRecord)
                }.observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    checkedRecords.clear()
                    finishActionMode(invalidate = true)
                }, { e -> errorHandler.showToast(e) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlightHistoryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(com.dalrenex.marvin.core.R.string.flight_history)

        // The switch is set before its listener is attached in `onResume`, so this initial
        // assignment does not write the preference back.
        binding.enableSwitch.isChecked = prefs.getBoolean("flightLogHistory.enabled", true)
        // When history is disabled the list is hidden, though its data stays bound.
        binding.flightHistoryDataCollectionView.isGone = !binding.enableSwitch.isChecked

        // The view is given the data before the adapter is built around the same `data`, so both
        // observe one source.
        binding.flightHistoryDataCollectionView.addData(data)
        binding.flightHistoryDataCollectionView.adapter = DataBindingAdapter(binder, data)

        // Reopens the action mode after recreation. `startActionMode` sets `isInActionMode` back
        // to true itself.
        if (isInActionMode) {
            startActionMode()
        }
    }

    override fun onDestroyView() {
        // Releases the binding so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_IN_ACTION_MODE, isInActionMode)
        outState.putSet(CHECKED_FILES, checkedRecords)
    }

    override fun onResume() {
        super.onResume()

        // Persists the user's choice and shows or hides the list to match. For example, turning
        // the switch off stores false and hides the collection view.
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                prefs.edit { putBoolean("flightLogHistory.enabled", true) }
            } else {
                prefs.edit { putBoolean("flightLogHistory.enabled", false) }
            }
            binding.flightHistoryDataCollectionView.isGone = !isChecked
        }
    }

    /**
     * In action mode a tap toggles the record's selection. Deselecting the last one ends the mode
     * without a reload, since nothing changed on disk, and otherwise only the count in the title
     * is updated. Outside action mode the tap opens an export popup anchored to the tapped row.
     */
    private fun onRecordClick(flightRecord: FlightRecord, view: View) {
        if (isInActionMode) {
            if (flightRecord in checkedRecords) {
                checkedRecords.remove(flightRecord)
            } else {
                checkedRecords.add(flightRecord)
            }
            if (checkedRecords.isEmpty()) {
                finishActionMode(invalidate = false)
            } else {
                updateActionModeTitle()
            }
            return
        }
        val popupMenu = PopupMenu(
                activity,
                view
        )
        popupMenu.menuInflater.inflate(R.menu.flight_history_fragment_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.earth_item -> {

                    // Writes the exportable KML for this record's log, then checks that the file
                    // exists before handing out a content URI.
                    val kmlFile = flightLogManager.saveExportableKmlFile(flightRecord.flightLogFile)
                    if (kmlFile.exists()) {
                        // The authority string must match the app's FileProvider declaration, or
                        // `getUriForFile` throws.
                        val uri = FileProvider.getUriForFile(requireContext(),
                                "com.dalrenex.marvin.fileprovider",
                                kmlFile)

                        // Open in Google Earth, use VIEW so kml gets opened
                        val intent = Intent(Intent.ACTION_VIEW)
                        // These flags let the receiving app access the content URI without the
                        // file being world-readable.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        intent.setDataAndType(uri, "application/vnd.google-earth.kml+xml")
                        intent.putExtra("com.google.earth.EXTRA.tour_feature_id", "DalreNex")

                        // Try to open Google Earth
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            // If starting the view intent fails, for example because no app
                            // handles the KML type, the user is sent to the store page for the
                            // Earth package.
                            requireContext().openPlayStore("com.google.earth")
                        }
                    } else {
                        log.warn("KML File does not exist")
                    }
                    true
                }
                R.id.share_kml_item -> {

                    // KML to Share
                    try {
                        val kmlFile = flightLogManager.saveExportableKmlFile(flightRecord.flightLogFile)
                        if (kmlFile.exists()) {
                            val uri = FileProvider.getUriForFile(requireContext(),
                                    "com.dalrenex.marvin.fileprovider",
                                    kmlFile)

                            val exportIntent = Intent(Intent.ACTION_SEND)
                            exportIntent.type = "text/*"
                            exportIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            exportIntent.putExtra(Intent.EXTRA_SUBJECT, "flight_log.kml")
                            exportIntent.putExtra(Intent.EXTRA_TEXT, "flight_log.kml")
                            exportIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            startActivity(Intent.createChooser(exportIntent, "Save tracking flight log"))
                        } else {
                            log.warn("KML File does not exist")
                        }
                    } catch (ioe: IOException) {
                        log.error("Error creating KML file", ioe)
                    }
                    true
                }
                R.id.share_gpx_item -> {
                    try {
                        // The returned value is used as a `File`, and the same existence check and
                        // sharing path as the KML branch follow.
                        val gpxFile = flightLogManager.generateGpxString(flightRecord.flightLogFile)
                        if (gpxFile.exists()) {
                            val uri = FileProvider.getUriForFile(requireContext(),
                                    "com.dalrenex.marvin.fileprovider",
                                    gpxFile)

                            val exportIntent = Intent(Intent.ACTION_SEND)
                            exportIntent.type = "text/*"
                            exportIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            exportIntent.putExtra(Intent.EXTRA_SUBJECT, "flight_log.gpx")
                            exportIntent.putExtra(Intent.EXTRA_TEXT, "flight_log.gpx")
                            exportIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            startActivity(Intent.createChooser(exportIntent, "Save tracking flight log"))
                        } else {
                            log.warn("GPX File does not exist")
                        }
                    } catch (ioe: IOException) {
                        log.error("Error creating GPX file", ioe)
                    }
                    true
                }
                else -> true
            }
        }
        popupMenu.show()
    }

    private fun onRecordLongClick(flightRecord: FlightRecord) {
        // A long press only enters action mode with this record pre-selected. While the mode is
        // already active it does nothing, and taps handle selection.
        if (!isInActionMode) {
            checkedRecords.add(flightRecord)
            startActionMode()
        }
    }

    private fun startActionMode() {
        // `view` may be null if the fragment has no view, in which case no mode starts and
        // `actionMode` stays null.
        actionMode = view?.startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Clearing before inflating keeps the delete and select-all items from being added
                // twice when the mode is re-prepared.
                menu.clear()
                activity?.menuInflater?.inflate(R.menu.multi_choice_delete_cab, menu)
                return true
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.multi_choice_delete_delete -> {
                        onDeleteMenuItemClick()
                    }
                    R.id.multi_choice_delete_select_all -> {
                        onSelectAllMenuItemClick()
                    }
                }
                return true
            }

            // Runs for every way the mode ends, including back or done. It resets the selection
            // state, and uses `_binding` because this may run after the view is gone.
            override fun onDestroyActionMode(mode: ActionMode) {
                isInActionMode = false
                this@FlightHistoryFragment.actionMode = null
                checkedRecords.clear()
                _binding?.flightHistoryDataCollectionView?.invalidateViews()
            }
        })
        // Redraws rows so their activated state matches `checkedRecords` as the mode starts.
        binding.flightHistoryDataCollectionView.invalidateViews()
        // Runs after `actionMode` is assigned, so the title shows the count. For example, one
        // long-pressed record gives the singular "items_selected" form.
        updateActionModeTitle()
        isInActionMode = true
    }

    private fun onDeleteMenuItemClick() {
        // Returns silently if the fragment is detached, because the dialog needs a context.
        val context = context ?: return
        // The size is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 selected records gives the plural text containing 3.
        val message = resources.getQuantityString(com.dalrenex.marvin.core.R.plurals.delete_flight_records_dialog, checkedRecords.size, checkedRecords.size)
        dialogs.newBuilder(context, viewLifecycleOwner)
                .setMessage(message)
                .setNegativeButton(com.dalrenex.marvin.core.R.string.cancel, null)
                .setPositiveButton(com.dalrenex.marvin.core.R.string.delete) { _, _ ->
                    performDelete()
                }.show()
    }

    private fun onSelectAllMenuItemClick() {
        data.forEach { file -> checkedRecords[file] = true }
        binding.flightHistoryDataCollectionView.invalidateViews()
    }

    private fun finishActionMode(invalidate: Boolean) {
        isInActionMode = false
        // Finishing triggers `onDestroyActionMode`, which also clears `checkedRecords` and redraws
        // the rows.
        actionMode?.finish()
        actionMode = null
        if (invalidate) {
            // Reloads only when requested, as after a delete, so the list re-queries the history
            // and the diff removes the missing rows.
            data.reload()
        }
    }

    private fun updateActionModeTitle() {
        // Does nothing when no action mode is active.
        actionMode?.title = resources.getQuantityString(com.dalrenex.marvin.core.R.plurals.items_selected, checkedRecords.size, checkedRecords.size)
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    companion object {

        /**
         * Bundle keys for the saved action-mode flag and the checked-record set.
         */
        private const val IS_IN_ACTION_MODE = "isInActionMode"
        private const val CHECKED_FILES = "checkedFiles"

        @JvmStatic
        fun create(): FlightHistoryFragment {
            return FlightHistoryFragment()
        }
    }
}
