package com.dalrenex.marvin.windy

import android.app.Application
import android.util.Base64
import android.webkit.WebView
import com.dalrenex.marvin.sensor.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WindyTest {

    private val camera = Location(-33.9, 151.2)

    private fun webView(userAgent: String) = WebView(RuntimeEnvironment.getApplication()).apply {
        settings.userAgentString = userAgent
    }

    @Test
    fun oldOrUnknownWebViewsGetTheEmbedPageWithTheUserPosition() {
        val view = webView("Mozilla/5.0 (Linux; Android 15)")
        view.loadWindy(7.6, camera, Location(-34.0, 151.0), emptyList())

        assertEquals(
            "https://embed.windy.com/embed2.html?lat=-33.9&lon=151.2&zoom=8&level=surface&overlay=wind&menu=&message=" +
                "&marker=&calendar=&pressure=&type=map&location=coordinates&detail=&detailLat=-34.0&detailLon=151.0" +
                "&metricWind=kt&metricTemp=C%C2%B0&radarRange=-1",
            shadowOf(view).lastLoadedUrl
        )
    }

    @Test
    fun currentWebViewsGetTheApiPageWithRouteAndNoMarkerWithoutAPosition() {
        val view = webView("Mozilla/5.0 Chrome/120.0.6099.43 Mobile Safari/537.36")
        view.loadWindy(5.2, camera, null, listOf(Location(-33.0, 151.0), Location(-34.0, 150.5)))

        val page = String(Base64.decode(shadowOf(view).lastLoadData.data, Base64.DEFAULT))
        assertTrue(page, page.contains("zoom: 5"))
        assertTrue(page, Regex("if \\(false\\) \\{\\s+var marker").containsMatchIn(page))
        assertTrue(page, page.contains("[[-33.0, 151.0],[-34.0, 150.5]]"))
    }
}
