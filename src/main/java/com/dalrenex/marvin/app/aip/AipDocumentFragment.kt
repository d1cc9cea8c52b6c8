/*
 * Shows the document for one AIP entry in the shared document viewer, keeping the entry in the
 * fragment's arguments bundle so it survives fragment recreation. create puts the entry into a new
 * Bundle, and the delegated aipEntry property reads it back from there. onViewCreated titles the
 * screen with the entry's name. loadFileIfPresent turns the entry into a downloadable entry, opens
 * it through documentFactory and restores the last viewed page, which is stored under the entry's
 * URI.
 */
package com.dalrenex.marvin.app.aip

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.documents.BaseDocumentViewerFragment
import com.dalrenex.marvin.documents.DocumentView
import com.dalrenex.marvin.ersadb.AipEntry
import com.dalrenex.marvin.ersadb.downloadableEntryFromAipEntry
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.util.closeQuietly
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Bundle key shared by create and the aipEntry delegate, so both must use this same constant.
 */
private const val KEY_AIP_ENTRY = "aipEntry"

private const val PAGE_STORE_KEY = "aipDocumentFragment"

class AipDocumentFragment : BaseDocumentViewerFragment() {

    // Backed by the fragment's arguments bundle
    private var aipEntry: AipEntry by object : ReadWriteProperty<Fragment, AipEntry> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>,
        ): AipEntry {
            val arguments = thisRef.requireArguments()
            val value =
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable(KEY_AIP_ENTRY, AipEntry::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<android.os.Parcelable>(KEY_AIP_ENTRY) as? AipEntry
                }
            // A missing or wrongly typed entry throws IllegalArgumentException here rather than
            // returning null.
            return requireNotNull(value)
        }

        override fun setValue(
            thisRef: Fragment,
            property: KProperty<*>,
            value: AipEntry,
        ) {
            // Writes into the existing arguments; requireArguments throws IllegalStateException if
            // create never set them.
            thisRef.requireArguments().putParcelable(KEY_AIP_ENTRY, value)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(aipEntry.name)
    }

    override fun loadFileIfPresent(documentView: DocumentView) {
        val downloadableEntry = downloadableEntryFromAipEntry(aipEntry)
        // Closes any document already open before a new one replaces it in this.document.
        document?.closeQuietly()
        val document = documentFactory.getDocument(downloadableEntry)
        this.document = document
        // Throws NullPointerException if the factory returned no document.
        documentView.open(document!!, null)
        documentView.setInitialPage(lastViewedPage)
    }

    override val pageStoreKey: String get() = PAGE_STORE_KEY

    /**
     * Keying the saved page by entry URI gives each AIP document its own last viewed page.
     */
    override val lastViewedPagePrefKey: String get() = aipEntry.uri.toString()

    override val documentName: String get() = aipEntry.name

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    companion object {
        fun create(aipEntry: AipEntry): AipDocumentFragment {
            return AipDocumentFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(KEY_AIP_ENTRY, aipEntry)
                    }
            }
        }
    }
}
