/*
 * Property delegate behind showActions that reruns the view's updateActions only when the assigned
 * value actually changes.
 */
package com.dalrenex.marvin.app.maps.waypoint

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ShowActionsObservable(
  private val initialValue: Boolean,
  private val view: ClosestWaypointShowcaseView
) : ObservableProperty<Boolean>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
    if (oldValue == newValue) return
    view.updateActions()
  }
}
