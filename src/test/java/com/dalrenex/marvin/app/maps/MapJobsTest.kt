package com.dalrenex.marvin.app.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.forms.FormSpinner
import com.dalrenex.marvin.app.maps.legend.MapLegendDialogFragment
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment
import com.dalrenex.marvin.downloads.RegionPacks
import com.dalrenex.marvin.downloads.await
import com.dalrenex.marvin.downloads.idle
import com.dalrenex.marvin.downloads.layout
import com.dalrenex.marvin.downloads.list
import com.dalrenex.marvin.downloads.rows
import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.ruler.Ruler
import com.dalrenex.marvin.sensor.AircraftIconShape
import com.dalrenex.marvin.sensor.AirborneThreshold
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.ui.widget.CheckableTextView
import com.dalrenex.marvin.util.CoordinateDisplayFormat
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.host.AndroidKeyStoreStandIn

/**
 * The map jobs from the start: the real MarvinApplication, signed in (SignedInMarvinApplication stores the
 * EULA and subscriber as the app does), MainActivity's launch checks downloading the region databases from
 * the DalreNex API stand-in, and the moving map on the first tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class MapJobsTest {

    companion object {
        private lateinit var certificate: TestCertificate

        /** Also the tile server's certificate, trusted by the JVM before the app builds its HTTP clients. */
        @JvmStatic @BeforeClass
        fun host() {
            AndroidKeyStoreStandIn.install()
            certificate = TestCertificate("localhost")
        }

        @JvmStatic @AfterClass
        fun removeCertificate() = certificate.remove()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("marvin", Context.MODE_PRIVATE)
    private lateinit var packs: RegionPacks
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    /** The Sydney chart's legend, a small PNG that the CDN serves once a test puts it in packs.files. */
    private val legend = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun png(color: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * The charts' live tile server that the region config names: HTTPS on 127.0.0.1, as the app's tile client takes only
     * TLS. Zoom 4 tiles are red, but the first one asked for is missing; coarser ones are blue.
     */
    private val tiles = MockWebServer()
    private val tileRequests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    private val missing = AtomicReference<String>()

    /** The zoom of a tile's path, ".../z/x/y.jpg". */
    private fun zoom(path: String) = path.split('/').let { it[it.size - 3] }

    private fun serveTiles() {
        val (red, blue) = png(Color.RED) to png(Color.BLUE)
        certificate.serve(tiles)
        tiles.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                tileRequests += request
                val zoom = zoom(request.path!!)
                return when {
                    zoom == "4" && missing.compareAndSet(null, request.path) -> MockResponse().setResponseCode(404)
                    else -> MockResponse().setBody(Buffer().write(if (zoom == "4") red else blue))
                }
            }
        }
        tiles.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @Before
    fun start() {
        serveTiles()
        packs = RegionPacks(app).install {
            execSQL("update config set value = ? where key = 'charts.server_source'", arrayOf(tiles.url("/tiles/").toString()))
            execSQL("update maps set maxzoom = 4")
            execSQL("update maps set legend = 'sydney-legend.png', legendSize = ? where id = 1", arrayOf(legend.size))
            execSQL("create table composite_maps (id integer, textid text, name text)")
            execSQL("insert into composite_maps values (7, 'east-coast', 'VNC east coast')")
            execSQL("update maps set composite_maps_id = 7, compositeZOrder = id where id in (1, 2)")
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { app.getDatabasePath("db-${packs.cycle}-au").exists() }
        idle()
    }

    @After
    fun stop() {
        try {
            controller.pause().stop().destroy()
        } finally {
            packs.stop()
            tiles.shutdown()
        }
    }

    private val maps get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
        .childFragmentManager.fragments.filterIsInstance<MapsFragment>().single()

    private fun click(id: Int) {
        maps.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private inline fun <reified T : DialogFragment> dialog(): T =
        maps.parentFragmentManager.fragments.filterIsInstance<T>().single()

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    @Test
    fun movingMapCyclesCameraModesLocksTheScreenGoesFullscreenAndShowsHelp() {
        val drawer = maps.find<MapBottomLeftDrawer>(R.id.bottomLeftDrawer)
        assertEquals(MapController.CameraMode.NORMAL, drawer.cameraMode)
        click(R.id.cameraModeButton)
        assertEquals(MapController.CameraMode.NORTH_UP, drawer.cameraMode)
        click(R.id.cameraModeButton)
        assertEquals(MapController.CameraMode.TRACK_UP, drawer.cameraMode)
        click(R.id.cameraModeButton)
        assertEquals(MapController.CameraMode.NORMAL, drawer.cameraMode)

        click(R.id.screenLockButton)
        assertEquals(View.VISIBLE, maps.find<View>(R.id.screenLockShim).visibility)
        assertFalse(maps.find<View>(R.id.cameraModeButton).isShown)
        click(R.id.screenLockButton)
        assertEquals(View.GONE, maps.find<View>(R.id.screenLockShim).visibility)

        click(R.id.expandButton)
        assertTrue(prefs.all.filterKeys { it.contains("fullscreen", ignoreCase = true) }.values.contains(true))

        click(R.id.helpButton)
        assertTrue(rows(dialog<MapHelpDialogFragment>().find(R.id.helpRecyclerView)).isNotEmpty())
    }

    /** Map select opened with the map centred on Sydney, once its chart list has loaded. */
    private fun mapSelectAtSydney(): Pair<MapSelectDialogFragment, RecyclerView> {
        maps.mapController.setLatLong(Location(-33.9, 151.2), false)
        idle()
        click(R.id.mapSelectButton)
        val select = dialog<MapSelectDialogFragment>()
        val list = list(select.find(R.id.map_select_dialog_fragment_data_collection_view))!!
        await { list.adapter!!.itemCount > 1 }
        return select to list
    }

    @Test
    fun mapSelectListsTheChartsAtTheMapCentreAndActivatesOne() {
        val rows = rows(mapSelectAtSydney().second).associateBy { it.findViewById<TextView>(R.id.mapSelectEntryTitleView).text.toString() }
        // Melbourne's chart lies outside the map centre; the WAC is of a product the subscriber lacks.
        assertEquals(listOf("Open street map", "VNC east coast", "Sydney VNC"), rows.keys.toList())
        // Its pack is fetched with the realm token.
        rows.getValue("Sydney VNC").findViewById<View>(R.id.mapSelectEntryDownloadIconView).performClick()
        await { packs.requests.isNotEmpty() }
        assertEquals("/packs/sydney.tcmap", packs.requests.single().path)
        assertTrue(packs.requests.single().getHeader("Authorization").orEmpty().startsWith("Bearer "))
        rows.getValue("Sydney VNC").performClick()
        idle()
        assertEquals("sydney.tcmap", prefs.getString("map.mapEntryFilename", null))
    }

    @Test
    fun theActiveChartsLegendIsFetchedWithTheRealmTokenAndARetryFollowsAMissingOne() {
        var (select, list) = mapSelectAtSydney()
        // The open street map has no legend.
        assertFalse(select.find<View>(R.id.map_select_dialog_fragment_legend_button).isEnabled)
        rows(list).single { it.findViewById<TextView>(R.id.mapSelectEntryTitleView).text.toString() == "Sydney VNC" }.performClick()
        idle()
        click(R.id.mapSelectButton)
        select = dialog()
        select.find<View>(R.id.map_select_dialog_fragment_legend_button).performClick()
        idle()
        val shown = select.parentFragmentManager.fragments.filterIsInstance<MapLegendDialogFragment>().single()
        assertEquals("Sydney VNC", shown.binding.titleView.text.toString())
        // Not on the CDN yet: the error is shown with a retry.
        await { shown.binding.errorView.isShown }
        assertEquals(View.GONE, shown.binding.legendImageView.visibility)
        packs.files["sydney-legend.png"] = legend
        shown.binding.errorView.findViewById<View>(R.id.retryButton).performClick()
        await { shown.binding.legendImageView.visibility == View.VISIBLE }
        assertFalse(shown.binding.errorView.isShown)
        val fetched = packs.requests.filter { it.path == "/packs/sydney-legend.png" }
        assertEquals(2, fetched.size)
        assertTrue(fetched.all { it.getHeader("Authorization").orEmpty().startsWith("Bearer ") })
        assertTrue(app.filesDir.resolve("downloaded").walk().any { it.isFile && it.readBytes().contentEquals(legend) })
    }

    private fun pick(title: String) {
        rows(mapSelectAtSydney().second).single { it.findViewById<TextView>(R.id.mapSelectEntryTitleView).text.toString() == title }.performClick()
        idle()
    }

    @Test
    fun aCompositeChartIsActivatedByItsIdAndItsDownloadFetchesEveryMembersPack() {
        pick("VNC east coast")
        assertEquals("east-coast", prefs.getString("map.mapEntryFilename", null))
        // The map's chart layer: the members' packs, then the first live member's tiles.
        assertEquals("compositeMapWithLiveTiles-VNC east coast", maps.mapController.getTileSource(3)!!.name)
        rows(mapSelectAtSydney().second).single { it.findViewById<TextView>(R.id.mapSelectEntryTitleView).text.toString() == "VNC east coast" }
            .findViewById<View>(R.id.mapSelectEntryDownloadIconView).performClick()
        await { packs.requests.count { it.path!!.startsWith("/packs/") } == 2 }
        assertEquals(setOf("/packs/sydney.tcmap", "/packs/melbourne.tcmap"), packs.requests.map { it.path }.toSet())
    }

    private val mapView get() = maps.find<ViewGroup>(R.id.mapContainerLayout).getChildAt(0) as MapView

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aChartsLiveTilesComeFromTheServerInTheRegionConfigAndAMissingOneIsFilledFromItsParent() {
        pick("Sydney VNC")
        val shown = Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(shown.width * shown.height)
        await {
            mapView.draw(Canvas(shown))
            shown.getPixels(pixels, 0, shown.width, 0, 0, shown.width, shown.height)
            Color.RED in pixels && Color.BLUE in pixels
        }
        val paths = tileRequests.map { it.path!! }
        // The map at zoom 4 around Sydney: each tile on screen asked for with the realm token, the missing one once.
        assertTrue(paths.all { it.startsWith("/tiles/sydney_vnc") })
        assertTrue(paths.filter { zoom(it) == "4" }.toSet().size > 1)
        assertTrue(tileRequests.all { it.getHeader("Authorization").orEmpty().startsWith("Bearer ") })
        assertEquals(1, paths.count { it == missing.get() })
        assertTrue(paths.any { zoom(it) == "3" })
    }

    /** A tile of the map's chart layer, read as the map's tile loader reads it, off the main thread. */
    private fun chartTile(x: Int, y: Int, zoom: Int): Bitmap? {
        val layer = maps.mapController.getTileSource(3)!!
        return CompletableFuture.supplyAsync { layer.getTileBitmap(x, y, zoom) }.get(30, TimeUnit.SECONDS)
    }

    private fun download(title: String) {
        rows(mapSelectAtSydney().second).single { it.findViewById<TextView>(R.id.mapSelectEntryTitleView).text.toString() == title }
            .findViewById<View>(R.id.mapSelectEntryDownloadIconView).performClick()
        idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDownloadedPackIsReadThroughTheChartLayerForASingleAndACompositeChart() {
        // The bundled map's world tile, which both packs hold; Sydney's tile at zoom 1 is not in them.
        val packed = Color.rgb(0xF2, 0xEF, 0xE9)
        pick("Sydney VNC")
        assertEquals(Color.BLUE, chartTile(0, 0, 0)!!.getPixel(0, 0))
        download("Sydney VNC")
        await { chartTile(0, 0, 0)?.getPixel(0, 0) == packed }
        assertNull(chartTile(1, 1, 1))

        pick("VNC east coast")
        // Melbourne's pack is still missing: the first live member's tile.
        assertEquals(Color.BLUE, chartTile(0, 0, 0)!!.getPixel(0, 0))
        download("VNC east coast")
        await { chartTile(0, 0, 0)?.getPixel(0, 0) == packed }
    }

    @Test
    fun mapOptionsSwitchesStoreTheirSettings() {
        click(R.id.mapOptionsButton)
        val options = dialog<MapOptionsDialogFragment>()
        idle()
        val root = options.childFragmentManager.fragments.filterIsInstance<MapOptionsRootFragment>().single()
        val hud = root.find<CheckableTextView>(R.id.showHudSwitch)
        assertTrue(hud.isChecked)
        hud.performClick()
        idle()
        assertEquals(false, prefs.getBoolean("map.showHud", true))
        assertEquals(View.GONE, maps.find<View>(R.id.hud_fragment).visibility)

        // The aircraft icon's page, from the switch's settings button: paging its shape picker chooses the shape.
        root.find<CheckableTextView>(R.id.showAircraftSwitch).findViewById<View>(R.id.settingsButton).performClick()
        idle()
        val icon = options.childFragmentManager.fragments.filterIsInstance<MyAircraftIconFragment>().single()
        icon.find<View>(R.id.myAircraftShapePicker).findViewById<ViewPager2>(R.id.my_aircraft_shape_picker_view_pager).currentItem = 2
        idle()
        assertEquals(AircraftIconShape.BIG_JET.name, prefs.getString("myAircraft.iconShape", null))
    }

    @Test
    fun crosshairShowsTheCursorPositionAndItsFormatIsChosen() {
        click(R.id.crosshairButton)
        assertTrue(prefs.getBoolean("map.showCrosshairs", false))
        assertEquals(View.VISIBLE, maps.find<View>(R.id.crosshairView).visibility)
        maps.mapController.setLatLong(Location(-33.9, 151.2), false)
        idle()
        val info = maps.find<CrosshairInfoView>(R.id.bottomCrosshairInfoView).takeIf { it.isShown }
            ?: maps.find(R.id.topCrosshairInfoView)
        assertTrue(info.findViewById<TextView>(R.id.line1Text).text.startsWith("S33°"))
        assertTrue(info.findViewById<TextView>(R.id.line2Text).text.startsWith("E151°"))
        info.performClick()
        idle()
        val options = dialog<CrosshairOptionsDialogFragment>()
        val formats = rows(list(options.requireView())!!)
        assertEquals(CoordinateDisplayFormat.values().size, formats.size)
        formats.last().performClick()
        idle()
        val chosen = CoordinateDisplayFormat.values().last()
        assertEquals(chosen.name, prefs.getString("map.crosshairInfoCoordinateFormat", null))
        assertEquals(app.getString(chosen.nameResId), info.findViewById<TextView>(R.id.formatText).text.toString())
    }

    @Test
    fun airborneSettingsStartAManualFlightOnlyWithTheManualThreshold() {
        click(R.id.flightTimerIconView)
        val airborne = dialog<AirborneSettingsDialogFragment>()
        val startStop = airborne.find<View>(R.id.startStopButton)
        assertFalse(startStop.isEnabled)
        airborne.find<FormSpinner>(R.id.thresholdSpinner).selectedItem = AirborneThreshold.MANUAL
        idle()
        layout(airborne.requireView())
        assertEquals("MANUAL", prefs.getString("airborneSettings.threshold", null))
        assertTrue(startStop.isEnabled)
        startStop.performClick()
        idle()
        assertEquals(app.getString(R.string.stop_flight_timer), (startStop as TextView).text.toString())
    }

    @Test
    fun twoFingersHeldASecondShowTheRulerAndMovingOffCancelsIt() {
        val mapView = maps.find<ViewGroup>(R.id.mapContainerLayout).getChildAt(0) as MapView
        val ruler = mapView.overlays.filterIsInstance<Ruler>().single()
        touch(mapView, 300f, 0f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        up(mapView)
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0)
        assertTrue(ruler.onSingleTapConfirmed(tap, mapView))
        assertFalse(ruler.onSingleTapConfirmed(tap, mapView))

        touch(mapView, 300f, 200f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        up(mapView)
        assertFalse(ruler.onSingleTapConfirmed(tap, mapView))
    }

    private fun fingers() = arrayOf(
        MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER },
        MotionEvent.PointerProperties().apply { id = 1; toolType = MotionEvent.TOOL_TYPE_FINGER })

    private fun coords(x1: Float, x2: Float, y: Float) = arrayOf(
        MotionEvent.PointerCoords().apply { this.x = x1; this.y = y },
        MotionEvent.PointerCoords().apply { this.x = x2; this.y = y })

    /** Puts two fingers down 200 px apart, then moves the second one by [moveBy] before the ruler shows. */
    private fun touch(mapView: MapView, at: Float, moveBy: Float) {
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at - 100, 400f, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            2, fingers(), coords(at - 100, at + 100, 400f), 0, 0, 1f, 1f, 0, 0, 0, 0))
        if (moveBy > 0) mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE,
            2, fingers(), coords(at - 100, at + 100 + moveBy, 400f), 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    private fun up(mapView: MapView) {
        val t = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200f, 400f, 0))
    }
}
