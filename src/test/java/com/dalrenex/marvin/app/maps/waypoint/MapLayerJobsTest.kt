package com.dalrenex.marvin.app.maps.waypoint

import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import com.dalrenex.marvin.airspaces.AirspaceEntryView
import com.dalrenex.marvin.airspaces.AirspaceListDialogFragment
import com.dalrenex.marvin.airspaces.AirspacesOverlay
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.app.maps.placemark.BullseyeOverlay
import com.dalrenex.marvin.app.maps.placemark.UserRangeRingOverlay
import com.dalrenex.marvin.app.maps.route.ActiveRouteOverlay
import com.dalrenex.marvin.app.maps.route.RunwaysOverlay
import com.dalrenex.marvin.naips.RestrictedAreaDetails
import com.dalrenex.marvin.naips.RestrictedAreaStatus
import java.time.Instant
import java.util.EnumSet
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.maps.MapBottomRightDrawer
import com.dalrenex.marvin.app.maps.MapJobHost
import com.dalrenex.marvin.app.maps.MapTopRightDrawer
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.sensor.Location
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.dalrenex.marvin.app.maps.kml.ImportKmlActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.host.AndroidKeyStoreStandIn

/**
 * Map layer jobs from MainActivity's map (behind the gates): search, nearest, drop a user waypoint, weather cameras, KML,
 * airspaces and frequencies, route/runway/range-ring/bullseye overlays, custom waypoint groups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class MapLayerJobsTest {

    companion object {
        /** The host has no Android Keystore; the device's stand-in is there before the app is created. */
        @JvmStatic @BeforeClass
        fun host() = AndroidKeyStoreStandIn.install()
    }

    private val host = MapJobHost()
    private val cams = MockWebServer()

    @After
    fun stop() {
        host.stop()
        cams.shutdown()
    }

    /** The texts a dialog's view tree shows, once laid out on a phone-sized screen. */
    private fun texts(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return shown(view)
    }

    private fun shown(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchFindsWaypointsNearestListsThemAndAUserWaypointIsDroppedAtTheFix() {
        val main = host.start()
        val map = host.mapsFragment
        val drop = map.requireView().findViewById<MapTopRightDrawer>(R.id.topRightDrawer).onDropWaypointButtonClick!!
        // Without a position fix nothing is dropped.
        drop()
        assertEquals(0, map.userWaypoints.allUserWaypoints.size)
        host.await { host.fix(-33.93, 151.10); main.myAircraft.lastPosition.isNonZero }
        drop()
        // The catalogue's cache reloads in the background.
        host.await { map.userWaypoints.allUserWaypoints.isNotEmpty() }
        val dropped = map.userWaypoints.allUserWaypoints.single()
        assertEquals("User0", dropped.code)
        assertEquals(WaypointEntry.Subtype.DROP, dropped.subtype)

        map.requireView().findViewById<MapBottomRightDrawer>(R.id.bottomRightDrawer).onSearchButtonClick!!()
        val search = host.awaitFragment<WaypointSearchFragment>()
        val query = search.requireView().findViewById<EditText>(R.id.queryText)
        // One letter is not searched.
        query.setText("s")
        host.await { texts(search.requireView().findViewById(R.id.emptyView)).any { it.isNotEmpty() } }
        assertEquals(search.getString(com.dalrenex.marvin.core.R.string.search_for_waypoints_and_locations),
            search.requireView().findViewById<TextView>(R.id.emptyView).text.toString())
        query.setText("sy")
        host.await { texts(search.requireView().findViewById(R.id.recyclerView)).let { t -> "YSSY:" in t && "SY:" in t } }
        assertTrue(texts(search.requireView().findViewById(R.id.recyclerView)).none { "YMML" in it })

        // Nearest to a map tap, as the waypoint overlay opens it: Sydney's waypoints, not Melbourne.
        ClosestWaypointsDialogFragment.show(main, Location(-33.94, 151.15), null, 20, true, true)
        val closest = host.awaitFragment<ClosestWaypointsFragment>()
        // The closest one is shown first with its sunrise and sunset; the rest follow, within 20 nm of the tap.
        val list = all(closest.requireView())
        host.await { texts(closest.requireView()).any { it.startsWith("First light") } && list.adapter!!.itemCount > 1 }
        assertTrue(texts(closest.requireView()).contains("YSSY:"))
        assertEquals(4, list.adapter!!.itemCount) // YSSY, SY, YSBK and the dropped User0; not YMML

        // The dropped waypoint's actions: Edit gives it a code of the pilot's own.
        views(closest.requireView(), ClosestWaypointView::class.java).first { "User0:" in shown(it) }.performClick()
        host.awaitFragment<WaypointActionFragment>().requireView().findViewById<View>(R.id.edit).performClick()
        val edit = host.awaitFragment<com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment>().requireView()
        edit.findViewById<EditText>(R.id.user_waypoint_code).setText("HOME")
        edit.findViewById<View>(R.id.user_waypoint_ok).performClick()
        host.await { map.userWaypoints.allUserWaypoints.map { it.code } == listOf("HOME") }
    }

    private fun all(view: View): androidx.recyclerview.widget.RecyclerView =
        view as? androidx.recyclerview.widget.RecyclerView ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { all(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun weatherCamerasAreFetchedFromTheDatabasesBaseUrlAndAFailedFetchLeavesNone() {
        cams.enqueue(MockResponse().setResponseCode(503))
        cams.start()
        host.start(mapOf("wxcams" to cams.url("/cams/").toString()))
        val map = host.mapsFragment
        val request = cams.takeRequest(20, TimeUnit.SECONDS)!!
        assertEquals("/cams/cam.json", request.path)
        assertTrue(map.weatherCameraManager.cameras.cameraInfo.isEmpty())
    }

    /** A small PNG of [w] x [h] pixels (served under the cameras' .jpg names; the decoder reads the content). */
    private fun png(w: Int, h: Int): okio.Buffer = okio.Buffer().apply {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", outputStream())
    }

    @Test
    fun weatherCamerasAreShownOnTheMapATapListsThemAndACameraOpensFullScreen() {
        val json = """[{"HTMLName": "Sydney Harbour", "Latitude": "-33.85", "Longitude": "151.21", "code": "SYH", "Cameras": [
              {"Orientation": "north", "Files": ["SYH/2026/12/14/north-203000.jpg", "SYH/2026/12/14/north-203500.jpg"]},
              {"Orientation": "south", "Files": ["SYH/2026/12/14/south-203000.jpg"]}]},
            {"HTMLName": "Mascot", "Latitude": "-33.94", "Longitude": "151.17", "code": "MA", "Cameras": [
              {"Orientation": "east", "Files": ["MA/2026/12/14/east-203000.jpg"]}]}]"""
        cams.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = when {
                request.path == "/cams/cam.json" -> MockResponse().setBody(json)
                request.path!!.endsWith(".jpg") -> MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(if ("/thumb_" in request.path!!) png(16, 16) else png(64, 48))
                else -> MockResponse().setResponseCode(404)
            }
        }
        cams.start()
        val main = host.start(mapOf("wxcams" to cams.url("/cams/").toString()))
        val manager = host.mapsFragment.weatherCameraManager
        host.await(20_000) { manager.cameras.cameraInfo.size == 2 }
        val harbour = manager.cameras.cameraInfo.single { it.name == "Sydney Harbour" }
        assertEquals(listOf("north" to 2, "south" to 1), harbour.orientations.map { it.name to it.files.size })

        // Shown on the map once the layer is toggled on.
        host.mapsFragment.requireView().findViewById<com.dalrenex.marvin.app.waypoints.OverlayToggleDrawer>(R.id.overlayToggleDrawer).onWeatherCameraButtonClicked!!()
        assertTrue(manager.showPlacemarks)
        val placemarks = overlay<MapsPlacemarkOverlay>()
        val provider = (placemarks.field("placemarkProviders") as Set<*>).filterIsInstance<com.dalrenex.marvin.weatherCameras.WeatherCameraPlacemarkProvider>().single()
        val shown = mutableListOf<com.dalrenex.marvin.map.placemark.MapPlacemark>()
        provider.addPlacemarks(host.app, 11, org.osmdroid.util.BoundingBox(-33.0, 151.5, -34.5, 150.5), null, shown)
        assertEquals(setOf("Sydney Harbour-SYH", "Mascot-MA"), shown.map { it.id }.toSet())

        // A tap on the harbour camera's placemark lists the cameras near it.
        mapView().controller.apply { setZoom(11.0); setCenter(GeoPoint(-33.85, 151.21)) }
        ShadowLooper.idleMainLooper()
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888))
        host.await(20_000) {
            placemarks.draw(canvas, mapView(), false)
            val p = mapView().projection.run { toPixels(GeoPoint(-33.85, 151.21), null).let { rotateAndScalePoint(it.x, it.y, it) } }
            placemarks.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0), mapView())
        }
        val closest = host.awaitFragment<ClosestWaypointsFragment>()
        // Each row of the list as it is scrolled into view: the cameras follow the airfield's header, nearest first.
        fun cameraViews() = all(closest.requireView()).let { list ->
            (0 until list.adapter!!.itemCount).mapNotNull { i ->
                list.scrollToPosition(i)
                ShadowLooper.idleMainLooper()
                list.findViewHolderForAdapterPosition(i)?.itemView as? ClosestWaypointCameraView
            }
        }
        host.await { cameraViews().mapNotNull { it.item?.info?.name } == listOf("Sydney Harbour", "Mascot") }
        cameraViews().first()
            .findViewById<View>(R.id.orientation2).performClick()
        val camera = host.awaitFragment<com.dalrenex.marvin.weatherCameras.WeatherCameraFragment>()
        assertEquals("Sydney Harbour", camera.title)
        assertTrue(texts(camera.requireView()).containsAll(listOf("NORTH", "SOUTH")))
        host.await { texts(camera.requireView()).any { "2026-12-14 20:30" in it } }
        // Another orientation, then back to the south one.
        camera.requireView().findViewById<View>(R.id.orientation1Button).performClick()
        camera.requireView().findViewById<View>(R.id.orientation2Button).performClick()

        // Full screen shows the chosen orientation's image.
        main.fragments().filterIsInstance<ClosestWaypointsDialogFragment>().single().requireView()
            .findViewById<View>(R.id.actionButton).performClick()
        val full = host.awaitFragment<com.dalrenex.marvin.weatherCameras.WeatherCameraFullscreenDialogFragment>()
        val fullCamera = full.childFragmentManager.fragments.filterIsInstance<com.dalrenex.marvin.weatherCameras.WeatherCameraFragment>().single()
        assertTrue(fullCamera.requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.orientation2Button).isChecked)
        val image = fullCamera.requireView().findViewById<android.widget.ImageView>(R.id.weatherCamImage)
        // The full image (4:3; its thumbnail is square), fitted to the screen.
        host.await(20_000) { (image.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.let { it.width * 3 == it.height * 4 } == true }
        val requested = generateSequence { cams.takeRequest(0, TimeUnit.SECONDS) }.map { it.path }.toList()
        assertTrue("/cams/SYH/2026/12/14/south-203000.jpg" in requested)
    }

    @Test
    fun aKmlFileIsImportedListedBesideTheBundledOverlaysAndDrawnOnceEnabled() {
        val map = host.start().let { host.mapsFragment }
        importKml(File(host.app.cacheDir, "strips.kml").apply { writeText("""<?xml version="1.0" encoding="UTF-8"?>
            <kml xmlns="http://www.opengis.net/kml/2.2"><Document>
            <Placemark><name>North strip</name><Point><coordinates>151.0,-33.5,0</coordinates></Point></Placemark>
            <Placemark><name>South strip</name><Point><coordinates>151.1,-34.5,0</coordinates></Point></Placemark>
            </Document></kml>""") })
        // A file that is not KML is refused and not kept.
        importKml(File(host.app.cacheDir, "notes.kml").apply { writeText("not xml at all") })

        val overlays = map.kmlManager.availableOverlays().filter { all -> all.values.flatten().any { it.name == "strips.kml" } }
            .blockingFirst().values.flatten()
        assertEquals(setOf("circuit_areas.kml", "reporting_points.kml", "strips.kml"), overlays.map { it.name }.toSet())
        map.kmlManager.setOverlayEnabled(overlays.first { it.name == "strips.kml" }, true)
        val drawn = map.kmlManager.enabledKml().filter { it.isNotEmpty() }.blockingFirst()
        assertEquals(2, drawn.single().placemarks.size)
    }

    @Test
    fun weatherOverlayIsToggledAndTheRadarPagesLoadTheirOutsideUrls() {
        val map = host.start().let { host.mapsFragment }
        // The overlay's tiles come from a hard-coded outside service; the toggle is the app's part.
        map.requireView().findViewById<com.dalrenex.marvin.app.waypoints.OverlayToggleDrawer>(R.id.overlayToggleDrawer).onWeatherOverlayButtonClicked!!()
        assertTrue(map.weatherManager.enabled)
        assertEquals(map.getString(com.dalrenex.marvin.core.R.string.weather_overlay_on), ShadowToast.getTextOfLatestToast())

        map.requireView().findViewById<com.dalrenex.marvin.app.maps.MapBottomLeftDrawer>(R.id.bottomLeftDrawer).onRadarButtonClick!!()
        val radar = host.awaitFragment<com.dalrenex.marvin.app.maps.MapRadarDialogFragment>()
        val web = radar.requireView().findViewById<android.webkit.WebView>(R.id.radarWebView)
        radar.requireView().findViewById<View>(R.id.metEyeButton).performClick()
        assertEquals("http://www.bom.gov.au/australia/meteye/", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        radar.requireView().findViewById<View>(R.id.satviewButton).performClick()
        assertEquals("http://satview.bom.gov.au", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        // Back to MetEye: one page's tab is checked at a time, and tapping it again keeps it.
        val metEye = radar.requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.metEyeButton)
        metEye.performClick()
        assertEquals("http://www.bom.gov.au/australia/meteye/", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        metEye.performClick()
        assertTrue(metEye.isChecked)
    }

    /** The map view and its overlay of type [T], as the map's component attached it. */
    private fun mapView(): MapView = host.mapsFragment.requireView().findViewById<ViewGroup>(R.id.mapContainerLayout).getChildAt(0) as MapView
    private inline fun <reified T> overlay(): T = mapView().overlays.filterIsInstance<T>().single()

    /** What an overlay holds to draw (a private field of it or of its superclass). */
    private fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { runCatching { it.getDeclaredField(name) }.getOrNull() }.apply { isAccessible = true }.get(this)

    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    private fun entry(code: String) = host.main.ersaDBManager.userSelectedDatabase
        .listWaypoints(code, EnumSet.allOf(WaypointEntry.Subtype::class.java), null, 0.0, true).first { it.code == code }

    /**
     * The region database's airspaces (bounding box and boundary points in order, the last one closing it),
     * waypoint groups with a waypoint each, and two runways of YSBK, each as its two ends.
     */
    private val layers: SQLiteDatabase.() -> Unit = {
        execSQL("create table airspaces (type text, textid text, name text, upper text, lower text, class text," +
            " description text, remark text, minlat real, maxlat real, minlon real, maxlon real)")
        execSQL("create table airspace (id integer, tid integer, type text, textid text, name text, upper text, lower text, class text, transalt text," +
            " description text, remark text, aumilctr text, minlat real, maxlat real, minlon real, maxlon real, airspaceid integer, seq integer," +
            " boundary text, lat real, lon real, lat_origin real, lon_origin real)")
        var n = 0
        fun airspace(type: String, id: String, name: String, lower: String, upper: String, description: String?, vararg corners: Pair<Double, Double>) {
            execSQL("insert into airspaces values (?, ?, ?, ?, ?, null, ?, null, ?, ?, ?, ?)", arrayOf(type, id, name, upper, lower, description,
                corners.minOf { it.first }, corners.maxOf { it.first }, corners.minOf { it.second }, corners.maxOf { it.second }))
            n++
            corners.forEachIndexed { i, (lat, lon) ->
                execSQL("insert into airspace (id, textid, airspaceid, seq, lat, lon, lat_origin, lon_origin, boundary) values (?, ?, ?, ?, ?, ?, 0, 0, ?)",
                    arrayOf(n, id, n, i, lat, lon, if (i == corners.lastIndex) "GE" else "G"))
            }
        }
        fun box(south: Double, north: Double, west: Double, east: Double) = arrayOf(south to west, north to west, north to east, south to east)
        airspace("CTA", "SY CTA C", "SYDNEY CTA", "4500FT", "FL180", null, *box(-34.0, -33.0, 150.5, 151.5))
        airspace("PRD", "R405A", "R405A", "SFC", "8500FT", "RESTRICTED AREA", *box(-33.6, -33.4, 150.9, 151.1))
        // A triangle: the north-east corner of its box lies outside it.
        airspace("PRD", "D310", "D310", "2000FT", "14000FT", "DANGER AREA", -33.6 to 151.1, -33.4 to 151.1, -33.6 to 151.3)
        airspace("FIA", "SYDNEY FIA", "SYDNEY CENTRE 124.55", "SFC", "FL245", null, *box(-34.5, -33.0, 150.0, 151.3))
        airspace("FIA", "BRISBANE FIA", "BRISBANE CENTRE 125.7", "SFC", "FL245", null, *box(-34.5, -33.0, 151.3, 153.0))
        // A circle: two clockwise arcs about one origin, the second closing it, so only its arcs give it an inside.
        execSQL("insert into airspaces values (?, ?, ?, ?, ?, null, ?, null, ?, ?, ?, ?)",
            arrayOf("PRD", "D421", "D421", "5000FT", "SFC", "DANGER AREA", -33.88, -33.72, 150.62, 150.78))
        listOf("R" to 150.62, "RE" to 150.78).forEachIndexed { i, (boundary, lon) ->
            execSQL("insert into airspace (id, textid, airspaceid, seq, lat, lon, lat_origin, lon_origin, boundary) values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(n + 1, "D421", n + 1, i, -33.8, lon, -33.8, 150.7, boundary))
        }

        execSQL("create table annotations (id integer primary key, type text, value text)")
        execSQL("create table wpt_annotations (recordid integer, annotation integer)")
        listOf(listOf(5, "FARM", "SMITHS FARM", -33.60, 150.60, "Farm strips"), listOf(6, "FUEL", "FUEL DEPOT", -33.65, 150.65, "Fuel")).forEach { w ->
            execSQL("insert into wpt values (?, ?, ?, ?, ?, ?, 'APT', 'ALA', 'au', null)", arrayOf(w[0], w[1], w[1], w[2], w[3], w[4]))
            execSQL("insert into annotations values (?, 'group', ?)", arrayOf(w[0], w[5]))
            execSQL("insert into wpt_annotations values (?, ?)", arrayOf(w[0], w[0]))
        }
        listOf(listOf("11C", 1, 110, -33.921, 150.980), listOf("29C", 1, 290, -33.925, 150.995),
            listOf("11L", 2, 110, -33.917, 150.982), listOf("29R", 2, 290, -33.921, 150.997)).forEach { r ->
            execSQL("insert into runways values (2, 'YSBK', ?, ?, 1100, 'BITU', ?, ?, ?)", r.toTypedArray())
        }
        // YSSY: the other end of its runway 1, and a runway 2 with one end only.
        execSQL("insert into runways values (1, 'YSSY', ?, ?, 3962, 'BITU', ?, ?, ?)", arrayOf("34L", 1, 349, -33.97, 151.19))
        execSQL("insert into runways values (1, 'YSSY', ?, ?, 2530, 'BITU', ?, ?, ?)", arrayOf("07", 2, 62, -33.96, 151.17))
    }

    @Test
    fun aLongPressListsTheAirspacesThereTheChosenOneIsDrawnWithItsActivationAndFrequenciesFollowTheAircraft() {
        val main = host.start(rows = layers)
        // With the device that the NAIPS gateway's calls carry (the drawn area's activation), after the start-up check.
        com.dalrenex.marvin.app.JobHost().signIn()
        val airspaces = overlay<AirspacesOverlay>()
        // The map zoomed out over the airspaces (the host's screen is small).
        mapView().controller.apply { setZoom(8.0); setCenter(GeoPoint(-33.5, 151.1)) }
        ShadowLooper.idleMainLooper()
        fun longPress(lat: Double, lon: Double): List<String> {
            // The screen point of (lat, lon) on the map as drawn (scaled and turned).
            val p = mapView().projection.run { toPixels(GeoPoint(lat, lon), null).let { rotateAndScalePoint(it.x, it.y, it) } }
            airspaces.onLongPress(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y.toFloat(), 0), mapView())
            val list = host.awaitFragment<AirspaceListDialogFragment>()
            host.await { texts(list.requireView()).contains("SYDNEY CTA") }
            return texts(list.requireView())
        }
        // Inside D310's box but outside its boundary: only the CTA is listed.
        assertTrue(longPress(-33.42, 151.28).none { it == "D310" || it == "R405A" })
        host.awaitFragment<AirspaceListDialogFragment>().requireView().findViewById<View>(R.id.airspace_list_dialog_fragment_done_button).performClick()
        ShadowLooper.idleMainLooper()
        // Inside D421's circle, which its arcs draw.
        assertTrue(longPress(-33.75, 150.7).contains("D421"))
        host.awaitFragment<AirspaceListDialogFragment>().requireView().findViewById<View>(R.id.airspace_list_dialog_fragment_done_button).performClick()
        ShadowLooper.idleMainLooper()

        val shown = longPress(-33.5, 151.0)
        // R405A (restricted) too, lowest limit last; the FIAs are not listed.
        assertEquals(listOf("SYDNEY CTA", "R405A"), shown.filter { it == "SYDNEY CTA" || it == "R405A" })
        val list = host.awaitFragment<AirspaceListDialogFragment>()
        views(list.requireView(), AirspaceEntryView::class.java).first { "R405A" in shown(it) }.performClick()
        ShadowLooper.idleMainLooper()
        // The chosen airspace is drawn with its active period's details (a draw publishes the map's visible box).
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 320, android.graphics.Bitmap.Config.ARGB_8888))
        host.await(20_000) { airspaces.draw(canvas, mapView(), false); (airspaces.field("airspaces") as Set<*>).isNotEmpty() }
        val drawn = (airspaces.field("airspaces") as Set<*>).single()!!
        val entry = drawn.field("entry") as com.dalrenex.marvin.ersadb.AirspaceEntry
        assertEquals("R405A", entry.textId)
        assertEquals(-33.5, entry.boundingBox.center.latitude, 1e-6)
        assertEquals(151.0, entry.boundingBox.center.longitude, 1e-6)
        val details = drawn.field("restrictedAreaDetails") as RestrictedAreaDetails
        // Active now (its NOTAM period), so filled in the colour of its status (2).
        assertEquals(RestrictedAreaStatus.RA2, details.getStatus(Instant.now()))

        // The frequencies the HUD's frequency boxes show: the FIA the aircraft is in, then the next one along its
        // track east. R405A (restricted, no frequency zone) is passed over.
        host.await(20_000) { host.fix(-33.5, 151.0, knots = 100f, track = 90f); main.frequencyManager.frequencies?.nextFrequency != null }
        val frequencies = main.frequencyManager.frequencies!!
        assertEquals(com.dalrenex.marvin.airspaces.Frequency("SYDNEY", "124.55"), frequencies.currentFrequency)
        assertEquals(com.dalrenex.marvin.airspaces.Frequency("BRISBANE", "125.7"), frequencies.nextFrequency)
    }

    @Test
    fun aWaypointsActionsSetItsRangeRingAndTheBullseyeAndTheRouteToItIsDrawnWithItsRunways() {
        val main = host.start(rows = layers)
        // The bullseye is marked while the HUD shows a bullseye box (chosen in the HUD's box chooser).
        main.fragments().filterIsInstance<com.dalrenex.marvin.app.maps.hud.HudFragment>().single()
            .hudSettings.setRegularHudItem(1, com.dalrenex.marvin.app.maps.hud.HudItem.BULLSEYE)
        main.flightDirector.addWaypointToPlan(entry("YSSY"), -1)
        // A long press at Bankstown lists its nearest waypoints; tapping the closest opens its actions.
        fun actions(): WaypointActionFragment {
            ClosestWaypointsDialogFragment.show(main, Location(-33.92, 150.99), null, 20, true, true)
            val closest = host.awaitFragment<ClosestWaypointsFragment>()
            host.await { views(closest.requireView(), ClosestWaypointShowcaseView::class.java).isNotEmpty() && texts(closest.requireView()).contains("YSBK:") }
            views(closest.requireView(), ClosestWaypointShowcaseView::class.java).single().performClick()
            return host.awaitFragment<WaypointActionFragment>().also { assertEquals("YSBK", it.title) }
        }
        val airfield = actions().requireView()
        // The screen's own buttons carry the actions: its card offers no quick briefing, which would do nothing there.
        assertEquals(View.GONE, airfield.findViewById<View>(R.id.quickBriefingButton).visibility)
        airfield.findViewById<View>(R.id.bullseye).performClick()
        main.fragments().filterIsInstance<ClosestWaypointsDialogFragment>().single().dismiss()
        ShadowLooper.idleMainLooper()
        host.await { overlay<BullseyeOverlay>().field("bullseye") != null }
        val bullseye = overlay<BullseyeOverlay>().field("bullseye") as com.dalrenex.marvin.sensor.LatLong
        assertEquals(-33.92 to 150.99, bullseye.latitude to bullseye.longitude)
        actions().requireView().findViewById<View>(R.id.addToPlan).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("YSSY", "YSBK"), main.flightDirector.plan!!.waypoints.map { it.code })

        actions().requireView().findViewById<View>(R.id.rangeRing).performClick()
        val ring = host.awaitFragment<RangeRingSettingsFragment>()
        host.await { texts(ring.requireView()).any { "5" in it } }
        ring.requireView().findViewById<com.dalrenex.marvin.ui.widget.SwitchableTextView>(R.id.enableSwitch).toggle()
        ring.requireView().findViewById<com.dalrenex.marvin.ui.widget.ScalingSlider>(R.id.ringSizeSlider).onValueChanged!!(24.6f)
        val rings = overlay<UserRangeRingOverlay>()
        host.await { (rings.field("cachedDrawInfos") as List<*>).isNotEmpty() }
        val info = (rings.field("cachedDrawInfos") as List<*>).single() as com.dalrenex.marvin.map.ring.RangeRingDrawInfo<*>
        assertEquals(25, info.sizeNm)
        assertEquals(-33.92, info.location.latitude, 1e-6)
        assertEquals(150.99, info.location.longitude, 1e-6)

        // The route's legs and the runways at its end, as two pairs of ends.
        val route = overlay<ActiveRouteOverlay>()
        host.await { (route.field("precomputedDrawInfo")!!.field("routeWaypoints") as List<*>).size == 2 }
        assertEquals(listOf("YSSY", "YSBK"), (route.field("precomputedDrawInfo")!!.field("routeWaypoints") as List<*>).map { (it as com.dalrenex.marvin.model.Waypoint).code })
        val runways = overlay<RunwaysOverlay>()
        host.await { (runways.field("runwayPairs") as List<*>).size == 2 }
        // All the plan's runways (map options): YSSY's runway 1 is added; its runway 2, with one end only, is not drawn.
        host.mapsFragment.requireView().findViewById<View>(R.id.mapOptionsButton).performClick()
        ShadowLooper.idleMainLooper()
        val options = host.mapsFragment.parentFragmentManager.fragments.filterIsInstance<com.dalrenex.marvin.app.maps.MapOptionsDialogFragment>().single()
        options.childFragmentManager.fragments.filterIsInstance<com.dalrenex.marvin.app.maps.MapOptionsRootFragment>().single().requireView()
            .findViewById<com.dalrenex.marvin.ui.widget.CheckableTextView>(R.id.showRunwaysSwitch).onSettingsClick!!()
        host.awaitFragment<com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment>().requireView()
            .findViewById<com.dalrenex.marvin.ui.widget.CheckableTextView>(R.id.showAllInPlan).performClick()
        assertTrue(host.app.getSharedPreferences("marvin", 0).getBoolean("map.showAllPlanRunways", false))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        host.await { (runways.field("runwayPairs") as List<*>).size == 3 }
        val pairs = (runways.field("runwayPairs") as List<*>).map { (it as Pair<*, *>).first as com.dalrenex.marvin.app.maps.route.RunwayPair }
        assertEquals(setOf("11C" to "29C", "11L" to "29R"), pairs.filter { it.wptRecordId == 2L }.map { it.r1.name to it.r2.name }.toSet())
        assertEquals(1, pairs.count { it.wptRecordId == 1L })
        assertEquals(-33.921, pairs.first { it.r1.name == "11C" }.r1.latitude, 1e-6)
    }

    @Test
    fun theDatabasesWaypointGroupsAreListedAndAnEnabledGroupsWaypointsArePlacedOnTheMap() {
        host.start(rows = layers)
        host.mapsFragment.requireView().findViewById<com.dalrenex.marvin.app.waypoints.OverlayToggleDrawer>(R.id.overlayToggleDrawer).onCustomGroupsButtonClicked!!()
        val groups = host.awaitFragment<CustomWaypointGroupsDialogFragment>()
        // The list as the dialog shows it (laid out at its full height).
        fun rows(): List<com.dalrenex.marvin.ui.widget.CheckableTextView> = groups.requireView().run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            views(this, com.dalrenex.marvin.ui.widget.CheckableTextView::class.java)
        }
        host.await { rows().map { it.title.toString() } == listOf("Farm strips", "Fuel") }
        rows().first { it.title == "Farm strips" }.performClick()
        assertEquals("Farm strips", host.app.getSharedPreferences("marvin", 0).getString("waypoints.customGroups", null))

        val provider = (overlay<MapsPlacemarkOverlay>().field("placemarkProviders") as Set<*>).filterIsInstance<MapsWaypointPlacemarkProvider>().single()
        host.await { provider.getCustomGroups() == setOf("Farm strips") }
        val placemarks = mutableListOf<com.dalrenex.marvin.map.placemark.MapPlacemark>()
        provider.addPlacemarks(host.app, 14, org.osmdroid.util.BoundingBox(-33.0, 151.5, -34.5, 150.5), null, placemarks)
        // The farm strip is placed at its position; the Fuel group's waypoint (an ALA, hidden by default) is not.
        val farm = placemarks.single { it.topString == "FARM" || it.id == "FARM" }
        assertEquals(-33.60 to 150.60, farm.latitude to farm.longitude)
        assertTrue(placemarks.none { it.topString == "FUEL" || it.id == "FUEL" })
    }

    private fun importKml(file: File) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file), host.app, ImportKmlActivity::class.java)
        val activity = Robolectric.buildActivity(ImportKmlActivity::class.java, intent).setup().get()
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        // The result (imported, or the reason it was refused) is the next dialog, with only an OK button.
        host.await(15_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.getButton(AlertDialog.BUTTON_NEGATIVE).visibility != View.VISIBLE } == true }
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }
}
