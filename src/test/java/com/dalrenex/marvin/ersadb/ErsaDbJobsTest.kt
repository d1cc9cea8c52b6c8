package com.dalrenex.marvin.ersadb

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.app.settings.ActiveDatabaseDialogFragment
import com.dalrenex.marvin.app.settings.DatabaseEnvironmentFragment
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.google.android.material.navigation.NavigationBarView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.maps.MapsFragment
import com.dalrenex.marvin.app.currentAiracCycle
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment
import com.dalrenex.marvin.app.settings.DatabaseRegionView
import com.dalrenex.marvin.app.settings.subscriptions.Screens
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.DalreNexApiStub

/**
 * The database jobs from the app's start, behind sign-in: a subscriber with the au and nz products and the
 * beta testers' product (stored as a sign-in stores it, without a device). The stand-in serves the cycle list and the region databases
 * this test writes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class ErsaDbJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun host() {
            AndroidKeyStoreStandIn.install()
            SignedInMarvinApplication.products = listOf("au:base:au", "nz:base:nz", "tester:addon")
        }

        @JvmStatic @AfterClass
        fun reset() {
            SignedInMarvinApplication.products = listOf("au:base:au")
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val data = Files.createTempDirectory("ersadb-jobs").toFile()
    private val api = DalreNexApiStub(data.toPath())
    private val cycle = currentAiracCycle()

    @Before
    fun setUp() {
        val folder = File(data, "ersadb")
        TestErsaDb.create(folder, cycle, "g", "SY", "ML")
        TestErsaDb.create(folder, cycle, "au", "BN", "CB")
        TestErsaDb.create(folder, cycle, "nz", "WN", "CH")
        TestErsaDb.create(folder, cycle, "apac", "SIN")
        app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit().putString("dalrenex.server", api.start(0)).commit()
    }

    @After
    fun tearDown() {
        api.stop()
        data.deleteRecursively()
    }

    @Test
    fun startAsksForRegionsThenDownloadsTheChosenOneAndTheGlobalDatabase() {
        val main = Screens.launch(Intent(app, MainActivity::class.java)) as FragmentActivity
        val fragment = Screens.await("region dialog") {
            main.supportFragmentManager.fragments.filterIsInstance<ActiveRegionDialogFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val rows = Screens.await("region rows") { regionRows(fragment).takeIf { it.isNotEmpty() } }
        // Product regions can be chosen; apac is no product of this subscriber; the global database is always on.
        assertEquals(listOf("Australia", "New Zealand"), rows.filter { it.isEnabled }.map { label(it) })
        assertTrue(rows.any { !it.isEnabled && label(it) == "Asia Pacific" })
        // Nothing chosen yet: OK stays off.
        val ok = fragment.requireView().findViewById<Button>(R.id.active_region_dialog_fragment_ok_button)
        assertFalse(ok.isEnabled)

        rows.first { label(it) == "Australia" }.performClick()
        Screens.await("OK enabled") { true.takeIf { ok.isEnabled } }
        // The host reports no internet (no network capability) and nothing is downloaded: the choice is refused.
        ok.performClick()
        assertEquals(app.getString(CoreR.string.error_message_network_offline), ShadowToast.getTextOfLatestToast())
        assertTrue(fragment.isAdded)
        // Online, the choice is kept and the launch checks download it.
        online()
        ok.performClick()
        Screens.await("downloads") {
            true.takeIf { app.getDatabasePath("db-$cycle-au").isFile && app.getDatabasePath("db-$cycle-g").isFile }
        }
        assertFalse(app.getDatabasePath("db-$cycle-nz").exists())
        assertFalse(app.getDatabasePath("db-$cycle-apac").exists())
        assertFalse(fragment.isAdded)
        // The map's progress label names the region and the cycle of the last download, the global database.
        val maps = Screens.await("map") { main.fragments().filterIsInstance<MapsFragment>().firstOrNull()?.view }
        assertEquals("Downloading the g database, AIRAC cycle $cycle…", maps.findViewById<TextView>(R.id.progressLabel).text.toString())
    }

    @Test
    fun databaseSettingsSwapRegionsDeleteTheOldOneShowTheCycleAndPickTheEnvironment() {
        online()
        val main = Screens.launch(Intent(app, MainActivity::class.java)) as FragmentActivity
        choose(await<ActiveRegionDialogFragment>(main), "Australia")
        Screens.await("au download") { true.takeIf { app.getDatabasePath("db-$cycle-au").isFile } }

        main.findViewById<NavigationBarView>(R.id.navigationView).selectedItemId = R.id.navigation_settings_host
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.settings_fragment_database_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Australia", main.findViewById<SimpleListItemView>(R.id.activeRegionButton).summary.toString())

        // Swap Australia for New Zealand: the new region is downloaded, the old one stays until deleted.
        main.findViewById<View>(R.id.activeRegionButton).performClick()
        choose(await(main), "Australia", "New Zealand")
        Screens.await("nz download") { true.takeIf { app.getDatabasePath("db-$cycle-nz").isFile } }
        assertTrue(app.getDatabasePath("db-$cycle-au").isFile)
        main.findViewById<View>(R.id.activeRegionButton).performClick()
        val dialog = await<ActiveRegionDialogFragment>(main)
        val rows = Screens.await("region rows") { regionRows(dialog).takeIf { it.isNotEmpty() } }
        val delete = { row: DatabaseRegionView -> row.findViewById<View>(R.id.database_region_view_delete_button) }
        assertEquals(listOf("Australia"), rows.filter { delete(it).visibility == View.VISIBLE }.map { label(it) })
        delete(rows.first { label(it) == "Australia" }).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.await("au deleted") { true.takeIf { !app.getDatabasePath("db-$cycle-au").exists() } }
        assertTrue(app.getDatabasePath("db-$cycle-nz").isFile)
        dialog.dismiss()

        // The active database: the one downloaded cycle, checked.
        main.findViewById<View>(R.id.activeDatabaseButton).performClick()
        val cycles = await<ActiveDatabaseDialogFragment>(main).requireView().findViewById<ListView>(R.id.active_database_dialog_fragment_list)
        assertEquals(1, Screens.await("cycle list") { cycles.adapter.count.takeIf { it > 0 } })
        assertEquals(0, cycles.checkedItemPosition)

        // A beta tester picks the database environment; the app stores it and restarts its process.
        main.findViewById<View>(R.id.databaseEnvironmentButton).performClick()
        val environments = await<DatabaseEnvironmentFragment>(main).requireView().findViewById<ViewGroup>(R.id.itemContainer)
        val choices = (0 until environments.childCount).map { environments.getChildAt(it) as SimpleListItemView }
        assertEquals(listOf("Production", "Testing", "Beta"), choices.map { it.title.toString() })
        choices[2].performClick()
        Screens.shown(app.getString(CoreR.string.change_database_environment_confirmation)).let { it as AlertDialog }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("BETA", app.getSharedPreferences("marvin", Context.MODE_PRIVATE).getString("selectedDatabaseEnvironment.active", null))
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    private inline fun <reified T : DialogFragment> await(main: FragmentActivity): T = Screens.await(T::class.java.simpleName) {
        main.fragments().filterIsInstance<T>().lastOrNull { it.view != null && it.isAdded }
    }

    /** Taps the rows with these labels, then OK. */
    private fun choose(dialog: ActiveRegionDialogFragment, vararg labels: String) {
        val rows = Screens.await("region rows") { regionRows(dialog).takeIf { it.isNotEmpty() } }
        labels.forEach { l -> rows.first { label(it) == l }.performClick() }
        ShadowLooper.idleMainLooper()
        dialog.requireView().findViewById<View>(R.id.active_region_dialog_fragment_ok_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun label(row: DatabaseRegionView) = row.findViewById<TextView>(R.id.database_region_view_text).text.toString()

    /** The dialog's region rows, laid out as its window lays them out. */
    private fun regionRows(fragment: DialogFragment): List<DatabaseRegionView> {
        val root = fragment.requireDialog().window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun collect(v: View): List<DatabaseRegionView> = when (v) {
            is DatabaseRegionView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { collect(v.getChildAt(it)) }
            else -> emptyList()
        }
        return collect(root)
    }
}
