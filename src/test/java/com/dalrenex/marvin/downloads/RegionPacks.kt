package com.dalrenex.marvin.downloads

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.marvin.app.currentAiracCycle
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.shadows.ShadowLooper
import stubs.server.DalreNexApiStub

/**
 * Region data for the map and download jobs: the DalreNex API stand-in serving the current cycle's global
 * and "au" databases (which the app's launch checks download), the "au" one with two chart packs in one download group (a third pack is of a product the subscriber
 * lacks), and the CDN that the database config names, on this machine. The CDN serves [files] only to a
 * request that carries a realm header issued by the DalreNex API stand-in.
 */
class RegionPacks(private val context: Context) {
    val cycle = currentAiracCycle()
    private val data = Files.createTempDirectory("packs").toFile()
    val api = DalreNexApiStub(data.toPath())
    val files = mutableMapOf<String, ByteArray>()
    val requests: MutableList<RecordedRequest> = CopyOnWriteArrayList()
    val cdn = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val body = files[request.path!!.substringAfterLast('/')]
                return when {
                    request.getHeader("Authorization")?.startsWith("Bearer ") != true -> MockResponse().setResponseCode(401)
                    body == null -> MockResponse().setResponseCode(404)
                    else -> MockResponse().setBody(Buffer().write(body))
                }
            }
        }
    }

    /** The bundled map stands in for each chart pack: a Tokyo Cabinet file of tiles, as a pack is. [au] adds to the "au" database. */
    fun install(au: SQLiteDatabase.() -> Unit = {}): RegionPacks {
        cdn.start()
        File(data, "ersadb").mkdirs()
        File(data, "ersadb/regions.txt").writeText("g Global\nau Australia\n")
        File(data, "realms.txt").writeText("maps\n")
        val pack = context.assets.open("maps/default_open_street_map.tcmap").use { it.readBytes() }
        files["sydney.tcmap"] = pack
        files["melbourne.tcmap"] = pack
        database("g") {}
        database("au") {
            execSQL("insert into config values ('charts', ?), ('charts.realm', 'maps'), ('charts.server_source', ?)",
                arrayOf(cdn.url("/packs/").toString(), cdn.url("/tiles/").toString()))
            execSQL("create table maps (id integer, serverPath text, cdnPath text, product text, type text, filename text," +
                " name text, displayName text, issueText text, size integer, minzoom integer, maxzoom integer," +
                " lowestDynamicMaxZoom integer, region text, legend text, legendSize integer, lon_nw real, lat_nw real," +
                " lon_ne real, lat_ne real, lon_se real, lat_se real, lon_sw real, lat_sw real, lon_center real," +
                " lat_center real, source text, composite_maps_id integer, compositeZOrder integer, mtime integer)")
            map(1, "Sydney VNC", "sydney.tcmap", "au", -33.9, 151.2, pack.size)
            map(2, "Melbourne VNC", "melbourne.tcmap", "au", -37.7, 144.8, pack.size)
            map(3, "Sydney WAC", "sydney-wac.tcmap", "wac", -33.9, 151.2, pack.size)
            execSQL("create table download_sections (id integer, tag text, region text, title text, description text, seq integer)")
            execSQL("insert into download_sections values (1, 'charts', 'au', 'Charts', 'Visual charts', 1)")
            execSQL("create table download_groups (id integer, tag text, title text, description text, product text," +
                " section integer, seq integer, feature text)")
            execSQL("insert into download_groups values (10, 'vnc', 'VNC', 'Visual navigation charts', 'au', 1, 1, null)," +
                " (11, 'wac', 'WAC', 'World aeronautical charts', 'wac', 1, 2, null)")
            execSQL("create table maps_groups (map integer, download_group integer)")
            execSQL("insert into maps_groups values (1, 10), (2, 10), (3, 11)")
            au()
        }
        context.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit()
            .putString("dalrenex.server", api.start(0))
            .putStringSet("ersadb.region.active", setOf("au")).commit()
        return this
    }

    fun stop() {
        api.stop()
        cdn.shutdown()
        data.deleteRecursively()
    }

    private fun SQLiteDatabase.map(id: Int, name: String, cdnPath: String, product: String, lat: Double, lon: Double, size: Int) =
        execSQL("insert into maps (id, serverPath, cdnPath, product, type, filename, name, displayName, size, minzoom, maxzoom," +
            " region, legendSize, lon_nw, lat_nw, lon_ne, lat_ne, lon_se, lat_se, lon_sw, lat_sw, lon_center, lat_center," +
            " source, mtime) values (?, ?, ?, ?, 'VNC', ?, ?, ?, ?, 0, 1, 'au', 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'charts', 0)",
            arrayOf<Any>(id, name.lowercase().replace(' ', '_'), cdnPath, product, cdnPath, name, name, size,
                lon - 1, lat + 1, lon + 1, lat + 1, lon + 1, lat - 1, lon - 1, lat - 1, lon, lat))

    private fun database(region: String, block: SQLiteDatabase.() -> Unit) {
        val file = File(data, "ersadb/db-$cycle-$region")
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        try {
            db.execSQL("create table versions (version integer, url_date text, ersadate text, date text, mapdate text)")
            db.execSQL("insert into versions values (?, '01-JAN-2026', '1 JAN 2026', '2026-01-01', '2026-01-01')", arrayOf(cycle))
            db.execSQL("create table config (key text primary key, value text)")
            db.execSQL("insert into config values ('schema', '6'), ('db.release', ?)", arrayOf("$region-$cycle"))
            db.block()
        } finally {
            db.close()
        }
    }

}

/** Runs the main looper, with time for the settings' 50 ms throttle, and the work handed back to it. */
fun idle() = repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

/** Runs the main looper until [done], for work on other threads. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/**
 * Lays out the window of [view] as a tall screen (1000 x 5000), so that every row of a list is made. Pending work
 * runs first: a layout pass it asks for would lay the window out again at its own size.
 */
fun layout(view: View) {
    idle()
    view.rootView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    view.rootView.layout(0, 0, 1000, 5000)
}

/** The first list in [view]. */
fun list(view: View): RecyclerView? = when (view) {
    is RecyclerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
    else -> null
}

/** The rows of a list as laid out, from the top and scrolled to the end. */
fun rows(list: RecyclerView): List<View> {
    layout(list)
    val rows = (0 until list.childCount).map { list.getChildAt(it) }.toMutableList()
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    layout(list)
    (0 until list.childCount).map { list.getChildAt(it) }.filterNot { it in rows }.forEach { rows += it }
    list.scrollToPosition(0)
    return rows
}
