/*
 * Shows the app's private files and directories ranked by size, with drill-down into directories.
 * A relay holding the selected directory drives a stream that rescans every five seconds on the IO
 * scheduler. It lists filesDir and cacheDir, or only the selected directory, drops empty entries,
 * sorts the largest first and feeds a diffed adapter that the binder renders. Clicking a directory
 * changes the selection, and going back walks up each item's parent until the selection is empty.
 * Internal testers can long-press a directory to confirm and delete its contents behind a progress
 * dialog.
 */
package com.dalrenex.marvin.space

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.colorToTintList
import com.dalrenex.android.copyToClipboard
import com.dalrenex.android.getColorPrimary
import com.dalrenex.core.DialogLayout
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.ProgressDialogFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.AdvancedUsageDialogFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.kotlin.launchWhenStarted
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.marvin.util.calculateSize
import com.dalrenex.marvin.util.formatBytes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AdvancedUsageDialogFragment : BaseDialogFragment() {
  companion object {
    fun create() = AdvancedUsageDialogFragment()
  }

  internal lateinit var dialogs: Dialogs

  internal lateinit var errorHandler: ErrorHandler

  internal lateinit var subscriptionManager: SubscriptionManager

  internal lateinit var toasts: Toasts

  override val layout = DialogLayout.FILL_PARENT

  /**
   * An empty value means the root view, which combines filesDir and cacheDir.
   */
  private val selectedDirRelay = optionalBehaviorRelay<AdvancedUsageItem.AdvancedUsageDirectory>(null)

  /**
   * Reads and writes the same relay, so assigning a directory here is what the scan stream and the
   * back-button visibility react to.
   */
  private var selectedDir by optionalPropertyDelegate(selectedDirRelay)

  /**
   * Rows are matched by absolute path and compared by full equality, so a size change on a rescan
   * updates the existing row rather than adding a new one.
   */
  private val data: Data<AdvancedUsageItem> =
      observableData({
        Observable.defer {
          // switchMap drops the previous directory's timer on each new selection, and the zero
          // initial delay makes the new listing appear at once.
          selectedDirRelay
              // Rescan the selected directory every five seconds.
              .switchMap { selected ->
                Observable.interval(0, 5, TimeUnit.SECONDS, Schedulers.io()).map { selected }
              }
              .map { value ->
                val allItems = mutableListOf<AdvancedUsageItem>()

                val directory = value.value
                if (directory != null) {
                  // Children of a selected directory carry it as their parent, which is what lets
                  // goBack return to it.
                  addItems(directory.file, allItems, directory)
                } else {
                  // Root entries get a null parent, so going back from one of them clears the
                  // selection.
                  addItems(requireContext().filesDir, allItems)
                  addItems(requireContext().cacheDir, allItems)
                }

                // Zero-size files and empty directories are hidden; sizes 10, 0 and 300 display as
                // 300 then 10.
                allItems.filter { it.sizeBytes > 0 }.sortedByDescending { it.sizeBytes }
              }
        }.observeOn(AndroidSchedulers.mainThread())
      },
          diffStrategy =
              DiffStrategy.FineGrained<AdvancedUsageItem>(
                  { a, b -> a.file.absolutePath == b.file.absolutePath }, { a, b -> a == b }),
          diffComputation = DiffComputation.Asynchronous())

  private val binder: Binder<AdvancedUsageItem, SimpleListItemView> =
      binder(R.layout.simple_list_item_view_item) { _, item, _, _ ->
        icon =
            when (item) {
              is AdvancedUsageItem.AdvancedUsageDirectory ->
                  ResourcesCompat.getDrawable(resources, R.drawable.ic_folder, requireContext().theme)
              is AdvancedUsageItem.AdvancedUsageFile ->
                  ResourcesCompat.getDrawable(resources, R.drawable.ic_documents, requireContext().theme)
            }
        iconTint = context.getColorPrimary().colorToTintList()
        title = item.displayName
        summary = resources.getString(R.string.advanced_data_usage_item_message, item.sizeBytes.formatBytes(true))

        // Views are recycled, so the directory and file branches both set the chevron and click
        // listener to overwrite what a previous item left behind.
        if (item is AdvancedUsageItem.AdvancedUsageDirectory) {
          showChevron = true
          setOnClickListener { selectedDir = item }
          if (subscriptionManager.isInternalTester) {
            setOnLongClickListener {
              showDeleteContentsDialog(item)
              true
            }
          }
        } else {
          // Clearing the listeners stops a reused view from still opening or deleting a directory
          // it showed before.
          showChevron = false
          setOnClickListener(null)
          setOnLongClickListener(null)
        }
      }

  /**
   * Set only in onCreateContentView; reading binding before that throws.
   */
  private var _binding: AdvancedUsageDialogFragmentBinding? = null
  private val binding: AdvancedUsageDialogFragmentBinding
    get() = _binding!!

  override fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?) {
    super.onContentViewCreated(contentView, savedInstanceState)

    dialog?.setTitle(R.string.advanced_data_usage_title)

    binding.advancedUsageCopyButton.setOnClickListener { copyToClipboard() }

    binding.advancedUsageDoneButton.setOnClickListener { dismiss() }

    // With no animator, the rows change without animation on each five-second rescan.
    binding.advancedUsageRecyclerView.itemAnimator = null
    binding.advancedUsageRecyclerView.adapter = data.toAdapter(binder).toRecyclerAdapter()

    // The back button is shown only while a directory is selected; the subscription is disposed
    // with the view lifecycle.
    selectedDirRelay
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe { dir -> binding.advancedUsageBackButton.isVisible = dir.isPresent }

    binding.advancedUsageBackButton.setOnClickListener { goBack() }
  }

  override fun onCreateContentView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = AdvancedUsageDialogFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun inject(injector: DialogFragmentInjector) {
    injector.inject(this)
  }

  /**
   * A back press first moves up one level, and default handling runs only once the root view is
   * showing.
   */
  override fun onBackPressed() = goBack() || super.onBackPressed()

  /**
   * Returns true when it consumed the press. Example: inside filesDir/a/b it selects a, and from
   * a, whose parent is null, it returns to the root.
   */
  private fun goBack(): Boolean {
    if (selectedDir != null) {
      selectedDir = selectedDir?.parent
      return true
    }
    return false
  }

  private fun copyToClipboard() {
    // Uses the rows currently in the adapter, one "name: size" line each, in the displayed order.
    val s = data.joinToString("\n") { "${it.displayName}: ${it.sizeBytes.formatBytes(true)}" }
    requireContext().copyToClipboard("advanced-usage", s)
    toasts.showToast(R.string.copied_to_clipboard)
  }

  private fun showDeleteContentsDialog(item: AdvancedUsageItem.AdvancedUsageDirectory) {
    val title = resources.getString(R.string.advanced_data_usage_item_dialog_title, item.displayName)
    val message = resources.getString(R.string.advanced_data_usage_item_dialog_message, item.sizeBytes.formatBytes(true))
    dialogs
        .newBuilder(requireContext(), this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.ok) { _, _ -> deleteContents(item) }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }

  /**
   * Deletes only the directory's children and keeps the directory itself; if listFiles returns
   * null, nothing is deleted. The 500 ms delay runs after the progress dialog is shown. On
   * failure, the error dialog is shown before the progress dialog is dismissed.
   */
  private fun deleteContents(item: AdvancedUsageItem.AdvancedUsageDirectory) {
    val activity = requireActivity()
    val progressMessage = resources.getString(R.string.advanced_data_usage_item_progress_dialog_message, item.displayName)
    launchWhenStarted {
      val progressDialog = ProgressDialogFragment.show(activity).apply { setMessage(progressMessage) }
      try {
        delay(500)
        withContext(Dispatchers.IO) {
          item.file.listFiles()?.forEach { file -> if (file.isDirectory) file.deleteRecursively() else file.delete() }
          withContext(Dispatchers.Main) { progressDialog.dismissAllowingStateLoss() }
        }
      } catch (t: Throwable) {
        errorHandler.showDialog(t, activity)
        progressDialog.dismissAllowingStateLoss()
      }
    }
  }

  /**
   * Lists one level only and measures each entry with calculateSize; an unreadable or missing
   * directory, where listFiles is null, adds nothing.
   */
  private fun addItems(
      directory: File,
      allItems: MutableList<AdvancedUsageItem>,
      parent: AdvancedUsageItem.AdvancedUsageDirectory? = null
  ) {
    directory.listFiles()?.forEach { file ->
      if (file.isDirectory) {
        val dirSize = file.calculateSize()
        allItems += AdvancedUsageItem.AdvancedUsageDirectory(dirSize, file, parent)
      } else {
        val fileSize = file.calculateSize()
        allItems += AdvancedUsageItem.AdvancedUsageFile(fileSize, file, parent)
      }
    }
  }
}
