package com.dalrenex.marvin.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ConversionsTest {

    @Test
    fun feetAndMetresConvertBothWays() {
        assertEquals(1000.0, Conversions.metersToFeet(Conversions.feetToMeters(1000.0)), 1e-9)
        assertEquals(0.3048, Conversions.feetToMeters(1.0), 1e-12)
        assertEquals(100.0, Conversions.metersToHundredFeet(3048.0), 1e-9)
    }

    @Test
    fun nauticalMilesAndKnots() {
        assertEquals(1852.0, Conversions.nauticalMilesToMeters(1.0), 1e-9)
        assertEquals(1.0, Conversions.metersToNauticalMiles(1852.0), 1e-9)
        assertEquals(100.0, Conversions.metersPerSecondToKnots(Conversions.knotsToMetersPerSecond(100.0)), 1e-9)
    }

    @Test
    fun normalizeDegreesWrapsIntoZeroTo360() {
        assertEquals(330.0, Conversions.normalizeDegrees(-30.0), 1e-9)
        assertEquals(10.0, Conversions.normalizeDegrees(370.0), 1e-9)
        // -360 % 360 is -0.0, which must come back as plain 0.0.
        assertEquals(0.0, Conversions.normalizeDegrees(-360.0), 0.0)
        assertEquals(Double.POSITIVE_INFINITY, 1.0 / Conversions.normalizeDegrees(-360.0), 0.0)
        assertEquals(90f, Conversions.normalizeDegrees(-270f), 1e-6f)
    }
}
