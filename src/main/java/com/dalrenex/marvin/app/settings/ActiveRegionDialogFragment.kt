/*
 * Shows a dialog where the user picks which regions are active, and can delete downloaded ones.
 * The current list of RegionListItem values lives in regionListItemsRelay. The relay feeds both
 * the sorted and diffed list data and the OK button's enabled state. updateRegionList rebuilds the
 * list from the region manager, the downloaded files and launchUpdates; each checkbox toggle
 * replaces one item in the relay. Arguments are read in onCreate, views are wired in
 * onContentViewCreated, and each onStart subscribes until ON_STOP and refreshes the list.
 */
package com.dalrenex.marvin.app.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.jakewharton.rxrelay3.BehaviorRelay
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.LoadType
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.marvin.R
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.ProgressDialogFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.ActiveRegionDialogFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.dialogs.tintIcon
import com.dalrenex.marvin.ersadb.DatabaseFiles
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.ersadb.Region
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.launch.LaunchUpdates
import com.squareup.otto.Subscribe

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * The subscription in onStart is not stored; AutoDispose ends it at ON_STOP.
 */
@SuppressLint("CheckResult")
class ActiveRegionDialogFragment : BaseDialogFragment() {

    companion object {
        private const val KEY_TITLE_RESOURCE = "titleResource"
        private const val KEY_SHOW_DELETE = "showDelete"

        /**
         * Title and delete flag go into the arguments bundle, so the fragment can be recreated
         * with them. Setting isCancelable goes through the setCancelable override below; there is
         * no binding yet at that point, so the button update does nothing until onStart repeats
         * it.
         */
        @JvmStatic
        fun create(titleResource: Int, showDelete: Boolean, cancelable: Boolean): ActiveRegionDialogFragment {
            val dialog = ActiveRegionDialogFragment()

            val args = Bundle()
            args.putInt(KEY_TITLE_RESOURCE, titleResource)
            args.putBoolean(KEY_SHOW_DELETE, showDelete)
            dialog.arguments = args

            dialog.isCancelable = cancelable

            return dialog
        }
    }

    // =================================================================================================================
    // Dependencies.

    @Inject
    internal lateinit var connectivity: Connectivity

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var databaseFiles: DatabaseFiles

    @Inject
    internal lateinit var ersaDBRegionManager: ErsaDBRegionManager

    @Inject
    internal lateinit var flightDirector: FlightDirector

    @Inject
    internal lateinit var launchUpdates: LaunchUpdates

    // =================================================================================================================
    // UI & state.

    private var _binding: ActiveRegionDialogFragmentBinding? = null
    /**
     * Throws if used before onCreateContentView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Observable.defer delays reading regionListItemsRelay and byEnabledThenLabel, which are
     * declared later in the class, until subscription. Rows match by region code and count as
     * changed when label, enabled or downloaded state differ; isSelected is not compared, so a
     * selection change alone is not a content change.
     */
    private val data: Data<RegionListItem> = observableData(
        { _: LoadType -> Observable.defer { regionListItemsRelay.map { items -> items.sortedWith(byEnabledThenLabel) } } },
        diffStrategy = DiffStrategy.FineGrained<RegionListItem>(
            { a, b -> a.region.code == b.region.code },
            { a, b -> a.label == b.label && a.isEnabled == b.isEnabled && a.isDownloaded == b.isDownloaded }
        ),
        diffComputation = DiffComputation.Synchronous,
    )
    /**
     * Each row is a DatabaseRegionView bound from one RegionListItem.
     */
    private val adapter = object : SimpleDataAdapter<RegionListItem>(data, R.layout.active_region_dialog_fragment_item) {
        override fun bindView(item: RegionListItem, v: View, holder: Holder) {
            val view = v as DatabaseRegionView
            val region = item.region
            val code = region.code
            view.region = region
            // Delete shows only when the argument allows it, the region is not always active, is
            // not active in the manager now, and has files downloaded.
            view.showDelete = showDelete
                    && !region.isAlwaysActive
                    && !ersaDBRegionManager.isRegionActive(code)
                    && item.isDownloaded
            view.setEnabled(item.isEnabled)
            // The listener is cleared before setChecked, so setting the state of a reused view
            // does not call updateItem with this item's values.
            view.setOnCheckChangedListener(null)
            // Always-active regions appear checked even when isSelected is false.
            view.setChecked(item.isSelected || region.isAlwaysActive)
            // A toggle pushes a copy with the new isSelected into the relay, which re-emits the
            // list and re-evaluates the OK button.
            view.setOnCheckChangedListener { _, checked -> updateItem(item.copy(isSelected = checked)) }
            view.setOnDeleteClickListener { onRegionItemDeleteClick(region) }
        }
    }

    // =================================================================================================================
    // Arguments.

    private var titleResource: Int = 0
    private var showDelete: Boolean = false

    // =================================================================================================================
    // Instance creation.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required; a fragment built without create throws here.
        val args = requireArguments()
        titleResource = args.getInt(KEY_TITLE_RESOURCE)
        showDelete = args.getBoolean(KEY_SHOW_DELETE)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActiveRegionDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The relay replays its latest list on subscribe. OK is enabled only while at least one
        // item is selected, so an empty list disables it.
        regionListItemsRelay
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)))
            .subscribe { items ->
                val okEnabled = items.any { it.isSelected }
                binding.activeRegionDialogFragmentOkButton.isEnabled = okEnabled
            }

        // Rebuilt on every start, so changes made while the dialog was stopped are picked up.
        updateRegionList()
        updateCancelButtonVisibility()
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        // A title resource of 0 means no title is set.
        if (titleResource != 0) dialog?.setTitle(titleResource)

        binding.activeRegionDialogFragmentDataCollectionView.addData(data)
        binding.activeRegionDialogFragmentDataCollectionView.adapter = adapter
        binding.activeRegionDialogFragmentOkButton.setOnClickListener { onOkButtonClick() }
        binding.activeRegionDialogFragmentCancelButton.setOnClickListener { onCancelButtonClick() }
    }

    override fun onDestroyView() {
        // Cleared before super so that the binding is not kept past the view's lifetime.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Keeps the cancel button in step whenever cancelability changes after the view exists.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        updateCancelButtonVisibility()
    }

    // =================================================================================================================
    // State changes.

    /**
     * The cancel button is only shown while the dialog is cancelable.
     */
    private fun updateCancelButtonVisibility() {
        // Uses the nullable binding because this also runs from setCancelable before the view is
        // created.
        _binding?.apply {
            activeRegionDialogFragmentCancelButton.visibility = if (isCancelable) View.VISIBLE else View.GONE
        }
    }

    // =================================================================================================================
    // DI.

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    // =================================================================================================================
    // Event handling.

    @Subscribe
    private fun onRegionDeleteFinished(event: LaunchUpdates.RegionDeleteFinishedEvent) {
        // The progress dialog from a confirmed delete is closed, and the list is rebuilt to show
        // the new downloaded state.
        progressDialog?.dismiss()
        progressDialog = null

        updateRegionList()
    }

    @Subscribe
    private fun onRegionListChanged(event: ErsaDBRegionManager.RegionListChangedEvent) {
        updateRegionList()
    }

    @Subscribe
    private fun onDatabaseChanged(event: ErsaDBManager.DatabaseChangedEvent) {
        updateRegionList()
    }

    // =================================================================================================================
    // UI event handling.

    private fun updateItem(item: RegionListItem) {
        // Drops any item with the same code and appends the new one. For example, toggling A in
        // [A, B, C] gives [B, C, A']; the displayed order is unchanged because data sorts each
        // emission. With no value yet, the list becomes just this item.
        val currentItems = regionListItemsRelay.value?.filter { it.region.code != item.region.code } ?: emptyList()
        regionListItemsRelay.accept(currentItems + item)
    }

    /**
     * Asks for confirmation; only the positive button continues to the delete.
     */
    private fun onRegionItemDeleteClick(region: Region) = dialogs
        .newBuilder(requireContext(), viewLifecycleOwner)
        .setTitle(CoreR.string.delete)
        .setIcon(CoreR.drawable.ic_warning)
        .setMessage(getString(CoreR.string.delete_region, region.getLabel(requireActivity())))
        .setNegativeButton(CoreR.string.cancel, null)
        .setPositiveButton(CoreR.string.delete) { _, _ -> onRegionItemDeleteClickConfirmed(region) }
        .show()
        .tintIcon()

    private fun onRegionItemDeleteClickConfirmed(region: Region) {
        // Any earlier progress dialog is closed first, so a second delete does not leave one
        // behind.
        progressDialog?.dismiss()

        val activity = requireActivity()
        val message = getString(CoreR.string.delete_region_progress_message, region.getLabel(activity))
        // A progress dialog appears only when deleteRegion returns true; otherwise nothing is
        // shown.
        if (launchUpdates.deleteRegion(region)) {
            progressDialog = ProgressDialogFragment.show(activity).apply { setMessage(message) }
        }
    }

    private fun onCancelButtonClick() {
        dismiss()
    }

    private fun onOkButtonClick() {
        // Only the isSelected flag counts here, not the always-active display state. Codes are
        // sorted so the comparison ignores order.
        val selectedRegions = (regionListItemsRelay.value ?: emptyList())
            .filter(RegionListItem::isSelected)
            .map { it.region.code }
            .sorted()

        // For example, selected [B, A] and active [A, B] both sort to [A, B], so the dialog closes
        // without applying anything.
        if (selectedRegions == ersaDBRegionManager.activeRegionCodes.sorted()) {
            dismiss()
            return
        }

        // Offline, the choice is refused only when none of the selected regions is downloaded. For
        // example, selected [A, B] with B downloaded goes ahead, while selected [A] with only B
        // downloaded shows the toast and keeps the dialog open.
        if (!connectivity.isInternetAvailable()) {
            val downloadedRegions = databaseFiles.getDownloadedRegionCodes()
            val noSelectedRegionIsDownloaded = selectedRegions.none { it in downloadedRegions }
            if (noSelectedRegionIsDownloaded) {
                Toast.makeText(activity, CoreR.string.error_message_network_offline, Toast.LENGTH_SHORT).show()
                return
            }
        }

        // flightDirector.cancel() runs before the new active set is handed to launchUpdates.
        flightDirector.cancel()
        launchUpdates.setActiveRegionCodes(selectedRegions.toSet())
        dismiss()
    }

    private fun updateRegionList() {
        // Builds one item per region in regionSelectionList and replaces the whole relay value,
        // discarding unconfirmed checkbox changes.
        val downloadedRegions = databaseFiles.getDownloadedRegionCodes()
        val activeRegionCodes = ersaDBRegionManager.activeRegionCodes
        val selectableRegions = ersaDBRegionManager.regionSelectionList

        regionListItemsRelay.accept(selectableRegions.map { region ->
            val label = context?.let { context -> region.getLabel(context) } ?: ""
            // Always-active regions and regions without product availability are disabled; the
            // comparator puts disabled items last because false sorts before true for !isEnabled.
            val isEnabled = !region.isAlwaysActive && launchUpdates.isProductRegionAvailable(region.code)
            val isSelected = region.code in activeRegionCodes
            val isDownloaded = region.code in downloadedRegions
            RegionListItem(
                region = region,
                label = label,
                isEnabled = isEnabled,
                isSelected = isSelected,
                isDownloaded = isDownloaded,
            )
        })
    }

    // =================================================================================================================
    // Helpers.

    /** Enabled regions first, then by label. */
    private val byEnabledThenLabel = compareBy<RegionListItem>({ !it.isEnabled }, { it.label })

    /**
     * Created without an initial value, so value is null until the first updateRegionList; readers
     * fall back to an empty list.
     */
    private val regionListItemsRelay = BehaviorRelay.create<List<RegionListItem>>()
}
