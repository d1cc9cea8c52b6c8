package com.dalrenex.marvin.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity
import com.dalrenex.marvin.eula.EulaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.dalrenex.marvin.HostedMarvinApplication
import org.robolectric.annotation.Config

/** The start job on a clean install: the real MarvinApplication, MainActivity and its start-up gates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedMarvinApplication::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Launches an activity as a device would: one that finishes in onCreate is not started. */
    private fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun cleanStartShowsTheEulaThenSignInOnceAccepted() {
        assertTrue(app is MarvinApplication)
        val main = launch<MainActivity>(Intent(app, MainActivity::class.java))
        assertTrue(main.isFinishing)
        val eulaIntent = next(main)
        assertEquals(EulaActivity::class.java.name, eulaIntent.component!!.className)

        val eula = launch<EulaActivity>(eulaIntent)
        eula.findViewById<Button>(R.id.btn_agree).performClick()
        assertEquals(4, app.getSharedPreferences("marvin", Context.MODE_PRIVATE).getInt("eula.acceptedVersion", -1))
        assertTrue(eula.isFinishing)

        // Accepted: MainActivity now stops at the next gate, sign-in.
        val again = launch<MainActivity>(next(eula))
        assertTrue(again.isFinishing)
        assertEquals(LoginActivity::class.java.name, next(again).component!!.className)
    }

    @Test
    fun declinedEulaLeavesTheAppClosedAndAsksAgain() {
        val eula = launch<EulaActivity>(next(launch<MainActivity>(Intent(app, MainActivity::class.java))))
        eula.findViewById<Button>(R.id.btn_disagree).performClick()
        assertTrue(eula.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eula).resultCode)
        assertNull(next(eula))
        assertEquals(-1, app.getSharedPreferences("marvin", Context.MODE_PRIVATE).getInt("eula.acceptedVersion", -1))
        assertEquals(EulaActivity::class.java.name, next(launch<MainActivity>(Intent(app, MainActivity::class.java))).component!!.className)
    }

    @Test
    fun viewOnlyEulaHasNoAcceptButtonsAndSharesTheEulaByMail() {
        // Settings' information screen opens it from an activity.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        EulaActivity.startViewOnly(from)
        val eula = launch<EulaActivity>(next(from))
        assertFalse(eula.findViewById<android.view.View>(R.id.btn_agree).isShown)
        shadowOf(eula).clickMenuItem(R.id.user_wpt_eula_share)
        ShadowLooper.idleMainLooper()
        var share: Intent? = null
        for (i in 0 until 50) {
            share = next(eula) ?: run { Thread.sleep(100); ShadowLooper.idleMainLooper(); null }
            if (share != null) break
        }
        val sent = share!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: share
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString()
            .startsWith("content://${MarvinApplication.FILE_PROVIDER_AUTHORITY}/"))
    }
}
