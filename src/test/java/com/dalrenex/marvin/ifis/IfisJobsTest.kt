package com.dalrenex.marvin.ifis

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.forms.FormDateView
import com.dalrenex.marvin.app.forms.FormEditText
import com.dalrenex.marvin.app.maps.MapBottomRightDrawer
import com.dalrenex.marvin.app.maps.MapsFragment
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.planfiling.EditFileablePlanActivity
import com.dalrenex.marvin.planfiling.PlanFilingFragment
import com.dalrenex.marvin.planfiling.PlanFilingProvider
import java.time.LocalDateTime
import java.util.EnumSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.host.AndroidKeyStoreStandIn

/**
 * IFIS jobs from the app's start with the NZ product and the "au" and "nz" regions active (JobHost):
 * Settings › Integrations signs in to IFIS, and a route's "file" action offers the IFIS forms, which file and
 * cancel at the NAIPS gateway stand-in (`ifis/login`, `world/file/ifis/vfr`, `world/file/ifis/ifr-domestic`),
 * reached through the app's "naips.server" (IfisModule's fixed `https://naips/`).
 */
@RunWith(RobolectricTestRunner::class)
class IfisJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private val h = JobHost("ersa-nz:base:nz")

    @After
    fun stop() = h.stop()

    private fun started(): MainActivity {
        h.start(regions = setOf("au", "nz")).launchChecks()
        return h.launchOffline()
    }

    private inline fun <reified T : Fragment> awaitFragment(a: FragmentActivity): T {
        h.awaitMain { a.fragments().any { it is T && it.isResumed && it.view != null } }
        return a.fragments().filterIsInstance<T>().first { it.isResumed }
    }

    private fun <T : View> views(v: View, cls: Class<T>): List<T> =
        (if (cls.isInstance(v)) listOf(cls.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), cls) } } ?: emptyList())

    /** Signs in with the IFIS login dialog; returns the error it shows ("" once it closes). */
    private fun signIn(a: FragmentActivity, password: String): String {
        val dialog = awaitFragment<IfisLoginDialogFragment>(a)
        val root = dialog.requireView()
        root.findViewById<EditText>(R.id.login_dialog_fragment_username_edit_text).setText("pilot2")
        root.findViewById<EditText>(R.id.login_dialog_fragment_password_edit_text).setText(password)
        root.findViewById<View>(R.id.login_dialog_fragment_ok_button).performClick()
        val error = root.findViewById<TextView>(R.id.login_dialog_error)
        h.awaitMain { error.text.isNotEmpty() || dialog.dialog?.isShowing != true }
        if (dialog.dialog?.isShowing == true) dialog.dismiss()
        h.awaitMain { true }
        return error.text.toString()
    }

    @Test
    fun integrationsSignInToIfisRefusesAWrongPasswordThenSignsIn() {
        val main = started()
        main.findViewById<View>(R.id.navigation_settings_host).performClick()
        h.awaitMain { main.findViewById<View>(R.id.settings_fragment_integrations_button) != null }
        main.findViewById<View>(R.id.settings_fragment_integrations_button).performClick()
        h.awaitMain { main.findViewById<View>(R.id.ifisView)?.isShown == true }
        val ifis = main.findViewById<View>(R.id.ifisView)
        val results = listOf("wrong", "ifis-pw2").map { pw ->
            ifis.findViewById<View>(R.id.buttonView).performClick()
            signIn(main, pw) to ifis.findViewById<TextView>(R.id.stateView).text.toString()
        }
        assertEquals(listOf("Invalid IFIS username or password." to "", "" to "Signed in as pilot2"), results)
    }

    /** Runs a confirmed task of the form's menu item (submit or cancel); returns the message it ends with. */
    private inline fun <reified T : DialogFragment> confirm(edit: FragmentActivity, item: Int): String {
        shadowOf(edit).clickMenuItem(item)
        val dialog = awaitFragment<T>(edit)
        dialog.requireView().findViewById<View>(R.id.confirmed_task_dialog_confirm).performClick()
        val message = dialog.requireView().findViewById<TextView>(R.id.confirmed_task_dialog_message)
        h.awaitMain(20_000) { dialog.requireView().findViewById<View>(R.id.confirmed_task_dialog_confirm).visibility == View.GONE }
        val text = message.text.toString()
        dialog.dismiss()
        h.awaitMain { true }
        return text
    }

    /** Files the route NZWN-YSSY from the map's plan actions with the IFIS form picked ([provider]); returns its form fields. */
    private fun form(provider: PlanFilingProvider): Pair<FragmentActivity, List<FormEditText>> {
        val main = started()
        listOf("NZWN", "YSSY").forEach { code ->
            main.flightDirector.addWaypointToPlan(main.ersaDBManager.userSelectedDatabase
                .listWaypoints(code, EnumSet.allOf(WaypointEntry.Subtype::class.java), null, 0.0, true).first { it.code == code }, -1)
        }
        main.fragments().filterIsInstance<MapsFragment>().single()
            .requireView().findViewById<MapBottomRightDrawer>(R.id.bottomRightDrawer).getPlanButton().performClick()
        awaitFragment<PlannerDialogFragment>(main).onActionButtonClick!!.invoke()
        awaitFragment<PlanActionFragment>(main).requireView().findViewById<View>(R.id.file).performClick()
        h.awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val choice = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("NAIPS", "IFIS IFR", "IFIS VFR"), (0 until choice.adapter.count).map { choice.adapter.getItem(it).toString() })
        choice.performItemClick(null, provider.ordinal, provider.ordinal.toLong())

        val started = shadowOf(main).nextStartedActivity
        assertEquals(provider, started.getSerializableExtra("planFilingProvider"))
        val edit = Robolectric.buildActivity(EditFileablePlanActivity::class.java, started).setup().get()
        h.awaitMain { edit.fragments().any { it.view?.let { v -> views(v, FormEditText::class.java).size > 6 } == true } }
        val form = edit.fragments().first { it.view != null }.requireView()
        views(form, FormDateView::class.java).first().setDateTime(LocalDateTime.now().plusHours(2).withSecond(0).withNano(0))
        shadowOf(edit).clickMenuItem(R.id.edit_fileable_plan_sign_in)
        assertEquals("", signIn(edit, "ifis-pw2"))
        return edit to views(form, FormEditText::class.java)
    }

    @Test
    fun aRouteIsFiledAsAnIfisVfrPlanAfterABadEnduranceIsRefusedAndIsCancelled() {
        val (edit, fields) = form(PlanFilingProvider.IFIS_VFR)
        assertEquals("NZWN YSSY", fields[3].text.toString())
        fields[0].text = "ZKABC"
        fields[1].text = "ABC"
        val endurance = fields[6] // after the SAR time's date and time fields
        endurance.text = "145"
        assertEquals("Invalid Endurance, length = 3", confirm<IfisVfrSubmitFileablePlanDialogFragment>(edit, R.id.edit_fileable_plan_submit))
        endurance.text = "0145"
        assertEquals("VFR flight plan for ZKABC filed.", confirm<IfisVfrSubmitFileablePlanDialogFragment>(edit, R.id.edit_fileable_plan_submit))

        // Filed: Settings › Filed plans lists it among IFIS VFR's active plans (the last tab), and the form offers cancelling it, once.
        val main = h.launch(MainActivity::class.java)
        main.findViewById<View>(R.id.navigation_settings_host).performClick()
        h.awaitMain { main.findViewById<View>(R.id.settings_fragment_filed_plans_button) != null }
        main.findViewById<View>(R.id.settings_fragment_filed_plans_button).performClick()
        val pager = awaitFragment<PlanFilingFragment>(main).requireView().findViewById<ViewPager2>(R.id.viewPager)
        pager.currentItem = pager.adapter!!.itemCount - 1
        val list = awaitFragment<IfisVfrActiveFlightNotificationsFragment>(main).requireView().findViewById<ListView>(R.id.listView)
        h.awaitMain { list.adapter?.count == 1 }
        assertEquals("ABC", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.fileable_plan_item_aircraft_id).text.toString())

        assertEquals(true, shadowOf(edit).optionsMenu.findItem(R.id.edit_fileable_plan_cancel).isVisible)
        assertEquals("VFR flight plan cancelled.", confirm<IfisVfrCancelFileablePlanDialogFragment>(edit, R.id.edit_fileable_plan_cancel))
        assertEquals(false, shadowOf(edit).optionsMenu.findItem(R.id.edit_fileable_plan_cancel).isVisible)
    }

    @Test
    fun aRouteIsFiledAsAnIfisIfrDomesticPlanOnceItHasAnEnduranceAndIsCancelledByItsFlight() {
        val (edit, fields) = form(PlanFilingProvider.IFIS_IFR)
        // From the route: departure, destination and the elapsed time; the EOBT after the callsign, number and type.
        assertEquals(listOf("NZWN", "YSSY"), listOf(fields[7], fields[8]).map { it.text.toString() })
        assertEquals(4, fields[11].text!!.length)
        fields[0].text = "ABC"
        assertEquals("Endurance required.", confirm<IfisIfrSubmitFileablePlanDialogFragment>(edit, R.id.edit_fileable_plan_submit))
        fields[12].text = "0330"
        val filed = confirm<IfisIfrSubmitFileablePlanDialogFragment>(edit, R.id.edit_fileable_plan_submit)
        assertTrue(filed, filed.startsWith("IFR flight plan for ABC NZWN-YSSY EOBT ") && filed.endsWith(" filed."))
        assertEquals("IFR flight plan cancelled.", confirm<IfisIfrCancelFileablePlanDialogFragment>(edit, R.id.edit_fileable_plan_cancel))
    }
}
