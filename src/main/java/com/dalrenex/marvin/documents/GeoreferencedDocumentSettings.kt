/*
 * Keeps the map overlay settings for georeferenced airfield documents in shared preferences and
 * exposes them as observables. Traffic, track and overlay alpha are preference-backed values that
 * callers can read, toggle and observe. For the active document, only its two lookup keys are
 * persisted. The init block rebuilds the document from those keys, against the first database the
 * user selects, as either a resource or a file. setActiveDocument writes both keys and pushes the
 * document to a relay, while isActiveDocument checks a document against the stored keys rather
 * than the relay's value.
 */
package com.dalrenex.marvin.documents

import android.content.SharedPreferences

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.app.airfields.AirfieldDocument
import com.dalrenex.marvin.app.resources.ResourceDbManager
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.resources.GeoRefDecoder
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.autodispose.unbounded

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.slf4j.LoggerFactory

class GeoreferencedDocumentSettings
constructor(
        ersaDBManager: ErsaDBManager,
        private val resourceDbManager: ResourceDbManager,
        private val geoRefDecoder: GeoRefDecoder,
        @SmallPrefs sharedPreferences: SharedPreferences
) {

    private val log = LoggerFactory.getLogger(GeoreferencedDocumentSettings::class.simpleName!!)

    private val prefs = KxSharedPreferences(sharedPreferences)
    private val showTrafficPref = prefs.get("georeferencedDocument.showTraffic", true)
    var showTraffic by showTrafficPref.propertyDelegate()
    private val showTrackPref = prefs.get("georeferencedDocument.showTrack", true)
    var showTrack by showTrackPref.propertyDelegate()

    // Starts with an empty Optional, so subscribers to activeDocument receive an empty value until
    // a document is restored or set.
    private val activeDocumentRelay: BehaviorRelay<Optional<AirfieldDocument>> = optionalBehaviorRelay(null)
    // Holds the active document's geoRefKey; an empty string means no document is active.
    private val activeGeoRefKeyPref = prefs.get("georeferencedDocument.activeFilename", "")
    private var activeGeoRefKey by activeGeoRefKeyPref.propertyDelegate()
    // A non-empty value marks the active document as a resource rather than a plain file; it is
    // empty for a file or when nothing is active.
    private val activeGeoRefResourceFilePref = prefs.get("georeferencedDocument.activeResourceFile", "")
    private var activeGeoRefResourceFile by activeGeoRefResourceFilePref.propertyDelegate()

    // Without a stored value, the alpha defaults to the first supported entry.
    private val overlayAlphaPref = prefs.get("georeferencedDocument.overlayAlpha", SUPPORTED_ALPHAS.first())
    val overlayAlpha by overlayAlphaPref.propertyDelegate()

    init {
        // Because of take(1), only the first selected database is used, so a later database switch
        // does not restore the document again.
        val restoredActiveDocument: Observable<Optional<AirfieldDocument>> = ersaDBManager.userSelectedDatabase()
                .take(1)
                .switchMap { erdb ->
                    val gr = activeGeoRefKey
                    when {
                        // With no stored key, the stream completes without emitting, and the relay
                        // keeps its initial empty value.
                        gr.isEmpty() ->
                            Observable.empty()

                        // A stored resource file key selects the resource lookup; a resource that
                        // is absent or has no source maps to an empty Optional.
                        activeGeoRefResourceFile.isNotEmpty() ->
                            resourceDbManager.airfieldResourceForGeoRef(gr, activeGeoRefResourceFile)
                                    .subscribeOn(Schedulers.io())
                                    .map { resource ->
                                        resource
                                                .value
                                                ?.takeIf { it.source != null }
                                                ?.let { res ->
                                                    val regionId = erdb.getRecordIdForAirfield(res.procedure.airportCode, res.originDbRegion?.value)
                                                    // The non-null assertion holds because takeIf above
                                                    // drops resources whose source is null.
                                                    val source = erdb.getSourceName(res.source!!)
                                                    AirfieldDocument.Resource(regionId, res, source, res.decodeGeoRef(geoRefDecoder)?.toDapGeo())
                                                }
                                                .toOptional()
                                    }

                        else ->
                            erdb.airfieldFile(gr)
                                    .subscribeOn(Schedulers.io())
                                    .map { file ->
                                        file.source
                                                ?.let { AirfieldDocument.File(file, erdb.getSourceName(it)) }
                                                .toOptional()
                                    }
                    }
                }

        // Failures are only logged; the relay keeps whatever value it held before.
        restoredActiveDocument
                .unbounded()
                .subscribe(
                        { activeDocumentRelay.accept(it) },
                        { err -> if (log.isErrorEnabled) log.error("Error restoring active overlay.", err) }
                )
    }

    fun showTraffic(): Observable<Boolean> = showTrafficPref.observable

    fun showTrack(): Observable<Boolean> = showTrackPref.observable

    fun activeDocument(): Observable<Optional<AirfieldDocument>> = activeDocumentRelay.hide()

    fun overlayAlpha(): Observable<Int> = overlayAlphaPref.observable

    fun toggleShowTraffic() {
        val show = showTraffic
        showTraffic = !show
    }

    fun toggleShowTrack() {
        val show = showTrack
        showTrack = !show
    }

    fun toggleAlpha() {
        // indexOf returns -1 for a value not in the list, so the next index becomes 0; from the
        // last entry, (2 + 1) % 3 also wraps back to the first.
        val alpha = SUPPORTED_ALPHAS.indexOf(overlayAlpha)
        overlayAlphaPref.value = SUPPORTED_ALPHAS[(alpha + 1) % SUPPORTED_ALPHAS.size]
    }

    // Passing null clears both keys to empty strings and emits an empty Optional.
    fun setActiveDocument(document: AirfieldDocument?) {
        activeGeoRefKey = document?.geoRefKey ?: ""
        activeGeoRefResourceFile = document?.geoRefResourceFileKey ?: ""
        activeDocumentRelay.accept(document.toOptional())
    }

    // Compares the persisted keys rather than the relay, so the answer does not depend on whether
    // restoration has emitted yet.
    fun isActiveDocument(airfieldDocument: AirfieldDocument): Boolean {
        return (activeGeoRefKey == airfieldDocument.geoRefKey) &&
                (activeGeoRefResourceFile == airfieldDocument.geoRefResourceFileKey)
    }
}
