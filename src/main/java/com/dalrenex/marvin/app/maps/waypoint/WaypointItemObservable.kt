/*
 * Property delegate behind item: when a newly assigned item is not equal to the old one, it
 * rerenders the view's item fields and landing fees.
 */
package com.dalrenex.marvin.app.maps.waypoint

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class WaypointItemObservable(
  private val initialValue: WaypointItem?,
  private val view: ClosestWaypointShowcaseView
) : ObservableProperty<WaypointItem?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: WaypointItem?, newValue: WaypointItem?) {
    if (oldValue == newValue) return
    view.updateItem()
    view.updateLandingFees()
  }
}
