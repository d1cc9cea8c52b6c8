package com.dalrenex.marvin.preflight

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The tier that a PreFlight login answer carries. */
class PreFlightTierAdapterTest {
    @Test
    fun tierCodesAreCaseInsensitiveAndUnknownCodesGiveNone() {
        val adapter = PreFlightTierAdapter()
        assertEquals(PreFlightTier.PLUS, adapter.fromJson("plus"))
        assertEquals(PreFlightTier.NONE, adapter.fromJson("GOLD"))
        assertNull(adapter.fromJson(null))
    }
}
