package com.dalrenex.marvin.app.maps

import android.Manifest
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.currentAiracCycle
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.ersadb.WaypointEntry
import java.io.File
import java.nio.file.Files
import java.util.EnumSet
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.DalreNexApiStub
import stubs.server.NaipsGatewayStub

/**
 * MainActivity behind the start-up gates (the app is SignedInMarvinApplication), with the "au" region database
 * that its launch checks download from the DalreNex stand-in: airfields YSSY, YSBK and YMML, the SY VOR and
 * the restricted area R405, and phone GPS fixes through Robolectric's location manager.
 */
class MapJobHost {
    val app: Context = RuntimeEnvironment.getApplication()
    private val data: File = Files.createTempDirectory("mapjobs").toFile()
    val api = DalreNexApiStub(data.toPath())
    val naips = NaipsGatewayStub()
    lateinit var main: MainActivity
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** [config] goes into the region database's config table (e.g. "wxcams"); [rows] adds a test's own tables. */
    fun start(config: Map<String, String> = emptyMap(), rows: SQLiteDatabase.() -> Unit = {}): MainActivity {
        val cycle = currentAiracCycle()
        File(data, "ersadb").mkdirs()
        database(File(data, "ersadb/db-$cycle-g"), cycle) {}
        database(File(data, "ersadb/db-$cycle-au"), cycle) {
            execSQL("create table wpt (recordid integer primary key, code text, id text, name text, lat real, lon real," +
                " type text, subtype text, product text, freq text)")
            execSQL("insert into wpt values (1, 'YSSY', 'YSSY', 'SYDNEY', -33.95, 151.18, 'APT', 'AD', 'au', null)," +
                " (2, 'YSBK', 'YSBK', 'BANKSTOWN', -33.92, 150.99, 'APT', 'AD', 'au', null)," +
                " (3, 'YMML', 'YMML', 'MELBOURNE', -37.67, 144.84, 'APT', 'AD', 'au', null)," +
                " (4, 'SY', 'SY', 'SYDNEY VOR', -33.94, 151.17, 'NAV', 'VOR', 'au', '112.1')")
            execSQL("create table apt (wptrecord integer, code text, name text, ctaf text, elevation real, lat real, lon real)")
            execSQL("insert into apt values (1, 'YSSY', 'SYDNEY', '120.5', 21, -33.95, 151.18)")
            execSQL("create table runways (wptrecord integer, apt text, runway text, runway_id integer, length integer," +
                " sfc text, true_dir real, lat real, lon real)")
            execSQL("insert into runways values (1, 'YSSY', '16R/34L', 1, 3962, 'BITU', 169, -33.95, 151.18)")
            config.forEach { (key, value) -> execSQL("insert into config values (?, ?)", arrayOf(key, value)) }
            rows()
        }
        app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit()
            .putString("dalrenex.server", api.start(0))
            .putString("naips.server", naips.start(0))
            .putStringSet("ersadb.region.active", setOf("au"))
            .commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller!!.get()
        await(30_000) {
            val db = main.ersaDBManager.userSelectedDatabase
            db.isOpen && db.listWaypoints("YSSY", EnumSet.of(WaypointEntry.Subtype.AD), null, 0.0, true).isNotEmpty()
        }
        return main
    }

    /** Stops MainActivity (and with it the position, simulator and traffic sockets) and the stand-ins. */
    fun stop() {
        controller?.pause()?.stop()
        api.stop()
        naips.stop()
        data.deleteRecursively()
    }

    /** A phone GPS fix, as the location manager hands it to the app. */
    fun fix(lat: Double, lon: Double, knots: Float = 0f, track: Float = 0f) {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; altitude = 300.0; speed = knots / 1.943844f; bearing = track
            accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** The first resumed fragment of type [T] among [activity]'s fragments and their children, once there is one. */
    inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity = main): T {
        var found: T? = null
        await { found = activity.fragments().filterIsInstance<T>().firstOrNull { it.isResumed }; found != null }
        return found!!
    }

    /** The map tab's MapsFragment. */
    val mapsFragment: MapsFragment get() = main.fragments().filterIsInstance<MapsFragment>().single()

    /** Runs the main looper until [done], for work that other threads hand back to it. */
    fun await(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The main looper's clock moves with real time, for delays posted to it.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun database(file: File, cycle: Int, block: SQLiteDatabase.() -> Unit) {
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        try {
            db.execSQL("create table versions (version integer, url_date text, ersadate text, date text, mapdate text)")
            db.execSQL("insert into versions values (?, '01-JAN-2026', '1 JAN 2026', '2026-01-01', '2026-01-01')", arrayOf(cycle))
            db.execSQL("create table config (key text primary key, value text)")
            db.execSQL("insert into config values ('schema', '6'), ('db.release', ?)", arrayOf(file.name))
            db.block()
        } finally {
            db.close()
        }
    }
}
