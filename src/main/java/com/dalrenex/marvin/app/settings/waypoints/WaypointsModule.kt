/*
 * Declares an empty class with no members or behaviour.
 */
package com.dalrenex.marvin.app.settings.waypoints

class WaypointsModule
