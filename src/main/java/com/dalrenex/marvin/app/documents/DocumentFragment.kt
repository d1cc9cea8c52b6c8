/*
 * Displays one downloadable document in the base viewer, taking its display name and entry from
 * the fragment arguments that create builds. loadFileIfPresent swaps in a fresh document from
 * documentFactory, opens it with the retained view state and jumps to the saved page, which is
 * stored under the entry's filename. ParcelableArgument reads the entry back from the arguments on
 * each access.
 */
package com.dalrenex.marvin.app.documents

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrenex.android.stringArgument
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.documents.BaseDocumentViewerFragment
import com.dalrenex.marvin.documents.DocumentView
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.util.closeQuietly
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private const val KEY_NAME = "name"

private const val KEY_DOWNLOADABLE_ENTRY = "downloadableEntry"

private const val PAGE_STORE_KEY = "documentFragment"

class DocumentFragment: BaseDocumentViewerFragment() {

    override val pageStoreKey: String
        get() = PAGE_STORE_KEY

    /**
     * Keyed by filename only, so two entries with the same filename share one saved page.
     */
    override val lastViewedPagePrefKey: String
        get() = downloadableEntry.id.filename

    override val documentName: String by stringArgument(KEY_NAME)

    private var downloadableEntry: DownloadableEntry by ParcelableArgument(KEY_DOWNLOADABLE_ENTRY, DownloadableEntry::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(documentName)
    }

    override fun loadFileIfPresent(documentView: DocumentView) {
        // The previous document is closed before the field is replaced, so reloading does not
        // leave it open.
        val oldDocument = document
        if (oldDocument != null) {
            oldDocument.closeQuietly()
        }

        val document = documentFactory.getDocument(downloadableEntry)
        this.document = document

        documentView.open(document!!, retainedDelegateViewState)
        documentView.setInitialPage(lastViewedPage)
    }

    override fun inject(injector: FragmentInjector) = injector.inject(this)

    companion object {
        fun create(name: String, downloadableEntry: DownloadableEntry) = DocumentFragment().apply {
            arguments = bundleOf(KEY_NAME to name, KEY_DOWNLOADABLE_ENTRY to downloadableEntry)
        }
    }

    private class ParcelableArgument<T: Parcelable>(
        private val key: String,
        private val clazz: Class<T>
    ) : ReadWriteProperty<Fragment, T> {

        /**
         * API 33 and up use the typed getParcelable; older versions fetch the value untyped and
         * keep it only if it is an instance of clazz. A missing key and a wrong type both end in
         * requireNotNull throwing IllegalArgumentException.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val result = thisRef.requireArguments().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(key, clazz)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable<Parcelable>(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
                }
            }
            return requireNotNull(result)
        }

        /**
         * Writes into the existing arguments bundle; requireArguments throws if none were set.
         */
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            thisRef.requireArguments().putParcelable(key, value)
        }
    }

}
