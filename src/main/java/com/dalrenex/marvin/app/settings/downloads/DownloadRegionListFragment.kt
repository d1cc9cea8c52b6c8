/*
 * Builds a downloads settings screen as a single list with a storage section, a sorted list of
 * regions and a settings section, and keeps it updated. baseItemsObservable builds the skeleton
 * list from the download regions and the selected download groups. The data pipeline then passes
 * it through four switchMap stages that add per-entry progress, errors and the syncing flag, the
 * settings values, and the storage folder details, turning the two marker items into real rows.
 * The result is diffed per item and bound by item class to one of four binders. The
 * inaccessible-entry relay is seeded once in onCreate and reset when the user confirms cleanup.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.dalrenex.android.show
import com.dalrenex.marvin.R
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.databinding.DownloadRegionListFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.downloads.DOWNLOAD_NOTIFICATION_CHANNEL
import com.dalrenex.marvin.downloads.DownloadSettings
import com.dalrenex.marvin.downloads.DownloadSystemManager
import com.dalrenex.marvin.downloads.InaccessibleEntryInfo
import com.dalrenex.marvin.downloads.store.CacheDirectories
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.notifications.Notifications
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.takeWhile
import com.dalrenex.marvin.space.ManageSpaceActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.dalrenex.marvin.core.R as CoreR

class DownloadRegionListFragment @Inject constructor() : BaseFragment() {

    /**
     * Starts at NONE and is fed only the first value from the download manager in onCreate. The
     * cleanup dialog resets it to NONE. Because it is combined in the storage stage, every change
     * rebuilds the storage row.
     */
    private val inaccessibleEntryInfoRelay = behaviorRelay(InaccessibleEntryInfo.NONE)

    private var _binding: DownloadRegionListFragmentBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * These fields are filled by inject(), so the observables below wrap their reads in defer and
     * touch them only at subscription time.
     */
    @Inject
    internal lateinit var connectivity: Connectivity
    @Inject
    internal lateinit var downloadSystemManager: DownloadSystemManager
    @Inject
    internal lateinit var downloadSettings: DownloadSettings
    @Inject
    internal lateinit var dialogs: Dialogs
    @Inject
    internal lateinit var foregroundTracker: ForegroundTracker
    @Inject
    internal lateinit var toasts: Toasts
    @Inject
    internal lateinit var cacheDirectories: CacheDirectories
    @Inject
    internal lateinit var notifications: Notifications

    /**
     * combineLatest waits until both the region items and the selected groups have emitted, then
     * rebuilds the whole skeleton on every change of either. Resources are read inside the
     * callback, so the fragment must be attached when it runs.
     */
    private val baseItemsObservable: Observable<List<DownloadRegionListItem>> =
        Observable.defer {
            Observable.combineLatest(
                downloadSystemManager
                    .downloadRegionItems()
                    .subscribeOn(Schedulers.io()),
                downloadSettings.selectedDownloadGroups()
            ) { regionItems, selectedDownloadGroups ->
                mutableListOf<DownloadRegionListItem>().apply {
                    // Each section is built with a fixed key string besides its title. The diff
                    // treats two items as the same row when their class and tag match.
                    this += DownloadRegionListSection("storage", resources.getString(CoreR.string.storage))
                    // Placeholder with no data of its own; the storage stage below swaps it for a
                    // DownloadRegionListStorage.
                    this += DownloadRegionListStorageMarker

                    this += DownloadRegionListSection("regions", resources.getString(CoreR.string.regions))
                    // The label lists the titles of the selected groups, once per tag. For
                    // example, groups A(tag a), B(tag b) and A(tag a) with selection {a} give "A",
                    // and with {a, b} give "A, B". Progress and error lists start empty and are
                    // filled by later stages. Regions are sorted by label.
                    this += regionItems
                        .map { regionItem ->
                            val regionName = regionItem
                                .flattenedGroups
                                .filter { it.downloadGroup.tag in selectedDownloadGroups }
                                .distinctBy { it.downloadGroup.tag }
                                .joinToString(", ") { it.downloadGroup.title }
                            // When there is no pending cycle, pendingEntries is an empty list, so
                            // the later progress and error mapping has nothing to do for it.
                            DownloadRegionListRegion(
                                regionItem = regionItem,
                                selectedGroupsLabel = regionName,
                                currentEntries = regionItem.currentCycleInfo.groups
                                    .filter { selectedDownloadGroups.contains(it.downloadGroup.tag) }
                                    .flatMap { it.downloadableEntries },
                                currentProgress = listOf(),
                                currentErrors = listOf(),
                                pendingEntries = regionItem.pendingCycleInfo
                                    ?.groups
                                    ?.filter { selectedDownloadGroups.contains(it.downloadGroup.tag) }
                                    ?.flatMap { it.downloadableEntries }
                                    .orEmpty(),
                                pendingProgress = listOf(),
                                pendingErrors = listOf(),
                                isSyncing = false
                            )
                        }
                        .sortedBy { it.regionItem.label }

                    this += DownloadRegionListSection("settings", resources.getString(CoreR.string.settings))
                    this += DownloadRegionListSettingsMarker
                }.toList()
            }
        }
    /**
     * Each toggle writes straight to downloadSettings. Those preferences feed the settings stage,
     * so a flip comes back as a new DownloadRegionListSettings item.
     */
    private val settingsBinder = binder<DownloadRegionListSettings, DownloadSettingsView>(
        R.layout.download_region_list_fragment_settings_item
    ) { _, item, _ ->
        restrictedOrMeteredData = item.restrictedOrMeteredData
        downloadOnStartupEnabled = item.downloadOnStartupEnabled
        onDownloadOnStartupCheckedChanged = { downloadSettings.downloadOnStartup = it }
        backgroundDownloadsEnabled = item.backgroundDownloadsEnabled
        onBackgroundDownloadsCheckedChanged = { downloadSettings.backgroundDownloads = it }
        automaticCleanupEnabled = item.automaticCleanupEnabled
        onAutomaticCleanupCheckedChanged = { downloadSettings.automaticCleanup = it }
    }
    /**
     * The whole row is clickable and opens the region's download list.
     */
    private val regionBinder = binder<DownloadRegionListRegion, DownloadRegionView>(
        R.layout.download_region_list_fragment_item
    ) { _, item, _ ->
        this.item = item
        setOnClickListener {
            onRegionClicked(item)
        }
    }
    /**
     * The three storage actions call back into this fragment; the row itself holds only the
     * displayed item.
     */
    private val storageBinder = binder<DownloadRegionListStorage, DownloadStorageView>(
        R.layout.download_region_list_fragment_storage_item
    ) { _, item, _ ->
        this.item = item
        onChangeStorageClick = { onChangeStorageClicked() }
        onManageStorageClick = { onManageStorageClicked() }
        onCleanupInaccessibleClick = { onCleanupInaccessibleClicked() }
    }
    private val sectionBinder = binder<DownloadRegionListSection, TextView>(
        R.layout.download_list_fragment_section_item
    ) { _, item, _ ->
        text = item.title
    }

    // Polls the selectable folders every second while the app is in the foreground
    private val folderViewDetailsObservable =
        Observable.defer {
            // The interval starts at zero delay, so the first folder list is read as soon as the
            // stream is subscribed.
            takeWhile(
                Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io()),
                foregroundTracker.foreground()
            ).map { cacheDirectories.getSelectableFolders() }
        }

    /**
     * Each switchMap stage drops its inner subscription and resubscribes to its own sources
     * whenever the stage above emits a new list. So a new skeleton restarts all progress, error,
     * settings and storage work.
     */
    private val data: Data<DownloadRegionListItem> = observableData(
        upstream = {
            baseItemsObservable
                .switchMap { baseItems ->
                    var items: List<DownloadRegionListItem> = baseItems

                    // Fills in the download progress of one region's current and pending entries
                    fun initialCacheForItem(regionItem: DownloadRegionListRegion): Observable<List<DownloadRegionListItem>> =
                        Observable.fromCallable {
                            // items is shared by the initial fills and the cacheChanges mapping,
                            // and each step reassigns it. A fill replaces only the region equal to
                            // regionItem. That region is still unmodified when its callable runs,
                            // because earlier fills changed only other regions.
                            items = items.map {
                                when (it) {
                                    regionItem -> {
                                        // Progress is asked of the download manager once per
                                        // current entry. The pending side reuses those values
                                        // where it can.
                                        val currentProgress = regionItem.currentEntries.map { entry ->
                                            downloadSystemManager.downloadProgressForEntry(entry)
                                        }
                                        // A pending entry that is also a current entry, found with
                                        // indexOf (equality), reuses the current value instead of
                                        // querying again. For example, current [e1, e2] and
                                        // pending [e2, e3] give pending progress
                                        // [currentProgress[1], a new query for e3].
                                        regionItem.copy(
                                            currentProgress = currentProgress,
                                            pendingProgress = regionItem.pendingEntries.map { entry ->
                                                when (val currentIndex = regionItem.currentEntries.indexOf(entry)) {
                                                    -1 -> downloadSystemManager.downloadProgressForEntry(entry)
                                                    else -> currentProgress[currentIndex]
                                                }
                                            }
                                        )
                                    }
                                    else -> it
                                }
                            }
                            // Each fill emits the whole list with one more region's progress
                            // filled in.
                            items
                        }

                    // Snapshot of the regions before any progress is filled. The fills are chained
                    // with concat, so they run one at a time in list order.
                    val regionItems = items.filterIsInstance<DownloadRegionListRegion>()

                    // startWithItem emits the progress-less list first. Concat then emits each
                    // initial fill in turn, and only after all of them complete does it subscribe
                    // to cacheChanges.
                    Observable.concat(
                        regionItems
                            .map { regionItem -> initialCacheForItem(regionItem) }
                            .let { Observable.concat(it) }
                            .subscribeOn(Schedulers.io()),
                        downloadSystemManager
                            .cacheChanges()
                            .subscribeOn(Schedulers.io())
                            .filter { id ->
                                items
                                    .filterIsInstance<DownloadRegionListRegion>()
                                    .any { regionItem ->
                                        regionItem.currentEntries.any { it.id == id } ||
                                            regionItem.pendingEntries.any { it.id == id }
                                    }
                            }
                            .map { id ->
                                items = items.update<DownloadRegionListRegion> { oldItem ->
                                    val newCurrentProgress = oldItem.currentEntries.mapIndexed { index, entry ->
                                        when (entry.id) {
                                            // Only the entry whose id changed is queried again.
                                            // Every other entry keeps its old value by index,
                                            // which relies on the progress lists staying the same
                                            // length and order as the entry lists.
                                            id -> downloadSystemManager.downloadProgressForEntry(entry)
                                            else -> oldItem.currentProgress[index]
                                        }
                                    }
                                    // cacheChanges ids are already filtered to entries of some
                                    // region, but update still maps every region. Regions without
                                    // that id keep equal progress lists.
                                    oldItem.copy(
                                        currentProgress = newCurrentProgress,
                                        pendingProgress = oldItem.pendingEntries.mapIndexed { index, entry ->
                                            when (entry.id) {
                                                // A matching pending entry that also appears among
                                                // the current entries takes the freshly computed
                                                // current value, so both lists agree.
                                                id -> when (val pendingIndex = oldItem.currentEntries.indexOf(entry)) {
                                                    -1 -> downloadSystemManager.downloadProgressForEntry(entry)
                                                    else -> newCurrentProgress[pendingIndex]
                                                }
                                                else -> oldItem.pendingProgress[index]
                                            }
                                        }
                                    )
                                }
                                // throttleLast below passes on only the latest list in each
                                // one-second window, however many cache changes arrive.
                                items
                            }
                            .throttleLast(1, TimeUnit.SECONDS)
                    ).startWithItem(items)
                }
                .switchMap { baseItems ->
                    Observable.combineLatest(
                        downloadSystemManager.isSyncing,
                        downloadSystemManager.downloadErrors()
                    ) { isSyncing, errors ->
                        baseItems.map {
                            // Errors are assigned to a region by matching entry id against its
                            // current and pending entries, so one error can appear under both. The
                            // single isSyncing flag is copied to every region.
                            when (it) {
                                is DownloadRegionListRegion -> it.copy(
                                    currentErrors = errors.filter { error ->
                                        it.currentEntries.any { entry -> entry.id == error.entry.id }
                                    },
                                    pendingErrors = errors.filter { error ->
                                        it.pendingEntries.any { entry -> entry.id == error.entry.id }
                                    },
                                    isSyncing = isSyncing
                                )
                                else -> it
                            }
                        }
                    }
                }
                .switchMap { baseItems ->
                    Observable.combineLatest(
                        connectivity.restrictedOrMeteredData(),
                        downloadSettings.downloadOnStartupPreference(),
                        downloadSettings.backgroundDownloadsPreference(),
                        downloadSettings.automaticCleanup()
                    ) { restrictedOrMeteredData, downloadOnStartup, backgroundDownloads, automaticCleanup ->
                        baseItems.map {
                            // Matches either the marker or a settings item and always builds a
                            // fresh settings item from the four latest values.
                            when (it) {
                                is DownloadRegionListSettingsMarker, is DownloadRegionListSettings -> {
                                    // This item supplies the values the settings binder shows and
                                    // that its toggles write back.
                                    DownloadRegionListSettings(
                                        restrictedOrMeteredData = restrictedOrMeteredData,
                                        downloadOnStartupEnabled = downloadOnStartup,
                                        backgroundDownloadsEnabled = backgroundDownloads,
                                        automaticCleanupEnabled = automaticCleanup
                                    )
                                }
                                else -> it
                            }
                        }
                    }
                }
                .switchMap { baseItems ->
                    Observable
                        .combineLatest(
                            folderViewDetailsObservable,
                            inaccessibleEntryInfoRelay
                        ) { folderViewDetails, inaccessibleEntryInfo ->
                            Triple(
                                folderViewDetails.first { it.isCurrentlySelected },
                                folderViewDetails,
                                inaccessibleEntryInfo
                            )
                        }
                        .map { (currentlySelectedFolderViewDetails, folderViewDetails, inaccessibleEntryInfo) ->
                            baseItems.map {
                                // first throws if no folder is marked as currently selected, so
                                // the folder list must always contain a selected entry.
                                when (it) {
                                    is DownloadRegionListStorageMarker, is DownloadRegionListStorage -> {
                                        // hasMultipleStorageDevices is true only when more than
                                        // one selectable folder is returned.
                                        DownloadRegionListStorage(
                                            details = currentlySelectedFolderViewDetails,
                                            hasMultipleStorageDevices = folderViewDetails.size > 1,
                                            inaccessibleEntryInfo = inaccessibleEntryInfo
                                        )
                                    }
                                    else -> it
                                }
                            }
                        }
                }
        },
        diffStrategy = DiffStrategy.FineGrained(
            areItemsTheSame = { a, b -> a.javaClass == b.javaClass && a.tag == b.tag },
            areItemContentsTheSame = { a, b -> a == b }
        ),
        diffComputation = DiffComputation.Asynchronous()
    )

    /**
     * take(1) copies only the first inaccessible-entry value into the relay. AutoDispose ends the
     * subscription with the fragment lifecycle if that value has not arrived yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadSystemManager
            .inaccessibleEntryInfo()
            .take(1)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(inaccessibleEntryInfoRelay)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false; the fragment framework adds the returned root itself.
        _binding = DownloadRegionListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(CoreR.string.downloads)

        // The mapper chooses a binder by the item's class. Only sections, storage, regions and
        // settings have binders here.
        binding.root
            .apply {
                isItemAnimationEnabled = false

                addData(data)
                adapter = data.toAdapter(
                    MapperBuilder<DownloadRegionListItem>()
                        .bind(DownloadRegionListSection::class.java, sectionBinder)
                        .bind(DownloadRegionListStorage::class.java, storageBinder)
                        .bind(DownloadRegionListRegion::class.java, regionBinder)
                        .bind(DownloadRegionListSettings::class.java, settingsBinder)
                        .build()
                )
            }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding is not kept past the view's lifetime. A later read
        // of binding throws.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Must run before any of the deferred observables subscribe, since they read the injected
     * fields.
     */
    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    // Replaces every item of type T with the result of block, leaving the others untouched
    private inline fun <reified T : DownloadRegionListItem> List<DownloadRegionListItem>.update(
        block: (T) -> DownloadRegionListItem
    ): List<DownloadRegionListItem> = map {
        when (it) {
            is T -> block.invoke(it)
            else -> it
        }
    }

    private fun onRegionClicked(region: DownloadRegionListRegion) {
        // The notification permission is requested before navigating, for the download
        // notification channel.
        notifications.requestPermissionIfNecessary(this, DOWNLOAD_NOTIFICATION_CHANNEL)

        // The cast assumes this fragment is hosted in a DownloadHostFragment; any other parent
        // throws ClassCastException.
        val fragment = DownloadListFragment.create(region.regionItem.code, region.regionItem.label)
        (parentFragment as DownloadHostFragment).pushChild(fragment)
    }

    private fun onChangeStorageClicked() {
        // While a sync is running, only a toast is shown and the folder selector does not open.
        if (downloadSystemManager.isSyncing()) {
            toasts.showToast(CoreR.string.cannot_move_downloads_while_downloading)
        } else {
            FolderSelectorDialogFragment().show(parentFragmentManager)
        }
    }

    private fun onManageStorageClicked() {
        startActivity(Intent(requireActivity(), ManageSpaceActivity::class.java))
    }

    private fun onCleanupInaccessibleClicked() {
        // The dialog is tied to the view lifecycle. Cancel only dismisses it.
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setTitle(CoreR.string.download_settings_clear_inaccessible_title)
            .setMessage(CoreR.string.download_settings_clear_inaccessible_message)
            .setPositiveButton(CoreR.string.delete) { _, _ ->
                inaccessibleEntryInfoRelay.accept(InaccessibleEntryInfo.NONE)

                // The relay was reset to NONE just before this call, so the storage row stops
                // showing inaccessible entries at once. It is not refilled afterward, because
                // onCreate read only one value.
                downloadSystemManager.cleanupInaccessible()
            }
            .setNegativeButton(CoreR.string.cancel, null)
            .show()
    }
}
