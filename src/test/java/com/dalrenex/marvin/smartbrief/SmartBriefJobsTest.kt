package com.dalrenex.marvin.smartbrief

import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointShowcaseView
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsDialogFragment
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointsFragment
import com.dalrenex.marvin.app.maps.waypoint.WaypointActionFragment
import com.dalrenex.marvin.app.documents.DocumentFragment
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment
import com.dalrenex.marvin.downloads.await
import com.dalrenex.marvin.ersadb.DownloadableEntry
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.downloads.list
import com.dalrenex.marvin.downloads.layout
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.NaipsGatewayStub

/**
 * SmartBrief map from the app's start: the launch checks download the region database (JobHost),
 * then a subscriber is stored as a sign-in stores one, and the Brief tab of MainActivity is opened.
 * SmartBrief needs the premium product; without it the tab shows the basic brief. Signed in with a device, the
 * app fetches the region's SmartBrief databases from the NAIPS stand-in, shows their GAF areas, and a tapped area's details.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's screen: the details card takes half the map's height above the time slider.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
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

    private fun FragmentActivity.briefChild() = fragments().firstOrNull { it is SmartBriefFragment || it is BasicBriefFragment }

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

    private inline fun <reified T> FragmentActivity.child() = fragments().filterIsInstance<T>().firstOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun names(overlay: GeoPathOverlay<*>?) = (GeoPathOverlay::class.java.getDeclaredField("items").apply { isAccessible = true }
        .get(overlay) as List<GeoPathItem<*>>).map { it.tag.let { t -> if (t is SubArea) t.name else (t as ForecastArea).name } }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts the app signed in with a device (its token is the Authorization the NAIPS calls carry), the licence
     * server out of reach, the NAIPS stand-in serving [data]'s "au" SmartBrief and its landing fees (both active
     * with the au region) and the files [files] adds; opens the Brief tab, unless not [brief], and waits for the SmartBrief map.
     */
    private fun smartBriefTab(data: SQLiteDatabase.() -> Unit, au: SQLiteDatabase.() -> Unit = {}, files: (File) -> Unit = {},
                              prefs: android.content.SharedPreferences.Editor.() -> Unit = {}, brief: Boolean = true, run: (MainActivity) -> Unit) {
        val h = JobHost("premium").start(au = au).also { host = it }
        h.launchChecks()
        val dir = Files.createTempDirectory("sb").toFile()
        val naips = NaipsGatewayStub(dir.toPath())
        try {
            File(dir, "smartbrief").mkdirs()
            smartBrief(File(dir, "smartbrief/au"), data)
            smartBrief(File(dir, "smartbrief/au-landing-fees")) { execSQL("INSERT INTO landing_fees VALUES ('YSSY', '<b>10</b>', 'asa'), ('YMML', '20', NULL)") }
            files(dir)
            h.app.getSharedPreferences("marvin", 0).edit().putString("naips.server", naips.start(0)).apply(prefs).commit()
            val main = h.launchOffline()
            if (brief) main.findViewById<View>(R.id.navigation_brief_host).performClick()
            // The session's view models are throttled: the main looper's clock runs on while waiting.
            if (brief) await { main.child<SmartBriefMapFragment>()?.overlayStack?.subAreaBoundaries != null }
            run(main)
        } finally {
            naips.stop()
            dir.deleteRecursively()
        }
    }

    /** Each row of the details card's list, scrolled into view in turn: the card shows a few at a time. */
    private fun everyRow(list: RecyclerView): List<View> = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { i ->
        list.scrollToPosition(i)
        layout(list)
        list.findViewHolderForAdapterPosition(i)?.itemView
    }

    /** Lays the screen out, taps the map at the point and returns the details' texts once they hold each of [last]. */
    private fun MainActivity.tap(lat: Double, lon: Double, vararg last: String): List<String> {
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1000, 1600)
        val mapView = child<SmartBriefMapFragment>()!!.mapView!!
        val p = mapView.projection.toPixels(GeoPoint(lat, lon), null)
        await { mapView.overlayManager.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0), mapView) }
        var shown = emptyList<String>()
        try {
            await { shown = everyRow(list(child<SmartBriefDetailsFragment>()!!.requireView())!!).flatMap { texts(it) }; last.all { l -> shown.any { it.contains(l) } } }
        } catch (e: IllegalStateException) { throw AssertionError(shown.toString(), e) }
        return shown
    }

    @Test
    fun signedInWithADeviceTheSmartBriefDataIsDownloadedShownAsGafAreasAndATappedAreaListsItsDetails() = smartBriefTab(gaf) { main ->
        val map = main.child<SmartBriefMapFragment>()!!
        assertEquals(listOf("NSW-E", "VIC"), names(map.overlayStack.forecastAreaBorders))
        assertEquals(listOf("A", "A1", "B", "C"), names(map.overlayStack.subAreaBoundaries))
        // Both of the region's files came (the landing fees' too), so the session reports no error.
        assertNull(ShadowToast.getTextOfLatestToast())
        // A tap inside sub-area A1 selects area A: the details list the low, NSW-E's areas, its remarks and inclusions.
        val shown = main.tap(-30.0, 151.5, "B")
        assertTrue(shown.toString(), shown.containsAll(listOf("Low", "A", "FZL 10000", "ISOL SHRA", "BKN 020/040", "B", "Expect smoke haze.", "Heights are AMSL.")))
        assertTrue(shown.none { it == "C" || it == "FZL 9000" })
    }

    /** YSSY with a rated NOTAM, one of an unknown category, its METAR and TAF; R405A active now. */
    private val notams: SQLiteDatabase.() -> Unit = {
        val now = Instant.now().epochSecond
        execSQL("INSERT INTO location VALUES ('YSSY', 'SYDNEY', 1, 1, 'APT', 'AD', -33.9, 151.2)")
        for ((id, text, category) in listOf(Triple("C1/26", "CRANE 300FT AGL", "CRANE"), Triple("C2/26", "ODD THING", "NO_SUCH")))
            execSQL("INSERT INTO notam VALUES ('YSSY', ?, ?, ?, ?, 60, 0, 300, 1, 'BOTH', ?, -33.9, 151.2, NULL, NULL, NULL)",
                arrayOf<Any?>(id, text, now - 3600, now + 7200, category))
        execSQL("INSERT INTO weather (location_code, sort_order, type, issued_at, valid_from, valid_to, text, id) VALUES ('YSSY', 1, 'METAR', ?1, ?1, ?2, 'METAR YSSY 010000Z 16010KT CAVOK 20/10 Q1015', 'm1')," +
            " ('YSSY', 2, 'TAF', ?1, ?1, ?2, 'TAF YSSY 010000Z 0100/0200 16010KT CAVOK', 't1')", arrayOf(now - 600, now + 7200))
        execSQL("INSERT INTO restricted_area_status VALUES ('R405A', 'MILITARY FLYING', 'H24', 'SFC-8500', NULL)")
        execSQL("INSERT INTO activation VALUES ('R405A', ?, ?, NULL, NULL)", arrayOf(now - 3600, now + 7200))
    }

    /** R405A in the region database, as ErsaDB's airspaces and airspace views read it (the latter's columns include tid). */
    private val r405a: SQLiteDatabase.() -> Unit = {
        execSQL("create table airspaces (type text, textid text, name text, upper text, lower text, class text," +
            " description text, remark text, minlat real, maxlat real, minlon real, maxlon real)")
        execSQL("create table airspace (id integer, tid integer, textid text, airspaceid integer, seq integer, boundary text, lat real, lon real, lat_origin real, lon_origin real)")
        execSQL("insert into airspaces values ('PRD', 'R405A', 'R405A', '8500FT', 'SFC', null, 'RESTRICTED AREA', null, -33.6, -33.4, 150.6, 150.8)")
        listOf(-33.6 to 150.6, -33.4 to 150.6, -33.4 to 150.8, -33.6 to 150.8).forEachIndexed { i, (lat, lon) ->
            execSQL("insert into airspace values (1, 1, 'R405A', 1, ?, ?, ?, ?, 0, 0)", arrayOf(i, if (i == 3) "GE" else "G", lat, lon))
        }
    }

    @Test
    fun notamModeListsRatedNotamsAndRestrictedAreasAndGafModeALocationsMetarTafAndRealtimeObservation() = smartBriefTab({ gaf(); notams() }, r405a,
        // The stand-in's realtime METARs (with the user's setting on): YSSY's, and one of an airfield SmartBrief doesn't know.
        { File(it, "naips").mkdirs(); File(it, "naips/weather.txt").writeText("YSSY au 20 27015KT 9999 SCT040 18/09 Q1020\nYMML au 21 36005KT CAVOK 15/05 Q1018\n") },
        { putBoolean("map.realtimeObservations", true) }) { main ->
        val smartBrief = main.child<SmartBriefFragment>()!!.requireView()
        smartBrief.findViewById<View>(R.id.notamButton).performClick()
        await { main.child<SmartBriefMapFragment>()!!.overlayStack.activeRestrictedAreas != null }
        // NOTAM mode: the location's NOTAM with its rating (60 of 100: three stars); the unknown category is not shown.
        val yssy = main.tap(-33.9, 151.2, "CRANE 300FT AGL")
        assertTrue(yssy.toString(), yssy.any { it.contains("★★★☆☆") } && yssy.none { it.contains("ODD THING") || it.contains("27015KT") })
        // R405A: its status, active now.
        main.tap(-33.5, 150.7, "MILITARY FLYING")
        // GAF mode, zoomed in: the location's METAR and TAF, and the stand-in's realtime observation.
        smartBrief.findViewById<View>(R.id.gafButton).performClick()
        main.child<SmartBriefMapFragment>()!!.mapView!!.controller.apply { setZoom(10.0); setCenter(GeoPoint(-33.9, 151.2)) }
        main.tap(-33.9, 151.2, "27015KT", "METAR YSSY 010000Z", "TAF YSSY")
    }

    @Test
    fun theTimeSliderSelectsTheNextGafPeriodAndTheDetailsOpenTheForecastsPdf() {
        val now = Instant.now().epochSecond
        smartBriefTab({
            gaf()
            // NSW-E's next period, with its PDF: area D only.
            execSQL("INSERT INTO area_forecast VALUES (3, 1, 'NSW-E', 'GAF', 'bom', 'https://naips/gaf/nsw-e.pdf', 0, ?, -39, -28, 141, 154, ?, ?, ?, NULL)",
                arrayOf<Any?>(box(-28, 149, -37, 154), now - 3600, now + 5 * 3600, now + 11 * 3600))
            execSQL("INSERT INTO area VALUES (4, 3, 'D', ?, '{\"conditions\":[{\"surfaceVisibilityWeather\":[\"NIL\"]}]}')", arrayOf(box(-28, 149, -37, 154)))
            execSQL("INSERT INTO sub_area VALUES (4, 'D', ?)", arrayOf(box(-28, 149, -37, 154)))
        }) { main ->
            // The slider has a button for each GAF period; the second selects the next period's areas.
            val slider = main.child<SmartBriefFragment>()!!.requireView().findViewById<SBSliderView>(R.id.sliderView)
            await { slider.binding.forecastGroup.childCount == 2 }
            slider.binding.forecastGroup.getChildAt(1).performClick()
            await { names(main.child<SmartBriefMapFragment>()!!.overlayStack.subAreaBoundaries).contains("D") }
            assertTrue(slider.binding.forecastGroup.getChildAt(1).isActivated)
            // Area D's forecast has a PDF: the Brief tab opens it as a document, cached under its URL until an hour after
            // the period ends. The stand-in has no such file, so the document shows the download's error (a served PDF
            // would meet Robolectric's missing PDF renderer instead).
            main.tap(-32.0, 151.5, "D")
            main.child<SmartBriefDetailsFragment>()!!.requireView().findViewById<View>(R.id.pdfButton).performClick()
            await { main.child<DocumentFragment>()?.view?.let { v -> texts(v).any { it.contains("HTTP 404") } } == true }
            val entry = main.child<DocumentFragment>()!!.requireArguments().getParcelable("downloadableEntry", DownloadableEntry::class.java)!!
            assertEquals("https://naips/gaf/nsw-e.pdf" to now + 12 * 3600, entry.download.cdnPath to entry.download.expires)
        }
    }

    /** A GPWT product on a 4 x 3 grid over NSW (one forecast valid now, 1000 and 21000 ft, 20 and -20 °C) and YSSY's METAR. */
    private fun gpwt(forecasts: Boolean): SQLiteDatabase.() -> Unit = {
        val now = Instant.now().epochSecond
        execSQL("INSERT INTO gp_product VALUES (1, 'GPWT', 'Winds', 'Low level', 'Winds are true.', 21600, -40, 140, 5, 5, 3, 4)")
        if (forecasts) {
            execSQL("INSERT INTO gp_forecast VALUES (1, 1, ?, ?)", arrayOf(now - 3600, now))
            for ((altitude, temperature) in listOf(1000 to 20, 21000 to -20))
                for ((measurement, value) in listOf("T" to temperature, "WS" to 30, "WD" to 90))
                    execSQL("INSERT INTO gp_data VALUES (1, ?, ?, ?)", arrayOf<Any>(measurement, altitude, ByteArray(12) { value.toByte() }))
        }
        execSQL("INSERT INTO location VALUES ('YSSY', 'SYDNEY', 1, 1, 'APT', 'AD', -33.9, 151.2)")
        execSQL("INSERT INTO weather (location_code, sort_order, type, issued_at, valid_from, valid_to, text, id) VALUES ('YSSY', 1, 'METAR', ?1, ?1, ?2, 'METAR YSSY 010000Z 16010KT CAVOK', 'm1')",
            arrayOf(now - 600, now + 7200))
    }

    private val gpTables: SQLiteDatabase.() -> Unit = {
        execSQL("CREATE TABLE gp_forecast (id INTEGER, product_id INTEGER, issued_at INTEGER, valid_at INTEGER)")
        execSQL("CREATE TABLE gp_data (forecast_id INTEGER, measurement TEXT, altitude INTEGER, data BLOB)")
    }

    private fun MainActivity.altitudeTexts() = child<SmartBriefFragment>()!!.requireView().findViewById<View>(R.id.gpwtModeToggleDrawer)
        .findViewById<View>(R.id.altitudeView).let { d -> listOf(R.id.minAltitudeTxt, R.id.altitudeTxt, R.id.maxAltitudeTxt).map { d.findViewById<TextView>(it).text.toString() } }

    /** The temperature overlay's colour in GPWT mode, once the map draws one. */
    private fun MainActivity.temperatureColour(): Int? {
        val composite = child<SmartBriefMapFragment>()!!.mapView!!.overlays.filterIsInstance<SmartBriefCompositeOverlay>().single()
        val overlays = SmartBriefCompositeOverlay::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(composite) as List<*>
        val overlay = overlays.filterIsInstance<TemperatureOverlay>().firstOrNull() ?: return null
        return (TemperatureOverlay::class.java.getDeclaredField("bitmap").apply { isAccessible = true }.get(overlay) as android.graphics.Bitmap).getPixel(0, 0)
    }

    @Test
    fun gpwtModeTakesTheAltitudeRangeFromTheDataTheSliderChangesTheWindsShownAndALocationListsItsWeather() = smartBriefTab({ gpTables(); gaf(); gpwt(true)(this) }) { main ->
        main.child<SmartBriefFragment>()!!.requireView().findViewById<View>(R.id.gpwtButton).performClick()
        // The slider spans the data's altitudes (and the landing fees' region's default 1000-15000 ft, as it has no GPWT data)
        // and starts at 3000 ft, so the map shows that altitude's temperatures.
        await { main.altitudeTexts() == listOf("1000 ft", "3000 ft", "21000 ft") && main.temperatureColour() != null }
        val at3000 = main.temperatureColour()
        main.child<SmartBriefFragment>()!!.requireView().findViewById<com.dalrenex.marvin.ui.widget.ScalingSlider>(R.id.altitude_slider).value = 50f
        await { main.altitudeTexts()[1] == "5000 ft" && main.temperatureColour().let { it != null && it != at3000 } }
        main.child<SmartBriefMapFragment>()!!.mapView!!.controller.apply { setZoom(10.0); setCenter(GeoPoint(-33.9, 151.2)) }
        main.tap(-33.9, 151.2, "METAR YSSY 010000Z")
    }

    @Test
    fun gpwtWithoutForecastsFallsBackTo1000To15000FtAndDrawsNoWinds() = smartBriefTab({ gpTables(); gaf(); gpwt(false)(this) }) { main ->
        main.child<SmartBriefFragment>()!!.requireView().findViewById<View>(R.id.gpwtButton).performClick()
        await { main.altitudeTexts() == listOf("1000 ft", "3000 ft", "15000 ft") }
        assertNull(main.temperatureColour())
    }

    @Test
    fun aTappedForecastAreaListsTheSignificantWeatherOverItButNotElsewhereAndOneThatCantBeDrawnIsReported() = smartBriefTab({
        gaf()
        val now = Instant.now().epochSecond
        // A SIGMET over area B of NSW-E, an AIRMET over VIC only.
        for ((type, text, shape) in listOf(Triple("SIGMET", "SEV TURB FL100/200", box(-33, 150, -35, 152)), Triple("AIRMET", "MOD ICE", box(-36, 142, -38, 144))))
            execSQL("INSERT INTO weather VALUES ('YMMM', 1, ?, ?, ?, ?, ?, ?, ?, 20, 270)", arrayOf<Any>(type, now - 600, now - 600, now + 7200, text, type, shape))
        // A SIGMET whose shape lacks a longitude, which can't be drawn.
        execSQL("INSERT INTO weather VALUES ('YMMM', 2, 'SIGMET', ?1, ?1, ?2, 'SEV ICE', 'S3', 'M-37', 20, 270)", arrayOf<Any>(now - 600, now + 7200))
    }) { main ->
        val shown = main.tap(-30.0, 151.5, "SEV TURB FL100/200")
        assertTrue(shown.toString(), shown.contains("SIGMET") && shown.none { it.contains("MOD ICE") })
        // The map says which one it couldn't draw.
        await { texts(main.window.decorView).contains("Couldn't draw the significant weather for SIGMET S3.") }
    }

    @Test
    fun theActivePlansRouteIsDrawnOnTheMapAndASingleWaypointAsAMarkerOnly() = smartBriefTab(gaf) { main ->
        val mapView = main.child<SmartBriefMapFragment>()!!.mapView!!
        main.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY)); layout(0, 0, 1000, 1600) }
        val overlay = mapView.overlays.filterIsInstance<SmartBriefActiveRouteOverlay>().single()
        fun drawn(): Pair<List<Float>, Int> {
            val lines = mutableListOf<Float>()
            var circles = 0
            overlay.draw(object : android.graphics.Canvas() {
                override fun drawLines(pts: FloatArray, offset: Int, count: Int, paint: android.graphics.Paint) { lines += pts.slice(offset until offset + count) }
                override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: android.graphics.Paint) { circles++ }
            }, mapView, false)
            return lines to circles
        }
        val db = main.ersaDBManager.userSelectedDatabase
        fun add(code: String) = main.flightDirector.addWaypointToPlan(db.listWaypoints(code, java.util.EnumSet.allOf(com.dalrenex.marvin.ersadb.WaypointEntry.Subtype::class.java),
            null, 0.0, true).first { it.code == code }, -1)
        // One waypoint is no leg: only its marker (a fill and a ring).
        add("YSSY")
        main.flightDirector.activatePlan()
        await { drawn() == (emptyList<Float>() to 2) }
        // YSSY - YMML: a line between the two, from YSSY's point on the map to YMML's, and both markers.
        add("YMML")
        await { drawn().second == 4 }
        val ends = listOf(GeoPoint(-33.9, 151.2), GeoPoint(-34.9, 150.2)).flatMap { mapView.projection.toPixels(it, null).let { p -> listOf(p.x, p.y) } }
        val lines = drawn().first
        assertEquals(4, lines.size)
        lines.zip(ends).forEach { (drawnAt, at) -> assertEquals(at.toFloat(), drawnAt, 1.5f) }
    }

    @Test
    fun aWaypointsActionScreenShowsItsLandingFeeAndAnAirfieldWithoutOneNone() = smartBriefTab({},
        { execSQL("insert into wpt (recordid, id, code, name, lat, lon, type, subtype) values (110, 'YSBK', 'YSBK', 'BANKSTOWN', -33.92, 150.99, 'APT', 'AD')") },
        brief = false) { main ->
        // On the map, without the Brief tab: the closest waypoints' list fetches the landing fees itself. Its nearest
        // airfield's showcase opens the waypoint's action screen, whose showcase shows the fee.
        fun showcase(lat: Double, lon: Double, code: String): View {
            main.fragments().filterIsInstance<ClosestWaypointsDialogFragment>().forEach { it.dismissNow() }
            ClosestWaypointsDialogFragment.show(main, Location(lat, lon), null, 20, true, true)
            fun View.showcases(): List<View> = if (this is ClosestWaypointShowcaseView) listOf(this)
                else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).showcases() } }.orEmpty()
            var found: View? = null
            await {
                found = main.fragments().filterIsInstance<ClosestWaypointsFragment>().firstOrNull { it.isResumed }?.view?.let { v ->
                    v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
                    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
                    v.showcases().firstOrNull { texts(it).contains("$code:") } }
                found != null
            }
            found!!.performClick()
            var action: WaypointActionFragment? = null
            await { action = main.fragments().filterIsInstance<WaypointActionFragment>().firstOrNull { it.isResumed && it.title == code }; action != null }
            return action!!.requireView().findViewById(R.id.showcaseView)
        }
        val yssy = showcase(-33.9, 151.2, "YSSY")
        // The fee's HTML rendered as text.
        assertEquals("10" to View.VISIBLE, yssy.findViewById<TextView>(R.id.landingFees).text.toString() to yssy.findViewById<View>(R.id.landingFeesGroup).visibility)
        // Bankstown has no row in the landing fees: its screen shows none.
        assertEquals(View.GONE, showcase(-33.92, 150.99, "YSBK").findViewById<View>(R.id.landingFeesGroup).visibility)
    }
}
