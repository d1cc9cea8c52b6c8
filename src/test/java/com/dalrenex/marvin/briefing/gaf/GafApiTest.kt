package com.dalrenex.marvin.briefing.gaf

import com.squareup.moshi.Moshi
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.NaipsGatewayStub

/** The GAF job's request and parsing against the NAIPS gateway stand-in. */
class GafApiTest {
    private val stub = NaipsGatewayStub()
    private val api: GafApi = Retrofit.Builder()
        .baseUrl(stub.start(0))
        // The Moshi that GafModule.provideMoshi builds.
        .addConverterFactory(MoshiConverterFactory.create(
            Moshi.Builder().add(LocalDateTime::class.java, GafTimeAdapter().nullSafe()).build()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(GafApi::class.java)

    @After
    fun stop() = stub.stop()

    @Test
    fun gafForSeveralAreasFlattensEntriesWithTheirTimes() {
        val entries = runBlocking { api.gaf(setOf("20", "30", "99")) }.gafEntries
        assertEquals(listOf("NSW East", "NSW East", "Victoria", "Victoria"), entries.map { it.name.substringBefore(" ${it.validFrom.year}-") }.sorted())
        entries.forEach { assertEquals(it.validFrom.plusHours(6), it.validTill) }
        assertTrue(entries.all { it.key.startsWith(it.code + "-") })
    }

    @Test
    fun gafForOneAreaAndForAnUnknownArea() {
        assertEquals(2, api.gaf(40).blockingGet()["40"]!!.size)
        assertTrue(api.gaf(7).blockingGet().gafEntries.isEmpty())
    }
}
