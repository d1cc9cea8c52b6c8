/*
 * Stores Smart Brief user settings in a private SharedPreferences file: the info-view flag,
 * per-NOTAM ratings keyed by unique id, last-seen timestamps and per-type display toggles, while
 * the camera location is held in a relay. Ratings and last-seen times work as a pair: each load
 * stamps the NOTAMs it sees, and both keys are removed for NOTAMs not stamped for seven days.
 * Display-type toggles publish a change signal, so observers recompute the enabled set from the
 * stored values.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import androidx.core.content.edit
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.marvin.map.SavedCameraLocation
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.optionalBehaviorRelay
import com.dalrenex.marvin.rx.optionalPropertyDelegate
import com.dalrenex.marvin.rx.propertyDelegate
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType
import io.reactivex.rxjava3.core.Observable
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import org.slf4j.LoggerFactory

/**
 * Key prefixes; each is followed by the NOTAM unique id or the display type's prefKey.
 */
private const val NOTAM_RATING_PREFIX = "notamRating."
private const val NOTAM_LAST_SEEN_PREFIX = "notamLastSeen."
private const val NOTAM_DISPLAY_TYPE_PREFIX = "notam.displayTypeEnabled."

/**
 * Settings for the Smart Brief the user might want to save for subsequent runs.
 */
class SmartBriefSettings(context: Context) {
    private val log = LoggerFactory.getLogger(SmartBriefSettings::class.simpleName!!)
    private val prefs = context.getSharedPreferences("smartBriefSettings", Context.MODE_PRIVATE)
    private val kxPrefs = KxSharedPreferences(prefs)

    /**
     * Defaults to false until first written.
     */
    private val showInfoViewPref = kxPrefs.get("showInfoView", false)
    var showInfoView by propertyDelegate(showInfoViewPref)
    fun showInfoView(): Observable<Boolean> = showInfoViewPref.observable

    /**
     * Starts empty. As shown, nothing here writes it to the preferences file.
     */
    private val cameraLocationRelay = optionalBehaviorRelay<SavedCameraLocation>(null)
    var cameraLocation: SavedCameraLocation? by optionalPropertyDelegate(cameraLocationRelay)

    fun getNotamRating(notam: NotamDetails): NotamRating {
        // A missing or unrecognised stored name falls back to NONE; names are matched ignoring
        // case.
        val ratingName = prefs.getString(notam.uniqueId.toRatingKey(), "NONE")
        return NotamRating.entries.firstOrNull {
            it.name.equals(ratingName, ignoreCase = true)
        } ?: NotamRating.NONE
    }

    fun setNotamRating(notam: NotamDetails, rating: NotamRating) {
        prefs.edit {
            putString(notam.uniqueId.toRatingKey(), rating.name)
        }
    }

    fun updateNotamsLastSeen(notams: List<NotamDetails>) {
        // One timestamp is shared by both passes, so every NOTAM stamped here is never older than
        // seven days in the pruning pass.
        val now = System.currentTimeMillis()
        prefs.edit {
            for (notam in notams) {
                putLong(notam.uniqueId.toLastSeenKey(), now)
            }
        }

        // Remove entries not seen for over 7 days:
        prefs.edit {
            val lastSeenKeys = prefs.all.keys.filter { it.startsWith(NOTAM_LAST_SEEN_PREFIX) }
            for (lastSeenKey in lastSeenKeys) {
                // Recovers the NOTAM id so its matching rating key can be removed too.
                val notamId = lastSeenKey.replace(NOTAM_LAST_SEEN_PREFIX, "")
                val lastSeen = prefs.getLong(lastSeenKey, -1L)
                val ratingKey = notamId.toRatingKey()
                if (now - lastSeen > TimeUnit.DAYS.toMillis(7L)) { // TODO: Verify lastSeen is not -1
                    log.debug("Found old entry: $notamId, removing preferences.")
                    remove(lastSeenKey)
                    remove(ratingKey)
                }
            }
        }
    }

    private fun String.toLastSeenKey() = "$NOTAM_LAST_SEEN_PREFIX$this"
    private fun String.toRatingKey() = "$NOTAM_RATING_PREFIX$this"

    //region NotamDisplayType
    private val enabledNotamDisplayTypesChangedRelay: PublishRelay<Unit> = publishRelay()

    /**
     * Emits once on subscription and again after every toggle, each time re-reading every type's
     * stored flag.
     */
    fun enabledNotamDisplayTypes(): Observable<EnumSet<NotamDisplayType>> =
        enabledNotamDisplayTypesChangedRelay.startWithItem(Unit).map {
            NotamDisplayType.entries
                .filter(::isNotamDisplayTypeEnabled)
                .toCollection(EnumSet.noneOf(NotamDisplayType::class.java))
        }

    fun toggleNotamDisplayTypeEnabled(type: NotamDisplayType) {
        val previousValue = isNotamDisplayTypeEnabled(type)
        // An unset type flips from its defaultState; then subscribers are notified.
        prefs.edit { putBoolean("$NOTAM_DISPLAY_TYPE_PREFIX${type.prefKey}", !previousValue) }
        enabledNotamDisplayTypesChangedRelay.accept(Unit)
    }

    private fun isNotamDisplayTypeEnabled(type: NotamDisplayType) =
        prefs.getBoolean("$NOTAM_DISPLAY_TYPE_PREFIX${type.prefKey}", type.defaultState)
    //endregion
}
