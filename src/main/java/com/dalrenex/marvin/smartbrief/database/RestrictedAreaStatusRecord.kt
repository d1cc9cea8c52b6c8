/*
 * Holds the text fields of one restricted-area status row and turns them into a RestrictedArea
 * once the caller supplies data from other queries. from reads the cursor's current row. toDetails
 * then adds the activations, airspace entry and geometry, which this record does not hold.
 */
package com.dalrenex.marvin.smartbrief.database

import android.database.Cursor
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.smartbrief.RestrictedArea

data class RestrictedAreaStatusRecord(
    val id: String,
    val activity: String?,
    val hours: String?,
    val verticalLimits: String?,
    val comment: String?,
) {
    /**
     * Copies the five row fields unchanged and attaches the given values as passed. It does not
     * check that the activations belong to this id.
     */
    fun toDetails(
        activations: List<ActivationRecord>,
        airspace: AirspaceEntry,
        geoPath: GeoPath,
    ) = RestrictedArea(
        id = id,
        activity = activity,
        hours = hours,
        verticalLimits = verticalLimits,
        comment = comment,
        activations = activations,
        airspace = airspace,
        geoPath = geoPath,
    )

    companion object {
        // Reads only the row the cursor points at, so the caller must have moved it there first.
        // getColumnIndexOrThrow throws if a named column is absent. The four optional columns go
        // through isNull, so a SQL NULL becomes a Kotlin null rather than being read as text.
        fun from(c: Cursor): RestrictedAreaStatusRecord {
            val id = c.getString(c.getColumnIndexOrThrow("id"))
            val activity = c.getColumnIndexOrThrow("activity").let { idx ->
                if (c.isNull(idx)) null else c.getString(idx)
            }
            val hours = c.getColumnIndexOrThrow("hours").let { idx ->
                if (c.isNull(idx)) null else c.getString(idx)
            }
            val verticalLimits = c.getColumnIndexOrThrow("vertical_limits").let { idx ->
                if (c.isNull(idx)) null else c.getString(idx)
            }
            val comment = c.getColumnIndexOrThrow("comment").let { idx ->
                if (c.isNull(idx)) null else c.getString(idx)
            }

            return RestrictedAreaStatusRecord(
                id = id,
                activity = activity,
                hours = hours,
                verticalLimits = verticalLimits,
                comment = comment,
            )
        }
    }
}
