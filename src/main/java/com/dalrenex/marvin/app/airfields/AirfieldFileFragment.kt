/*
 * Shows one airfield file as a document and offers a menu toggle that makes the file the active
 * georeferenced overlay on the map. The file comes from the fragment arguments written by create.
 * loadFileIfPresent opens the file into the DocumentView and closes any document held before it.
 * Turning the toggle on updates georeferencedDocumentSettings, looks up the file's waypoint in the
 * user-selected database on an IO thread, and posts a ShowMapsEvent on the bus at that waypoint.
 * Menu preparation and search expand or collapse keep the enclosing AirfieldFragment's
 * searchExpanded flag in step.
 */
package com.dalrenex.marvin.app.airfields

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.findParent
import com.dalrenex.android.parcelableArgument
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.ShowMapsEvent
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.documents.DocumentView
import com.dalrenex.marvin.documents.GeoreferencedDocumentFragment
import com.dalrenex.marvin.documents.GeoreferencedDocumentSettings
import com.dalrenex.marvin.ersadb.AirfieldFile
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.model.Location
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

class AirfieldFileFragment : GeoreferencedDocumentFragment() {

    @Inject internal lateinit var bus: Bus
    @Inject internal lateinit var georeferencedDocumentSettings: GeoreferencedDocumentSettings
    private val log: Logger = LoggerFactory.getLogger(AirfieldFileFragment::class.java.name)
    override val pageStoreKey get() = "airfieldFileFragment"

    /**
     * Read from the arguments bundle under KEY_AIRFIELD_FILE, so the fragment must be built
     * through create or otherwise given that argument before any member touches it.
     */
    private val airfieldFile by parcelableArgument<AirfieldFile>(KEY_AIRFIELD_FILE)

    /**
     * Joins apt and name with a dash, so apt "ABC" and name "Chart" give "ABC-Chart".
     */
    override val documentName: String
        get() = "${airfieldFile.apt}-${airfieldFile.name}"

    override val entryUriKey: Uri
        get() = airfieldFile.uri

    override fun loadFileIfPresent(documentView: DocumentView) {
        val document = try {
            documentFactory.getDocument(airfieldFile)
        } catch (e: Exception) {
            log.warn("Unable to get Document for AirfieldFile {} (source {})", airfieldFile.apt, airfieldFile.source, e)
            documentView.isGone = true
            errorHandler.showToast(e)
            return
        }

        // Release the previous document, so it can clean up any OS resources
        this.document?.closeQuietly()
        // Kept in the field so the next load can close it before replacing it.
        this.document = document

        documentView.isVisible = true
        documentView.open(this.document!!, retainedDelegateViewState)

        // Only a file with both a PDF name and DAP geo data registers a georeferenced filename.
        airfieldFile.pdf?.takeIf { airfieldFile.hasDapGeo }?.let { setGeoreferencedFilename(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainActivity = findMenuHost()
        addMenu(R.menu.airfield_file_fragment, { menuItem ->
            return@addMenu when (menuItem.itemId) {
                R.id.airfield_file_draw_on_map_toggle -> {
                    // Active state is matched by PDF name: a file that is already active is
                    // switched off by clearing activeFile, otherwise it becomes active and the map
                    // is shown at its waypoint.
                    if (airfieldFile.pdf == georeferencedDocumentSettings.activeFileName) {
                        georeferencedDocumentSettings.activeFile = null
                    } else {
                        georeferencedDocumentSettings.activeFile = airfieldFile
                        showDapGeoOverlay(ersaDBManager, bus, airfieldFile)
                    }
                    // Invalidating the menu reruns the prepare callback below, which refreshes the
                    // checked state and the icon.
                    mainActivity?.invalidateMenu()
                    true
                }
                else -> false
            }
        }, { menu ->
            getAirfieldFragment()?.searchExpanded = false
            menu.findItem(R.id.airfield_file_draw_on_map_toggle)?.let {
                // The toggle is removed when there is no PDF or no DAP geo data, so it only
                // appears for files that can be overlaid.
                if (airfieldFile.pdf == null || !airfieldFile.hasDapGeo) {
                    menu.removeItem(it.itemId)
                } else {
                    val isChecked = airfieldFile.pdf == georeferencedDocumentSettings.activeFileName
                    it.isChecked = isChecked
                    it.setIcon(if (isChecked) R.drawable.ic_map_minus else R.drawable.ic_map_plus)
                }
            }
        })
    }

    override fun onSearchExpand() {
        getAirfieldFragment()?.searchExpanded = true
        super.onSearchExpand()
    }

    override fun onSearchCollapse() {
        getAirfieldFragment()?.searchExpanded = false
        super.onSearchCollapse()
    }

    private fun showDapGeoOverlay(ersaDBManager: ErsaDBManager, bus: Bus, airfieldFile: AirfieldFile) {
        // take(1) uses only the first database emission. A closed database maps to NONE ahead of
        // filterNotNull, so no event follows. AutoDispose ties the subscription to the view
        // lifecycle, so a result arriving after the view is destroyed is not delivered.
        ersaDBManager.userSelectedDatabase()
            .subscribeOn(Schedulers.io())
            .take(1)
            .map { db -> if (db.isOpen) db.getWaypoint(airfieldFile.wptRecordId).toOptional() else NONE }
            .filterNotNull()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({ waypoint ->
                val location = Location.fromLatLong(waypoint.latitude, waypoint.longitude)
                bus.post(ShowMapsEvent(location))
            }, { error ->
                log.error("Error retrieving waypoint for file: $airfieldFile", error)
            })
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * Searches the ancestors for an AirfieldFragment and yields null when there is none, in which
     * case the searchExpanded updates are skipped.
     */
    private fun getAirfieldFragment() =
        findParent { it is AirfieldFragment } as? AirfieldFragment

    companion object {

        /**
         * Stores the file in the arguments bundle, which Android restores when the fragment is
         * recreated.
         */
        fun create(airfieldFile: AirfieldFile) = AirfieldFileFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_AIRFIELD_FILE, airfieldFile)
            }
        }
    }
}

private const val KEY_AIRFIELD_FILE = "airfieldFile"
