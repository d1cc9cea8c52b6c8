package com.dalrenex.marvin.app.settings.profiles

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.forms.FormEditText
import com.dalrenex.marvin.app.maps.MapJobHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.AndroidKeyStoreStandIn

/**
 * Profiles from MainActivity behind the gates: Settings › Aircraft and Settings › Pilots add, edit and
 * delete profiles in the Room profiles database through ProfileManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class ProfilesJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private val host = MapJobHost()

    @After
    fun stop() {
        host.stop()
        JobHost.releaseWorkManager() // for a later test whose application is the app's own
    }

    private fun fields(f: Fragment): List<FormEditText> {
        fun views(v: View): List<FormEditText> = (if (v is FormEditText) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        host.await { views(f.requireView()).isNotEmpty() }
        return views(f.requireView())
    }

    private fun openSettings(button: Int) {
        val main = host.start()
        main.findViewById<View>(R.id.navigation_settings_host).performClick()
        host.await { main.findViewById<View>(button) != null }
        main.findViewById<View>(button).performClick()
    }

    private fun deleteFromMenu() {
        shadowOf(host.main).clickMenuItem(R.id.delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun anAircraftIsAddedEditedAndDeletedAndAWordForItsSpeedIsNotKept() {
        openSettings(R.id.settings_fragment_aircraft_button)
        val manager = host.awaitFragment<AircraftProfilesFragment>().profileManager
        val before = manager.aircraftProfiles().blockingFirst().map { it.id }

        shadowOf(host.main).clickMenuItem(R.id.add)
        val form = host.awaitFragment<AircraftProfileFragment>()
        val fields = fields(form)
        fields[0].text = "VHXYZ"
        fields[7].text = "fast" // cruise TAS
        fun added() = manager.aircraftProfiles().blockingFirst().singleOrNull { it.id !in before }
        host.await { added()?.callsign == "VHXYZ" }
        assertEquals(null, added()!!.cruiseTas)
        fields[7].text = "120"
        host.await { added()?.cruiseTas == 120 }

        deleteFromMenu()
        host.await { added() == null }
        assertEquals(before, manager.aircraftProfiles().blockingFirst().map { it.id })
    }

    @Test
    fun twoPilotsAreAddedAndNamedAndOneIsDeleted() {
        openSettings(R.id.settings_fragment_pilots_button)
        val list = host.awaitFragment<PilotProfilesFragment>()
        val manager = list.profileManager
        val before = manager.pilotProfiles().blockingFirst().map { it.id }
        for (name in listOf("bob", "Alice")) {
            shadowOf(host.main).clickMenuItem(R.id.add)
            host.await { host.main.fragments().count { it is PilotProfileFragment && it.isResumed } == 1 }
            val form = host.awaitFragment<PilotProfileFragment>()
            fields(form)[0].text = name
            host.await { manager.pilotProfiles().blockingFirst().any { it.name == name } }
            if (name == "bob") deleteFromMenu() else host.main.onBackPressedDispatcher.onBackPressed()
            host.awaitFragment<PilotProfilesFragment>()
        }
        val added = manager.pilotProfiles().blockingFirst().filter { it.id !in before }
        assertEquals(listOf("Alice"), added.map { it.name })
    }
}
