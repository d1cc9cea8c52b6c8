package com.dalrenex.marvin.sensor

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The course of a plan leg and of the closest-waypoint heading: a rhumb line holds one bearing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RhumbCourseTest {

    @Test
    fun aLegAlongAParallelIsDueEastAcrossTheDateLineToo() {
        val origin = Location(-35.0, 140.0)
        assertEquals(origin.toMagnetic(90.0).toFloat(), origin.rhumbCourseTo(Location(-35.0, 150.0)), 1e-3f)
        // 179E to 179W is two degrees east, not 358 degrees west.
        val fiji = Location(-17.0, 179.0)
        assertEquals(fiji.toMagnetic(90.0).toFloat(), fiji.rhumbCourseTo(Location(-17.0, -179.0)), 1e-3f)
    }
}
