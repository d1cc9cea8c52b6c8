/*
 * Shows the user's waypoints in a multi-select list and lets the user edit, create, import,
 * delete, save and share them. The list content comes from data.load, which sorts
 * userWaypoints.allUserWaypoints. The list reloads when the waypoint database observable emits, on
 * resume and after deletion, and a data observer hides the save and share menu items while the
 * list is empty. Saving launches the system document picker with request code 100;
 * onActivityResult then opens the chosen document and runs DocumentExportTask. Sharing instead
 * writes a timestamped CSV under filesDir via FileExportTask and hands it out through
 * FileProvider.
 */
package com.dalrenex.marvin.app.waypoints

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.SimpleDataObserver
import com.lorlano.poweradapters.data.ArrayData
import com.dalrenex.android.showSafely
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.DialogTask
import com.dalrenex.marvin.app.MultiChoiceDeleteModeListener
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.settings.waypoints.RangeRings
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.databinding.UserWaypointCatalogFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.model.Waypoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UserWaypointCatalogFragment : BaseFragment() {
    private val log: Logger = LoggerFactory.getLogger(UserWaypointCatalogFragment::class.simpleName)

    private var _binding: UserWaypointCatalogFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView clears _binding, so only
     * view-lifecycle code may touch it.
     */
    private val binding get() = _binding!!
    /**
     * True while the multi-choice action mode is showing, kept in sync by
     * ModeListener.onActionModeChanged.
     */
    private var inActionMode = false
    /**
     * Captured when the menu is created and null until then, so the data observer's safe calls do
     * nothing before the menu exists.
     */
    private var saveMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var toasts: Toasts

    @Inject
    internal lateinit var userWaypoints: UserWaypoints

    @Inject
    internal lateinit var rangeRings: RangeRings

    @Inject
    internal lateinit var waypointCSV: WaypointCSV

    /**
     * load supplies the list whenever data is refreshed, using the natural ordering of Waypoint.
     */
    private val data = object : ArrayData<Waypoint>() {
        override fun load(): List<Waypoint> {
            return userWaypoints.allUserWaypoints.sorted()
        }
    }

    private val adapter = object : SimpleDataAdapter<Waypoint>(
        data,
        R.layout.user_waypoint_catalog_fragment_child_item
    ) {
        // The cast requires the child item layout's root view to be a WaypointCatalogItemView; any
        // other root throws ClassCastException.
        override fun bindView(model: Waypoint, view: View, holder: Holder) {
            view as WaypointCatalogItemView
            view.setWaypoint(model)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so it outlives individual views; for example, deleting the last
        // waypoint empties data and hides both save and share.
        data.registerDataObserver(object : SimpleDataObserver() {
            override fun onChanged() {
                val enableMenuItems = !data.isEmpty()
                saveMenuItem?.isVisible = enableMenuItems
                shareMenuItem?.isVisible = enableMenuItems
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UserWaypointCatalogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(com.dalrenex.marvin.core.R.string.user_waypoints)

        // Update each time the user waypoints database changes.
        userWaypoints.allUserWaypoints()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { data.refresh() }

        binding.dataLayout.setData(data)
        binding.list.adapter = PowerAdapters.toListAdapter(adapter)
        // Long-press starts a contextual action mode whose selection and delete handling live in
        // ModeListener.
        binding.list.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE_MODAL
        binding.list.setMultiChoiceModeListener(ModeListener(binding.list))
        binding.list.setOnItemClickListener { _, _, position, _ ->
            val (id, _, _, _, _, code) = data[position]
            log.debug("Clicked waypoint code={}", code)
            UserWaypointEditFragment.create(id!!).showSafely(parentFragmentManager)
        }

        // The first lambda returns true only for the four handled ids, and the second keeps the
        // save and share items so the data observer can toggle them.
        addMenu(
            R.menu.user_waypoint_catalog_fragment,
            { item ->
                when (item.itemId) {
                    R.id.user_wpt_cat_new -> {
                        onNewWaypointClick()
                        true
                    }
                    R.id.user_wpt_cat_import -> {
                        onImportClick()
                        true
                    }
                    R.id.user_wpt_cat_save -> {
                        onSaveToFileClick()
                        true
                    }
                    R.id.user_wpt_cat_share -> {
                        onShareClick()
                        true
                    }
                    else -> false
                }
            },
            { menu ->
                saveMenuItem = menu.findItem(R.id.user_wpt_cat_save)
                shareMenuItem = menu.findItem(R.id.user_wpt_cat_share)
            }
        )
    }

    override fun onDestroyView() {
        // Data and adapter are detached before _binding is nulled, because binding throws
        // afterwards and later data changes must not reach destroyed views.
        binding.dataLayout.setData(null)
        binding.list.adapter = null
        _binding = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Refreshing on resume picks up changes made while paused, such as waypoints added in
        // ImportWaypointsActivity.
        data.refresh()
    }

    private fun onNewWaypointClick() {
        UserWaypointEditFragment.createNewWaypoint().showSafely(parentFragmentManager)
    }

    private fun onImportClick() {
        startActivity(Intent(activity, ImportWaypointsActivity::class.java))
    }

    private fun onSaveToFileClick() {
        val createFileIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "text/csv"
            // Only the suggested title is set; the user picks the final location, and the result
            // returns through onActivityResult with request code 100.
            putExtra(Intent.EXTRA_TITLE, getWaypointExportFile().name)
        }

        try {
            // Request code 100 identifies the document picker result
            startActivityForResult(createFileIntent, 100)
        } catch (e: ActivityNotFoundException) {
            // Shows a generic error toast when no app can handle ACTION_CREATE_DOCUMENT.
            toasts.showToast(com.dalrenex.marvin.core.R.string.error_message_default)
        }
    }

    private fun onShareClick() {
        // A new file name is built on each call, so every share writes a fresh timestamped file.
        val file = getWaypointExportFile()
        FileExportTask(childFragmentManager, errorHandler, waypointCSV, file).execute()
    }

    private fun getWaypointExportFile(): File =
        File(requireContext().filesDir, "waypoints/export")
            .let {
                // Fixing Locale.US keeps the timestamp text independent of the device locale, so a
                // name looks like filesDir/waypoints/export/waypoints-<timestamp>.csv.
                val formatter = EXPORT_FILE_DATE_TIME_FORMATTER.withLocale(Locale.US)
                val fileNameDateTime = formatter.format(OffsetDateTime.now())
                File(it, "waypoints-${fileNameDateTime}.csv")
            }

    inner class ModeListener(listView: ListView) :
        MultiChoiceDeleteModeListener(listView) {
        /**
         * Positions are checked against a snapshot of data, so stale ones are skipped; with three
         * waypoints and positions [0, 5], only index 0 is kept and 1 is returned. Waypoints
         * without an id are dropped. Any exception from the database delete returns 0.
         */
        override fun deleteItemsAtPositions(positions: List<Int>): Int {
            val waypoints = data.toList()
            return try {
                val waypointIds = positions
                    .filter { it in waypoints.indices }
                    .mapNotNull { waypoints[it].id }
                    .toTypedArray()

                // Delete waypoints
                userWaypoints.deleteUserWaypoints(*waypointIds)

                // Delete corresponding range ring circles
                rangeRings.deleteRingForWaypointIds(*waypointIds)
                    .subscribeOn(Schedulers.io())
                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                    .subscribe({
                        log.info(
                            "Deleted range rings for waypoint IDs: ${
                                waypointIds.joinToString(",")
                            }"
                        )
                    }, {
                        log.warn(
                            "Error deleting range rings for waypoint IDs: ${
                                waypointIds.joinToString(",")
                            }", it
                        )
                    })

                log.info("Deleted ${waypointIds.size} waypoints.")
                waypointIds.size
            } catch (e: Exception) {
                log.error("Error deleting waypoints", e)
                0
            }
        }

        override fun onActionModeChanged(mode: ActionMode?) {
            inActionMode = mode != null
        }

        override fun getModeTitleString(count: Int): String =
            resources.getQuantityString(com.dalrenex.marvin.core.R.plurals.waypoints_selected, count, count)

        override fun onItemsDeleted(deletedCount: Int) {
            // Reloads the list so the deleted rows disappear before the toast reports the count.
            data.refresh()
            toasts.showToast(
                resources.getQuantityString(
                    com.dalrenex.marvin.core.R.plurals.deleted_waypoints,
                    deletedCount,
                    deletedCount
                )
            )
        }
    }

    /**
     * Inner so that onSuccess can use the fragment's log, resources and startActivity.
     */
    private inner class FileExportTask(
        fragmentManager: FragmentManager,
        errorHandler: ErrorHandler,
        private val waypointCSV: WaypointCSV,
        private val file: File
    ) : DialogTask<Unit>(fragmentManager, errorHandler) {
        override fun call() {
            // Creates waypoints/export on the first share; the call does nothing when the
            // directories already exist.
            file.parentFile!!.mkdirs()
            waypointCSV.export(file)
        }

        override fun onSuccess(unit: Unit) {
            log.debug("FileExportTask success file={}", file)

            // Share export file
            val fileUri = FileProvider.getUriForFile(
                getActivity(),
                "com.dalrenex.marvin.fileprovider",
                file
            )
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = "text/csv"
            }
            startActivity(
                Intent.createChooser(shareIntent, resources.getText(com.dalrenex.marvin.core.R.string.share_waypoints))
            )
        }

        /**
         * requireActivity throws if the fragment is no longer attached when the task asks for its
         * activity.
         */
        override fun getActivity() = requireActivity()
    }

    /**
     * Takes ownership of the descriptor opened in onActivityResult and closes it in onFinally. It
     * is abstract so that each caller supplies getActivity.
     */
    private abstract class DocumentExportTask(
        fragmentManager: FragmentManager,
        errorHandler: ErrorHandler,
        private val waypointCSV: WaypointCSV,
        private val parcelFileDescriptor: ParcelFileDescriptor
    ) : DialogTask<Unit>(fragmentManager, errorHandler) {
        private val log: Logger =
            LoggerFactory.getLogger(DocumentExportTask::class.simpleName)

        override fun call() {
            val fileDescriptor = parcelFileDescriptor.fileDescriptor
            // The stream is wrapped by Sentry's instrumentation factory and is not closed here;
            // the underlying descriptor is released in onFinally.
            SentryFileOutputStream.Factory.create(FileOutputStream(fileDescriptor), fileDescriptor)
                .let { waypointCSV.export(it) }
        }

        override fun onSuccess(unit: Unit) {
            log.debug("DocumentExportTask success")
        }

        override fun onFinally() {
            parcelFileDescriptor.close()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log.trace(
            "onActivityResult requestCode={} resultCode={} data={}",
            requestCode,
            resultCode,
            data
        )

        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                // Opens the picked document for writing. A missing intent, URI or descriptor
                // throws NullPointerException, which is not caught here; only
                // FileNotFoundException is logged, and the method returns without exporting.
                data!!.data!!.let { requireActivity().contentResolver.openFileDescriptor(it, "w") }!!
            } catch (e: FileNotFoundException) {
                log.error("Error opening file descriptor from document picker", e)
                return
            }.let {
                // An anonymous subclass supplies getActivity from the enclosing fragment, since
                // DocumentExportTask is not inner.
                object : DocumentExportTask(
                    childFragmentManager,
                    errorHandler,
                    waypointCSV,
                    it
                ) {
                    override fun getActivity() = requireActivity()
                }.execute()
            }
        }
    }

    override fun inject(injector: FragmentInjector) = injector.inject(this)
}
