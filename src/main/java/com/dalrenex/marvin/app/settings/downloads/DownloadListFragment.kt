/*
 * Lists the download sections and groups of one region and lets the user select, download or
 * delete them. baseItemsObservable builds the fixed structure from the region's cycle info:
 * instructions, section headings, groups and an optional footer. `data` first fills in per-entry
 * progress and refreshes it from cache change events. It then applies selection, syncing, cache
 * removability and errors from four combined streams. The adapter identifies rows by class and
 * tag, diffs their contents by equals, and binds each item class to its own binder. Switch toggles
 * on group rows update settings and may start or cancel downloads.
 */
package com.dalrenex.marvin.app.settings.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.android.stringArgument
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.DownloadListFragmentBinding
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.downloads.DownloadGroupInfo
import com.dalrenex.marvin.downloads.DownloadRegionCycleInfo
import com.dalrenex.marvin.downloads.DownloadSettings
import com.dalrenex.marvin.downloads.DownloadSystemManager
import com.dalrenex.marvin.inject.FragmentInjector
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

private const val KEY_REGION_CODE = "downloadRegionCode"
private const val KEY_REGION_LABEL = "downloadRegionLabel"

class DownloadListFragment : BaseFragment() {
  companion object {
    @JvmStatic
    fun create(regionCode: String, regionLabel: String) = DownloadListFragment().apply {
      arguments = bundleOf(
          "downloadRegionCode" to regionCode,
          "downloadRegionLabel" to regionLabel
      )
    }
  }

  /**
   * Holds a value only between onCreateView and onDestroyView.
   */
  private var _binding: DownloadListFragmentBinding? = null

  @Inject
  internal lateinit var downloadSettings: DownloadSettings

  @Inject
  internal lateinit var downloadSystemManager: DownloadSystemManager

  @Inject
  internal lateinit var dialogs: Dialogs

  /**
   * Deferred so that the injected manager and the regionCode argument are read only at
   * subscription time, not while the fragment is being constructed.
   */
  private val baseItemsObservable = Observable.defer {
    downloadSystemManager.downloadRegionItem(regionCode)
        .subscribeOn(Schedulers.io())
        .map { regionCycleInfo ->
          buildList<DownloadListItem> {
            add(DownloadListInstructions)
            // Tags are deduplicated and keep the order of their first appearance, which sets the
            // order of sections and groups in the list.
            val sectionTags = regionCycleInfo.flattenedSections.map { it.tag }.distinct()
            val groupTags = regionCycleInfo.flattenedGroups.map { it.downloadGroup.tag }.distinct()
            for (sectionTag in sectionTags) {
              // Each section heading is added once, before its first non-empty group
              var sectionAdded = false
              for (groupTag in groupTags) {
                // Collects the group from the current cycle and, if there is one, the pending
                // cycle. Each is kept only if that cycle places the group in this section, so the
                // list holds zero, one or two infos.
                val downloadGroupInfo = buildList {
                  addSectionGroupInfo(this, sectionTag, groupTag, regionCycleInfo.currentCycleInfo)
                  regionCycleInfo.pendingCycleInfo?.let {
                    addSectionGroupInfo(this, sectionTag, groupTag, it)
                  }
                }
                if (downloadGroupInfo.isNotEmpty()) {
                  if (!sectionAdded) {
                    // The heading uses the active section's tag and title, whichever cycle the
                    // groups came from.
                    val section = regionCycleInfo.activeSection(sectionTag)
                    add(DownloadListSection(section.tag, section.title))
                    sectionAdded = true
                  }
                  // Every info here shares groupTag, so this yields one group whose entries merge
                  // both cycles by id; entries A and B plus B and C give A, B and C.
                  downloadGroupInfo.groupBy { it.downloadGroup.tag }.forEach { (tag, info) ->
                    val group = regionCycleInfo.activeGroup(tag)
                    // Progress and errors start empty and the three flags start false; the later
                    // stages of `data` fill them in.
                    add(DownloadListGroup(
                        group.downloadGroup.tag,
                        group.downloadGroup.title,
                        group.downloadGroup.description,
                        info.flatMap { it.downloadableEntries }.distinctBy { it.id },
                        emptyList(),
                        emptyList(),
                        false,
                        false,
                        false
                    ))
                  }
                }
              }
            }
            // The footer is added only for region code "nz".
            if (regionCode == "nz") {
              add(DownloadListFooter("aeropath", com.dalrenex.marvin.R.drawable.powered_by_aeropath_nz))
            }
          }
        }
  }

  /**
   * A new base list cancels the progress tracking of the previous one. The second switchMap
   * re-applies the four state streams to each new progress snapshot. combineLatest emits nothing
   * until all four have produced a value.
   */
  private val data = observableData(
      {
        baseItemsObservable
            .switchMap { baseItems ->
              var itemCache: List<DownloadListItem> = baseItems

              // Fills in the current download progress of one group within the cached items
              fun initialCacheForItem(downloadListGroup: DownloadListGroup) = Observable.fromCallable {
                // Replaces the group equal to the given one with a copy whose progress list
                // matches its entries index by index; the change handler below relies on that
                // alignment.
                itemCache = itemCache.map { listItem ->
                  if (listItem == downloadListGroup) {
                    val progress = downloadListGroup.entries.map { downloadSystemManager.downloadProgressForEntry(it) }
                    downloadListGroup.copy(progress = progress)
                  } else {
                    listItem
                  }
                }
                itemCache
              }

              // Base items are emitted at once. Initial progress then follows group by group, each
              // step emitting the cache so far, and finally cache changes, throttled to at most
              // one list per second.
              Observable.concat(
                  Observable.concat(baseItems.filterIsInstance<DownloadListGroup>().map { initialCacheForItem(it) })
                      .subscribeOn(Schedulers.io()),
                  downloadSystemManager.cacheChanges()
                      .subscribeOn(Schedulers.io())
                      .filter { changedEntryId ->
                        itemCache.any { listItem ->
                          listItem is DownloadListGroup && listItem.entries.any {
                            // Changes to entries that belong to no listed group are dropped.
                            it.id == changedEntryId
                          }
                        }
                      }
                      .map { changedEntryId ->
                        itemCache = itemCache.mapGroups { listGroup ->
                          listGroup.copy(
                              progress = listGroup.progress.mapIndexed { index, listProgress ->
                                if (listGroup.entries[index].id == changedEntryId) {
                                  // Only the changed entry's progress is queried again. A group
                                  // whose progress has not been filled yet stays empty, because
                                  // mapIndexed over an empty list does nothing.
                                  downloadSystemManager.downloadProgressForEntry(listGroup.entries[index])
                                } else {
                                  listProgress
                                }
                              }
                          )
                        }
                        // The shared cache is returned so that later changes build on this update.
                        itemCache
                      }
                      .throttleLast(1, TimeUnit.SECONDS)
              )
                  .startWithItem(itemCache)
            }
            .switchMap { newItems ->
              Observable.combineLatest(
                  downloadSystemManager.isCacheRemovable(),
                  downloadSettings.selectedDownloadGroups(),
                  downloadSystemManager.isSyncing,
                  downloadSystemManager.downloadErrors()
              ) { isCacheRemovable, selectedGroups, isSyncing, downloadErrors ->
                newItems.mapGroups { group ->
                  group.copy(
                      errors = downloadErrors.filter { downloadError -> group.entries.any { downloadError.entry.id == it.id } },
                      isSelected = selectedGroups.contains(group.tag),
                      isCacheRemovable = isCacheRemovable,
                      isSyncing = isSyncing
                  )
                }
              }
            }
      },
      diffStrategy = DiffStrategy.FineGrained<DownloadListItem>(
          { a, b -> a.javaClass == b.javaClass && a.tag == b.tag },
          { a, b -> a == b }
      ),
      diffComputation = DiffComputation.Asynchronous()
  )

  /**
   * Instructions are static, so binding does nothing.
   */
  private val instructionsBinder = binder<DownloadListInstructions, View>(com.dalrenex.marvin.R.layout.download_system_instructions) { _, _, _ -> }

  private val sectionBinder = binder<DownloadListSection, TextView>(com.dalrenex.marvin.R.layout.download_list_fragment_section_item) { _, section, _ ->
    text = section.title
  }

  private val footerBinder = binder<DownloadListFooter, ImageView>(com.dalrenex.marvin.R.layout.download_list_fragment_footer_item) { _, item, _ ->
    setImageResource(item.imageResId)
  }

  /**
   * Assigning item re-renders the view only when the group has changed.
   */
  private val groupBinder = binder<DownloadListGroup, DownloadGroupView>(com.dalrenex.marvin.R.layout.download_list_fragment_group_item) { _, downloadListGroup, _ ->
    item = downloadListGroup

    // Stores the selection first. When downloads do not start on startup, checking starts this
    // group's downloads at once and unchecking cancels them.
    onCheckedChanged = { isChecked ->
      downloadSettings.setDownloadGroupSelected(downloadListGroup.tag, isChecked)
      if (!downloadSettings.downloadOnStartup) {
        if (isChecked) {
          downloadSystemManager.downloadForGroup(downloadListGroup.tag)
        } else {
          downloadSystemManager.cancelDownloadsForGroup(downloadListGroup.tag)
        }
      }
    }

    // Returning true consumes the long click so it does not also count as a plain click.
    setOnLongClickListener {
      onGroupLongClick(downloadListGroup)
      true
    }
  }

  /**
   * Throws if used outside the view lifetime, for example from a callback that runs after
   * onDestroyView.
   */
  private val binding
    get() = _binding!!

  private val regionCode by stringArgument("downloadRegionCode")

  private val regionLabel by stringArgument("downloadRegionLabel")

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = DownloadListFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setFragmentTitle(regionLabel)
    binding.root.apply {
      isItemAnimationEnabled = false
      addData(data)
      // Each item class maps to its own binder; an item class with no binder registered here
      // cannot be displayed.
      adapter = data.toAdapter(MapperBuilder<DownloadListItem>()
          .bind(DownloadListInstructions::class.java, instructionsBinder)
          .bind(DownloadListSection::class.java, sectionBinder)
          .bind(DownloadListFooter::class.java, footerBinder)
          .bind(DownloadListGroup::class.java, groupBinder)
          .build())
    }

    addMenu(com.dalrenex.marvin.R.menu.download_list_fragment, onMenuItemSelected = { menuItem ->
      when (menuItem.itemId) {
        com.dalrenex.marvin.R.id.delete -> {
          onDeleteSelected()
          true
        }
        else -> false
      }
    })
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  /**
   * The positive button deletes the region's downloads and turns them off, the negative button
   * deletes only, and the neutral button just closes the dialog.
   */
  private fun onDeleteSelected() {
    dialogs.newBuilder(requireContext(), viewLifecycleOwner)
        .setTitle(R.string.delete_all_downloads_title)
        .setMessage(R.string.delete_all_downloads_message)
        .setPositiveButton(R.string.delete_and_turn_off) { _, _ ->
          downloadSystemManager.deleteForRegion(regionCode, turnOff = true)
        }
        .setNegativeButton(R.string.delete) { _, _ ->
          downloadSystemManager.deleteForRegion(regionCode, turnOff = false)
        }
        .setNeutralButton(R.string.cancel, null)
        .show()
  }

  private fun onGroupLongClick(downloadListGroup: DownloadListGroup) {
    // The dialog's `which` index is mapped back through this array, so each label and its action
    // stay paired even if the array is reordered.
    val options = arrayOf(R.string.download, R.string.delete_and_turn_off, R.string.delete)
    dialogs.newBuilder(requireContext(), viewLifecycleOwner)
        .setTitle(downloadListGroup.title)
        .setItems(options.map(resources::getString).toTypedArray()) { _, which ->
          when (options[which]) {
            R.string.download -> {
              downloadSystemManager.downloadForGroup(downloadListGroup.tag)
            }
            R.string.delete_and_turn_off -> {
              downloadSystemManager.deleteForGroup(downloadListGroup.tag, turnOff = true)
            }
            R.string.delete -> {
              downloadSystemManager.deleteForGroup(downloadListGroup.tag, turnOff = false)
            }
          }
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
  }

  /**
   * Adds the cycle's group only when both tags exist in that cycle and the group's section id
   * equals that section's id; the first match by tag is used.
   */
  private fun addSectionGroupInfo(
      list: MutableList<DownloadGroupInfo>,
      sectionTag: String,
      groupTag: String,
      downloadRegionCycleInfo: DownloadRegionCycleInfo
  ) {
    val section = downloadRegionCycleInfo.sections.firstOrNull { it.tag == sectionTag }
    val groupInfo = downloadRegionCycleInfo.groups.firstOrNull { it .downloadGroup.tag == groupTag }
    if (groupInfo != null && section != null && groupInfo.downloadGroup.section == section.id) {
      list.add(groupInfo)
    }
  }

  /**
   * Transforms only group items and passes every other item through unchanged, keeping order and
   * length.
   */
  private fun List<DownloadListItem>.mapGroups(block: (DownloadListGroup) -> DownloadListGroup): List<DownloadListItem> {
    return map {
      if (it is DownloadListGroup) {
        block(it)
      } else {
        it
      }
    }
  }

  override fun inject(injector: FragmentInjector) {
    injector.inject(this)
  }
}
