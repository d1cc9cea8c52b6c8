package com.dalrenex.marvin.ersadb

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import java.io.File
import java.io.StringReader
import java.nio.file.Files
import java.time.ZonedDateTime
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.DalreNexApiStub

/**
 * The database update job: ErsaDBDownloader reads the db6 cycle list from the DalreNex API
 * stand-in, which serves the region databases this test writes with TestErsaDb.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErsaDBDownloaderTest {

    private lateinit var data: File
    private lateinit var stub: DalreNexApiStub
    private lateinit var context: Context
    private lateinit var small: SharedPreferences
    private lateinit var ersaPrefs: SharedPreferences

    @Before
    fun setUp() {
        data = Files.createTempDirectory("ersadb-stub").toFile()
        stub = DalreNexApiStub(data.toPath())
        context = RuntimeEnvironment.getApplication()
        small = context.getSharedPreferences("small", Context.MODE_PRIVATE)
        small.edit().putString("dalrenex.server", stub.start(0)).commit()
        ersaPrefs = context.getSharedPreferences("ersadb", Context.MODE_PRIVATE)
    }

    @After
    fun tearDown() {
        stub.stop()
        data.deleteRecursively()
    }

    /**
     * The HTTP client sends "https://api/" to the stand-in, as okhttp.DalreNexApiInterceptor does
     * from the pref "dalrenex.server" (that interceptor is not in the build yet).
     */
    private fun downloader(): ErsaDBDownloader {
        val base = small.getString("dalrenex.server", null)!!
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.toString().replace("https://api/", base)
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        return ErsaDBDownloader(context, ersaPrefs, client, Bus(ThreadEnforcer.ANY), DatabaseFiles(context),
            SelectedDatabaseEnvironment(context, small))
    }

    private fun regions(json: String) = DatabaseRegionsTypeAdapter(Gson()).read(JsonReader(StringReader(json)))

    private val current = AiracDate(ZonedDateTime.now(), 2601)

    @Test
    fun downloadsTheActiveAndGlobalRegionsOfCurrentCycles() {
        val folder = File(data, "ersadb")
        TestErsaDb.create(folder, 2601, "g", "SY", "ML")
        TestErsaDb.create(folder, 2601, "au", "BN", "CB")
        TestErsaDb.create(folder, 2602, "au", "BN")
        TestErsaDb.create(folder, 2601, "nz", "WN")
        val downloader = downloader()

        val regions = regions(downloader.latestDatabaseRegionJson!!)
        assertEquals(listOf(2602, 2601), regions.getRegion("au").cycles.map { it.cycle })

        assertTrue(downloader.requestErsaDbUpdates(current, regions, setOf("au")))
        val files = DatabaseFiles(context)
        assertTrue(context.getDatabasePath("db-2601-au").isFile)
        assertTrue(context.getDatabasePath("db-2601-g").isFile)
        // 2602 has no global cycle, and nz is neither active nor downloaded.
        assertFalse(context.getDatabasePath("db-2602-au").exists())
        assertFalse(context.getDatabasePath("db-2601-nz").exists())
        assertEquals(setOf("au", "g"), files.downloadedRegionCodes.toSet())
        assertEquals(regions.getRegion("au").cycles.last().md5, downloader.getStoredDatabaseMd5("au", 2601))
        // The stored copy is the database the stand-in holds, byte for byte.
        assertTrue(File(folder, "db-2601-au").readBytes().contentEquals(context.getDatabasePath("db-2601-au").readBytes()))
    }

    @Test
    fun aListWithoutTheGlobalRegionStoresNothing() {
        TestErsaDb.create(File(data, "ersadb"), 2601, "au", "BN")
        val downloader = downloader()
        val regions = regions(downloader.latestDatabaseRegionJson!!)

        assertFalse(downloader.requestErsaDbUpdates(current, regions, setOf("au")))
        assertFalse(context.getDatabasePath("db-2601-au").exists())
        assertNull(downloader.getStoredDatabaseMd5("au", 2601))
    }

    @Test
    fun pastCyclesAreNotDownloaded() {
        val folder = File(data, "ersadb")
        TestErsaDb.create(folder, 2513, "g", "SY")
        TestErsaDb.create(folder, 2513, "au", "BN")
        val downloader = downloader()

        assertFalse(downloader.requestErsaDbUpdates(current, regions(downloader.latestDatabaseRegionJson!!), setOf("au")))
        assertFalse(context.getDatabasePath("db-2513-au").exists())
    }
}
