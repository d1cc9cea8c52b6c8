package com.dalrenex.marvin.app.resources

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.settings.downloads.DownloadGroupView
import com.dalrenex.marvin.app.settings.downloads.DownloadListFragment
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionListFragment
import com.dalrenex.marvin.app.settings.downloads.DownloadRegionView
import com.dalrenex.marvin.downloads.list
import com.dalrenex.marvin.downloads.rows
import com.google.android.material.navigation.NavigationBarView
import java.io.File
import java.nio.file.Files
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.AndroidKeyStoreStandIn

/**
 * Resource jobs from the app's start (JobHost: the launch checks download the region database, then
 * signed in again offline): airfield resource databases downloaded as a region pack from a CDN on this
 * machine, and the web root that the region database holds, extracted when an HTML document is shown.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() {
            AndroidKeyStoreStandIn.install()
            JobHost.releaseWorkManager()
        }
    }

    private val host = JobHost()
    private val files = mutableMapOf<String, ByteArray>()
    private val cdn = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = files[request.path!!.removePrefix("/")]
                ?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
        }
        start()
    }

    @After
    fun tearDown() {
        host.stop()
        cdn.shutdown()
    }

    private fun main(au: SQLiteDatabase.() -> Unit): MainActivity {
        host.start(cdn = cdn.url("/").toString(), au = au)
        host.launchChecks()
        return host.launchOffline()
    }

    private fun MainActivity.tab(id: Int) {
        findViewById<NavigationBarView>(R.id.navigationView).selectedItemId = id
        host.awaitMain { true }
    }

    private inline fun <reified T : View> MainActivity.views(v: View = window.decorView): List<T> = all(v).filterIsInstance<T>()

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())


    /** The shown list's rows (texts joined by spaces) once [done] holds for them. */
    private fun MainActivity.rows(done: (List<String>) -> Boolean): List<String> {
        var rows = emptyList<String>()
        host.awaitMain(20_000) {
            val list = views<ListView>().lastOrNull { it.isShown } ?: return@awaitMain false
            rows = (0 until list.adapter.count).map { i ->
                views<TextView>(list.adapter.getView(i, null, list)).mapNotNull { it.text?.toString()?.takeIf(String::isNotBlank) }.joinToString(" ")
            }
            done(rows)
        }
        return rows
    }

    private fun MainActivity.click(row: Int) {
        val list = views<ListView>().last { it.isShown }
        list.adapter.getView(row, null, list).performClick()
        host.awaitMain { true }
    }

    private inline fun <reified T : Fragment> MainActivity.screen(): T {
        var found: T? = null
        host.awaitMain { found = fragments().filterIsInstance<T>().lastOrNull { it.isResumed }; found != null }
        return found!!
    }

    private fun MainActivity.shows(text: String) = host.awaitMain(20_000) {
        views<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) == true }
    }

    /** A resource database as the app reads it: procedures by airport, their content in `procedure`. */
    private fun resourceDb(vararg procedures: Pair<String, String?>): ByteArray {
        val file = Files.createTempFile("resource", ".db").toFile().also { it.delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("create table instrument_procedure (airport_code text, filename text, name text, source text, procuid text," +
                " type text, page_count integer, runways text, rotation integer, georef_json blob, page_rotations text, default_page integer)")
            db.execSQL("create table procedure (filename text, filesize integer, file_md5 text, geo_ref_hash text, date_label text," +
                " date_effective integer, date_expires integer, content blob)")
            procedures.forEachIndexed { i, (code, name) ->
                val filename = "$code-$i.html"
                db.execSQL("insert into instrument_procedure values (?, ?, ?, 'cdn', null, 'APCH', 1, '11C', 0, null, '0', 0)",
                    arrayOf(code, filename, name))
                db.execSQL("insert into procedure values (?, 10, 'md5', null, null, null, null, ?)",
                    arrayOf(filename, "<html><body>$code $name</body></html>".toByteArray()))
            }
        }
        return file.readBytes().also { file.delete() }
    }

    @Test
    fun resourceDatabasesDownloadedAsAPackAddTheirAirfieldsAndShowTheirProcedures() {
        // A procedure without a name is left out.
        files["res/nsw.db"] = resourceDb("YSBK" to "RNAV-Z RWY 11C", "YSBK" to null, "YSSY" to "ILS RWY 16R")
        files["res/vic.db"] = resourceDb("YMML" to "VOR RWY 34")
        val main = main {
            execSQL("insert into wpt (recordid, id, code, name, lat, lon, type, subtype) values (110, 'YSBK', 'YSBK', 'BANKSTOWN', -33.9, 151.0, 'APT', 'AD')")
            execSQL("insert into apt (wptrecord, code, country, name, type, lat, lon) values (110, 'YSBK', 'AU', 'BANKSTOWN', 'AD', -33.9, 151.0)")
            execSQL("create table resources_groups (resource_id integer, download_group integer)")
            listOf("nsw.db", "vic.db").forEachIndexed { i, name ->
                execSQL("insert into resources (id, authority, source, type, seq, name, filename, size) values (?, 'AU', 'cdn', 'procedures', ?, ?, ?, ?)",
                    arrayOf(i + 1, i, name, "res/$name", files.getValue("res/$name").size))
                execSQL("insert into resources_groups values (?, 20)", arrayOf(i + 1))
            }
            execSQL("create table download_sections (id integer, tag text, region text, title text, description text, seq integer)")
            execSQL("insert into download_sections values (2, 'resources', 'au', 'Resources', 'Procedures', 1)")
            execSQL("create table download_groups (id integer, tag text, title text, description text, product text, section integer, seq integer, feature text)")
            execSQL("insert into download_groups values (20, 'procedures', 'Procedures', 'Instrument procedures', 'ersa-au', 2, 1, null)")
        }
        main.tab(R.id.navigation_airfields_host)
        assertEquals(listOf("YMML MELBOURNE", "YSSY SYDNEY", "NZWN WELLINGTON"), main.rows { it.size == 3 })

        // Settings > Downloads: the region's procedures pack is ticked and fetched from the CDN.
        main.tab(R.id.navigation_settings_host)
        main.findViewById<View>(R.id.settings_fragment_downloads_button).performClick()
        host.awaitMain { true }
        val regions = main.screen<DownloadRegionListFragment>()
        lateinit var region: View
        host.awaitMain { rows(list(regions.requireView())!!).filterIsInstance<DownloadRegionView>().singleOrNull()?.also { region = it } != null }
        region.performClick()
        val groups = main.screen<DownloadListFragment>()
        lateinit var group: View
        host.awaitMain { rows(list(groups.requireView())!!).filterIsInstance<DownloadGroupView>().singleOrNull()?.also { group = it } != null }
        group.performClick()
        host.awaitMain(20_000) { cdn.requestCount >= 2 }

        // Bankstown has no files of its own: it is listed for its procedures.
        main.tab(R.id.navigation_airfields_host)
        val airfields = main.rows { it.size == 4 }
        assertEquals(listOf("BANKSTOWN", "MELBOURNE", "SYDNEY", "WELLINGTON"), airfields.map { it.substringAfter(' ') })
        main.click(airfields.indexOf("YSBK BANKSTOWN"))
        host.awaitMain(20_000) { main.findViewById<TextView>(R.id.filenameView)?.text == "RNAV-Z RWY 11C" }
        main.shows("YSBK RNAV-Z RWY 11C")
        assertEquals(1, main.findViewById<ViewPager2>(R.id.documentViewPager).adapter!!.itemCount)
    }

    @Test
    fun anHtmlDocumentExtractsTheDatabasesWebRootFirst() {
        files["docs/wb.html"] = "<html><head><link href='css/site.css'></head><body>MTOW 1157 kg</body></html>".toByteArray()
        val main = main {
            execSQL("create table webroot (path text, mtime integer, data blob)")
            execSQL("insert into webroot values ('css/site.css', 5, ?), ('logo.png', 6, ?), ('js/none.js', 7, null)",
                arrayOf("body { color: black }".toByteArray(), byteArrayOf(1, 2, 3)))
        }
        main.tab(R.id.navigation_documents_host)
        main.rows { it.size == 3 }
        main.click(1)
        main.rows { it.size == 2 }
        main.click(1)
        main.shows("MTOW 1157 kg")

        val root = File(main.cacheDir, "webroot")
        val page = main.views<WebView>().first { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("MTOW") == true }
        assertEquals("file://$root/", shadowOf(page).lastLoadDataWithBaseURL.baseUrl)
        assertEquals("body { color: black }", File(root, "css/site.css").readText())
        assertEquals(listOf<Byte>(1, 2, 3), File(root, "logo.png").readBytes().toList())
        // A path without data is listed but not written.
        assertFalse(File(root, "js/none.js").exists())
        assertEquals("css/site.css:5\nlogo.png:6\njs/none.js:7",
            main.getSharedPreferences("ersadb", 0).getString("webrootFilesManifest", null))
    }
}
