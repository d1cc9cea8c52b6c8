package com.dalrenex.marvin.briefing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.forms.FormSpinner
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment
import com.dalrenex.marvin.briefing.gaf.GAFFragment
import com.dalrenex.marvin.preflight.PreFlightLoginDialogFragment
import com.dalrenex.marvin.preflight.PreFlightWebFragment
import com.dalrenex.marvin.smartbrief.SmartBriefFragment
import com.google.android.material.navigation.NavigationBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.host.AndroidKeyStoreStandIn

/**
 * P09's briefing jobs from the app's start: the launch checks download the region database from the
 * DalreNex stand-in (and sign out, as the licence stand-in refuses the device), then, signed in again,
 * BriefingActivity is started the way the app starts it and briefs through the NAIPS gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BriefingJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() {
            AndroidKeyStoreStandIn.install()
            JobHost.releaseWorkManager()
        }
    }

    private var host: JobHost? = null

    @After
    fun tearDown() {
        host?.stop()
    }

    /** The activity the app's briefings start from (MainActivity, after its launch checks). */
    private lateinit var from: Activity

    private fun started(naipsPassword: String = "naips-pw1", host: JobHost = JobHost(), regions: Set<String> = setOf("au")): JobHost {
        val h = host.start(naipsPassword = naipsPassword, regions = regions).also { this.host = it }
        from = h.launchChecks()
        assertEquals(LoginActivity::class.java.name, shadowOf(from).nextStartedActivity.component!!.className)
        assertTrue(h.app.getDatabasePath("db-${h.cycle}-au").isFile)
        return h
    }

    private fun briefingActivity(h: JobHost, start: (Context) -> Unit): BriefingActivity {
        start(from)
        val intent: Intent = shadowOf(from).nextStartedActivity
        return h.launch(BriefingActivity::class.java, intent)
    }

    /** Starts the briefing the app asked for and waits until it shows a page or an error. */
    private fun brief(h: JobHost, start: (Context) -> Unit): Pair<String?, Boolean> {
        val activity = briefingActivity(h, start)
        val web = activity.findViewById<WebView>(R.id.contentWebView)
        val error = activity.findViewById<View>(R.id.errorViewGroup)
        h.awaitMain { shadowOf(web).lastLoadDataWithBaseURL != null || error.visibility == View.VISIBLE }
        return shadowOf(web).lastLoadDataWithBaseURL?.data to (error.visibility == View.VISIBLE)
    }

    private fun cache(h: JobHost) = h.app.getSharedPreferences("deviceSpecific", Context.MODE_PRIVATE).getString("briefing.cache", "")!!

    @Test
    fun airfieldBriefingIsSignedAndCachedButAnInvalidAnswerIsNot() {
        val h = started()
        val (page, _) = brief(h) { BriefingActivity.startForAirfield(it, "YSSY", 100, "AU.20") }
        assertTrue(page!!.contains("METAR YSSY"))
        assertTrue(page.contains("RWY 16R/34L CLOSED"))

        // An NZ airfield needs IFIS credentials; without them the gateway's INVALID answer is shown, not cached.
        val (invalid, _) = brief(h) { BriefingActivity.startForAirfield(it, "NZWN", 102, "NZ.1") }
        assertTrue(invalid!!.startsWith("INVALID IFIS credentials"))
        assertTrue(cache(h).contains("YSSY"))
        assertFalse(cache(h).contains("NZWN"))
    }

    @Test
    fun areaBriefingUsesTheDatabaseNaipsAccount() {
        val h = started()
        val (page, _) = brief(h) { BriefingActivity.startForArea(it, "20") }
        assertTrue(page!!.contains("AREA 20 BRIEFING"))
        assertTrue(page.contains("METAR YSSY"))
        assertTrue(page.contains("R405A ACTIVATED"))
    }

    @Test
    fun areaBriefingWithAWrongNaipsPasswordShowsTheError() {
        val h = started(naipsPassword = "wrong")
        val (page, error) = brief(h) { BriefingActivity.startForArea(it, "20") }
        assertEquals(null, page)
        assertTrue(error)
        assertFalse(cache(h).contains("20"))
    }

    @Test
    fun gafViewerNeedsThePvtProduct() {
        val h = started()
        val plain = briefingActivity(h) { BriefingActivity.startForAirfield(it, "YSSY", 100, "AU.20") }
        shadowOf(plain).clickMenuItem(R.id.action_charts)
        assertEquals(h.app.getString(com.dalrenex.marvin.core.R.string.gaf_invalid_subscription), ShadowToast.getTextOfLatestToast())

        h.products = listOf("pvt")
        val activity = briefingActivity(h) { BriefingActivity.startForAirfield(it, "YSSY", 100, "AU.20") }
        shadowOf(activity).clickMenuItem(R.id.action_charts)
        h.awaitMain { activity.supportFragmentManager.findFragmentById(R.id.briefingActivityContent) is GAFFragment }
        val spinner = activity.findViewById<FormSpinner>(R.id.gafSelectionSpinner)
        h.awaitMain { (spinner.adapter?.count ?: 0) > 0 }
        assertEquals(listOf("NSW East", "NSW East"), (0 until spinner.adapter!!.count).map { spinner.adapter!!.getItem(it).toString() })
    }

    @Test
    fun notamBriefingForAnNzLocation() {
        val h = started()
        val (page, _) = brief(h) { BriefingActivity.startForNotam(it, "NZWN") }
        assertTrue(page!!.contains("B4501/26"))
        assertFalse(page.contains("NZAA"))
        assertTrue(cache(h).contains("NZWN"))
    }

    @Test
    fun preFlightBriefingOnceSignedInToPreFlight() {
        val h = started(host = JobHost("ersa-nz:base:nz"), regions = setOf("au", "nz"))
        val activity = briefingActivity(h) { BriefingActivity.startForAirfield(it, "NZWN", 102, "NZ.1") }
        val nav = activity.findViewById<NavigationBarView>(R.id.navigationView)
        assertTrue(nav.isShown)
        nav.selectedItemId = R.id.navigation_pre_flight
        var web: PreFlightWebFragment? = null
        h.awaitMain { (activity.supportFragmentManager.findFragmentById(R.id.briefingActivityContent) as? PreFlightWebFragment)?.also { web = it }?.view != null }
        val root = web!!.requireView()
        assertEquals(h.app.getString(com.dalrenex.marvin.core.R.string.pre_flight_set_login), root.findViewById<TextView>(R.id.error_txt).text.toString())

        fun login(user: String, password: String): PreFlightLoginDialogFragment {
            root.findViewById<View>(R.id.pre_flight_settings).performClick()
            var dialog: PreFlightLoginDialogFragment? = null
            h.awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<PreFlightLoginDialogFragment>().firstOrNull()?.also { dialog = it }?.view != null }
            val v = dialog!!.requireView()
            v.findViewById<EditText>(R.id.login_dialog_fragment_username_edit_text).setText(user)
            v.findViewById<EditText>(R.id.login_dialog_fragment_password_edit_text).setText(password)
            v.findViewById<View>(R.id.login_dialog_fragment_ok_button).performClick()
            return dialog!!
        }
        // A wrong password is refused by the gateway: the dialog stays, ready for another try.
        val refused = login("pilot3", "wrong")
        h.awaitMain { refused.requireView().findViewById<View>(R.id.login_dialog_fragment_ok_button).isEnabled }
        assertTrue(refused.isAdded)
        refused.dismiss()

        login("pilot3", "preflight-pw3")
        val webView = root.findViewById<WebView>(R.id.web_view)
        h.awaitMain { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://gopreflight.co.nz/app?mode=aero&aerodrome=NZWN", shadowOf(webView).lastLoadedUrl)
    }

    private fun briefTab(main: MainActivity, h: JobHost): BriefTabFragment {
        main.findViewById<NavigationBarView>(R.id.navigationView).selectedItemId = R.id.navigation_brief_host
        var tab: BriefTabFragment? = null
        h.awaitMain {
            tab = main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments
                .filterIsInstance<BriefTabFragment>().firstOrNull()
            tab?.child != null
        }
        return tab!!
    }

    @Test
    fun briefModeIsChosenOnTabReselectWithPremium() {
        val h = started(host = JobHost("premium"))
        val main = h.launchOffline()
        val tab = briefTab(main, h)
        assertTrue(tab.child is SmartBriefFragment)

        briefTab(main, h)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("SmartBrief", "Basic brief"), (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        dialog.listView.performItemClick(null, 1, 1)
        h.awaitMain { tab.child is BasicBriefFragment }
    }

    @Test
    fun withoutPremiumTheBasicBriefStaysAndReselectAsksNothing() {
        val h = started()
        val main = h.launchOffline()
        val shown = ShadowDialog.getShownDialogs().size
        val tab = briefTab(main, h)
        assertTrue(tab.child is BasicBriefFragment)
        briefTab(main, h)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun basicBriefWithoutAPlanOffersTheNzNotamPage() {
        val h = started(host = JobHost("ersa-nz:base:nz"), regions = setOf("au", "nz"))
        val main = h.launchOffline()
        val tab = briefTab(main, h)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        h.awaitMain { (list.adapter?.itemCount ?: 0) == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val item = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(texts(item).contains(h.app.getString(com.dalrenex.marvin.core.R.string.nz_notam_briefing)))

        item.performClick()
        h.awaitMain { tab.child is NzNotamsBriefingFragment && tab.child?.view != null }
        val web = tab.child!!.requireView().findViewById<WebView>(R.id.webView)
        h.awaitMain { shadowOf(web).lastLoadedUrl != null }
        assertEquals(h.app.getSharedPreferences("marvin", Context.MODE_PRIVATE).getString("naips.server", null) + "nz/notams/menu.html",
            shadowOf(web).lastLoadedUrl)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
