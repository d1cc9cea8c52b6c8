package com.dalrenex.marvin.documents

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.LastViewedPageStore
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.app.widget.NO_RESULTS
import com.dalrenex.marvin.app.widget.TextSearchView
import com.dalrenex.marvin.databinding.DocumentFragmentBinding
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.ui.theme.ThemeSettings
import com.dalrenex.marvin.ui.theme.setThemeRenderEffect
import com.dalrenex.marvin.util.closeQuietly
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Shows one [Document] in a [GeoreferencedDocumentView], with print and in-document search in the
 * menu. Subclasses open their document in [loadFileIfPresent]; the page last viewed is kept per
 * [lastViewedPagePrefKey] in the store named by [pageStoreKey].
 */
abstract class BaseDocumentViewerFragment : BaseFragment() {
    @Inject
    internal lateinit var themeSettings: ThemeSettings

    @Inject
    internal lateinit var documentFactory: DocumentFactory

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var gson: Gson

    private var _binding: DocumentFragmentBinding? = null
    private val binding: DocumentFragmentBinding
        get() = _binding!!

    protected val documentView: GeoreferencedDocumentView
        get() = binding.document

    /** The open document. Subclasses close the previous one before replacing it. */
    protected var document: Document? = null

    private val retainedState by viewModels<RetainedDelegateViewState>()

    /**
     * What the previous delegate view left to reuse across a configuration change (null if
     * none). Reading it hands it over once.
     */
    protected val retainedDelegateViewState: Any?
        get() = retainedState.state.also { retainedState.state = null }

    private lateinit var pageStore: LastViewedPageStore

    protected abstract val pageStoreKey: String
    protected abstract val lastViewedPagePrefKey: String
    protected abstract val documentName: String

    protected val lastViewedPage: Int
        get() = pageStore[lastViewedPagePrefKey]

    private var searchView: TextSearchView? = null

    private val pagePrefs: SharedPreferences
        get() = requireActivity().getPreferences(Context.MODE_PRIVATE)

    protected abstract fun loadFileIfPresent(documentView: DocumentView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DocumentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageStore = LastViewedPageStore.load(gson, pagePrefs, pageStoreKey)

        // The print and search items follow what the current delegate view supports.
        documentView.onDelegateViewChanged = { findMenuHost()?.invalidateMenu() }
        documentView.onSearchStateChanged = { matchCount, matchIndex ->
            searchView?.totalResults = matchCount
            searchView?.activeResultIndex = matchIndex
        }

        themeSettings.darkModeFilter()
            .combineLatest(themeSettings.toneCurveFilter())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe { (darkModeFilter, toneCurveFilter) ->
                documentView.setThemeRenderEffect(darkModeFilter, toneCurveFilter)
            }

        addMenu(
            R.menu.document_viewer_fragment,
            onMenuItemSelected = { menuItem ->
                when (menuItem.itemId) {
                    R.id.document_print -> {
                        documentView.print(documentName)
                        true
                    }
                    else -> false
                }
            },
            onPrepareMenu = { menu ->
                menu.findItem(R.id.document_print)?.isVisible = documentView.isPrintable
                menu.findItem(R.id.document_search)?.let { searchItem ->
                    searchItem.isVisible = documentView.isSearchable
                    setUpSearch(searchItem)
                }
            }
        )

        loadFileIfPresent(documentView)
    }

    override fun onPause() {
        super.onPause()
        saveLastViewedPage()
    }

    override fun onDestroyView() {
        // A delegate's state is only worth keeping when this view is rebuilt straight away.
        if (requireActivity().isChangingConfigurations) {
            retainedState.state = documentView.getRetainedState()
        }
        searchView = null
        documentView.dispose()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        document?.let { closeQuietly(it) }
        document = null
        super.onDestroy()
    }

    protected open fun onSearchExpand() {
    }

    protected open fun onSearchCollapse() {
        documentView.clearSearch()
        searchView?.totalResults = NO_RESULTS
        searchView?.activeResultIndex = NO_RESULTS
    }

    private fun setUpSearch(searchItem: MenuItem) {
        val view = searchItem.actionView as? TextSearchView ?: return
        if (view === searchView) return
        searchView = view

        view.onUpClick = { documentView.previousSearchResult() }
        view.onDownClick = { documentView.nextSearchResult() }
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isNotBlank()) documentView.search(query)
                view.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean = false
        })
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                onSearchExpand()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                onSearchCollapse()
                return true
            }
        })
    }

    private fun saveLastViewedPage() {
        val binding = _binding ?: return
        if (!::pageStore.isInitialized || !binding.document.isPaged) return
        pageStore.put(lastViewedPagePrefKey, binding.document.currentPage)
        pageStore.save(gson, pagePrefs, pageStoreKey)
    }

    /** Outlives the fragment's view across a configuration change. */
    internal class RetainedDelegateViewState : ViewModel() {
        var state: Any? = null
    }
}
