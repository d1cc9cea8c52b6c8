/*
 * Fills baked map tiles with the restricted airspaces, taken from the user-selected database,
 * whose ids pass isSoonOrActive. Three subscriptions, each gated by takeWhile on the foreground
 * tracker, feed the database, those ids and the show-airspaces setting into volatile fields. Each
 * change to those fields calls notifyChanged. render reaches the fields through buildGeoPath,
 * which draws nothing unless a database is open and at least one id is present.
 */
package com.dalrenex.marvin.airspaces

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat

import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.app.maps.BakedTileRenderer
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.model.GeoBoundingBox
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.model.MutableGeoPath
import com.dalrenex.marvin.model.Transformation
import com.dalrenex.marvin.naips.NaipsClient
import com.dalrenex.marvin.rx.takeWhile

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AirspacesTileRenderer(
    context: Context,
    airspacesSettings: AirspacesSettings,
    ersaDBManager: ErsaDBManager,
    naipsClient: NaipsClient,
    foregroundTracker: ForegroundTracker
) : BakedTileRenderer() {

    private val fillPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.airspaces_overlay_restricted_tile_source_fill)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * These fields are written by subscribers and read from render, possibly on different threads;
     * volatile makes each write visible to readers on other threads.
     */
    @Volatile
    private var ersaDB: ErsaDB? = null

    @Volatile
    private var enabled: Boolean = false

    @Volatile
    private var restrictedAreaIdents = emptySet<String>()

    init {
        ersaDBManager
            .userSelectedDatabase()
            .takeWhile(foregroundTracker.foreground())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setErsaDB(it) }
            .autoDispose()

        // Reduces each restricted-area list to a set of ids, so distinctUntilChanged skips
        // emissions giving an equal set and avoids redundant notifyChanged calls.
        naipsClient
            .restrictedAreas()
            .map { it.filter { x -> x.isSoonOrActive() }.map { x -> x.id }.toSet() }
            .distinctUntilChanged()
            .takeWhile(foregroundTracker.foreground())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setRestrictedAreaIdents(it) }
            .autoDispose()

        // Unlike the two streams above, this one has no observeOn, so setEnabled runs on whichever
        // thread the setting emits on.
        airspacesSettings
            .showActiveAirspaces()
            .distinctUntilChanged()
            .takeWhile(foregroundTracker.foreground())
            .subscribe { setEnabled(it) }
            .autoDispose()
    }

    override fun render(boundingBox: GeoBoundingBox, mapZoom: Int, canvas: () -> Canvas, transformation: Transformation) {
        buildGeoPath(boundingBox)?.draw(canvas(), fillPaint, null, true, transformation)
    }

    /**
     * An empty id set counts as not ready, matching buildGeoPath, which would return null for it
     * anyway.
     */
    override val isReady: Boolean
        get() = enabled && ersaDB != null && restrictedAreaIdents.isNotEmpty()

    override val zOrder: Int
        get() = 0

    private fun setErsaDB(ersaDB: ErsaDB?) {
        this.ersaDB = ersaDB
        notifyChanged()
    }

    private fun setRestrictedAreaIdents(restrictedAreaIdents: Set<String>) {
        this.restrictedAreaIdents = restrictedAreaIdents
        notifyChanged()
    }

    /**
     * Fills the thread-local [GeoPath] with the active restricted airspaces intersecting
     * [boundingBox]; returns null when there is nothing to draw.
     */
    private fun buildGeoPath(boundingBox: GeoBoundingBox): GeoPath? {
        // Copies the volatile fields to locals so that a concurrent setter cannot change them
        // between the null and empty checks and the database query.
        val ersaDB = ersaDB
        val restrictedAreasIdents = restrictedAreaIdents
        return when {
            ersaDB == null || !ersaDB.isOpen || restrictedAreasIdents.isEmpty() -> null
            else -> { // Safe to generate
                // Each thread reuses its own path, so the path must be reset before refilling or
                // shapes from the previous tile would be drawn again.
                val geoPathContainer = sGeoPath.get() ?: return null
                geoPathContainer.reset()
                val airspaces = ersaDB.addIntersectingAirspacesToPath(restrictedAreasIdents, boundingBox, geoPathContainer)
                if (airspaces) geoPathContainer else null
            }
        }
    }

    /**
     * Public, unlike the other setters, so callers can switch the overlay directly as well as
     * through the settings stream.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        notifyChanged()
    }

    companion object {
        /**
         * Holds one MutableGeoPath per thread, shared by every renderer instance through the
         * companion, so concurrent renders never fill the same path.
         */
        private val sGeoPath = object : ThreadLocal<MutableGeoPath>() {
            override fun initialValue() = MutableGeoPath(true)
        }
    }

}
