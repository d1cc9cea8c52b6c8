/*
 * Shows a dialog listing the folders that downloads can be stored in, each with its total size,
 * free space, a removable-storage icon and a radio mark on the current one. Rows come from an
 * ArrayData whose load asks the injected CacheDirectories, and a PowerAdapter built from the row
 * binder shows them in the list. Tapping a row calls onFolderClick, which either rejects the
 * choice or opens the migration dialog for that folder and closes this one. The view binding
 * exists only between onCreateContentView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.binding.ViewHolderBinder
import com.lorlano.poweradapters.data.ArrayData
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.dalrenex.android.showSafely
import com.dalrenex.marvin.R
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.FolderSelectorDialogFragmentBinding
import com.dalrenex.marvin.databinding.FolderSelectorDialogItemBinding
import com.dalrenex.marvin.downloads.FolderViewDetails
import com.dalrenex.marvin.downloads.store.CacheDirectories
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.util.formatBytes
import javax.inject.Inject
import com.dalrenex.marvin.core.R as CoreR

class FolderSelectorDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateContentView and cleared in onDestroyView; outside that span, binding throws
     * IllegalStateException through checkNotNull.
     */
    private var _binding: FolderSelectorDialogFragmentBinding? = null

    private val binding
        get() = checkNotNull(_binding)

    @Inject
    internal lateinit var toasts: Toasts

    @Inject
    internal lateinit var cacheDirectories: CacheDirectories

    /**
     * load reads the lateinit cacheDirectories, so injection must happen before the data first
     * loads, or an UninitializedPropertyAccessException is thrown; the folder list is built at
     * load time, not when the fragment is constructed.
     */
    private val data = object : ArrayData<FolderViewDetails>() {
        override fun load(): List<FolderViewDetails> {
            return cacheDirectories.getSelectableFolders()
        }
    }

    /**
     * Runs for each row as it is bound; the click listener is set again each time, so a recycled
     * row always reports the folder it currently shows.
     */
    private val binder: Binder<FolderViewDetails, View> =
        ViewHolderBinder.create<FolderViewDetails, ViewHolder>(
            R.layout.folder_selector_dialog_item,
            ::ViewHolder
        ) { _, data, h, _ ->
            h.binding.folderSelectorDialogTitle.setText(data.nameResId)

            // The format string takes total size first and usable space second.
            val subtitle = h.binding.folderSelectorDialogSubtitle.resources.getString(
                CoreR.string.size_s_free_s,
                formatBytes(data.totalSpace, true),
                formatBytes(data.usableSpace, true)
            )
            h.binding.folderSelectorDialogSubtitle.text = subtitle

            h.binding.folderSelectorDialogRemovableIcon.setImageResource(
                if (data.isRemovable) R.drawable.ic_sd_card else R.drawable.ic_storage
            )

            h.binding.folderSelectorDialogRadio.isChecked = data.isCurrentlySelected

            h.view.setOnClickListener { onFolderClick(data) }
        }

    private val adapter: PowerAdapter = DataBindingAdapter(binder, data)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FolderSelectorDialogFragmentBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onContentViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(root, savedInstanceState)

        requireDialog().setTitle(CoreR.string.download_folder)

        binding.folderSelectorDialogFragmentDataCollectionView.apply {
            addData(data)
            this.adapter = this@FolderSelectorDialogFragment.adapter
        }
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed views be garbage-collected while the fragment
        // instance itself may still live on.
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    /**
     * There are three outcomes: tapping the current folder does nothing, a folder without enough
     * space shows a toast and keeps the dialog open, and any other folder opens
     * MigratingFolderDialogFragment on the parent fragment manager and dismisses this dialog.
     */
    private fun onFolderClick(data: FolderViewDetails) {
        if (data.isCurrentlySelected) {
            return
        }

        if (!data.isEnoughSpace) {
            toasts.showToast(CoreR.string.not_enough_free_space_in_this_folder)
            return
        }

        val selectedFolder = data.folder
        val migratingFolderDialog = MigratingFolderDialogFragment.create(selectedFolder)
        migratingFolderDialog.showSafely(parentFragmentManager)

        // dismissAllowingStateLoss lets the dismissal go through even after the fragment state has
        // been saved, where dismiss would throw.
        dismissAllowingStateLoss()
    }

    private class ViewHolder(view: View) : com.lorlano.poweradapters.binding.ViewHolder(view) {
        val binding = FolderSelectorDialogItemBinding.bind(view)
    }

    companion object {

        fun show(manager: FragmentManager) {
            FolderSelectorDialogFragment().showSafely(manager)
        }
    }
}
