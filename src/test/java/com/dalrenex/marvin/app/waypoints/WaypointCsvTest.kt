package com.dalrenex.marvin.app.waypoints

import android.app.Application
import android.net.Uri
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints_Factory
import com.dalrenex.moshi.MoshiModule
import com.dalrenex.moshi.MoshiModule_ProvideLegacyGsonMoshiFactory
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaypointCsvTest {

    private val context = RuntimeEnvironment.getApplication()

    // The waypoint cache reloads on the io scheduler; run it in line so each import is seen by the next read.
    init { RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } }

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()
    private val userWaypoints = UserWaypoints_Factory.newInstance(
        context, MoshiModule_ProvideLegacyGsonMoshiFactory.provideLegacyGsonMoshi(MoshiModule()))
    private val csv = WaypointCSV_Factory.newInstance(userWaypoints, context.contentResolver)

    private fun candidates(text: String) =
        csv.readImportCandidates(Uri.fromFile(File(context.cacheDir, "wpts.csv").apply { writeText(text) }))

    @Test
    fun importsValidRowsReplacesByCodeAndExportsTheCatalogue() {
        val rows = "151.2,-33.9,HOME,Home field\n150.5,-34.5,FARM\n150.0,-95.0,BAD,off the globe\n1,2\n151.0,-33.0, ,no code\n"
        val first = candidates(rows)
        assertEquals(listOf(true, true, false, false, false), first.map { it.isValid })
        assertEquals(WaypointCSV.ImportResult(2, 0, 3), csv.importWaypoints(first))

        // A second import of the same codes replaces the stored waypoints instead of adding more.
        val second = candidates("151.3,-33.8,HOME,Moved\n")
        assertEquals(true, second.single().isGoingToOverwrite)
        assertEquals(WaypointCSV.ImportResult(0, 1, 0), csv.importWaypoints(second))
        assertEquals(2, userWaypoints.allUserWaypoints.size)

        val out = ByteArrayOutputStream().also { csv.export(it) }.toString("UTF-8")
        assertEquals(listOf("150.50000,-34.50000,FARM,", "151.30000,-33.80000,HOME,Moved"), out.trim().lines())
    }
}
