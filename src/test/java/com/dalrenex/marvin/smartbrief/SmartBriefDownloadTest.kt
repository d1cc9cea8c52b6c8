package com.dalrenex.marvin.smartbrief

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import com.dalrenex.marvin.ersadb.DatabaseRegionsTypeAdapter
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.preflight.PreFlightCredentials
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.smartbrief.database.NotamDisplayType
import com.dalrenex.marvin.smartbrief.database.WeatherType
import com.dalrenex.marvin.smartbrief.download.HttpErrorException
import com.dalrenex.marvin.smartbrief.download.SmartBriefDownloader
import com.dalrenex.marvin.subscriptions.Identifiers
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.subscriptions.`SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory`
import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import java.io.File
import java.nio.file.Files
import java.time.Instant
import java.time.LocalDateTime
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.NaipsGatewayStub

/**
 * The SmartBrief download and database jobs: SmartBriefDownloader fetches `smartbrief/1/{region}`
 * from the NAIPS stand-in (serving a SQLite file this test writes), SmartBriefStore keeps it under
 * the storage path, and SqliteSmartBriefDatabase reads it back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartBriefDownloadTest {

    private lateinit var data: File
    private lateinit var storage: File
    private lateinit var stub: NaipsGatewayStub
    private lateinit var context: Context
    private lateinit var small: SharedPreferences
    private lateinit var subscriptions: SubscriptionManager
    private lateinit var store: SmartBriefStore
    private lateinit var baseUrl: String

    private val au = SmartBriefRegion("au", areaForecastType = null, boundary = null,
        requiresPreFlightParam = false, isGlobalDatabase = false)

    @Before
    fun setUp() {
        data = Files.createTempDirectory("sb-stub").toFile()
        storage = Files.createTempDirectory("sb-store").toFile()
        File(data, "smartbrief").mkdirs()
        stub = NaipsGatewayStub(data.toPath())
        baseUrl = stub.start(0)
        context = RuntimeEnvironment.getApplication()
        small = context.getSharedPreferences("small", Context.MODE_PRIVATE)
        small.edit().putString("naips.server", baseUrl).commit()
        val environment = SelectedDalreNexServerEnvironment(small)
        subscriptions = SubscriptionManager(OkHttpClient(), `SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory`
            .`provideSubResponseMoshi$core_release`(), Identifiers(context), small, environment)
        store = SmartBriefStore(storage.path, regionProvider())
    }

    @After
    fun tearDown() {
        stub.stop()
        data.deleteRecursively()
        storage.deleteRecursively()
    }

    private fun regionProvider() = SmartBriefRegionProvider(subscriptions,
        ErsaDBRegionManager(small, Bus(ThreadEnforcer.ANY), DatabaseRegionsTypeAdapter(Gson()), subscriptions))

    /** PreFlight's Moshi reads its expiry as a LocalDateTime. */
    private val preFlightMoshi = Moshi.Builder().add(LocalDateTime::class.java, object : JsonAdapter<LocalDateTime>() {
        override fun fromJson(reader: JsonReader): LocalDateTime = LocalDateTime.parse(reader.nextString())
        override fun toJson(writer: JsonWriter, value: LocalDateTime?) { writer.value(value?.toString()) }
    }).build()

    private fun downloader(interceptor: Interceptor): SmartBriefDownloader {
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        val credentials = PreFlightCredentials(KxSharedPreferences(context.getSharedPreferences("credentials",
            Context.MODE_PRIVATE)), preFlightMoshi)
        return SmartBriefDownloader(store, credentials, regionProvider(), client,
            context.getSharedPreferences("device", Context.MODE_PRIVATE))
    }

    /** Sends the placeholder host to the stand-in, as DalreNexApiInterceptor does once signed in. */
    private val toStub = Interceptor { chain ->
        val url = chain.request().url.toString().replace("https://naips/", baseUrl).toHttpUrl()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }

    /** Writes a SmartBrief database for the stand-in to serve, with the tables the app reads. */
    private fun serve(region: String, created: String, extraSql: List<String> = emptyList()) {
        val file = File(data, "smartbrief/$region")
        file.delete()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            listOf(
                "CREATE TABLE metadata (name TEXT, value TEXT)",
                "CREATE TABLE location (code TEXT, name TEXT, has_notam_service INTEGER, has_weather_service INTEGER, type TEXT, subtype TEXT, lat REAL, lon REAL)",
                "CREATE TABLE notam (location_code TEXT, id TEXT, text TEXT, validity_start INTEGER, validity_end INTEGER, importance INTEGER, lower_limit INTEGER, upper_limit INTEGER, draw INTEGER, traffic_type TEXT, category TEXT, latitude REAL, longitude REAL, radius REAL, shape TEXT, ai_plain_text TEXT)",
                "CREATE TABLE weather (location_code TEXT, sort_order INTEGER, type TEXT, issued_at INTEGER, valid_from INTEGER, valid_to INTEGER, text TEXT, id TEXT, shape TEXT, speed REAL, direction REAL)",
                "CREATE TABLE notam_related_location (notam_location TEXT, notam_id TEXT, related_location TEXT)",
                "CREATE TABLE activation (airspace_id TEXT, start_time INTEGER, end_time INTEGER, notam_location TEXT, notam_id TEXT)",
                "CREATE TABLE landing_fees (code TEXT, charge_rate_html TEXT, source TEXT)",
                "INSERT INTO metadata VALUES ('schema_version', '3'), ('created', '$created')",
                "INSERT INTO location VALUES ('YSSY', 'Sydney', 1, 1, NULL, NULL, -33.95, 151.18)",
                "INSERT INTO location VALUES ('YSBK', 'Bankstown', 1, 0, NULL, NULL, -33.92, 150.99)",
                "INSERT INTO location VALUES ('YQUI', 'Quiet', 1, 0, NULL, NULL, -30.0, 150.0)",
                "INSERT INTO location VALUES ('YNOP', 'No point', 1, 1, NULL, NULL, NULL, NULL)",
                "INSERT INTO notam VALUES ('YSSY', 'C1/26', 'RWY 16R CLSD', 0, 4102444800, 80, 0, 0, 1, 'VFR', 'RUNWAYCLOSED', -33.95, 151.18, NULL, NULL, NULL)",
                "INSERT INTO notam VALUES ('YSBK', 'C7/26', 'CRANE 300FT', 0, 4102444800, 40, 0, 300, 1, 'IFR', 'CRANE', -33.92, 150.99, 1.0, NULL, 'A crane')",
                "INSERT INTO notam_related_location VALUES ('YSBK', 'C7/26', 'YSSY')",
                "INSERT INTO notam_related_location VALUES ('YSBK', 'C7/26', 'YQUI')",
                "INSERT INTO weather VALUES ('YSSY', 2, 'TAF', 1700000000, 1700000000, 1700086400, 'TAF YSSY 141100Z 1412/1518 16010KT CAVOK', 'w2', NULL, NULL, NULL)",
                "INSERT INTO weather VALUES ('YSSY', 1, 'METAR', 1700000000, NULL, NULL, 'METAR YSSY 141100Z 16010KT CAVOK 20/10 Q1015', 'w1', NULL, NULL, NULL)",
                "INSERT INTO weather VALUES ('YSSY', 3, 'NOPE', 1700000000, NULL, NULL, 'unknown', 'w3', NULL, NULL, NULL)",
                "INSERT INTO landing_fees VALUES ('YSSY', '<b>\$10</b>', 'asa'), ('YSBK', '<b>\$5</b>', NULL)",
            ).plus(extraSql).forEach(db::execSQL)
        }
    }

    @Test
    fun downloadsOnceThenAnswersNotModifiedUntilTheFileChanges() {
        serve("au", "2026-12-14 10:00:00Z")
        val downloader = downloader(toStub)

        assertTrue(downloader.checkForUpdateAndDownload(au))
        assertEquals(Instant.parse("2026-12-14T10:00:00Z"), store.openCurrentDb(au).use { it.createdDateTime() })
        assertTrue(downloader.checkLastModified(au) != null)
        // Same ETag: the stand-in answers 304 and the stored database stays.
        assertFalse(downloader.checkForUpdateAndDownload(au))

        serve("au", "2026-12-14 11:00:00Z", listOf("INSERT INTO location VALUES ('YMML', 'Melbourne', 0, 1, NULL, NULL, -37.67, 144.84)"))
        assertTrue(downloader.checkForUpdateAndDownload(au))
        store.openCurrentDb(au).use { db ->
            assertEquals(Instant.parse("2026-12-14T11:00:00Z"), db.createdDateTime())
            assertTrue(db.locationsWithPoint(emptyList()).any { it.locationCode == "YMML" })
        }
        // Clearing the validators downloads in full again.
        downloader.clearCacheKeys()
        assertNull(downloader.checkLastModified(au))
        assertTrue(downloader.checkForUpdateAndDownload(au))
    }

    @Test
    fun aMissingRegionFailsWithItsStatusAndKeepsTheValidators() {
        serve("au", "2026-12-14 10:00:00Z")
        val downloader = downloader(toStub)
        assertTrue(downloader.checkForUpdateAndDownload(au))
        val lastModified = downloader.checkLastModified(au)

        val nz = au.copy(regionCode = "nz", dbCode = "nz")
        try {
            downloader.checkForUpdateAndDownload(nz)
            fail("expected HttpErrorException")
        } catch (e: HttpErrorException) {
            assertEquals(404, e.statusCode)
        }
        assertNull(downloader.checkLastModified(nz))
        assertEquals(lastModified, downloader.checkLastModified(au))
    }

    @Test
    fun locationsKeepOwnNotamsOrWeatherAndGainRelatedNotams() {
        serve("au", "2026-12-14 10:00:00Z")
        assertTrue(downloader(toStub).checkForUpdateAndDownload(au))
        store.openCurrentDb(au).use { db ->
            val locations = db.locationsWithPoint(emptyList()).associateBy { it.locationCode }
            // YQUI has only a related NOTAM and no weather service; YNOP has no coordinates.
            assertEquals(setOf("YSSY", "YSBK"), locations.keys)

            val sydney = locations.getValue("YSSY")
            assertEquals(listOf("C1/26", "C7/26"), sydney.notams.map { it.id })
            assertEquals(NotamDisplayType.ALWAYS, sydney.notams[0].notamDisplayType)
            // IFR traffic wins over the crane category.
            assertEquals(NotamDisplayType.IFR, sydney.notams[1].notamDisplayType)
            assertEquals(4, sydney.notams[0].starRating)
            // Weather comes in sort order, and the unknown type is left out.
            assertEquals(listOf(WeatherType.METAR, WeatherType.TAF), sydney.weather.map { it.type })

            assertEquals(3, db.schemaVersion())
            assertNull(db.metadata("missing"))
            assertEquals(mapOf("YSSY" to "asa", "YSBK" to null),
                db.landingFees(listOf("YSSY", "YSBK", "YPPH")).associate { it.code to it.source })
        }
    }

    @Test
    fun aTafValidityEndOfHour24IsMidnightOfTheNextDay() {
        val end = ObservationTimeParser.parseDateTime(ObservationTimeParser.ObservationTimeFormat.VALIDITY, "1524", forEndDate = true)
        assertEquals(listOf(16, 0), listOf(end.dayOfMonth, end.hour))
        val start = ObservationTimeParser.parseDateTime(ObservationTimeParser.ObservationTimeFormat.VALIDITY, "1512", currentDateExpected = true)
        assertEquals(listOf(15, 12), listOf(start.dayOfMonth, start.hour))
    }
}
