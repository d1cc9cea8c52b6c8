/*
 * Shows one document folder as a single list: its subfolders first, then its documents, each
 * document with its download state. Subfolders come from a reactive query on the user-selected
 * database, filtered in demo mode and sorted enterprise-first. Documents come from a cursor over
 * the same folder path. Both adapters are joined onto the list in onViewCreated. In onStart, two
 * throttled download streams redraw the list until the view lifecycle disposes them. Folder and
 * document clicks are posted on the bus; the row icon and the menu item start downloads through
 * the download cache.
 */
package com.dalrenex.marvin.app.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose

import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.PowerAdapter
import com.lorlano.poweradapters.PowerAdapters
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.android.colorGreenOnSurface
import com.dalrenex.android.colorRedOnSurface
import com.dalrenex.android.colorToTintList
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.adapter.SimpleDataAdapter
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.databinding.DocumentListFragmentBinding
import com.dalrenex.marvin.demomode.DemoMode
import com.dalrenex.marvin.downloads.DownloadCache
import com.dalrenex.marvin.downloads.RunningDownloads
import com.dalrenex.marvin.downloads.store.InProgress
import com.dalrenex.marvin.downloads.store.Queued
import com.dalrenex.marvin.ersadb.DocumentEntry
import com.dalrenex.marvin.ersadb.DocumentFolderEntry
import com.dalrenex.marvin.ersadb.downloadableEntry
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.getDocumentFolders
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.sqlite.Cursor
import com.dalrenex.marvin.sqlite.CursorData
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.squareup.otto.Bus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DocumentListFragment : BaseFragment() {

    /**
     * Defer builds the chain at subscription time, so the injected ersaDBManager and the
     * parentItem argument are read then, not when the fragment is constructed before injection.
     */
    private val subfolderData = observableData {
        Observable.defer {
            // In demo mode enterprise folders are dropped. Sorting by !isEnterprise puts
            // enterprise folders first because false sorts before true, and ties go by lowercased
            // name, so enterprise "Zeta" precedes plain "alpha". Results are delivered on the main
            // thread for binding.
            ersaDBManager.userSelectedDatabase()
                .map { db -> db.getDocumentFolders(parentItem.fullPath) }
                .map { items ->
                    items.filterNot { entry ->
                        demoMode.isEnabled && entry.isEnterprise
                    }
                }
                .map { items ->
                    items.sortedWith(
                        compareBy(
                            { !it.isEnterprise },
                            { it.folderName.lowercase() }
                        )
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Supplies this folder's documents through the blocking database accessor whenever CursorData
     * asks for a cursor.
     */
    private val documentData = object : CursorData<DocumentEntry>() {
        override fun loadCursor(): Cursor<DocumentEntry> {
            return ersaDBManager.userSelectedDatabaseBlocking
                .getDocumentsByFolder(parentItem.fullPath)
        }
    }

    /**
     * Binds subfolder rows; the layout is expected to inflate a SimpleListItemView, since the view
     * is cast without a check.
     */
    private val subfolderAdapter: PowerAdapter =
        object : SimpleDataAdapter<DocumentFolderEntry>(
            subfolderData,
            CoreR.layout.simple_list_item_view_item
        ) {
            override fun bindView(folderEntry: DocumentFolderEntry, view: View, holder: Holder) {
                val view = view as SimpleListItemView

                // Enterprise folders get the filled folder icon tinted green; all others get the
                // outline icon tinted red.
                val tintColor = if (folderEntry.isEnterprise) {
                    view.context.colorGreenOnSurface
                } else {
                    view.context.colorRedOnSurface
                }

                val icon = if (folderEntry.isEnterprise) CoreR.drawable.ic_folder_fill
                else CoreR.drawable.ic_folder

                view.title = folderEntry.folderName
                view.icon = ResourcesCompat
                    .getDrawable(resources, icon, requireContext().theme)
                view.iconTint = tintColor.colorToTintList()

                view.setOnClickListener { onDocumentFolderClick(folderEntry) }
            }
        }

    private val documentAdapter: PowerAdapter =
        object : SimpleDataAdapter<DocumentEntry>(
            documentData,
            R.layout.document_list_fragment_child_item
        ) {
            // Re-run for visible rows on every invalidateViews call, so the download state, cache
            // status and progress are read fresh on each redraw.
            override fun bindView(item: DocumentEntry, view: View, holder: Holder) {
                val entry = downloadableEntry(item)

                val view = view as DocumentEntryView
                view.setName(item.name)
                view.setOnClickListener {
                    bus.post(DocumentClickEvent(item))
                }

                // Both Queued and InProgress show the progress indicator; any other state hides
                // it.
                val downloadState = runningDownloads.getDownloadState(entry)
                val isDownloadInDeterminate = downloadState is Queued ||
                    downloadState is InProgress

                val isDownloaded = downloadCache.containsCompleteEntry(entry)

                view.setProgressShown(isDownloadInDeterminate)
                view.setDownloaded(isDownloaded)

                // Tapping the icon starts a download unless one is already current for this entry;
                // the row itself posts a click event instead.
                view.findViewById<View>(R.id.doc_entry_icon).setOnClickListener {
                    downloadCache.startDownloadIfNotCurrent(entry)
                }

                val downloadProgress = runningDownloads.getTask(entry)?.currentProgress
                // Unknown totals count as unbounded so the progress stays at zero
                val bytesDownloaded = downloadProgress?.bytesDownloaded ?: 0L
                val totalBytes = downloadProgress?.totalBytes ?: Long.MAX_VALUE
                // With no running task this gives 0 / Long.MAX_VALUE = 0f; with 512 of 2048 bytes
                // downloaded it gives 0.25f.
                view.setProgress(bytesDownloaded.toFloat() / totalBytes)
            }
        }

    /**
     * Read from the "parentFolder" argument that create puts in place; any access before arguments
     * are set throws.
     */
    internal val parentItem by ParcelableArgumentDelegate("parentFolder")

    @Inject internal lateinit var bus: Bus
    @Inject internal lateinit var demoMode: DemoMode

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: DocumentListFragmentBinding? = null

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    @Inject internal lateinit var downloadCache: DownloadCache
    @Inject internal lateinit var runningDownloads: RunningDownloads
    @Inject internal lateinit var errorHandler: ErrorHandler
    @Inject internal lateinit var ersaDBManager: ErsaDBManager
    @Inject internal lateinit var subscriptionManager: SubscriptionManager

    /**
     * Any download progress redraws the list at most once per second, keeping the latest event.
     * Failed tasks redraw it at most every 500 ms. Subscriptions are scoped to viewLifecycleOwner,
     * so they end with the view, not the fragment.
     */
    override fun onStart() {
        super.onStart()

        runningDownloads.anyProgress
            .throttleLatest(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe { notifyAdapterDataChange() }

        runningDownloads.failedTaskStates()
            .throttleLast(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe { notifyAdapterDataChange() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DocumentListFragmentBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(parentItem.folderName)
        // Hands both sources to the data layout.
        binding.dataLayout.setDatas(subfolderData, documentData)

        // Appending puts every subfolder row before any document row in the one list.
        binding.list.adapter =
            PowerAdapters.toListAdapter(subfolderAdapter.append(documentAdapter))

        // Consumes only the download-all item; any other item returns false so other handlers can
        // take it.
        addMenu(R.menu.document_list_fragment, {
            if (it.itemId == R.id.doc_list_download_all) {
                onDownloadAll()

                true
            } else {
                false
            }
        })
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to the destroyed view hierarchy.
        _binding = null

        super.onDestroyView()
    }

    private fun onDocumentFolderClick(folderEntry: DocumentFolderEntry) {
        bus.post(DocumentFolderListFragment.DocumentFolderClickEvent(folderEntry))
    }

    /**
     * Walks every document currently loaded in documentData and starts each download unless one is
     * already current; an empty folder does nothing.
     */
    private fun onDownloadAll() {
        for (entry in documentData) {
            val downloadableEntry = downloadableEntry(entry)
            downloadCache.startDownloadIfNotCurrent(downloadableEntry)
        }
    }

    private fun notifyAdapterDataChange() {
        // Redraws visible rows only, rebinding them without reloading either data source.
        binding.list.invalidateViews()
    }

    /** Posted on the bus when a document entry is clicked */
    class DocumentClickEvent(val documentEntry: DocumentEntry)

    companion object {
        /**
         * Stores the folder under "parentFolder", the key parentItem reads back.
         */
        fun create(documentFolderEntry: DocumentFolderEntry): DocumentListFragment {
            return DocumentListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("parentFolder", documentFolderEntry)
                }
            }
        }
    }
}
