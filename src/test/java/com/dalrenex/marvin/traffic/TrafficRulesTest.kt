package com.dalrenex.marvin.traffic

import android.app.Application
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.traffic.oztraffic.TrafficKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficRulesTest {

    @Test
    fun broadcastCallsignIsEightCharactersWithFallback() {
        val settings = TrafficSettings(KxSharedPreferences(RuntimeEnvironment.getApplication().getSharedPreferences("small", 0)))
        assertEquals("Unknown ", settings.callsignToBroadcast)
        settings.setDefaultCallsign("VH-ABC")
        assertEquals("VH-ABC  ", settings.callsignToBroadcast)
        settings.setDefaultCallsign("VH-ABCDEFG")
        assertEquals("VH-ABCDE", settings.callsignToBroadcast)
        settings.setShareCallsign(false)
        assertEquals("Unknown ", settings.callsignToBroadcast)
        assertEquals("Unknown ", settings.callsignToBroadcast().blockingFirst())
    }

    private fun received(ageMillis: Long, hundredFeet: Int?) = ReceivedPosition(
        System.currentTimeMillis() - ageMillis, TrafficSource.EXTERNAL_DEVICE, TrafficKey(0x40123456), null,
        -33.9, 151.2, hundredFeet, 90, "QFA1", 120, 0
    )

    @Test
    fun trafficFadesAfter12sAndExpiresAfter22s() {
        assertFalse(received(5_000, 35).isPale)
        assertTrue(received(15_000, 35).isPale)
        assertFalse(received(15_000, 35).isStale)
        assertTrue(received(25_000, 35).isStale)
    }

    @Test
    fun relativeAltitudeIsInHundredsOfFeet() {
        // 1000 m is 32.8 hundred feet, cut to 32, so traffic at 4500 ft is 13 hundred feet above.
        assertEquals(13, received(0, 45).relativeAltitude(1000.0))
        assertEquals(45, received(0, 45).relativeAltitude(null))
        assertNull(received(0, null).relativeAltitude(1000.0))
    }
}
