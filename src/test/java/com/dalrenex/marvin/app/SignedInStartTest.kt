package com.dalrenex.marvin.app

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.airfields.AirfieldsFragment
import com.dalrenex.marvin.app.documents.DocumentsFragment
import com.dalrenex.marvin.app.maps.MapsFragment
import com.dalrenex.marvin.app.settings.ActiveRegionDialogFragment
import com.dalrenex.marvin.app.settings.SettingsHostFragment
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment
import com.dalrenex.marvin.inject.getApplicationComponent
import com.google.android.material.navigation.NavigationBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.DalreNexApiStub

/** Behind the gates (EULA accepted and a subscriber stored by the test): the tabs, start-up checks, migrations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class SignedInStartTest {

    private val app = RuntimeEnvironment.getApplication()
    private val api = DalreNexApiStub()

    @Before
    fun servers() {
        app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit().putString("dalrenex.server", api.start(0)).commit()
    }

    @After
    fun stop() = api.stop()

    @Test
    fun tabsSwitchBetweenMapsAirfieldsDocumentsBriefAndSettings() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(main.isFinishing)
        val bar = main.findViewById<NavigationBarView>(R.id.navigationView)
        val tabs = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
        assertEquals(listOf("Maps", "Airfields", "Documents", "Brief", "Settings"), tabs.map { it.title.toString() })
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val shown = tabs.reversed().map { tab ->
            bar.selectedItemId = tab.itemId
            ShadowLooper.idleMainLooper()
            host.childFragmentManager.primaryNavigationFragment!!.javaClass
        }
        assertEquals(listOf(SettingsHostFragment::class.java, BriefTabFragment::class.java, DocumentsFragment::class.java,
            AirfieldsFragment::class.java, MapsFragment::class.java), shown)
    }

    @Test
    fun startUpChecksAskForARegionWhenNoneIsActive() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 20_000
        while (main.supportFragmentManager.fragments.none { it is ActiveRegionDialogFragment }) {
            assertTrue("no region dialog", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertFalse(main.isFinishing)
    }

    @Test
    fun migrationsConsolidateLegacyPrefsOnce() {
        val prefs = app.getSharedPreferences("marvin", Context.MODE_PRIVATE)
        assertEquals(6, prefs.getInt("migrations.completed", 0))
        // An install upgraded from before the consolidation: its old files are folded in under new names.
        prefs.edit().putInt("migrations.completed", 5).remove("eula.acceptedVersion").commit()
        app.getSharedPreferences("dalrenex_eula", Context.MODE_PRIVATE).edit().putInt("eulaVersion", 4).commit()
        app.getSharedPreferences("trafficManager", Context.MODE_PRIVATE).edit().putBoolean("send_position", true).commit()
        val migrations = getApplicationComponent(app)!!.appMigrations()
        migrations.runMigrationsIfRequired()
        assertEquals(4, prefs.getInt("eula.acceptedVersion", -1))
        assertTrue(prefs.getBoolean("traffic.sendPosition", false))
        assertTrue(app.getSharedPreferences("trafficManager", Context.MODE_PRIVATE).all.isEmpty())
        assertEquals(6, prefs.getInt("migrations.completed", 0))
        // Done once: a later run leaves the old file alone.
        app.getSharedPreferences("trafficManager", Context.MODE_PRIVATE).edit().putBoolean("send_position", false).commit()
        migrations.runMigrationsIfRequired()
        assertTrue(prefs.getBoolean("traffic.sendPosition", false))
    }
}
