/*
 * Bundles a restricted area's descriptive texts, activation records, airspace entry and geographic
 * path into one selectable item.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.model.GeoPath
import com.dalrenex.marvin.smartbrief.database.ActivationRecord

data class RestrictedArea(
    val id: String,
    val activity: String?,
    val hours: String?,
    val verticalLimits: String?,
    val comment: String?,
    val activations: List<ActivationRecord>,

    val airspace: AirspaceEntry,
    val geoPath: GeoPath,
) : SelectableItem()
