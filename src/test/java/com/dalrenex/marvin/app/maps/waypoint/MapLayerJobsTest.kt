package com.dalrenex.marvin.app.maps.waypoint

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.maps.MapBottomRightDrawer
import com.dalrenex.marvin.app.maps.MapJobHost
import com.dalrenex.marvin.app.maps.MapTopRightDrawer
import com.dalrenex.marvin.app.maps.MapsFragment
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

/** P06 jobs from MainActivity's map (behind the gates): search, nearest, drop a user waypoint, weather cameras. */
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

    private fun mapsFragment(): MapsFragment =
        host.main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MapsFragment>().single()

    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> awaitFragment(): T {
        var found: T? = null
        host.await { found = all(host.main.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull(); found?.isResumed == true }
        return found!!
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
        val map = mapsFragment()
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
        val search = awaitFragment<WaypointSearchFragment>()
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
        val closest = awaitFragment<ClosestWaypointsFragment>()
        // The closest one is shown first with its sunrise and sunset; the rest follow, within 20 nm of the tap.
        val list = all(closest.requireView())
        host.await { texts(closest.requireView()).any { it.startsWith("First light") } && list.adapter!!.itemCount > 1 }
        assertTrue(texts(closest.requireView()).contains("YSSY:"))
        assertEquals(4, list.adapter!!.itemCount) // YSSY, SY, YSBK and the dropped User0; not YMML
    }

    private fun all(view: View): androidx.recyclerview.widget.RecyclerView =
        view as? androidx.recyclerview.widget.RecyclerView ?: (0 until (view as ViewGroup).childCount).firstNotNullOf {
            runCatching { all(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun weatherCamerasAreFetchedFromTheDatabasesBaseUrlAndAFailedFetchLeavesNone() {
        cams.enqueue(MockResponse().setResponseCode(503))
        cams.start()
        host.start(mapOf("wxcams" to cams.url("/cams/").toString()))
        val map = mapsFragment()
        val request = cams.takeRequest(20, TimeUnit.SECONDS)!!
        assertEquals("/cams/cam.json", request.path)
        assertTrue(map.weatherCameraManager.cameras.cameraInfo.isEmpty())
    }

    @Test
    fun aKmlFileIsImportedListedBesideTheBundledOverlaysAndDrawnOnceEnabled() {
        val map = host.start().let { mapsFragment() }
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
        val map = host.start().let { mapsFragment() }
        // The overlay's tiles come from a hard-coded outside service; the toggle is the app's part.
        map.requireView().findViewById<com.dalrenex.marvin.app.waypoints.OverlayToggleDrawer>(R.id.overlayToggleDrawer).onWeatherOverlayButtonClicked!!()
        assertTrue(map.weatherManager.enabled)
        assertEquals(map.getString(com.dalrenex.marvin.core.R.string.weather_overlay_on), ShadowToast.getTextOfLatestToast())

        map.requireView().findViewById<com.dalrenex.marvin.app.maps.MapBottomLeftDrawer>(R.id.bottomLeftDrawer).onRadarButtonClick!!()
        val radar = awaitFragment<com.dalrenex.marvin.app.maps.MapRadarDialogFragment>()
        val web = radar.requireView().findViewById<android.webkit.WebView>(R.id.radarWebView)
        radar.requireView().findViewById<View>(R.id.metEyeButton).performClick()
        assertEquals("http://www.bom.gov.au/australia/meteye/", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
        radar.requireView().findViewById<View>(R.id.satviewButton).performClick()
        assertEquals("http://satview.bom.gov.au", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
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
