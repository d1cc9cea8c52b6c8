package com.dalrenex.marvin.app.airfields

import android.Manifest
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.print.PrintManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.app.maps.MapsFragment
import com.dalrenex.marvin.app.maps.waypoint.ClosestWaypointOverlay
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity
import com.dalrenex.marvin.documents.GeoreferencedDocumentView
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.documents.image.ImageDelegateView
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.traffic.TrafficSource
import com.google.android.material.navigation.NavigationBarView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.EnumSet
import javax.imageio.ImageIO
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.Gdl90DeviceStub
import stubs.server.TrafficRelayStub

/**
 * Airfield jobs from the app's start: the launch checks download the region database from the DalreNex
 * stand-in and sign out (the licence stand-in refuses the device); signed in again and offline, the
 * Airfields and Documents tabs of MainActivity are used as a pilot uses them.
 */
@RunWith(RobolectricTestRunner::class)
class AirfieldsJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() {
            AndroidKeyStoreStandIn.install()
            JobHost.releaseWorkManager()
        }
    }

    private val host = JobHost()

    @After
    fun tearDown() = host.stop()

    private fun main(cdn: String = "", au: SQLiteDatabase.() -> Unit = {}): MainActivity {
        host.start(cdn = cdn, au = au)
        val first = host.launchChecks()
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        return host.launchOffline()
    }

    private fun MainActivity.tab(id: Int) {
        findViewById<NavigationBarView>(R.id.navigationView).selectedItemId = id
        host.awaitMain { true }
    }

    /** The shown list's rows, each as its texts joined by spaces, once the list has [count] rows. */
    private fun MainActivity.rows(count: Int? = null): List<String> {
        var list: ListView? = null
        host.awaitMain {
            list = shownLists(window.decorView).lastOrNull()
            list?.adapter?.count?.let { if (count == null) it > 0 else it == count } == true
        }
        return (0 until list!!.adapter.count).map { texts(list!!.adapter.getView(it, null, list)).joinToString(" ") }
    }

    private fun MainActivity.click(row: Int) {
        val list = shownLists(window.decorView).last()
        list.adapter.getView(row, null, list).performClick()
        host.awaitMain { true }
    }

    private fun shownLists(v: View): List<ListView> = when {
        v is ListView && v.isShown -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shownLists(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toolbar(v: View): Toolbar? = v as? Toolbar
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchListAndOpenAnAirfield() {
        val main = main()
        main.tab(R.id.navigation_airfields_host)
        assertEquals(listOf("YMML MELBOURNE", "YSSY SYDNEY", "NZWN WELLINGTON"), main.rows(3))

        val item = toolbar(main.window.decorView)!!.menu.findItem(R.id.search)
        item.expandActionView()
        val search = item.actionView as SearchView
        search.setQuery("ME", false)
        assertEquals(listOf("YMML MELBOURNE"), main.rows(1))
        // One letter is not a search: the list stays as it was.
        search.setQuery("S", false)
        assertEquals(listOf("YMML MELBOURNE"), main.rows(1))
        search.setQuery("", false)

        main.click(main.rows(3).indexOf("YSSY SYDNEY"))
        host.awaitMain { main.findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY ERSA" }
        assertEquals("YSSY", main.title.toString())
        // The ERSA page is shown from the database's HTML.
        host.awaitMain { webViews(main.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("YSSY RWY 16/34") == true } }
    }

    @Test
    fun aDoubleTapOnTheMapOpensTheAirfieldThere() {
        val main = main()
        val mapView = main.fragments().filterIsInstance<MapsFragment>().single().requireView()
            .findViewById<ViewGroup>(R.id.mapContainerLayout).getChildAt(0) as MapView
        mapView.controller.setZoom(12.0)
        mapView.controller.setCenter(GeoPoint(-33.9, 151.2))
        val p = mapView.projection.run { toPixels(GeoPoint(-33.9, 151.2), null).let { rotateAndScalePoint(it.x, it.y, it) } }
        // The lookup's background work waits until the tap's event has been recycled and taken again
        // by the next touch, far from the airfield, as the system does.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y.toFloat(), 0)
            assertTrue(mapView.overlays.filterIsInstance<ClosestWaypointOverlay>().single().onDoubleTap(tap, mapView))
            tap.recycle()
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
            io.triggerActions()
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        host.awaitMain { main.findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY ERSA" }
        assertEquals("YSSY", main.title.toString())
    }

    private fun MainActivity.openSydney() {
        tab(R.id.navigation_airfields_host)
        click(rows(3).indexOf("YSSY SYDNEY"))
        host.awaitMain { findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY ERSA" }
    }

    @Test
    fun aPresetKeepsTheShownDocumentAndShowsItAgain() {
        val main = main()
        main.openSydney()
        // Add, then a slot: the slot keeps the page shown.
        main.findViewById<View>(R.id.preset_view_add_button).performClick()
        val slot = main.findViewById<TextView>(R.id.preset_view_preset2)
        slot.performClick()
        assertEquals("YSSY SYDNEY ERSA", slot.text.toString())
        // From the chart, the preset shows the ERSA page again.
        main.findViewById<ViewPager2>(R.id.documentViewPager).currentItem = 1
        host.awaitMain { main.findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY AD chart" }
        slot.performClick()
        host.awaitMain { main.findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY ERSA" }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun filesOnAPhoneListTheAirfieldsDocumentsAndOpenOne() {
        val main = main()
        main.openSydney()
        toolbar(main.window.decorView)!!.menu.performIdentifierAction(R.id.files, 0)
        val popup = shadowOf(host.app as Application).latestPopupWindow
        var rows: List<AirfieldDocumentView> = emptyList()
        host.awaitMain { views<AirfieldDocumentView>(popup.contentView).also { rows = it }.size == 2 }
        assertEquals(listOf("SYDNEY ERSA", "SYDNEY AD chart"), rows.map { it.document!!.name })
        rows[1].performClick()
        host.awaitMain { main.findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY AD chart" }
        assertFalse(popup.isShowing)
    }

    @Test
    fun browseDocumentFoldersAndTheAip() {
        val main = main()
        main.tab(R.id.navigation_documents_host)
        assertEquals(listOf("AIP", "Checklists", "Forms"), main.rows(3))

        main.click(1)
        val documents = main.rows(2)
        assertTrue(documents[0], documents[0].startsWith("Pre-flight checklist"))
        assertTrue(documents[1], documents[1].startsWith("Weight and balance"))

        main.onBackPressed()
        main.click(0)
        // No authority is stored: the AIP opens on the database's first one, in part order.
        val aip = main.rows(4)
        assertEquals(listOf("GEN 1", "Effective 2026-01-01 GEN 1.1 Designated authorities", "ENR 1", "Effective 2026-01-01 ENR 1.1 General rules"), aip)
    }

    @Test
    fun viewADocumentFromTheCdnOrItsError() {
        val cdn = MockWebServer()
        cdn.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path == "/docs/wb.html") {
                MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>MTOW 1157 kg</body></html>")
            } else {
                MockResponse().setResponseCode(404)
            }
        }
        cdn.start()
        try {
            val main = main(cdn.url("/").toString())
            main.tab(R.id.navigation_documents_host)
            main.rows(3)
            main.click(1)
            main.rows(2)
            main.click(1)
            host.awaitMain { webViews(main.window.decorView).any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("MTOW 1157 kg") == true } }

            // A document the CDN does not have shows the error instead.
            main.onBackPressed()
            main.rows(2)
            main.click(0)
            host.awaitMain { main.findViewById<View>(R.id.errorViewGroup)?.isShown == true }
        } finally {
            cdn.shutdown()
        }
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(v: View): List<T> = all(v).filterIsInstance<T>()

    /** The device's print service, as the print system hands it each job: here it keeps their names. */
    private fun printJobs(activity: MainActivity): List<String> {
        val jobs = mutableListOf<String>()
        val service = Class.forName("android.print.IPrintManager", true, PrintManager::class.java.classLoader)
        val proxy = java.lang.reflect.Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            if (method.name == "print") jobs += args[0] as String
            null
        }
        val manager = PrintManager::class.java.getConstructor(Context::class.java, service, Int::class.java, Int::class.java)
            .newInstance(activity, proxy, 0, 0)
        Shadow.extract<ShadowContextImpl>(activity.baseContext).setSystemService(Context.PRINT_SERVICE, manager)
        return jobs
    }

    @Test
    fun aGeoReferencedChartShowsTheAircraftTrafficAndRouteAndPrints() {
        // The chart is a 1000 px square image of 151..152 E, 33..34 S, served by the charts' CDN.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val cdn = MockWebServer()
        cdn.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/YSSY.pdf") MockResponse().setBody(okio.Buffer().write(png)) else MockResponse().setResponseCode(404)
        }
        cdn.start()
        val relay = TrafficRelayStub()
        try {
            // Traffic is shown while sharing position is on; the traffic server is the relay stand-in here.
            host.app.getSharedPreferences("marvin", 0).edit().putBoolean("traffic.sendPosition", true)
                .putString("traffic.hostname", "127.0.0.1").putInt("traffic.port", relay.start(0)).commit()
            shadowOf(host.app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locations = host.app.getSystemService(LocationManager::class.java)
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            val main = main(cdn.url("/").toString()) {
                execSQL("insert into config values ('dap', ?)", arrayOf(cdn.url("/").toString()))
                execSQL("insert into dap_geo2 values ('YSSY.pdf', 0, 0, 0, 1000, 1000, 0, 0, -33, 151, 1000, 0, null, 152, 0, 1000, -34, null)")
            }
            // The active plan YSSY - YMML, made as the map's planner makes it.
            val db = main.ersaDBManager.userSelectedDatabase
            listOf("YSSY", "YMML").forEach { code ->
                main.flightDirector.addWaypointToPlan(db.listWaypoints(code, EnumSet.allOf(WaypointEntry.Subtype::class.java), null, 0.0, true)
                    .first { it.code == code }, -1)
            }
            main.flightDirector.activatePlan()
            main.tab(R.id.navigation_airfields_host)
            main.click(main.rows(3).indexOf("YSSY SYDNEY"))
            host.awaitMain { main.findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY ERSA" }
            main.findViewById<ViewPager2>(R.id.documentViewPager).currentItem = 1
            host.awaitMain { main.findViewById<TextView>(R.id.filenameView)?.text == "SYDNEY AD chart" }
            host.awaitMain { views<ImageDelegateView>(main.window.decorView).isNotEmpty() }

            // A fix over the chart: the aircraft is placed at its pixel; the ERSA page has no geo-reference and shows none.
            var charts: List<GeoreferencedDocumentView> = emptyList()
            host.awaitMain(20_000) {
                shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = -33.5; longitude = 151.25; altitude = 300.0; accuracy = 5f; speed = 50f; bearing = 90f
                    time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
                charts = views<GeoreferencedDocumentView>(main.window.decorView).filter { it.aircraftMarker != null }
                charts.singleOrNull()?.aircraftMarker?.position?.let { it.x in 0f..1000f } == true
            }
            assertEquals(1, charts.size)
            assertEquals(250f, charts[0].aircraftMarker!!.position.x, 0.5f)
            assertEquals(500f, charts[0].aircraftMarker!!.position.y, 0.5f)
            // The route runs from YSSY on the chart to YMML off it; traffic from a Wi-Fi receiver is placed at its pixels.
            host.awaitMain { charts[0].activeRouteSourcePoints.isNotEmpty() }
            assertEquals(listOf(200f to 900f, -800f to 1900f), charts[0].activeRouteSourcePoints.map { Math.round(it.x).toFloat() to Math.round(it.y).toFloat() })
            Gdl90DeviceStub(4000).use { device ->
                host.awaitMain(20_000) {
                    device.traffic(0x7C1234, -33.75, 151.5, 3500, 90.0, 120, 0, "QFA12")
                    device.traffic(0x7C5678, -33.2, 151.9, 5000, 45.0, 250, 0, "VOZ34")
                    charts[0].trafficMarkers.size == 2
                }
            }
            assertEquals(listOf("QFA12" to (500 to 750), "VOZ34" to (900 to 200)), charts[0].trafficMarkers.sortedBy { it.callsign }
                .map { it.callsign.trim() to (Math.round(it.position.x) to Math.round(it.position.y)) })
            assertTrue(charts[0].trafficMarkers.all { it.source == TrafficSource.EXTERNAL_DEVICE })
            // The chart's traffic and track toggles take each layer off again.
            toolbar(main.window.decorView)!!.menu.performIdentifierAction(R.id.georef_traffic_toggle, 0)
            toolbar(main.window.decorView)!!.menu.performIdentifierAction(R.id.georef_track_toggle, 0)
            host.awaitMain { charts[0].trafficMarkers.isEmpty() && charts[0].activeRouteSourcePoints.isEmpty() }

            // Print hands the chart to the print system under its name.
            val jobs = printJobs(main)
            val print = toolbar(main.window.decorView)!!.menu.findItem(R.id.document_print)
            assertTrue(print.isVisible)
            toolbar(main.window.decorView)!!.menu.performIdentifierAction(R.id.document_print, 0)
            host.awaitMain { jobs.isNotEmpty() }
            assertEquals(listOf("SYDNEY AD chart"), jobs)

            // Draw on map: the chart becomes the map's overlay and the map is shown.
            toolbar(main.window.decorView)!!.menu.performIdentifierAction(R.id.airfield_file_draw_on_map_toggle, 0)
            host.awaitMain { main.findViewById<NavigationBarView>(R.id.navigationView).selectedItemId == R.id.navigation_maps_host }
            assertEquals("YSSY.pdf", host.app.getSharedPreferences("marvin", 0).getString("georeferencedDocument.activeFilename", null))
            // The map's DAP geo overlay then holds the chart's image and its geo-reference to draw.
            val dap = generateSequence(listOf(main.window.decorView)) { level ->
                level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
            }.flatten().filterIsInstance<OsmDroidMapView>().single().overlays.filterIsInstance<DapGeoOverlay>().single()
            fun held(name: String) = DapGeoOverlay::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dap)
            host.awaitMain { held("bitmap") != null && held("geoRefData") != null }
        } finally {
            relay.close()
            cdn.shutdown()
        }
    }
}
