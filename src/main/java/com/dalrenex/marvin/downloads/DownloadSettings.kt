/*
 * Keeps the download system's user settings in the ErsaDb-qualified preferences and exposes each
 * one as both a Kotlin property and an Observable. The should* streams combine a preference with
 * the connectivity state, so an enabled setting still yields false while data is restricted or
 * metered. Outside code can change the selected download groups, a set of tags, only through
 * setDownloadGroupSelected.
 */
package com.dalrenex.marvin.downloads

import com.dalrenex.core.inject.ErsaDbPrefs
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.propertyDelegate
import io.reactivex.rxjava3.core.Observable

class DownloadSettings(
    @ErsaDbPrefs private val prefs: KxSharedPreferences,
    private val connectivity: Connectivity
) {
    private val downloadOnStartupPref = prefs.get("downloadSystem.downloadOnStartup", false)
    var downloadOnStartup by downloadOnStartupPref.propertyDelegate()

    private val backgroundDownloadsPref = prefs.get("downloadSystem.backgroundDownloads", false)
    var backgroundDownloads by backgroundDownloadsPref.propertyDelegate()

    /**
     * Defaults to -1 when no value has been stored.
     */
    private val backgroundDownloadLastSuccessDayOfMonthPref = prefs.get("downloadSystem.backgroundDownloadLastSuccessDayOfMonth", -1)
    var backgroundDownloadsLastSuccessDayOfMonth by backgroundDownloadLastSuccessDayOfMonthPref.propertyDelegate()

    private val automaticCleanupPref = prefs.get("downloadSystem.automaticCleanup", false)
    var automaticCleanup by automaticCleanupPref.propertyDelegate()

    private val selectedDownloadGroupsPref = prefs.get("downloadSystem.selectedDownloadGroups", setOf<String>())
    /**
     * Readable within the module but writable only in this class, through
     * setDownloadGroupSelected.
     */
    internal var selectedDownloadGroups by selectedDownloadGroupsPref.propertyDelegate()
        private set

    /**
     * switchMap drops the previous connectivity subscription on every preference change. For
     * example, pref true while metered gives false, and moving to an unmetered connection then
     * emits true. distinctUntilChanged suppresses repeated values from either source.
     */
    fun shouldDownloadOnStartup(): Observable<Boolean> {
        return downloadOnStartupPref.observable
            .switchMap { prefEnabled ->
                connectivity.restrictedOrMeteredData()
                    .map { restrictedOrMeteredData ->
                        prefEnabled && !restrictedOrMeteredData
                    }
            }
            .distinctUntilChanged()
    }

    fun downloadOnStartupPreference(): Observable<Boolean> {
        return downloadOnStartupPref.observable.distinctUntilChanged()
    }

    fun shouldScheduleBackgroundDownloads(): Observable<Boolean> {
        // Only enable background downloads when not on a metered/restricted connection
        return backgroundDownloadsPref.observable
            .switchMap { prefEnabled ->
                connectivity.restrictedOrMeteredData()
                    .map { restrictedOrMeteredData ->
                        prefEnabled && !restrictedOrMeteredData
                    }
            }
            .distinctUntilChanged()
    }

    fun backgroundDownloadsPreference(): Observable<Boolean> {
        return backgroundDownloadsPref.observable.distinctUntilChanged()
    }

    /**
     * Unlike the *Preference methods, this method and selectedDownloadGroups() return the raw
     * preference stream without distinctUntilChanged.
     */
    fun automaticCleanup(): Observable<Boolean> {
        return automaticCleanupPref.observable
    }

    fun selectedDownloadGroups(): Observable<Set<String>> {
        return selectedDownloadGroupsPref.observable
    }

    /**
     * Copies the stored set, adds or removes the tag only when its membership differs from
     * selected, and writes back an immutable copy. For example, {a} with (b, true) stores {a, b},
     * while (c, false) rewrites {a} unchanged.
     */
    fun setDownloadGroupSelected(tag: String, selected: Boolean) {
        var currentlySelectedTags = selectedDownloadGroups.toMutableSet()
        if (currentlySelectedTags.contains(tag) && !selected) {
            currentlySelectedTags.remove(tag)
        } else if (!currentlySelectedTags.contains(tag) && selected) {
            currentlySelectedTags.add(tag)
        }
        selectedDownloadGroups = currentlySelectedTags.toSet()
    }
}
