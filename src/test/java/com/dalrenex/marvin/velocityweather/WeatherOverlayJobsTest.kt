package com.dalrenex.marvin.velocityweather

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.ViewGroup
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.maps.MapJobHost
import com.dalrenex.marvin.app.maps.TestCertificate
import com.dalrenex.marvin.app.waypoints.OverlayToggleDrawer
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.host.AndroidKeyStoreStandIn

/**
 * The weather radar, satellite and lightning overlay from the map's layer toggle. Its hard-coded host
 * api.velocityweather.com is this machine through the JVM's jdk.net.hosts.file (src/test/resources/hosts added to
 * /etc/hosts, set in the pom's surefire argLine); the stand-in is a MockWebServer on port 443 with the test's own
 * certificate (TestCertificate). Requests are signed with device credentials of the test's own,
 * stored where the app keeps them (the "credentials" preferences); the stand-in refuses a wrong signature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class WeatherOverlayJobsTest {

    companion object {
        private lateinit var certificate: TestCertificate

        @JvmStatic @BeforeClass
        fun host() {
            AndroidKeyStoreStandIn.install()
            certificate = TestCertificate("api.velocityweather.com", "localhost")
        }

        @JvmStatic @AfterClass
        fun trustAsBefore() = certificate.remove()
    }

    private val host = MapJobHost()
    private val vw = MockWebServer()

    @After
    fun stop() {
        host.stop()
        vw.shutdown()
    }

    private val now = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES)
    private val times = listOf(now.minusMinutes(20), now.minusMinutes(10), now)
    private val requested = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The stand-in: each product's times, lightning strikes near Sydney, transparent tiles (one of them missing). */
    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            val key = url.pathSegments[1]
            val ts = url.queryParameter("ts")
            val sig = Mac.getInstance("HmacSHA1").run {
                init(SecretKeySpec("device-secret".toByteArray(), "HmacSHA1"))
                Base64.encodeToString(doFinal("$key:$ts".toByteArray()), Base64.NO_WRAP).replace("/", "_").replace("+", "-")
            }
            if (key != "device-key" || url.queryParameter("sig") != sig) return MockResponse().setResponseCode(403)
            val path = url.encodedPath.substringAfter("/v1/device-key/")
            requested += path
            return when {
                path.startsWith("meta/tiles/product-instances/") ->
                    MockResponse().setBody("""{"product": {"instances": [${times.joinToString { """{"created": "${it.toInstant()}", "time": "${it.toInstant()}"}""" }}]}}""")
                path == "reports/lightning/region.json" -> MockResponse().setBody("""{"meta": {"time_end": "${now.toInstant()}"}, "data": [
                    {"intensity": -30, "coordinates": [151.2, -33.9]}, {"intensity": 120, "coordinates": [150.9, -34.1]}]}""")
                path.startsWith("tms/1.0.0/") && path == requested.first { it.startsWith("tms/") } -> MockResponse().setResponseCode(404)
                path.startsWith("tms/1.0.0/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().apply {
                    javax.imageio.ImageIO.write(java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", outputStream())
                })
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @Test
    fun theToggledOverlayFetchesEachProductsTimesAndTilesAndDrawsTheLightningStrikes() {
        host.app.getSharedPreferences("credentials", Context.MODE_PRIVATE).edit()
            .putString("velocityWeather.deviceKey", "device-key").putString("velocityWeather.deviceSecret", "device-secret").commit()
        certificate.serve(vw)
        vw.dispatcher = dispatcher
        vw.start(443)
        host.start()
        val map = host.mapsFragment
        val mapView = map.requireView().findViewById<ViewGroup>(R.id.mapContainerLayout).getChildAt(0) as MapView
        val overlay = mapView.overlays.filterIsInstance<VelocityWeatherOverlay>().single()
        map.requireView().findViewById<OverlayToggleDrawer>(R.id.overlayToggleDrawer).onWeatherOverlayButtonClicked!!()
        assertTrue(map.weatherManager.enabled)

        // Zoom 6 over Sydney: the global satellite and the Australian radar products (the global radar is for zoom 0-5).
        mapView.controller.apply { setZoom(6.0); setCenter(GeoPoint(-33.9, 151.2)) }
        val canvas = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        val radar = "C50-0x030F-0+Standard-Mercator+"
        val satellite = "C09-0x0316-0+Standard-Mercator+"
        fun tiles(code: String) = requested.filter { it.startsWith("tms/1.0.0/$code") }
        val lightning = overlay.field("lightning") as LightningProduct
        host.await(40_000) {
            overlay.draw(canvas, mapView, false)
            tiles(radar).map { it.split('/')[2] }.toSet().size == 2 && tiles(satellite).isNotEmpty() && lightning.instances.size == 2
        }
        assertTrue(requested.containsAll(listOf("meta/tiles/product-instances/C50-0x030F-0/Standard-Mercator.json",
            "meta/tiles/product-instances/C09-0x0316-0/Standard-Mercator.json")))
        assertFalse(requested.any { it.startsWith("tms/1.0.0/C09-0x0374-0") })

        // Tiles that came back are kept for drawing (both products, two times of the radar); the missing one (404) is
        // not, and the others still are.
        val fetcher = overlay.field("tileFetcher") as CachingTileFetcher
        fun cached(path: String): Boolean = path.split('/').let { (_, _, product, z, x, y) ->
            val zoom = z.toInt()
            val time = ZonedDateTime.parse(product.substringAfterLast('+')).toCacheTime()
            fetcher.contains(CachingTileFetcher.viewTileToKey(x.toInt(), (1 shl zoom) - 1 - y.toInt(), zoom, time, getCacheId(product.substringBefore('+'))))
        }
        val missing = requested.first { it.startsWith("tms/") }
        host.await(20_000) {
            tiles(radar).filter(::cached).map { it.split('/')[2] }.toSet().size == 2 && tiles(satellite).any(::cached)
        }
        assertFalse(cached(missing))

        // The strikes in view are drawn with the bolt's bottom-right corner on them.
        overlay.draw(canvas, mapView, false)
        val point = mapView.projection.toPixels(GeoPoint(-34.1, 150.9), null)
        assertEquals(point.x to point.y, lightning.strikeDrawable.bounds.let { it.right to it.bottom })
        assertTrue(requested.any { it == "reports/lightning/region.json" })

        // Toggled off: every product and the lightning are switched off.
        map.requireView().findViewById<OverlayToggleDrawer>(R.id.overlayToggleDrawer).onWeatherOverlayButtonClicked!!()
        assertFalse(lightning.enabled || (overlay.field("tileProducts") as List<*>).any { (it as OverlayTileProduct).enabled })
    }

    private operator fun <T> List<T>.component6() = this[5]

    /** What the overlay holds (a private field). */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
}
