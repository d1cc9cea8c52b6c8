package com.dalrenex.marvin.planfiling

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.fragments
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.forms.FormEditText
import com.dalrenex.marvin.app.maps.MapBottomRightDrawer
import com.dalrenex.marvin.app.maps.MapJobHost
import com.dalrenex.marvin.app.maps.plans.PlanActionFragment
import com.dalrenex.marvin.app.maps.plans.PlannerDialogFragment
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.naips.NaipsActiveFlightNotificationsFragment
import com.dalrenex.marvin.naips.NaipsCancelFileablePlanDialogFragment
import com.dalrenex.marvin.naips.NaipsEditFileablePlanFragment
import com.dalrenex.marvin.naips.NaipsLoginDialogFragment
import com.dalrenex.marvin.naips.NaipsSubmitFileablePlanDialogFragment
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
import org.robolectric.annotation.Config
import stubs.host.AndroidKeyStoreStandIn

/**
 * Plan filing from MainActivity's map behind the gates: a route's "file" action opens
 * EditFileablePlanActivity with the NAIPS form, which signs in and files at the NAIPS gateway stand-in's `fnt`;
 * Settings › Filed plans lists it in the history and among NAIPS's active notifications, where it is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class PlanFilingJobsTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    private val host = MapJobHost()
    private lateinit var form: NaipsEditFileablePlanFragment

    @After
    fun stop() {
        host.stop()
        JobHost.releaseWorkManager() // for a later test whose application is the app's own
    }

    private fun <T : View> views(v: View, cls: Class<T>): List<T> =
        (if (cls.isInstance(v)) listOf(cls.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), cls) } } ?: emptyList())


    /** Files the route YSSY-YSBK from the map's plan actions, signing in to NAIPS from the form; returns the result text. */
    private fun fileRoute(aircraftCount: String): String {
        val main = host.start()
        val fd = main.flightDirector
        listOf("YSSY", "YSBK").forEach { code ->
            fd.addWaypointToPlan(main.ersaDBManager.userSelectedDatabase
                .listWaypoints(code, EnumSet.allOf(WaypointEntry.Subtype::class.java), null, 0.0, true).first { it.code == code }, -1)
        }
        host.mapsFragment
            .requireView().findViewById<MapBottomRightDrawer>(R.id.bottomRightDrawer).getPlanButton().performClick()
        host.awaitFragment<PlannerDialogFragment>(main).onActionButtonClick!!.invoke()
        host.awaitFragment<PlanActionFragment>(main).requireView().findViewById<View>(R.id.file).performClick()

        val started = shadowOf(main).nextStartedActivity
        // Only "au" is active: IFIS (region "nz") is not offered, and the NAIPS form opens without a choice.
        assertEquals(PlanFilingProvider.NAIPS, started.getSerializableExtra("planFilingProvider"))
        val edit = Robolectric.buildActivity(EditFileablePlanActivity::class.java, started).setup().get()
        form = host.awaitFragment<NaipsEditFileablePlanFragment>(edit)
        host.await { views(form.requireView(), FormEditText::class.java).size > 3 }
        val fields = views(form.requireView(), FormEditText::class.java)
        fields[0].text = "VHABC"
        fields[1].text = aircraftCount

        JobHost().signIn() // with the device that the NAIPS gateway's calls carry, after the start-up check
        // Not signed in: the form offers sign-in, which stores the NAIPS account.
        shadowOf(edit).clickMenuItem(R.id.edit_fileable_plan_sign_in)
        val login = host.awaitFragment<NaipsLoginDialogFragment>(edit).requireView()
        login.findViewById<EditText>(R.id.login_dialog_fragment_username_edit_text).setText("pilot1")
        login.findViewById<EditText>(R.id.login_dialog_fragment_password_edit_text).setText("naips-pw1")
        login.findViewById<View>(R.id.login_dialog_fragment_ok_button).performClick()
        val error = login.findViewById<TextView>(R.id.login_dialog_error)
        host.await { form.isLoggedIn() || error.text.isNotEmpty() }
        assertEquals("", error.text.toString())

        shadowOf(edit).clickMenuItem(R.id.edit_fileable_plan_submit)
        return confirm(host.awaitFragment<NaipsSubmitFileablePlanDialogFragment>(edit), "accepted")
    }

    private fun confirm(dialog: DialogFragment, expected: String): String {
        dialog.requireView().findViewById<View>(R.id.confirmed_task_dialog_confirm).performClick()
        val message = dialog.requireView().findViewById<TextView>(R.id.confirmed_task_dialog_message)
        host.await(20_000) { message.text.contains(expected) }
        val text = message.text.toString()
        dialog.dismiss()
        host.await { true }
        return text
    }

    @Test
    fun aRouteIsFiledWithNaipsAndAWordForTheAircraftCountCountsAsOne() {
        val message = fileRoute("two")
        assertTrue(message, message.contains("(FPL-VHABC-") && message.contains("\n-1"))
        // The form's banner gives the time the plan was filed, read back from the stored plan.
        val date = form.requireView().findViewById<TextView>(R.id.file_plan_submission_date)
        host.await { date.text.isNotEmpty() }
        val banner = date.text.toString()
        assertTrue(banner, Regex("NAIPS.* \\d{4}-\\d\\d-\\d\\d \\d{4}Z$").containsMatchIn(banner))
    }

    @Test
    fun theFiledPlanIsInTheHistoryAndCancelledFromTheActiveNotifications() {
        fileRoute("2")
        val main = host.main
        main.findViewById<View>(R.id.navigation_settings_host).performClick()
        host.await { main.findViewById<View>(R.id.settings_fragment_filed_plans_button) != null }
        main.findViewById<View>(R.id.settings_fragment_filed_plans_button).performClick()
        val filing = host.awaitFragment<PlanFilingFragment>(main)
        val history = host.awaitFragment<BaseSavedFileablePlansFragment>(main)
        val historyList = history.requireView().findViewById<ListView>(R.id.listView)
        host.await { historyList.adapter?.count == 1 }
        assertEquals("VHABC", historyList.adapter.getView(0, null, historyList)
            .findViewById<TextView>(R.id.fileable_plan_item_aircraft_id).text.toString())

        filing.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val active = host.awaitFragment<NaipsActiveFlightNotificationsFragment>(main)
        val list = active.requireView().findViewById<ListView>(R.id.listView)
        host.await { list.adapter?.count == 1 }
        shadowOf(list).performItemClick(0)
        host.await { shadowOf(main).peekNextStartedActivity() != null }
        val edit = Robolectric.buildActivity(EditFileablePlanActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        host.awaitFragment<NaipsEditFileablePlanFragment>(edit)
        shadowOf(edit).clickMenuItem(R.id.edit_fileable_plan_cancel)
        assertTrue(confirm(host.awaitFragment<NaipsCancelFileablePlanDialogFragment>(edit), "CNL-").contains("(CNL-VHABC-YSSY"))

        shadowOf(main).clickMenuItem(R.id.action_refresh)
        host.await { list.adapter?.count == 0 }
    }
}
