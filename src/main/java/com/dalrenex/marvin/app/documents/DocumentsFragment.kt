/*
 * Hosts the documents section as a stack of child fragments, starting at the folder list and
 * pushing the AIP screen, a folder's document list or a single document as the matching click
 * events reach the @Subscribe methods. It also pads its root view with the system-bar insets for
 * the current orientation while the view lifecycle lasts.
 */
package com.dalrenex.marvin.app.documents

import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.isLandscape
import com.dalrenex.marvin.app.DatabaseSensitiveStackFragment
import com.dalrenex.marvin.app.aip.AipFragment
import com.dalrenex.marvin.app.settings.FullscreenSettings
import com.dalrenex.marvin.ersadb.downloadableEntry
import com.dalrenex.marvin.inject.FragmentInjector
import com.squareup.otto.Subscribe
import javax.inject.Inject

class DocumentsFragment : DatabaseSensitiveStackFragment() {
    @Inject
    internal lateinit var fullscreenSettings: FullscreenSettings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root child is set only on first creation, so a recreated fragment does not set it a
        // second time.
        if (savedInstanceState == null) {
            setChild(DocumentFolderListFragment())
        }

        // Keep the content clear of the system bars for the current orientation
        fullscreenSettings.fullscreenDetails(resources.isLandscape)
                .distinctUntilChanged()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { insets ->
                    view.setPadding(
                            insets.totalInsets.left,
                            insets.totalInsets.top,
                            insets.totalInsets.right,
                            insets.totalInsets.bottom
                    )
                }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * Otto picks the handler by parameter type, so the event's content is not needed here.
     */
    @Subscribe
    private fun onAipClick(@Suppress("UNUSED_PARAMETER") event: DocumentFolderListFragment.AipClickEvent) {
        pushChild(AipFragment())
    }

    @Subscribe
    private fun onDocumentFolderClick(event: DocumentFolderListFragment.DocumentFolderClickEvent) {
        pushChild(
            DocumentListFragment.create(event.documentFolderEntry)
        )
    }

    @Subscribe
    private fun onDocumentClick(event: DocumentListFragment.DocumentClickEvent) {
        val documentEntry = event.documentEntry
        val entry = downloadableEntry(documentEntry)
        pushChild(
            DocumentFragment.create(
                documentEntry.name,
                entry
            )
        )
    }
}
