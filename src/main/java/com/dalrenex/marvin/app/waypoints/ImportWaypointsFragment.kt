/*
 * Previews the waypoints read from a file URI and imports them on request. The URI arrives in the
 * arguments set by create, and onCreate reads it together with the file details. The ArrayData
 * parses the import candidates the first time it loads and caches them. It reloads whenever the
 * user's saved waypoints change. Each data change recalculates the import button label and the
 * overwrite and invalid counts. The import button runs a DialogTask over the cached candidates,
 * then shows a result dialog whose dismissal finishes the activity.
 */
package com.dalrenex.marvin.app.waypoints

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.SimpleDataObserver
import com.lorlano.poweradapters.data.ArrayData
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.DialogTask
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.ImportWaypointsFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.FragmentInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.slf4j.LoggerFactory

class ImportWaypointsFragment : BaseFragment() {

    @Volatile
    private var uri: Uri? = null

    private var _binding: ImportWaypointsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = requireNotNull(_binding)

    private var importDetails: WaypointCSV.ImportFileDetails? = null

    @Volatile
    private var importCandidates: List<WaypointCSV.WaypointImportCandidate>? = null

    private val observer = object : SimpleDataObserver() {
        override fun onChanged() = updateButtonsAndLegend()
    }

    private val data: ArrayData<WaypointCSV.WaypointImportCandidate> = object : ArrayData<WaypointCSV.WaypointImportCandidate>() {
        override fun load(): List<WaypointCSV.WaypointImportCandidate> {
            // Without a URI the list is empty, so every count shown is zero.
            if (uri == null) return emptyList()
            // The file is parsed only once. Later refreshes, such as those caused by waypoint
            // changes, return the same cached list, and the import uses that list too.
            if (importCandidates == null) {
                importCandidates = waypointCSV.readImportCandidates(uri!!)
            }
            return importCandidates!!
        }
    }

    /**
     * Each row view is cast to WaypointCatalogItemView, so the row layout must inflate that type.
     */
    private val adapter = object : SimpleDataAdapter<WaypointCSV.WaypointImportCandidate>(
        data,
        com.dalrenex.marvin.R.layout.user_waypoint_catalog_fragment_child_item
    ) {
        override fun bindView(importCandidate: WaypointCSV.WaypointImportCandidate, v: View, holder: Holder) {
            (v as WaypointCatalogItemView).setWaypointImportCandidate(importCandidate)
        }
    }

    @Inject
    internal lateinit var userWaypoints: UserWaypoints

    @Inject
    internal lateinit var waypointCSV: WaypointCSV

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var dialogs: Dialogs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URI and file details are read only while uri is still unset.
        if (uri == null) {
            arguments?.let { args ->
                uri = if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable(KEY_URI, Uri::class.java) as Uri?
                } else {
                    args.getParcelable<Parcelable>(KEY_URI) as? Uri
                }
                // uri!! throws if the arguments hold no Uri under KEY_URI.
                importDetails = waypointCSV.getImportFileDetails(uri!!).also {
                    log.debug("Import preview for file: {}", it)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each distinct emission reloads the list on the main thread. The subscription is disposed
        // along with the view lifecycle.
        userWaypoints.allUserWaypoints()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { data.refresh() }

        // setup view
        binding.dataLayout.setData(data)
        binding.list.adapter = PowerAdapters.toListAdapter(adapter)
        data.registerDataObserver(observer)

        val title = getString(R.string.import_waypoints)
        val subtitle = importDetails?.fileName
        setFragmentTitle(title, subtitle)

        binding.importWaypointsCancel.setOnClickListener { requireActivity().finish() }
        binding.importWaypointsImport.setOnClickListener { onImportClick() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ImportWaypointsFragmentBinding.inflate(inflater, container, false).run {
        _binding = this
        root
    }

    /**
     * The observer, data and adapter are detached before the binding is cleared, because each step
     * reads the binding.
     */
    override fun onDestroyView() {
        data.unregisterDataObserver(observer)
        binding.dataLayout.setData(null)
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Only valid candidates count toward the total. For example, five candidates with three valid
     * (one of them overwriting) and two invalid give "import 3", an overwrite count of 1 and an
     * invalid count of 2.
     */
    private fun updateButtonsAndLegend() {
        var overwriteCount = 0
        var invalidCount = 0
        var totalCount = 0
        data.forEach { element ->
            if (element.isValid) {
                if (element.isGoingToOverwrite) {
                    overwriteCount++
                }
                totalCount++
            } else {
                invalidCount++
            }
        }

        // With no valid candidates the button is disabled and shows the plain import label.
        binding.importWaypointsImport.isEnabled = totalCount > 0
        if (totalCount > 0) {
            binding.importWaypointsImport.text = getString(R.string.import_n, totalCount)
        } else {
            binding.importWaypointsImport.text = getString(R.string.s_import)
        }

        binding.importWaypointsOverwritten.isVisible = overwriteCount > 0
        binding.importWaypointsInvalid.isVisible = invalidCount > 0
        // The texts are set even when their views are hidden, using plural forms chosen by the
        // count.
        binding.importWaypointsOverwritten.text = resources.getQuantityString(R.plurals.waypoints_will_be_overwritten, overwriteCount, overwriteCount)
        binding.importWaypointsInvalid.text = resources.getQuantityString(R.plurals.invalid_waypoints, invalidCount, invalidCount)
    }

    private fun onImportClick() {
        object : DialogTask<WaypointCSV.ImportResult>(childFragmentManager, errorHandler) {
            override fun call(): WaypointCSV.ImportResult? {
                // This returns null if the candidates were never loaded, and onSuccess then shows
                // no dialog.
                return importCandidates?.let {
                    log.debug("Beginning import")
                    waypointCSV.importWaypoints(it)
                }
            }

            override fun onSuccess(data: WaypointCSV.ImportResult?) {
                val activity = getActivity()
                if (data != null) {
                    val message = getString(
                        R.string.import_result_message,
                        data.newWaypointCount,
                        data.replacedWaypointCount,
                        data.skippedWaypointCount
                    )
                    dialogs.newBuilder(activity, viewLifecycleOwner)
                        .setTitle(R.string.import_complete)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .setOnDismissListener { activity.finish() }
                        .show()
                }
            }

            /**
             * requireActivity throws if the fragment is no longer attached.
             */
            override fun getActivity(): Activity = requireActivity()
        }.execute()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    companion object {
        private val log = LoggerFactory.getLogger(ImportWaypointsFragment::class.java)

        private const val KEY_URI = "uri"

        /**
         * Stores the URI under KEY_URI, which is where onCreate looks for it.
         */
        @JvmStatic
        fun create(uri: Uri) = ImportWaypointsFragment().apply {
            arguments = bundleOf(KEY_URI to uri)
        }
    }
}
