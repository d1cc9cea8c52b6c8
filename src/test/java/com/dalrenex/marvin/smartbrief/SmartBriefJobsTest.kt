package com.dalrenex.marvin.smartbrief

import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment
import com.dalrenex.marvin.downloads.await
import com.dalrenex.marvin.downloads.list
import com.dalrenex.marvin.downloads.rows
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import java.io.File
import java.nio.file.Files
import java.time.Instant
import org.junit.Test
import org.osmdroid.util.GeoPoint
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.NaipsGatewayStub

/**
 * P10's SmartBrief map from the app's start: the launch checks download the region database (JobHost),
 * then a subscriber is stored as a sign-in stores one, and the Brief tab of MainActivity is opened.
 * SmartBrief needs the premium product; without it the tab shows the basic brief. Signed in with a device, the
 * app fetches the region's SmartBrief databases from the NAIPS stand-in, shows their GAF areas, and a tapped area's details.
 */
@RunWith(RobolectricTestRunner::class)
class SmartBriefJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private var host: JobHost? = null

    @After
    fun tearDown() {
        host?.stop()
    }

    /** Starts the app behind its gates with the given products and opens the Brief tab. */
    private fun briefTab(vararg products: String): FragmentActivity {
        val h = JobHost().start().also { host = it }
        h.launchChecks()
        // Stored without a device, so the start-up device check sends nothing and keeps the subscriber.
        val subscriptions = (listOf("""{"product":{"code":"ersa-au","kind":"base","title":"AU","regionCode":"au"}}""") +
            products.map { """{"product":{"code":"$it","kind":"feature","title":"$it"}}""" }).joinToString(",")
        SharedPreferencesModule().encryptedSharedPreferences(h.app).edit().putString("subscription.lastValidJsonResponse",
            """{"code":"OK","authDomain":"dom","subscriber":{"id":7,"username":"pilot7","country":"AU","subscriptions":[$subscriptions]}}""")
            .commit()
        SubscriptionManager::class.java.getDeclaredMethod("reloadFromPreferences").apply { isAccessible = true }.invoke(h.subscriptions)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_brief_host).performClick()
        return main
    }

    private fun FragmentActivity.briefChild() = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { it is SmartBriefFragment || it is BasicBriefFragment }

    @Test
    fun premiumShowsTheSmartBriefMapWhichNeedsTheDevicesTokenToDownload() {
        val main = briefTab("premium")
        host!!.awaitMain(20_000) { main.briefChild() is SmartBriefFragment && ShadowToast.getLatestToast() != null }
        val smartBrief = main.briefChild() as SmartBriefFragment
        assertEquals(View.VISIBLE, smartBrief.requireView().findViewById<View>(R.id.sliderView).visibility)
        // The stored subscriber has no device, so the gateway is not called and the session says why.
        assertEquals("Can't contact server, no valid authorisation token.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutPremiumTheBriefTabShowsTheBasicBrief() {
        val main = briefTab()
        host!!.awaitMain(20_000) { main.briefChild() != null }
        assertTrue(main.briefChild() is BasicBriefFragment)
    }

    /**
     * A SmartBrief database as SqliteSmartBriefDatabase reads it (the tables and columns of its queries), written
     * where the NAIPS stand-in serves smartbrief/1/{dbCode}. [rows] fills it.
     */
    private fun smartBrief(file: File, rows: SQLiteDatabase.() -> Unit = {}) = SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
        listOf("metadata (name TEXT, value TEXT)", "forecast_authority (id INTEGER, code TEXT, standard_inclusions TEXT, dictionary TEXT)",
            "area_forecast (id INTEGER, forecast_authority_id INTEGER, name TEXT, product TEXT, source TEXT, pdf_url TEXT, correction INTEGER," +
                " boundary TEXT, lat_min REAL, lat_max REAL, lon_min REAL, lon_max REAL, issued_at INTEGER, valid_from INTEGER, valid_to INTEGER, remarks TEXT)",
            "area (id INTEGER, area_forecast_id INTEGER, name TEXT, boundary TEXT, details TEXT)", "sub_area (area_id INTEGER, name TEXT, boundary TEXT)",
            "feature (area_forecast_id INTEGER, type TEXT, valid_at INTEGER, speed INTEGER, direction INTEGER, point TEXT, shape TEXT)",
            "gp_product (id INTEGER, code TEXT, name TEXT, description TEXT, standard_inclusions TEXT, validity_duration INTEGER, grid_lat_min REAL," +
                " grid_lon_min REAL, grid_lat_increment REAL, grid_lon_increment REAL, grid_lat_count INTEGER, grid_lon_count INTEGER)",
            "weather (location_code TEXT, sort_order INTEGER, type TEXT, issued_at INTEGER, valid_from INTEGER, valid_to INTEGER, text TEXT, id TEXT, shape TEXT, speed REAL, direction REAL)",
            "restricted_area_status (id TEXT, activity TEXT, hours TEXT, vertical_limits TEXT, comment TEXT)",
            "location (code TEXT, name TEXT, has_notam_service INTEGER, has_weather_service INTEGER, type TEXT, subtype TEXT, lat REAL, lon REAL)",
            "notam (location_code TEXT, id TEXT, text TEXT, validity_start INTEGER, validity_end INTEGER, importance INTEGER, lower_limit INTEGER," +
                " upper_limit INTEGER, draw INTEGER, traffic_type TEXT, category TEXT, latitude REAL, longitude REAL, radius REAL, shape TEXT, ai_plain_text TEXT)",
            "notam_related_location (notam_location TEXT, notam_id TEXT, related_location TEXT)",
            "activation (airspace_id TEXT, start_time INTEGER, end_time INTEGER, notam_location TEXT, notam_id TEXT)",
            "landing_fees (code TEXT, charge_rate_html TEXT, source TEXT)").forEach { db.execSQL("CREATE TABLE $it") }
        db.execSQL("INSERT INTO metadata VALUES ('schema_version', '3'), ('created', ?)", arrayOf(Instant.now().toString()))
        db.rows()
    }

    private fun box(north: Int, west: Int, south: Int, east: Int) = "M$north $west G$north $east G$south $east G$south $west E"

    /** GAF areas (conditions per area) of two forecast areas valid now, with a low inside NSW-E. */
    private val gaf: SQLiteDatabase.() -> Unit = {
        val now = Instant.now().epochSecond
        execSQL("INSERT INTO forecast_authority VALUES (1, 'bomgaf', 'Heights are AMSL.', '{}')")
        for ((id, name, boundary) in listOf(Triple(1, "NSW-E", box(-28, 149, -37, 154)), Triple(2, "VIC", box(-34, 141, -39, 149))))
            execSQL("INSERT INTO area_forecast VALUES (?, 1, ?, 'GAF', 'bom', NULL, 0, ?, -39, -28, 141, 154, ?, ?, ?, ?)",
                arrayOf<Any?>(id, name, boundary, now - 3600, now - 3600, now + 5 * 3600, if (id == 1) "Expect smoke haze." else null))
        val details = """{"freezeLevel":"%s","conditions":[{"surfaceVisibilityWeather":["%s"],"cloudIceTurbulence":["BKN 020/040"]}]}"""
        // B's details lack their conditions, which the app treats as no details: the area stays, without them.
        for ((id, forecast, name, boundary, json) in listOf(
            listOf(1, 1, "A", box(-28, 149, -32, 154), details.format("FZL 10000", "ISOL SHRA")),
            listOf(2, 1, "B", box(-32, 149, -37, 154), """{"freezeLevel":"FZL 9000"}"""),
            listOf(3, 2, "C", box(-34, 141, -39, 149), details.format("FZL 8000", "NIL")))) {
            execSQL("INSERT INTO area VALUES (?, ?, ?, ?, ?)", arrayOf(id, forecast, name, boundary, json))
            execSQL("INSERT INTO sub_area VALUES (?, ?, ?)", arrayOf(id, name, boundary))
        }
        execSQL("INSERT INTO sub_area VALUES (1, 'A1', ?)", arrayOf(box(-29, 150, -31, 153)))
        execSQL("INSERT INTO feature VALUES (1, 'LOW', ?, 10, 90, '-34.5,152', NULL)", arrayOf(now))
    }

    private inline fun <reified T> FragmentActivity.child() = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun names(overlay: GeoPathOverlay<*>?) = (GeoPathOverlay::class.java.getDeclaredField("items").apply { isAccessible = true }
        .get(overlay) as List<GeoPathItem<*>>).map { it.tag.let { t -> if (t is SubArea) t.name else (t as ForecastArea).name } }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signedInWithADeviceTheSmartBriefDataIsDownloadedShownAsGafAreasAndATappedAreaListsItsDetails() {
        val h = JobHost("premium").start().also { host = it }
        h.launchChecks()
        // The NAIPS stand-in serving this test's SmartBrief files: "au" and its landing fees, both active with the au region.
        val data = Files.createTempDirectory("sb").toFile()
        val naips = NaipsGatewayStub(data.toPath())
        try {
            File(data, "smartbrief").mkdirs()
            smartBrief(File(data, "smartbrief/au"), gaf)
            smartBrief(File(data, "smartbrief/au-landing-fees")) { execSQL("INSERT INTO landing_fees VALUES ('YSSY', '<b>10</b>', 'asa')") }
            h.app.getSharedPreferences("marvin", 0).edit().putString("naips.server", naips.start(0)).commit()
            // Signed in with a device (its token is the Authorization the NAIPS calls carry), the licence server out of reach.
            val main = h.launchOffline()
            main.findViewById<View>(R.id.navigation_brief_host).performClick()
            // The session's view models are throttled: the main looper's clock runs on while waiting.
            await { main.child<SmartBriefMapFragment>()?.overlayStack?.subAreaBoundaries != null }
            val map = main.child<SmartBriefMapFragment>()!!
            assertEquals(listOf("NSW-E", "VIC"), names(map.overlayStack.forecastAreaBorders))
            assertEquals(listOf("A", "A1", "B", "C"), names(map.overlayStack.subAreaBoundaries))
            // Both of the region's files came (the landing fees' too), so the session reports no error.
            assertNull(ShadowToast.getTextOfLatestToast())

            // A tap inside sub-area A1 selects area A: the details list the low, NSW-E's areas, its remarks and inclusions.
            val root = main.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1000, 1600)
            val mapView = map.mapView!!
            val p = mapView.projection.toPixels(GeoPoint(-30.0, 151.5), null)
            assertTrue(mapView.overlayManager.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0), mapView))
            val details = main.child<SmartBriefDetailsFragment>()!!.requireView()
            var shown = emptyList<String>()
            await { shown = rows(list(details)!!).flatMap { texts(it) }; shown.any { it == "B" } }
            assertTrue(shown.toString(), shown.containsAll(listOf("Low", "A", "FZL 10000", "ISOL SHRA", "BKN 020/040", "B", "Expect smoke haze.", "Heights are AMSL.")))
            assertTrue(shown.none { it == "C" || it == "FZL 9000" })
        } finally {
            naips.stop()
            data.deleteRecursively()
        }
    }
}
