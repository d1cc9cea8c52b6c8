/*
 * Declares a plain exception with no message or cause of its own.
 */
package com.dalrenex.marvin.app.settings.waypoints

class DuplicateUserWaypointException: Exception()
