package com.dalrenex.marvin.app.settings.downloads

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.downloads.RegionPacks
import com.dalrenex.marvin.downloads.await
import com.dalrenex.marvin.downloads.idle
import com.dalrenex.marvin.downloads.list
import com.dalrenex.marvin.downloads.rows
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import stubs.host.AndroidKeyStoreStandIn

/**
 * The download jobs from the start: the real MarvinApplication, signed in (SignedInMarvinApplication), its
 * launch checks downloading the region databases from the DalreNex API stand-in, then Settings > Downloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class DownloadJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun host() = AndroidKeyStoreStandIn.install()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("marvin", Context.MODE_PRIVATE)
    private lateinit var packs: RegionPacks
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        packs = RegionPacks(app).install()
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
        }
    }

    private fun visible(): List<Fragment> = activity.fragments().filter { it.isResumed }

    private inline fun <reified T : Fragment> screen(): T = visible().filterIsInstance<T>().single()

    private fun rowsOf(fragment: Fragment) = rows(list(fragment.requireView())!!)

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun openDownloads(): DownloadRegionListFragment {
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_settings_host
        idle()
        activity.findViewById<View>(R.id.settings_fragment_downloads_button).performClick()
        idle()
        return screen()
    }

    /** Opens the region's download list and ticks its chart group; returns the list once both packs were asked for. */
    private fun downloadCharts(): DownloadListFragment = tickCharts().also {
        await { packs.requests.size >= 2 && !(screen<DownloadHostFragment>().downloadSystemManager.isSyncing()) }
    }

    private fun tickCharts(): DownloadListFragment {
        val regions = openDownloads()
        await { rowsOf(regions).any { it is DownloadRegionView } }
        rowsOf(regions).filterIsInstance<DownloadRegionView>().single().performClick()
        idle()
        val groups = screen<DownloadListFragment>()
        await { rowsOf(groups).any { it is DownloadGroupView } }
        val rows = rowsOf(groups)
        assertEquals(listOf("Charts", "VNC"), rows.mapNotNull { (it as? TextView)?.text?.toString() ?: it.text(R.id.titleView) })
        rows.filterIsInstance<DownloadGroupView>().single().performClick()
        idle()
        return groups
    }

    /** The chart group's row once [done] holds for it. */
    private fun group(list: DownloadListFragment, done: (View) -> Boolean): View {
        fun row() = rowsOf(list).filterIsInstance<DownloadGroupView>().single()
        await { done(row()) }
        return row()
    }

    /** The files the download cache holds, by name. */
    private fun stored() = app.filesDir.resolve("downloaded").walk().filter { it.isFile }.associate { it.name to it.readBytes() }

    @Test
    fun regionPacksAreListedByGroupAndDownloadedWithTheRealmToken() {
        val list = downloadCharts()
        assertEquals(listOf("/packs/melbourne.tcmap", "/packs/sydney.tcmap"), packs.requests.map { it.path.orEmpty() }.sorted())
        assertTrue(packs.requests.all { it.getHeader("Authorization").orEmpty().startsWith("Bearer ") })
        val group = group(list) { it.text(R.id.fileStatsView).orEmpty().startsWith("2 of 2 files") }
        assertEquals(View.GONE, group.findViewById<View>(R.id.errorView).visibility)
        val pack = packs.files.getValue("sydney.tcmap")
        assertEquals(2, stored().values.count { it.contentEquals(pack) })
        assertEquals(setOf("vnc"), app.getSharedPreferences("ersadb", Context.MODE_PRIVATE).getStringSet("downloadSystem.selectedDownloadGroups", null))
        // Back on the region list, the region shows its ticked group and the cycle it holds.
        activity.onBackPressed()
        fun regions() = visible().filterIsInstance<DownloadRegionListFragment>().flatMap { rowsOf(it) }.filterIsInstance<DownloadRegionView>()
        await { regions().isNotEmpty() }
        val region = regions().single()
        assertEquals("VNC", region.text(R.id.selectedGroupsView))
        assertTrue(region.text(R.id.currentCycleView).orEmpty().startsWith("Current: ${packs.cycle} ("))
    }

    @Test
    fun aPackMissingFromTheServerFailsAndIsReportedOnItsGroup() {
        packs.files.remove("melbourne.tcmap")
        val list = downloadCharts()
        val group = group(list) { it.findViewById<View>(R.id.errorView).visibility == View.VISIBLE }
        assertTrue(group.text(R.id.fileStatsView).orEmpty().startsWith("1 of 2 files"))
        assertEquals(1, stored().values.count { it.contentEquals(packs.files.getValue("sydney.tcmap")) })
    }

    @Test
    fun downloadsLeftRunningShowTheirProgressInANotificationUntilDone() {
        val served = packs.cdn.dispatcher
        packs.cdn.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = served.dispatch(request).throttleBody(512, 1, TimeUnit.SECONDS)
        }
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        tickCharts()
        val downloads = screen<DownloadHostFragment>().downloadSystemManager
        // None while the downloads screen shows their progress (updates come every 2 s); back on the map, one for both packs.
        Thread.sleep(2500)
        idle()
        assertEquals(null, manager.getNotification(100))
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_maps_host
        await { manager.getNotification(100) != null }
        val shown = manager.getNotification(100)
        assertEquals("Downloading 2 files", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("downloads", shown.channelId)
        assertTrue(shown.flags and Notification.FLAG_ONGOING_EVENT != 0)
        await { !downloads.isSyncing() && manager.getNotification(100) == null }
        assertEquals(2, stored().values.count { it.contentEquals(packs.files.getValue("sydney.tcmap")) })
    }

    @Test
    fun theStorageFolderIsChangedByMovingTheCache() {
        val regions = openDownloads()
        await { rowsOf(regions).any { it is DownloadStorageView } }
        rowsOf(regions).filterIsInstance<DownloadStorageView>().single().findViewById<View>(R.id.chooseStorageButton).performClick()
        idle()
        val selector = visible().filterIsInstance<FolderSelectorDialogFragment>().single()
        val folders = rows(list(selector.requireView())!!)
        fun radio(row: View) = row.findViewById<android.widget.CompoundButton>(R.id.folder_selector_dialog_radio).isChecked
        assertEquals(listOf("Internal storage", "External storage"), folders.map { it.text(R.id.folder_selector_dialog_title) })
        // The folder in use is picked again: nothing to move.
        folders.single { radio(it) }.performClick()
        idle()
        assertTrue(visible().none { it is MigratingFolderDialogFragment })
        folders.single { !radio(it) }.performClick()
        idle()
        val migrating = visible().filterIsInstance<MigratingFolderDialogFragment>().single()
        migrating.requireView().findViewById<View>(R.id.migrating_folder_ok_button).performClick()
        await { migrating.view?.findViewById<View>(R.id.migrating_folder_ok_button)?.visibility == View.GONE }
        // The cache's database now stands in the external folder.
        assertTrue(app.getExternalFilesDir(null)!!.parentFile!!.walk().any { it.name == "downloaded.sqlite" })
    }

    @Test
    fun backgroundUpdatesAreScheduledOnlyOnAnUnmeteredNetworkAndCancelledWhenOff() {
        val settings = openDownloads().downloadSettings
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("backgroundUpdates-v3").get().map { it.state }
        // On mobile data (the host's default network) switching them on schedules nothing.
        settings.backgroundDownloads = true
        idle()
        assertEquals(emptyList<WorkInfo.State>(), work())
        settings.backgroundDownloads = false
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        settings.backgroundDownloads = true
        idle()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work())
        settings.backgroundDownloads = false
        idle()
        assertEquals(listOf(WorkInfo.State.CANCELLED), work())
    }

    @Test
    fun theBackgroundUpdateWaitsWhileTheDeviceIsInUseThenFetchesTheSelectedGroups() {
        val settings = openDownloads().downloadSettings
        settings.setDownloadGroupSelected("vnc", true)
        activity.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.navigation_maps_host
        // The host: the app in its default process, named after the package as on a device (here neither the process
        // nor the app's info names one, and WorkManager runs work only there), on Wi-Fi and charging, so that
        // WorkManager runs the app's periodic request at once.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("backgroundUpdates-v3").get()
            .single { it.state != WorkInfo.State.CANCELLED }
        // The screen is on and unlocked: the worker asks to be retried later and fetches nothing.
        settings.backgroundDownloads = true
        await { work().runAttemptCount == 1 && work().state == WorkInfo.State.ENQUEUED }
        assertEquals(emptyList<RecordedRequest>(), packs.requests.toList())
        assertEquals(-1, settings.backgroundDownloadsLastSuccessDayOfMonth)
        // Scheduled anew with the screen off: the update fetches the selected group's packs and notes the day.
        settings.backgroundDownloads = false
        idle()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        settings.backgroundDownloads = true
        await { settings.backgroundDownloadsLastSuccessDayOfMonth == LocalDate.now().dayOfMonth }
        assertEquals(listOf("/packs/melbourne.tcmap", "/packs/sydney.tcmap"), packs.requests.map { it.path.orEmpty() }.sorted())
        // The day may be noted before the packs are written: wait for both stored packs.
        await { stored().values.count { it.contentEquals(packs.files.getValue("sydney.tcmap")) } == 2 }
        // A periodic request goes back to the queue for its next run.
        await { work().state == WorkInfo.State.ENQUEUED && work().runAttemptCount == 0 }
    }
}
