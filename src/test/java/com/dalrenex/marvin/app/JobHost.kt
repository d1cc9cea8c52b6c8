package com.dalrenex.marvin.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.inject.getApplicationComponent
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import java.io.File
import java.nio.file.Files
import java.time.LocalDate
import java.time.ZoneOffset
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.DalreNexApiStub
import stubs.server.NaipsGatewayStub

/**
 * The app's host for job tests: the real MarvinApplication, the two servers' stand-ins on this machine
 * (prefs "dalrenex.server" and "naips.server"), and a region database for the current cycle that the
 * launch checks download from the DalreNex stand-in. Gate states are set as the app stores them: the
 * EULA version as EulaManager does, the sign-in response as SubscriptionManager does.
 */
class JobHost(vararg products: String) {
    /** Products beyond the region's base product, as "code[:kind[:region]]"; read at each sign-in. */
    var products = products.toList()
    val app: Context = RuntimeEnvironment.getApplication()
    /** The DalreNex stand-in's data folder (region databases, announcements.json). */
    val data: File = Files.createTempDirectory("jobs").toFile()
    val api = DalreNexApiStub(data.toPath())
    val naips = NaipsGatewayStub()
    val cycle = currentAiracCycle()
    val subscriptions: SubscriptionManager get() = getApplicationComponent(app)!!.subscriptionManager()

    /** Writes the databases ([au] adds to the "au" one), starts the stand-ins, accepts the EULA and signs in. */
    fun start(naipsUser: String = "pilot1", naipsPassword: String = "naips-pw1", regions: Set<String> = setOf("au"), cdn: String = "",
              au: SQLiteDatabase.() -> Unit = {}): JobHost {
        writeDatabases(File(data, "ersadb"), naipsUser, naipsPassword, cdn, au)
        if ("nz" in regions) database(File(data, "ersadb/db-$cycle-nz")) {}
        // As on a device, the app was installed, here from Google Play.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit()
            .putString("dalrenex.server", api.start(0))
            .putString("naips.server", naips.start(0))
            .putInt("eula.acceptedVersion", 4)
            .putStringSet("ersadb.region.active", regions)
            .commit()
        signIn()
        return this
    }

    fun stop() {
        releaseWorkManager()
        api.stop()
        naips.stop()
        data.deleteRecursively()
    }

    companion object {
        /** WorkManager is initialized once a process; each test's application initializes it again. */
        fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)
    }

    /** The sign-in response as SubscriptionManager stores it, read back as it does on start. */
    fun signIn() {
        val subs = (listOf("ersa-au:base:au") + products).joinToString(",") {
            val (code, kind, region) = (it.split(":") + listOf("feature", "")).take(3).let { p -> Triple(p[0], p[1], p[2]) }
            """{"product":{"code":"$code","kind":"$kind","title":"$code"${if (region.isEmpty()) "" else ",\"regionCode\":\"$region\""}}}"""
        }
        SharedPreferencesModule().encryptedSharedPreferences(app).edit().putString("subscription.lastValidJsonResponse",
            """{"code":"OK","authDomain":"dom","subscriber":{"id":7,"username":"pilot7","country":"AU","subscriptions":[$subs]},
            "device":{"id":1,"guid":"guid-1","guidExpires":"2099-01-01T00:00:00Z"}}""").commit()
        SubscriptionManager::class.java.getDeclaredMethod("reloadFromPreferences").apply { isAccessible = true }.invoke(subscriptions)
    }

    /**
     * Launches MainActivity, whose launch checks download the region database and then check the device
     * with the licence stand-in, which refuses it: the app signs out, hands over to sign-in and finishes.
     * Returns that finished MainActivity.
     */
    fun launchChecks(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitMain(30_000) { main.isFinishing }
        return main
    }

    /**
     * Signed in again, starts MainActivity while the DalreNex server can't be reached (as in flight): the
     * device check fails without a refusal, so the app keeps the user and works from the downloaded
     * database. Waits for the launch checks to end and closes the dialog they may leave.
     */
    fun launchOffline(): MainActivity {
        signIn()
        api.stop()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val checks = MainActivity::class.java.getDeclaredField("launchUpdates").apply { isAccessible = true }.get(main)
        val task = checks.javaClass.getDeclaredField("mUpdateTask").apply { isAccessible = true }
        awaitMain(30_000) { task.get(checks) == null }
        ShadowDialog.getLatestDialog()?.dismiss()
        ShadowLooper.idleMainLooper()
        return main
    }

    /** Signs in again after the launch checks and starts the given screen. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        signIn()
        return Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()
    }

    /** Runs the main looper until [done], for work that other threads hand back to it. */
    fun awaitMain(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        ShadowLooper.idleMainLooper()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun writeDatabases(dir: File, naipsUser: String, naipsPassword: String, cdn: String, au: SQLiteDatabase.() -> Unit) {
        dir.mkdirs()
        database(File(dir, "db-$cycle-g")) {
            execSQL("create table countries (name text, iso text, region text)")
            execSQL("insert into countries values ('Australia', 'AU', 'au'), ('New Zealand', 'NZ', 'nz')")
        }
        database(File(dir, "db-$cycle-au")) {
            execSQL("insert into config values ('naips_username', ?), ('naips_password', ?), ('cdn', ?)", arrayOf(naipsUser, naipsPassword, cdn))
            execSQL("create table wpt (recordid integer primary key, id text, code text, name text, lat real, lon real, type text, subtype text," +
                " product text, state text, magvar real, arfor integer, freq text, source text, hasData integer)")
            execSQL("create table apt (wptrecord integer, code text, country text, name text, product text, type text, state text," +
                " magvar real, arfor integer, ctaf text, lat real, lon real, elevation real, remarks text, source text)")
            execSQL("create table runways (wptrecord integer, apt text, runway text, runway_id integer, length integer, sfc text," +
                " true_dir real, lat real, lon real)")
            execSQL("create table files (wptrecord integer, apt text, file_id integer, product text, authority text, source text," +
                " type text, seq integer, code text, name text, edition text, ed_date text, pdf text, region text, md5 text," +
                " size integer, data_type text, data blob)")
            execSQL("create table dap_geo2 (filename text, rotation real, minX real, minY real, maxX real, maxY real," +
                " x1 real, y1 real, lat1 real, lon1 real, x2 real, y2 real, lat2 real, lon2 real, x4 real, y4 real, lat4 real, lon4 real)")
            execSQL("create table country_authority (authority text, country text)")
            execSQL("create table resources (id integer, product text, authority text, source text, type text, seq integer," +
                " name text, edition text, ed_date text, filename text, filetype text, region text, md5 text, size integer)")
            execSQL("create table documents (id integer, folder text, filename text, size integer, name text, required integer," +
                " seq integer, url text, product text, ed_date text, mtime text, source text, platform text)")
            execSQL("create table gen (id integer, authority text, url text, name text, type text, part text, chapter text," +
                " product text, ed_date text, lang text, md5 text, size integer)")
            execSQL("insert into country_authority values ('AU', 'AU'), ('NZ', 'NZ')")
            execSQL("insert into documents (id, folder, filename, size, name, seq, url, mtime, source) values" +
                " (1, 'Checklists', 'pre.pdf', 10, 'Pre-flight checklist', 1, 'docs/pre.pdf', '1', 'cdn')," +
                " (2, 'Checklists', 'wb.html', 10, 'Weight and balance', 2, 'docs/wb.html', '1', 'cdn')," +
                " (3, 'Forms', 'nav.png', 10, 'Navigation log', 1, 'docs/nav.png', '1', 'cdn')")
            execSQL("insert into gen (id, authority, url, name, type, part, chapter, ed_date, size) values" +
                " (1, 'YM', 'aip/gen.pdf', 'GEN 1.1 Designated authorities', 'pdf', 'GEN 1', '1.1', '2026-01-01', 10)," +
                " (2, 'YM', 'aip/enr.pdf', 'ENR 1.1 General rules', 'pdf', 'ENR 1', '1.1', '2026-01-01', 10)")
            for ((i, a) in listOf(
                arrayOf("YSSY", "SYDNEY", "AU", 20), arrayOf("YMML", "MELBOURNE", "AU", 30), arrayOf("NZWN", "WELLINGTON", "NZ", 0),
            ).withIndex()) {
                val id = 100 + i
                execSQL("insert into wpt (recordid, id, code, name, lat, lon, type, subtype) values (?, ?, ?, ?, ?, ?, 'APT', 'AD')",
                    arrayOf(id, a[0], a[0], a[1], -33.9 - i, 151.2 - i))
                execSQL("insert into apt (wptrecord, code, country, name, type, magvar, arfor, ctaf, lat, lon, elevation, source)" +
                    " values (?, ?, ?, ?, 'AD', 12, ?, '120.5', ?, ?, 21, 'ersa')", arrayOf(id, a[0], a[2], a[1], a[3], -33.9 - i, 151.2 - i))
                execSQL("insert into runways values (?, ?, '16/34', 1, 2400, 'BITU', 160, ?, ?)", arrayOf(id, a[0], -33.9 - i, 151.2 - i))
                // The ERSA page is HTML held in the database; the chart is a PDF to download.
                execSQL("insert into files (wptrecord, apt, file_id, authority, source, type, seq, code, name, size, data_type, data)" +
                    " values (?, ?, ?, ?, 'cdn', 'ersa', 1, ?, ?, 10, 'h', ?)",
                    arrayOf(id, a[0], id, a[2], a[0], "${a[1]} ERSA", "<html><body>${a[0]} RWY 16/34 CTAF 120.5</body></html>".toByteArray()))
                execSQL("insert into files (wptrecord, apt, file_id, authority, source, type, seq, code, name, pdf, size)" +
                    " values (?, ?, ?, ?, 'cdn', 'dap', 2, ?, ?, ?, 10)", arrayOf(id, a[0], 200 + i, a[2], a[0], "${a[1]} AD chart", "${a[0]}.pdf"))
            }
            au()
        }
    }

    private fun database(file: File, block: SQLiteDatabase.() -> Unit) {
        file.delete()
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

/** The AIRAC cycle of today, counted as AiracDateSupplier counts it from cycle 1401 (9 January 2014). */
fun currentAiracCycle(): Int {
    val today = LocalDate.now(ZoneOffset.UTC)
    var start = LocalDate.of(2014, 1, 9)
    var year = 14
    var number = 1
    while (!start.plusDays(28).isAfter(today)) {
        val next = start.plusDays(28)
        number++
        if (next.year != start.year) { year++; number = 1 }
        start = next
    }
    return year * 100 + number
}

/** The activity's fragments with their children's, each before its children. */
fun FragmentActivity.fragments(): List<Fragment> {
    fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
    return all(supportFragmentManager.fragments)
}
