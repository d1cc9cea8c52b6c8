package com.dalrenex.marvin.model

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoBoundsTest {

    private val box = GeoBoundingBox(-34.0, -33.0, 150.0, 151.0)

    @Test
    fun intersectsOverlappingTouchingAndDisjointBoxes() {
        assertTrue(box.intersects(-33.5, -32.0, 150.5, 152.0))
        assertTrue(box.intersects(-33.0, -32.0, 151.0, 152.0))
        assertFalse(box.intersects(-32.9, -32.0, 150.0, 151.0))
        assertFalse(box.intersects(-34.0, -33.0, 151.1, 152.0))
    }

    @Test
    fun invertedLongitudeRangeWrapsTheAntimeridian() {
        val wrapping = GeoBoundingBox(-20.0, -10.0, 170.0, -170.0)
        assertTrue(wrapping.intersects(-15.0, -14.0, 175.0, 178.0))
        assertTrue(wrapping.intersects(-15.0, -14.0, -178.0, -175.0))
        assertFalse(wrapping.intersects(-15.0, -14.0, 0.0, 10.0))
    }

    @Test
    fun pathIntersectsOnlyOnceItHasPointsAndUntilReset() {
        val path = MutableGeoPath(true)
        assertFalse(path.intersects(box))
        path.beginContour()
        path.lineTo(-33.5f, 150.2f)
        path.lineTo(-33.2f, 150.8f)
        // Points outside an open contour are dropped and leave the bounds alone.
        path.endContour()
        path.lineTo(10f, 10f)
        assertTrue(path.intersects(box))
        assertFalse(path.intersects(GeoBoundingBox(0.0, 20.0, 0.0, 20.0)))
        path.reset()
        assertFalse(path.intersects(box))
    }
}
