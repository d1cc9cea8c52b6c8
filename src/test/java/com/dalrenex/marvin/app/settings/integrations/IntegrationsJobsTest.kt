package com.dalrenex.marvin.app.settings.integrations

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.host.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
/**
 * NAIPS sign-in from the app's start: past the launch checks (JobHost), Settings › Integrations in
 * MainActivity opens NaipsLoginDialogFragment, which signs in at the NAIPS gateway stand-in's `account/login`.
 */
class IntegrationsJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }


    @Test
    fun aWrongPasswordIsShownInTheDialogThenTheRightOneSignsIn() {
        val h = JobHost().start()
        try {
            h.launchChecks()
            SharedPreferencesModule().encryptedSharedPreferences(h.app).edit().putString("subscription.lastValidJsonResponse",
                """{"code":"OK","authDomain":"dom","subscriber":{"id":7,"username":"pilot7","country":"AU","subscriptions":[
                {"product":{"code":"ersa-au","kind":"base","title":"AU","regionCode":"au"}}]}}""").commit()
            SubscriptionManager::class.java.getDeclaredMethod("reloadFromPreferences").apply { isAccessible = true }.invoke(h.subscriptions)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            h.signIn() // with the device, after the start-up check
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
            main.findViewById<View>(R.id.navigation_settings_host).performClick()
            h.awaitMain { main.findViewById<View>(R.id.settings_fragment_integrations_button) != null }
            main.findViewById<View>(R.id.settings_fragment_integrations_button).performClick()
            h.awaitMain { main.findViewById<View>(R.id.naipsView) != null }
            val naips = main.findViewById<View>(R.id.naipsView)
            val results = listOf("wrong", "naips-pw1").map { pw ->
                naips.findViewById<View>(R.id.buttonView).performClick()
                h.awaitMain { main.fragments().any { it is DialogFragment && it.dialog?.isShowing == true } }
                val dialog = main.fragments().first { it is DialogFragment && it.dialog?.isShowing == true } as DialogFragment
                val root = dialog.requireView()
                root.findViewById<EditText>(R.id.login_dialog_fragment_username_edit_text).setText("pilot1")
                root.findViewById<EditText>(R.id.login_dialog_fragment_password_edit_text).setText(pw)
                root.findViewById<View>(R.id.login_dialog_fragment_ok_button).performClick()
                h.awaitMain(10_000) { root.findViewById<TextView>(R.id.login_dialog_error).text.isNotEmpty() || dialog.dialog?.isShowing != true }
                val error = root.findViewById<TextView>(R.id.login_dialog_error).text.toString()
                if (dialog.dialog?.isShowing == true) dialog.dismiss()
                h.awaitMain { true }
                error to naips.findViewById<TextView>(R.id.stateView).text.toString()
            }
            assertEquals(listOf("Wrong username or password." to "", "" to "Signed in as pilot1"), results)
        } finally {
            RxJavaPlugins.reset()
            h.stop()
        }
    }
}
