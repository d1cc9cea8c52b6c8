/*
 * A selectable map: one MapEntry, or a CompositeMapEntry paired with its list of MapEntry maps.
 */
package com.dalrenex.marvin.map

import com.dalrenex.marvin.ersadb.CompositeMapEntry
import com.dalrenex.marvin.ersadb.MapEntry

sealed class SelectableMap {
    data class Single(val entry: MapEntry) : SelectableMap()
    data class Composite(val entry: CompositeMapEntry, val maps: List<MapEntry>) : SelectableMap()
}
