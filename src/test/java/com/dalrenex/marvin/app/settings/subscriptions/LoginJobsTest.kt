package com.dalrenex.marvin.app.settings.subscriptions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalrenex.marvin.HostedMarvinApplication
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.inject.getApplicationComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.host.AndroidKeyStoreStandIn
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.server.DalreNexApiStub

/** Shown dialogs and launches, as the user meets them; waits for the app's background tasks by polling. */
internal object Screens {
    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).create()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        ShadowLooper.idleMainLooper()
        return controller.get()
    }

    fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun message(dialog: Dialog): String? = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The showing dialog whose message contains [part]. */
    fun shown(part: String): Dialog = await(part) {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && message(it)?.contains(part) == true }
    }

    /** Types into the latest text-entry dialog and presses its positive button. */
    fun submit(vararg values: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        values.forEachIndexed { i, value ->
            dialog.findViewById<EditText>(if (i == 0) R.id.editTextDialogInputEditText1 else R.id.editTextDialogInputEditText2)!!.setText(value)
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }
}

/**
 * Robolectric's Activity shadow builds managed dialogs with onCreateDialog(id) alone; Android's showDialog
 * calls onCreateDialog(id, args), which LoginActivity implements. This shadow runs Android's own showDialog.
 */
@Implements(Activity::class)
class AndroidShowDialogShadow : ShadowActivity() {
    @RealObject private lateinit var activity: Activity

    @Implementation
    override fun showDialog(id: Int, args: Bundle?): Boolean = reflector(Android::class.java, activity).showDialog(id, args)

    @ForType(Activity::class)
    interface Android {
        @Direct fun showDialog(id: Int, args: Bundle?): Boolean
    }
}

/**
 * The sign-in screen's jobs from the app's start, behind the EULA (accepted as EulaManager stores it).
 * The DalreNex API stand-in refuses each request, quoting the input it was sent; the app shows that refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedMarvinApplication::class, shadows = [AndroidShowDialogShadow::class])
class LoginJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun host() = AndroidKeyStoreStandIn.install()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val api = DalreNexApiStub()

    @Before
    fun setUp() {
        app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit()
            .putString("dalrenex.server", api.start(0)).putInt("eula.acceptedVersion", 4).commit()
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun signInTrialRecoveryAndForgotPasswordSendTheInputAndShowTheRefusal() {
        val main = Screens.launch(Intent(app, MainActivity::class.java))
        val login = Screens.launch(shadowOf(main).nextStartedActivity) as LoginActivity

        login.findViewById<View>(R.id.login_sign_in).performClick()
        Screens.submit(" pilot7 ")
        Screens.shown("The user ID \"pilot7\" has no subscription")

        // A one-word name and a bad e-mail are refused by the app itself; the second try is sent.
        login.findViewById<View>(R.id.login_start_trial).performClick()
        Screens.submit("Ann", "ann.lee@example.com")
        Screens.shown(login.getString(R.string.start_trial_dialog_full_name_atleast_two_names))
        login.findViewById<View>(R.id.login_start_trial).performClick()
        Screens.submit("Ann Leeds", "ann.lee@")
        Screens.shown(login.getString(R.string.start_trial_dialog_email_error))
        login.findViewById<View>(R.id.login_start_trial).performClick()
        Screens.submit("Ann Leeds", "ann.lee@example.com ")
        Screens.shown("A free trial can't be started for \"ann.lee@example.com\"")

        login.findViewById<View>(R.id.login_recover_id).performClick()
        Screens.shown("No user ID is registered for this device.")

        // The stand-in never asks for a password; the prompt that a PASSWORD_REQUIRED answer opens
        // offers "forgot password" for the last user id tried. The app reads no result from that call.
        @Suppress("DEPRECATION")
        login.showDialog(5)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        Screens.shown(login.getString(R.string.forgot_password_requested))

        assertNull(getApplicationComponent(app)!!.subscriptionManager().subscriber)
        assertEquals(true, login.findViewById<View>(R.id.login_sign_in).isEnabled)
    }
}
