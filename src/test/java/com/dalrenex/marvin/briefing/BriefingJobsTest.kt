package com.dalrenex.marvin.briefing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.documents.DocumentFragment
import com.dalrenex.marvin.app.forms.FormSpinner
import com.dalrenex.marvin.app.settings.subscriptions.LoginActivity
import com.dalrenex.marvin.briefing.basicbrief.AirfieldItem
import com.dalrenex.marvin.briefing.basicbrief.BasicBriefFragment
import com.dalrenex.marvin.briefing.basicbrief.BriefListItem
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment
import com.dalrenex.marvin.briefing.basicbrief.ChartWeatherItem
import com.dalrenex.marvin.briefing.basicbrief.HeaderItem
import com.dalrenex.marvin.briefing.basicbrief.WeatherItem
import com.dalrenex.marvin.briefing.gaf.GAFFragment
import com.dalrenex.marvin.documents.image.ImageDelegateView
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.preflight.PreFlightLoginDialogFragment
import com.dalrenex.marvin.preflight.PreFlightWebFragment
import com.dalrenex.marvin.smartbrief.SmartBriefFragment
import com.google.android.material.navigation.NavigationBarView
import java.util.EnumSet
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
 * Briefing jobs from the app's start: the launch checks download the region database from the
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

    private fun started(naipsPassword: String = "naips-pw1", host: JobHost = JobHost(), regions: Set<String> = setOf("au"),
                        au: SQLiteDatabase.() -> Unit = {}): JobHost {
        val h = host.start(naipsPassword = naipsPassword, regions = regions, au = au).also { this.host = it }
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
    fun areaBriefingWithAWrongNaipsPasswordShowsTheError() {
        val h = started(naipsPassword = "wrong")
        val (page, error) = brief(h) { BriefingActivity.startForArea(it, "9200") }
        assertEquals(null, page)
        assertTrue(error)
        assertFalse(cache(h).contains("9200"))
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
        // The current and the next chart, each named with its validity.
        val names = (0 until spinner.adapter!!.count).map { spinner.adapter!!.getItem(it).toString() }
        assertEquals(listOf("NSW East", "NSW East"), names.map { it.substringBefore(" 20") })
        // The current chart is shown first; choosing the next one fetches and shows it.
        fun charts() = h.app.imageLoader.memoryCache!!.keys.map { it.key }.filter { "charts?key=NSW-E-" in it }.toSet()
        h.awaitMain(20_000) { charts().size == 1 }
        all(spinner).filterIsInstance<Spinner>().single().setSelection(1)
        h.awaitMain(20_000) { charts().size == 2 }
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

    /**
     * Forecast areas and briefing areas of the region database: YSSY lies in GAF area 20, YMML in 30, area 40 is
     * off the route; ARFOR 20 covers the route, as does an ARFOR whose id is not an area number. SY is a VOR.
     */
    private val briefAreas: SQLiteDatabase.() -> Unit = {
        execSQL("insert into wpt (recordid, id, code, name, lat, lon, type, subtype) values (110, 'SY', 'SY', 'SYDNEY VOR', -34.2, 150.9, 'NAV', 'VOR')")
        execSQL("create table airspaces (type text, textid text, name text, upper text, lower text, class text," +
            " description text, remark text, minlat real, maxlat real, minlon real, maxlon real)")
        // The region's boundary table, with every column the app's union view over the regions names.
        execSQL("create table airspace (id integer, tid integer, type text, textid text, name text, upper text, lower text, class text," +
            " transalt text, description text, remark text, aumilctr text, minlat real, maxlat real, minlon real, maxlon real," +
            " airspaceid integer, seq integer, boundary text, lat real, lon real, lat_origin real, lon_origin real)")
        listOf(
            arrayOf<Any>("GAF", "NSW-E", "NSW-E 20", -34.4, -33.5, 150.8, 151.6), arrayOf<Any>("GAF", "VIC", "VIC 30", -35.2, -34.6, 149.9, 150.5),
            arrayOf<Any>("GAF", "QLD-S", "QLD-S 40", -28.0, -27.0, 152.0, 153.0), arrayOf<Any>("ARFOR", "20", "AREA 20", -35.5, -33.0, 149.5, 152.0),
            arrayOf<Any>("ARFOR", "2A", "AREA 2A", -35.5, -33.0, 149.5, 152.0),
        ).forEachIndexed { n, a ->
            execSQL("insert into airspaces values (?, ?, ?, 'FL200', 'SFC', null, null, null, ?, ?, ?, ?)", a)
            val (s, north, w, e) = listOf(a[3], a[4], a[5], a[6])
            listOf(s to w, north to w, north to e, s to e).forEachIndexed { i, (lat, lon) ->
                execSQL("insert into airspace (airspaceid, seq, textid, lat, lon, lat_origin, lon_origin, boundary) values (?, ?, ?, ?, ?, 0, 0, ?)",
                    arrayOf(n, i, a[1], lat, lon, if (i == 3) "GE" else "G"))
            }
        }
    }

    /** MainActivity with the plan YSSY - SY - YMML made and activated as the map's planner does. */
    private fun activePlan(h: JobHost): MainActivity {
        val main = h.launchOffline()
        val db = main.ersaDBManager.userSelectedDatabase
        listOf("YSSY", "SY", "YMML").forEach { code ->
            main.flightDirector.addWaypointToPlan(db.listWaypoints(code, EnumSet.allOf(WaypointEntry.Subtype::class.java), null, 0.0, true)
                .first { it.code == code }, -1)
        }
        main.flightDirector.activatePlan()
        return main
    }

    @Test
    fun basicBriefForTheActivePlanListsItsAirfieldsChartsAndAreas() {
        val h = started(au = briefAreas)
        val main = activePlan(h)
        val tab = briefTab(main, h)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        @Suppress("UNCHECKED_CAST") val adapter = { list.adapter as ListAdapter<BriefListItem, *> }
        h.awaitMain(20_000) { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = adapter().currentList.map {
            when (it) {
                is HeaderItem -> h.app.getString(it.titleResId)
                is AirfieldItem -> "${it.code} ${it.name}"
                is ChartWeatherItem -> it.name.substringBefore(" 20")
                else -> (it as WeatherItem).name(h.app.resources)
            }
        }
        // Only the plan's airfields; charts of the forecast areas the route crosses, now and next; the numbered briefing area.
        assertEquals(listOf("Aerodromes in the plan", "YSSY SYDNEY", "YMML MELBOURNE", "Weather for the plan",
            "NSW East", "NSW East", "Victoria", "Victoria", "AREA 20"), rows)

        fun click(row: Int) {
            list.scrollToPosition(row)
            h.awaitMain { list.findViewHolderForAdapterPosition(row) != null }
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        }
        click(1)
        assertEquals("YSSY", shadowOf(main).nextStartedActivity.getParcelableExtra("airfieldDetails", AirfieldDetails::class.java)!!.code)
        // The area's row briefs area 20 (asked for as 9200) with the database's NAIPS account.
        from = main
        val (page, _) = brief(h) { click(8) }
        assertTrue(page!!.contains("AREA 20 BRIEFING"))
        assertTrue(page.contains("METAR YSSY"))
        assertTrue(page.contains("R405A ACTIVATED"))

        // A chart opens as a document, its image fetched from the NAIPS gateway.
        val chart = adapter().currentList[4] as ChartWeatherItem
        click(4)
        h.awaitMain { tab.child is DocumentFragment && tab.child?.view != null }
        h.awaitMain(20_000) { all(tab.child!!.requireView()).any { it is ImageDelegateView } }
        assertTrue(chart.downloadableEntry.download.cdnPath.startsWith("https://naips/charts?key=NSW-E-"))
    }

    @Test
    fun basicBriefWithTheGatewayUnreachableShowsTheError() {
        val h = started(au = briefAreas)
        val main = activePlan(h)
        h.naips.stop()
        val tab = briefTab(main, h)
        val error = tab.requireView().findViewById<TextView>(R.id.errorView)
        h.awaitMain(20_000) { error.isShown }
        assertFalse(tab.requireView().findViewById<View>(R.id.recyclerView).isShown)
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
