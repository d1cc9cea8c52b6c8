/*
 * Builds a storage screen that lists the tile caches, the download cache and app data with their
 * current sizes and a button for each, and shows the list in a RecyclerView. The lazy data
 * property merges polled tile cache sizes with the download cache size stream into four items. The
 * binder passes each item to its row view. Every clearing action first asks for confirmation, then
 * runs a coroutine that shows a progress dialog, deletes on the IO dispatcher and sends any
 * failure to the error handler. The injected fields must be set before data is first read in
 * onCreate, because the lazy block uses them.
 */
package com.dalrenex.marvin.space

import android.app.ActivityManager
import android.os.Bundle
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.ObservableDataBuilder
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.lorlano.poweradapters.rxjava3.EqualityFunction
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.android.show
import com.dalrenex.core.withDimAmount
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.ProgressDialogFragment
import com.dalrenex.marvin.app.TitleHostActivity
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.ManageSpaceActivityBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.kotlin.launchWhenStarted
import com.dalrenex.marvin.map.NoAutoClean
import com.dalrenex.marvin.map.UrlTileCache
import com.dalrenex.marvin.util.calculateSize
import com.dalrenex.marvin.util.formatBytes
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ManageSpaceActivity : TitleHostActivity() {

    /**
     * The lateinit fields are filled through inject; reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var activityManager: ActivityManager
    internal lateinit var errorHandler: ErrorHandler
    internal lateinit var urlTileCache: UrlTileCache
    /**
     * This second tile cache, qualified by NoAutoClean, is counted and cleared together with
     * urlTileCache, so the user sees one combined tile figure and one button.
     */
    @NoAutoClean
    internal lateinit var noAutoCleanUrlTileCache: UrlTileCache
    internal lateinit var downloadCache: DownloadCache
    internal lateinit var dialogs: Dialogs

    /**
     * The interval starts at 0, so both tile cache sizes are read right away and then every 5
     * seconds on the io scheduler, as a pair of urlTileCache and noAutoCleanUrlTileCache sizes.
     */
    private val data: Data<ManageSpaceItem> by lazy {
        // Tile cache sizes are polled every 5 seconds
        val tileCacheSizesObservable = Observable.interval(0, 5, TimeUnit.SECONDS, Schedulers.io())
                .map { urlTileCache.getCacheSize() to noAutoCleanUrlTileCache.getCacheSize() }
        // combineLatest emits only after both the poll and downloadCache.cacheSize() have emitted
        // once, then again whenever either emits, rebuilding all four items each time.
        ObservableDataBuilder<ManageSpaceItem>()
                .contents(Observable.combineLatest(tileCacheSizesObservable, downloadCache.cacheSize(),
                        BiFunction<Pair<Long, Long>, Long, List<ManageSpaceItem>> { (tileCache, noAutoCleanTileCache), downloadCacheSize ->
                    val dataSize = calculateSize(filesDir) + calculateSize(cacheDir)
                    // dataSize is recomputed on every emission, so it refreshes at least every 5
                    // seconds with the poll; two tile caches of 3 MB and 2 MB give a tileCacheSize
                    // of 5 MB in the message.
                    val tileCacheSize = tileCache + noAutoCleanTileCache

                    // The clear button is disabled when both tile caches report 0 bytes;
                    // confirming the dialog runs cleanTileCache.
                    val tileItem = ManageSpaceItem(
                            message = getString(CoreR.string.clear_tile_cache_message, formatBytes(tileCacheSize, true)),
                            buttonLabel = getString(CoreR.string.clear_tile_cache_button),
                            isEnabled = tileCacheSize > 0,
                            action = {
                                dialogs.newBuilder(this, this)
                                        .setTitle(CoreR.string.clear_tile_cache_dialog_title)
                                        .setMessage(CoreR.string.clear_tile_cache_dialog_message)
                                        .setPositiveButton(CoreR.string.ok) { _, _ -> cleanTileCache() }
                                        .setNegativeButton(CoreR.string.cancel, null)
                                        .show()
                            })
                    // Enabled only while the download cache reports more than 0 bytes; confirming
                    // the dialog runs cleanDownloadCache.
                    val downloadItem = ManageSpaceItem(
                            message = getString(CoreR.string.clear_download_cache_message, formatBytes(downloadCacheSize, true)),
                            buttonLabel = getString(CoreR.string.clear_download_cache_button),
                            isEnabled = downloadCacheSize > 0,
                            action = {
                                dialogs.newBuilder(this, this)
                                        .setTitle(CoreR.string.clear_download_cache_dialog_title)
                                        .setMessage(CoreR.string.clear_download_cache_dialog_message)
                                        .setPositiveButton(CoreR.string.ok) { _, _ -> cleanDownloadCache() }
                                        .setNegativeButton(CoreR.string.cancel, null)
                                        .show()
                            })
                    // Always enabled, whatever dataSize is; confirming calls
                    // ActivityManager.clearApplicationUserData, which erases all of the app's
                    // data.
                    val dataItem = ManageSpaceItem(
                            message = getString(CoreR.string.clear_data_message, formatBytes(dataSize, true)),
                            buttonLabel = getString(CoreR.string.clear_data_button),
                            isEnabled = true,
                            action = {
                                dialogs.newBuilder(this, this)
                                        .setTitle(CoreR.string.clear_data_dialog_title)
                                        .setMessage(CoreR.string.clear_data_dialog_message)
                                        .setPositiveButton(CoreR.string.ok) { _, _ -> activityManager.clearApplicationUserData() }
                                        .setNegativeButton(CoreR.string.cancel, null)
                                        .show()
                            })
                    // Needs no confirmation; it only opens the advanced usage dialog.
                    val advancedUsageItem = ManageSpaceItem(
                            message = getString(CoreR.string.advanced_data_usage_message),
                            buttonLabel = getString(CoreR.string.advanced_data_usage_button),
                            isEnabled = true,
                            action = { showAdvancedUsageInfo() })
                    // Rows are matched across emissions by buttonLabel, so each label must be
                    // unique. A row is treated as changed when its message, action or enabled
                    // state differs.
                    listOf(tileItem, downloadItem, dataItem, advancedUsageItem)
                }))
                .identityEquality(EqualityFunction { d1, d2 -> d1.buttonLabel == d2.buttonLabel })
                .contentEquality(EqualityFunction { d1, d2 -> d1.message == d2.message && d1.action == d2.action && d1.isEnabled == d2.isEnabled })
                .build()
    }

    /**
     * Each row only receives its item, and the row view renders the message, label, enabled state
     * and action from it.
     */
    private val binder: Binder<ManageSpaceItem, ManageSpaceItemView> = binder(R.layout.manage_space_activity_item) { _, manageSpace, _, _ ->
        item = manageSpace
    }

    private lateinit var binding: ManageSpaceActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ManageSpaceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar takes the top and side insets and the list takes the side and bottom insets,
        // each keeping its own remaining padding edge.
        binding.root.setOnBarInsetsListener { insets ->
            binding.toolbarContainer.setPadding(insets.left, insets.top, insets.right, binding.toolbarContainer.paddingBottom)
            binding.manageSpaceRecyclerView.setPadding(insets.left, binding.manageSpaceRecyclerView.paddingTop, insets.right, insets.bottom)
        }
        // Animations are turned off, so rows rebound on each size update change without animation.
        binding.manageSpaceRecyclerView.itemAnimator = null
        // This is the first read of data, which runs the lazy block and needs the injected caches
        // already set.
        binding.manageSpaceRecyclerView.adapter = data.toAdapter(binder).toRecyclerAdapter()
    }

    private fun cleanTileCache() {
        launchWhenStarted {
            val progressDialog = ProgressDialogFragment.show(this@ManageSpaceActivity)
            progressDialog.setMessage(CoreR.string.clear_tile_cache_progress_dialog_message)
            try {
                // The half-second wait keeps the progress dialog on screen at least that long,
                // even if clearing finishes at once.
                delay(500)
                withContext(Dispatchers.IO) {
                    // If this call throws, noAutoCleanUrlTileCache is not cleared and control goes
                    // to the catch block.
                    urlTileCache.clearAll()
                    noAutoCleanUrlTileCache.clearAll()
                    // Dismissal switches back to the main thread because the dialog is a UI
                    // fragment. The state-loss variant lets it run even after the activity's state
                    // has been saved.
                    withContext(Dispatchers.Main) {
                        progressDialog.dismissAllowingStateLoss()
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable from the delay or the clearing is shown in a dialog before the
                // progress dialog is dismissed.
                errorHandler.showDialog(e, this@ManageSpaceActivity)
                progressDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Follows the same sequence as cleanTileCache for the download cache: show progress, wait 500
     * ms, delete on IO, dismiss on main, or report the error and dismiss.
     */
    private fun cleanDownloadCache() {
        launchWhenStarted {
            val progressDialog = ProgressDialogFragment.show(this@ManageSpaceActivity)
            progressDialog.setMessage(CoreR.string.clear_download_cache_progress_dialog_message)

            try {
                delay(500)
                withContext(Dispatchers.IO) {
                    downloadCache.deleteAll()
                    withContext(Dispatchers.Main) {
                        progressDialog.dismissAllowingStateLoss()
                    }
                }
            } catch (e: Throwable) {
                errorHandler.showDialog(e, this@ManageSpaceActivity)
                progressDialog.dismissAllowingStateLoss()
            }
        }
    }

    private fun showAdvancedUsageInfo() {
        // A dim amount of 0.2 darkens the screen behind the dialog lightly.
        val fragment = AdvancedUsageDialogFragment.create().withDimAmount(0.2f)
        fragment.show(supportFragmentManager)
    }

    /**
     * Passes this activity to the injector, which fills the lateinit fields above.
     */
    override fun inject(injector: ActivityInjector) = injector.inject(this)
}
