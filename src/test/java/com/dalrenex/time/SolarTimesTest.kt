package com.dalrenex.time

import java.time.Duration
import java.time.Instant
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SolarTimesTest {

    private val midsummerNoonUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(2024, Calendar.JUNE, 21, 12, 0, 0)
    }

    private fun assertNear(expected: String, actual: Instant) {
        val difference = Duration.between(Instant.parse(expected), actual).abs()
        assertTrue("$actual is not within 3 minutes of $expected", difference <= Duration.ofMinutes(3))
    }

    @Test
    fun sunriseAndSunsetInLondonAtMidsummer() {
        val times = getSunriseSunset(midsummerNoonUtc, 51.5, -0.12)
        assertEquals(2, times.size)
        assertNear("2024-06-21T03:43:00Z", times[0])
        assertNear("2024-06-21T20:21:00Z", times[1])
    }

    @Test
    fun civilTwilightBracketsSunriseAndSunset() {
        val sun = getSunriseSunset(midsummerNoonUtc, -33.87, 151.21)
        val twilight = getCivilTwilight(midsummerNoonUtc, -33.87, 151.21)
        assertTrue(twilight[0] < sun[0])
        assertTrue(twilight[1] > sun[1])
        // Sydney in midwinter: sunrise just after 07:00 and sunset just before 17:00 local time.
        assertNear("2024-06-20T21:01:00Z", sun[0])
        assertNear("2024-06-21T06:55:00Z", sun[1])
    }

    @Test
    fun noTimesDuringPolarDay() {
        assertEquals(0, getSunriseSunset(midsummerNoonUtc, 69.6, 18.9).size)
        assertEquals(0, getCivilTwilight(midsummerNoonUtc, 69.6, 18.9).size)
    }
}
