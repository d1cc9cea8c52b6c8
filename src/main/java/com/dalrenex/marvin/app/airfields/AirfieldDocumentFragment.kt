/*
 * Shows one airfield document in the georeferenced document viewer and lets the user switch it on
 * or off as the active map overlay. The document travels as a fragment argument: create writes it
 * and the ParcelableArgument delegate reads it back. loadFileIfPresent opens it through
 * documentFactory, closing any document it replaces. The options menu reads and flips the
 * active-document setting. On activation it looks up the airfield's waypoint in the selected
 * database off the main thread and posts the waypoint's location on the bus. Search expand and
 * collapse are mirrored to an enclosing AirfieldFragment when there is one.
 */
package com.dalrenex.marvin.app.airfields

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.findParent
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.app.ShowMapsEvent
import com.dalrenex.marvin.documents.DocumentView
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.util.closeQuietly
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared by create and the airfieldDocument delegate, so the write and the read use the same
 * bundle entry.
 */
private const val KEY_AIRFIELD_DOCUMENT = "airfieldDocument"

class AirfieldDocumentFragment : GeoreferencedDocumentFragment() {
    companion object {
        /**
         * Passing the document through arguments rather than a constructor means it is restored
         * when the framework recreates the fragment.
         */
        internal fun create(document: AirfieldDocument) =
            AirfieldDocumentFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_AIRFIELD_DOCUMENT, document) }
            }
    }

    private val log: Logger = LoggerFactory.getLogger(AirfieldDocumentFragment::class.simpleName!!)
    /**
     * Read from the arguments bundle on every access, and throws if the arguments or the entry are
     * missing.
     */
    private val airfieldDocument: AirfieldDocument by ParcelableArgument(KEY_AIRFIELD_DOCUMENT)

    @Inject
    internal lateinit var georeferencedDocumentSettings: GeoreferencedDocumentSettings

    @Inject
    internal lateinit var bus: Bus

    override val documentName: String
        get() = airfieldDocument.name
    /**
     * Unlike lastViewedPagePrefKey, this is the same constant for every airfield document.
     */
    override val pageStoreKey: String
        get() = "airfieldFileFragment"
    override val lastViewedPagePrefKey: String
        get() = airfieldDocument.lastViewedPagePrefKey

    /**
     * Null when this fragment is not nested under an AirfieldFragment, which is why every use goes
     * through a safe call.
     */
    private val airfieldFragment: AirfieldFragment?
        get() = findParent { it is AirfieldFragment } as? AirfieldFragment

    override fun loadFileIfPresent(documentView: DocumentView) {
        // If loading fails, the view is hidden, a toast is shown and the previously held document
        // is left in place.
        val document =
            try {
                documentFactory.getDocument(airfieldDocument)
            } catch (e: Exception) {
                log.warn("Unable to get Document for AirfieldDocument {}", airfieldDocument, e)
                documentView.isVisible = false
                errorHandler.showToast(e)
                return
            }

        // Closes the old document before the reference is overwritten, so it is not left open;
        // closeQuietly suppresses errors from the close.
        this.document?.closeQuietly()
        this.document = document
        documentView.isVisible = true
        documentView.open(this.document!!, retainedDelegateViewState)

        // Only georeferenced documents set geoRefDocument; otherwise any earlier value is kept.
        if (airfieldDocument.hasGeoRef) {
            geoRefDocument = airfieldDocument
        }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val menuHost = findMenuHost()
        addMenu(
            R.menu.airfield_file_fragment,
            onMenuItemSelected = { menuItem ->
                when (menuItem.itemId) {
                    R.id.airfield_file_draw_on_map_toggle -> {
                        // The item is a toggle. If this document is already active, the active
                        // document is cleared. If not, this document becomes active and the map is
                        // asked to show it.
                        if (georeferencedDocumentSettings.isActiveDocument(airfieldDocument)) {
                            georeferencedDocumentSettings.setActiveDocument(null)
                        } else {
                            georeferencedDocumentSettings.setActiveDocument(airfieldDocument)
                            showDapGeoOverlay(ersaDBManager, bus, airfieldDocument)
                        }
                        // Invalidating makes onPrepareMenu run again, so the check state and icon
                        // follow the new setting.
                        menuHost?.invalidateMenu()
                        true
                    }
                    else -> false
                }
            },
            onPrepareMenu = { menu ->
                airfieldFragment?.searchExpanded = false
                menu.findItem(R.id.airfield_file_draw_on_map_toggle)?.let { menuItem ->
                    if (airfieldDocument.hasGeoRef) {
                        // Active shows a checked item with the minus icon, and inactive shows the
                        // plus icon.
                        val isActiveDocument = georeferencedDocumentSettings.isActiveDocument(airfieldDocument)
                        menuItem.isChecked = isActiveDocument
                        menuItem.setIcon(if (isActiveDocument) R.drawable.ic_map_minus else R.drawable.ic_map_plus)
                    } else {
                        // Documents without georeferencing cannot be drawn, so the toggle is
                        // removed instead of disabled.
                        menu.removeItem(menuItem.itemId)
                    }
                }
            },
        )
    }

    override fun onSearchCollapse() {
        airfieldFragment?.searchExpanded = false
        super.onSearchCollapse()
    }

    override fun onSearchExpand() {
        airfieldFragment?.searchExpanded = true
        super.onSearchExpand()
    }

    private fun showDapGeoOverlay(
        manager: ErsaDBManager,
        bus: Bus,
        airfieldDocument: AirfieldDocument,
    ) {
        // take(1) uses only the first selected database. A closed database maps to NONE, which
        // filterNotNull drops, so nothing is posted. File documents carry their waypoint record
        // id, while resource documents resolve it from airport code and region. The result is
        // delivered on the main thread and disposed with the view lifecycle.
        manager
            .userSelectedDatabase()
            .subscribeOn(Schedulers.io())
            .take(1)
            .map {
                if (it.isOpen) {
                    val wptRecordId =
                        when (airfieldDocument) {
                            is AirfieldDocument.File -> airfieldDocument.file.wptRecordId
                            is AirfieldDocument.Resource ->
                                it.getRecordIdForAirfield(airfieldDocument.airportCode, airfieldDocument.originDbRegion)
                        }
                    it.getWaypoint(wptRecordId).toOptional()
                } else {
                    NONE
                }
            }.filterNotNull()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                { bus.post(ShowMapsEvent(it.location)) },
                { error ->
                    if (log.isErrorEnabled) {
                        // Failures are only logged, and the user gets no feedback.
                        log.error("Error retrieving waypoint for document: $airfieldDocument", error)
                    }
                },
            )
    }
}
