package com.dalrenex.marvin.smartbrief

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.host.AndroidKeyStoreStandIn

/**
 * P10's SmartBrief map from the app's start: the launch checks download the region database (JobHost),
 * then a subscriber is stored as a sign-in stores one, and the Brief tab of MainActivity is opened.
 * SmartBrief needs the premium product; without it the tab shows the basic brief.
 */
@RunWith(RobolectricTestRunner::class)
class SmartBriefJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private var host: JobHost? = null

    @After
    fun tearDown() {
        host?.stop()
    }

    /** Starts the app behind its gates with the given products and opens the Brief tab. */
    private fun briefTab(vararg products: String): FragmentActivity {
        val h = JobHost().start().also { host = it }
        h.launchChecks()
        // Stored without a device, so the start-up device check sends nothing and keeps the subscriber.
        val subscriptions = (listOf("""{"product":{"code":"ersa-au","kind":"base","title":"AU","regionCode":"au"}}""") +
            products.map { """{"product":{"code":"$it","kind":"feature","title":"$it"}}""" }).joinToString(",")
        SharedPreferencesModule().encryptedSharedPreferences(h.app).edit().putString("subscription.lastValidJsonResponse",
            """{"code":"OK","authDomain":"dom","subscriber":{"id":7,"username":"pilot7","country":"AU","subscriptions":[$subscriptions]}}""")
            .commit()
        SubscriptionManager::class.java.getDeclaredMethod("reloadFromPreferences").apply { isAccessible = true }.invoke(h.subscriptions)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_brief_host).performClick()
        return main
    }

    private fun FragmentActivity.briefChild() = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.firstOrNull { it is SmartBriefFragment || it is BasicBriefFragment }

    @Test
    fun premiumShowsTheSmartBriefMapWhichNeedsTheDevicesTokenToDownload() {
        val main = briefTab("premium")
        host!!.awaitMain(20_000) { main.briefChild() is SmartBriefFragment && ShadowToast.getLatestToast() != null }
        val smartBrief = main.briefChild() as SmartBriefFragment
        assertEquals(View.VISIBLE, smartBrief.requireView().findViewById<View>(R.id.sliderView).visibility)
        // The stored subscriber has no device, so the gateway is not called and the session says why.
        assertEquals("Can't contact server, no valid authorisation token.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutPremiumTheBriefTabShowsTheBasicBrief() {
        val main = briefTab()
        host!!.awaitMain(20_000) { main.briefChild() != null }
        assertTrue(main.briefChild() is BasicBriefFragment)
    }
}
