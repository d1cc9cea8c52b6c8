/*
 * Shows a dialog that lists the maps the user can pick for a given location, together with each
 * map's download state, and lets the user switch the active map or start its download. The list is
 * built on an IO thread from a single snapshot of the active map. The entries are first
 * OpenStreetMap, then an active single map that lies off-position, then composites, then maps near
 * the location. Rows are bound by the adapter, and clicks update the active map. Any later change
 * of the active map dismisses the dialog. While the dialog is started, download and cache changes
 * trigger a throttled refresh, which waits if a load is still running.
 */
package com.dalrenex.marvin.app.maps

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.ObservableDataBuilder
import com.dalrenex.android.GlobalUiHandler
import com.dalrenex.android.show
import com.dalrenex.marvin.R
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.MapSelectDialogFragmentBinding
import com.dalrenex.marvin.databinding.MapSelectDialogFragmentItemBinding
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.downloads.DownloadProgress
import com.dalrenex.marvin.downloads.RunningDownloads
import com.dalrenex.marvin.downloads.store.InProgress
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.MapEntry
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.map.SelectableMap
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.util.formatBytes

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Every injected field is lateinit and is set through inject(). The list source and the click
 * handlers read these fields lazily, so they only touch them after injection.
 */
class MapSelectDialogFragment : BaseDialogFragment() {

    @Inject internal lateinit var mapSettings: MapSettings
    @Inject internal lateinit var ersaDBManager: ErsaDBManager
    @Inject internal lateinit var downloadCache: DownloadCache
    @Inject internal lateinit var runningDownloads: RunningDownloads

    /**
     * The defer call delays reading the settings, the database and the location argument until the
     * collection view subscribes. Because of take(1), each load produces one list, and refresh()
     * runs the whole query again. Rows are matched by title, so two entries with the same title
     * count as the same row.
     */
    private val data: Data<MapSelectEntry> = ObservableDataBuilder<MapSelectEntry>()
        .contents(Observable.defer {
            mapSettings.activeMap()
                .take(1)
                .map { currentMap ->
                    val currentMapValue = currentMap.value

                    // Maps near the location come from the database the user selected. Each one is
                    // marked selected when its filename equals the filename of the active single
                    // map.
                    val selectedDatabase = ersaDBManager.getUserSelectedDatabase()
                    val userMaps: List<MapSelectEntry> = selectedDatabase
                        .getMapsForUserSelectionFromPosition(location)
                        .map { it.toMapSelectEntry(this, currentMapValue) }
                    val databaseMaps = mutableListOf<MapSelectEntry>()
                    // OpenStreetMap has no selectable map and always counts as current, so it
                    // never shows a download icon. It is selected only when no map is active.
                    val openStreetMap = MapSelectEntry(
                        title = getString(CoreR.string.open_street_map),
                        selectableMap = null,
                        isCurrent = true,
                        downloadProgress = null,
                        isSelected = currentMapValue == null
                    )
                    databaseMaps.add(openStreetMap)

                    // Keep the active single map listed even when it is not near the current position
                    if (currentMapValue is SelectableMap.Single && userMaps.none { it.isSelected }) {
                        // The entry is skipped if its filename is null or the database has no map
                        // with that filename.
                        currentMapValue.entry.filename
                            ?.let(selectedDatabase::getMap)
                            ?.let { entry -> databaseMaps.add(entry.toMapSelectEntry(this, currentMapValue)) }
                    }

                    // Composites are added only when they are the active one or when at least one
                    // of their maps contains the location.
                    for (composite in selectedDatabase.compositeMaps.toListAndClose()) {
                        val isSelected = currentMapValue is SelectableMap.Composite && currentMapValue.entry.textId == composite.textId
                        val maps = selectedDatabase.getMapsForComposite(composite.id).toListAndClose()

                        val isForActualView = isSelected || maps.any { it.containsLatLong(location) }
                        if (!isForActualView) continue

                        // Only maps with a known size count towards the combined progress
                        var bytesDownloaded = 0L
                        var totalBytes = 0L
                        for (map in maps) {
                            val mapProgress = downloadCache.downloadProgressForEntry(map.downloadableEntry)
                            val mapTotalBytes = mapProgress.totalBytes
                            // Maps with an unknown or zero total are left out of the sum. For
                            // example, totals of 100 and null with 40 bytes done on the first map
                            // give a progress of 40 of 100.
                            if (mapTotalBytes != null && mapTotalBytes > 0) {
                                bytesDownloaded += mapProgress.bytesDownloaded
                                totalBytes += mapTotalBytes
                            }
                        }

                        // A composite counts as current only when every member map is fully
                        // cached. A composite with no member maps therefore counts as current.
                        val entry = MapSelectEntry(
                            title = composite.name,
                            selectableMap = SelectableMap.Composite(composite, maps),
                            isCurrent = maps.all { downloadCache.containsCompleteEntry(it.downloadableEntry) },
                            downloadProgress = DownloadProgress(bytesDownloaded, totalBytes),
                            isSelected = isSelected
                        )
                        databaseMaps += entry
                    }

                    // The maps near the location go last, so they follow OpenStreetMap, the kept
                    // active map and the composites.
                    databaseMaps.addAll(userMaps)
                    databaseMaps.toList()
                }
                .subscribeOn(Schedulers.io())
        })
        .identityEquality { a, b -> a.title == b.title }
        .contentEquality { a, b ->
            a.selectableMap == b.selectableMap
                    && a.isCurrent == b.isCurrent
                    && a.downloadProgress == b.downloadProgress
                    && a.isSelected == b.isSelected
        }
        .build()

    private val adapter = object : SimpleDataAdapter<MapSelectEntry>(data, R.layout.map_select_dialog_fragment_item) {
        override fun bindView(item: MapSelectEntry, view: View, holder: Holder) {
            val binding = MapSelectDialogFragmentItemBinding.bind(view)

            binding.mapSelectEntryTitleView.setText(item.title)
            binding.mapSelectEntryTitleView.typeface = when (item.isSelected) {
                true -> Typeface.DEFAULT_BOLD
                false -> Typeface.DEFAULT
            }

            // OpenStreetMap has no selectable map, so it yields no maps, no downloads and no
            // click-time download.
            val maps = when (val currentMap = item.selectableMap) {
                is SelectableMap.Single -> listOf(currentMap.entry)
                is SelectableMap.Composite -> currentMap.maps
                else -> emptyList()
            }
            val downloadableEntries = maps.map { it.downloadableEntry }
            val currentMap = item.selectableMap as? SelectableMap.Single
            val mapEntry = currentMap?.entry

            // The issue text is only set for single maps, and it is replaced below while a
            // download runs.
            binding.mapSelectEntryIssueTextView.text = mapEntry?.issueTextForPresentation
            val downloadProgress = item.downloadProgress
            val singleDownloadTasks = downloadableEntries.mapNotNull { runningDownloads.getTask(it) }
            val bytesDownloaded = downloadProgress?.bytesDownloaded
            val totalBytes = downloadProgress?.totalBytes
            // For example, 50 of 200 bytes gives 0.25. A missing or zero total gives null, which
            // switches to the indeterminate spinner.
            val progress: Float? = when {
                bytesDownloaded != null && totalBytes != null && totalBytes > 0 -> bytesDownloaded.toFloat() / totalBytes
                else -> null
            }
            // A row counts as downloading only when it is not yet current and at least one of its
            // entries has a running task in the InProgress state.
            val downloadInProgress: Boolean = !item.isCurrent && singleDownloadTasks.any { it.state == InProgress }
            binding.mapSelectEntryIssueTextView.text = when {
                bytesDownloaded != null && totalBytes != null && downloadInProgress -> {
                    when {
                        // With a known total the text reads as downloaded bytes of total bytes,
                        // and without one it shows only the downloaded bytes.
                        totalBytes > 0 -> getString(CoreR.string.download_notification_summary, formatBytes(bytesDownloaded), formatBytes(totalBytes))
                        else -> formatBytes(bytesDownloaded)
                    }
                }
                else -> binding.mapSelectEntryIssueTextView.text
            }
            // Invisible rather than gone, so the row keeps its layout height when there is no
            // text.
            binding.mapSelectEntryIssueTextView.isInvisible = binding.mapSelectEntryIssueTextView.text.isNullOrEmpty()
            view.isSelected = item.isSelected
            binding.mapSelectEntryIndicatorView.isInvisible = !item.isSelected
            view.setOnClickListener {
                // If any member supports live tiles, the map is activated without downloading.
                // Otherwise any missing files are queued first. In both cases the change of active
                // map dismisses the dialog.
                if (maps.any { it.supportsLiveTiles }) {
                    mapSettings.setActiveMap(item.selectableMap)
                } else {
                    if (!item.isCurrent) {
                        downloadableEntries.forEach { downloadCache.startDownloadIfNotCurrent(it) }
                    }
                    mapSettings.setActiveMap(item.selectableMap)
                }
            }
            // The download icon is hidden for current maps, including OpenStreetMap, and while a
            // download is already running.
            binding.mapSelectEntryDownloadIconView.isInvisible = item.isCurrent || downloadInProgress
            binding.mapSelectEntryDownloadIconView.setOnClickListener {
                downloadableEntries.forEach { downloadCache.startDownloadIfNotCurrent(it) }
            }
            // Exactly one of the two progress views can show: the determinate one needs a computed
            // fraction, and the indeterminate one needs a missing fraction.
            binding.mapSelectEntryProgressView.isVisible = downloadInProgress && progress != null
            binding.mapSelectEntryProgressView.progress = progress ?: 0f
            binding.mapSelectEntryIndeterminateProgressView.isVisible = downloadInProgress && progress == null
        }
    }

    /**
     * The location is read from the fragment arguments on each access, and reading it throws if
     * the argument is absent.
     */
    private val location: Location by ParcelableLocationArgument("location")

    private var _binding: MapSelectDialogFragmentBinding? = null
    /**
     * The binding is valid only between onCreateContentView and onDestroyView. Access outside that
     * window throws.
     */
    private val binding get() = _binding!!

    /**
     * This flag ensures that at most one delayed retry of notifyAdapterDataChange is pending at a
     * time.
     */
    private var scheduledRefresh = false

    companion object {
        /**
         * The location is stored in the arguments under the key that the location delegate reads,
         * so it survives fragment recreation.
         */
        @JvmStatic fun create(location: Location): MapSelectDialogFragment {
            val dialog = MapSelectDialogFragment()
            dialog.setStyle(STYLE_NO_TITLE, 0)
            dialog.arguments = bundleOf("location" to location)
            return dialog
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MapSelectDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        binding.mapSelectDialogFragmentDataCollectionView.apply {
            isItemAnimationEnabled = false
            addData(data)
            adapter = this@MapSelectDialogFragment.adapter
        }

        // Only the active map at opening time decides the legend button. The button is enabled
        // only for a single map that has a legend download.
        mapSettings.activeMap()
            .take(1)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { currentMap ->
                binding.mapSelectDialogFragmentLegendButton.isEnabled =
                    (currentMap.value as? SelectableMap.Single)?.entry?.legendDownloadableEntry != null
                // The title falls back to the generic legend string when the map has no display
                // name.
                binding.mapSelectDialogFragmentLegendButton.setOnClickListener {
                    currentMap.value
                        ?.let { it as? SelectableMap.Single }
                        ?.let { it.entry }
                        ?.let { entry -> entry.legendDownloadableEntry?.let { download -> entry to download } }
                        ?.also { (entry, download) ->
                            MapLegendDialogFragment
                                .create(
                                    entry.displayName ?: resources.getString(CoreR.string.legend),
                                    download
                                )
                                .show(parentFragmentManager)
                        }
                }
            }

        // Any later change of the active map closes the dialog
        mapSettings.activeMap()
            .skip(1)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { dismiss() }
    }

    override fun onStart() {
        super.onStart()

        // Cache and download events are merged and limited to at most one refresh per second,
        // keeping the latest one. They are handled on the main thread because the refresh touches
        // the adapter.
        Observable.merge(downloadCache.entryChanges(), runningDownloads.anyProgress)
            .throttleLatest(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { notifyAdapterDataChange() }
    }

    override fun onDestroyView() {
        // The binding is cleared before the super call, so nothing can reach the destroyed views
        // through it.
        _binding = null
        super.onDestroyView()
    }

    /**
     * The selection test compares filenames only, so an equal filename counts as selected even if
     * the entry objects differ.
     */
    private fun MapEntry.toMapSelectEntry(fragment: MapSelectDialogFragment, currentMap: SelectableMap?) =
        MapSelectEntry(
            title = displayName,
            selectableMap = SelectableMap.Single(this),
            isCurrent = fragment.downloadCache.containsCompleteEntry(downloadableEntry),
            downloadProgress = fragment.downloadCache.downloadProgressForEntry(downloadableEntry),
            isSelected = currentMap is SelectableMap.Single && filename == currentMap.entry.filename
        )

    // While the data is still loading, retry once a second instead of refreshing immediately
    private fun notifyAdapterDataChange() {
        // While a load runs, the refresh is postponed by one second. Further calls during that
        // wait are ignored because the flag is already set, and the retry then checks the loading
        // state again.
        if (data.isLoading()) {
            if (!scheduledRefresh) {
                scheduledRefresh = true
                GlobalUiHandler.postMainThread(1000) {
                    notifyAdapterDataChange()
                }
            }
        } else {
            scheduledRefresh = false
            // Clearing the flag first lets a later call schedule a new retry.
            data.refresh()
        }
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }
}

// Reads and writes a Location stored as a parcelable in the fragment arguments
private class ParcelableLocationArgument(private val key: String) : ReadWriteProperty<Fragment, Location> {
    /**
     * From API 33 the typed getParcelable is used. Older versions read the value untyped and cast
     * it. A missing value or a value of the wrong type makes requireNotNull throw
     * IllegalArgumentException.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Location {
        val arguments = thisRef.requireArguments()
        val value = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(key, Location::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(key) as? Location
        }
        return requireNotNull(value)
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Location) {
        // This writes into the existing arguments bundle, and it throws if the fragment has no
        // arguments.
        thisRef.requireArguments().putParcelable(key, value)
    }
}
