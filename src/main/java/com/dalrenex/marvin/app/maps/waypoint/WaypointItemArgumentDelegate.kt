/*
 * Exposes a WaypointItem kept in a fragment's arguments bundle under a given key as a delegated
 * property.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WaypointItemArgumentDelegate(
    private val key: String,
) : ReadWriteProperty<Fragment, WaypointItem> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): WaypointItem {
        val bundle = thisRef.requireArguments()
        // From API 33 the typed lookup is used; older versions fetch any Parcelable and cast it. A
        // value of the wrong type becomes null.
        val value = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(key, WaypointItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(key) as? WaypointItem
        }
        // A missing or mistyped value throws here instead of returning null.
        return requireNotNull(value)
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: WaypointItem) {
        // Needs arguments already attached; requireArguments throws otherwise.
        val args = thisRef.requireArguments()
        args.putParcelable(key, value)
    }
}
