package com.dalrenex.marvin.app.airfields

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity
import com.google.android.material.navigation.NavigationBarView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.AndroidKeyStoreStandIn

/**
 * P08's jobs from the app's start: the launch checks download the region database from the DalreNex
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

    private fun main(cdn: String = ""): MainActivity {
        host.start(cdn = cdn)
        val first = host.launchChecks()
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        val main = host.launchOffline()
        return main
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
}
