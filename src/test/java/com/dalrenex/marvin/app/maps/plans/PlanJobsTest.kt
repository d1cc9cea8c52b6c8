package com.dalrenex.marvin.app.maps.plans

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.flightdirector.FlightStatusEvent
import com.dalrenex.marvin.app.maps.MapBottomRightDrawer
import com.dalrenex.marvin.app.maps.MapJobHost
import com.dalrenex.marvin.app.maps.gpx.ImportGpxActivity
import com.dalrenex.marvin.app.waypoints.ImportWaypointsActivity
import com.dalrenex.marvin.flighthistory.ActiveFlightService
import org.robolectric.RuntimeEnvironment
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.getApplicationComponent
import com.dalrenex.marvin.plansheet.PlanProvider
import java.io.File
import java.io.FileNotFoundException
import java.util.EnumSet
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.host.AndroidKeyStoreStandIn
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Plan jobs from MainActivity's map (behind the gates): plan a route, import/export GPX, plan sheet, fly the plan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class PlanJobsTest {

    companion object {
        /** The host has no Android Keystore; the device's stand-in is there before the app is created. */
        @JvmStatic @BeforeClass
        fun host() = AndroidKeyStoreStandIn.install()
    }

    private val host = MapJobHost()
    private val userPlans get() = getApplicationComponent(host.app)!!.userPlans()

    @After
    fun stop() = host.stop()

    private fun entry(code: String) = host.main.ersaDBManager.userSelectedDatabase
        .listWaypoints(code, EnumSet.allOf(WaypointEntry.Subtype::class.java), null, 0.0, true).first { it.code == code }

    private fun codes(fd: FlightDirector) = fd.plan!!.waypoints.map { it.code }

    private fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun planARouteInThePlannerThenRenameInvertActivateAndDelete() {
        val fd = host.start().flightDirector
        // Another saved plan, named "Other".
        fd.addWaypointToPlan(entry("YMML"), -1)
        userPlans.save(userPlans.getPlan(fd.plan!!.id).copyKt("Other"))
        fd.cancel()
        // Waypoints as the search inserts them: a new plan, saved as an .ozpf file.
        listOf("YSSY", "SY", "YSBK").forEach { fd.addWaypointToPlan(entry(it), -1) }
        val id = fd.plan!!.id
        assertEquals(listOf("YSSY", "SY", "YSBK"), userPlans.getPlan(id).waypoints.map { it.code })
        // Removing a waypoint that is not in the plan changes nothing.
        fd.removeWaypointFromPlan(com.dalrenex.marvin.model.Waypoint.fromWaypointEntry(entry("YMML")))
        assertEquals(3, fd.plan!!.waypoints.size)

        host.mapsFragment.requireView().findViewById<MapBottomRightDrawer>(R.id.bottomRightDrawer).getPlanButton().performClick()
        val planner = host.awaitFragment<PlannerDialogFragment>()
        host.awaitFragment<PlanFragment>()

        // Rename: a name another plan has is refused, a new one is saved.
        planner.onTitleClick!!.invoke()
        val rename = host.awaitFragment<RenamePlanDialogFragment>()
        val name = rename.requireView().findViewById<EditText>(R.id.rename_plan_name)
        host.await { name.text.isNotEmpty() }
        name.setText("other")
        rename.requireView().findViewById<Button>(R.id.rename_plan_ok).performClick()
        val error = rename.requireView().findViewById<TextView>(R.id.rename_plan_error)
        host.await { error.isShown }
        name.setText("Coastal")
        rename.requireView().findViewById<Button>(R.id.rename_plan_ok).performClick()
        host.await { userPlans.getPlan(id).name == "Coastal" }

        // Invert saves the reversed route as a new plan and loads it.
        planner.onActionButtonClick!!.invoke()
        host.awaitFragment<PlanActionFragment>().requireView().findViewById<android.view.View>(R.id.invert).performClick()
        host.await { codes(fd) == listOf("YSBK", "SY", "YSSY") }
        val inverted = fd.plan!!
        assertEquals("Coastal (INV)", userPlans.getPlan(inverted.id).name)
        assertEquals(listOf("YSSY", "SY", "YSBK"), userPlans.getPlan(id).waypoints.map { it.code })

        fd.activatePlan()
        assertTrue(fd.isFlightActive)
        assertEquals("YSBK", fd.activeWaypoint!!.code)

        host.await { planner.onActionButtonClick != null }
        planner.onActionButtonClick!!.invoke()
        host.awaitFragment<PlanActionFragment>().requireView().findViewById<android.view.View>(R.id.delete).performClick()
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(null, fd.plan)
        assertEquals(setOf("Other", "Coastal"), userPlans.getAllPlans().map { it.name }.toSet())
    }

    @Test
    fun flyThePlanSequencesPastTheFirstWaypointAndGoesDirect() {
        val fd = host.start().flightDirector
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        listOf("YSSY", "SY", "YSBK").forEach { fd.addWaypointToPlan(entry(it), -1) }
        // Take-off: the active plan starts the flight timer's active-flight service.
        fd.activatePlan()
        val app = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        host.await { app.peekNextStartedService()?.component?.className == ActiveFlightService::class.java.name }
        val service = Robolectric.buildService(ActiveFlightService::class.java, app.nextStartedService).create().startCommand(0, 1)
        val events = fd.flightStatusEvents().test()
        // 3 nm north of YSSY, flying north at 100 kt: YSSY is behind, so SY becomes active.
        // The director takes a fix at most every 500 ms, so the fix is repeated until it is taken.
        host.await { host.fix(-33.90, 151.18, knots = 100f, track = 0f); fd.activeWaypoint?.code == "SY" }
        host.await { host.fix(-33.91, 151.18, knots = 100f, track = 180f); events.values().any { it.activeWaypoint?.code == "SY" && it.dtg > 0f } }
        val status = events.values().last { it.activeWaypoint?.code == "SY" }
        assertEquals(listOf("YSSY", "SY", "YSBK"), status.waypoints!!.map { it.code })
        assertEquals("YSBK", status.nextWaypoint!!.code)
        // 2.4 nm north of YSSY is 1.5 nm to the right of the leg from YSSY to SY.
        host.await { host.fix(-33.91, 151.18, knots = 100f, track = 180f); Math.abs(fd.crossTrackError!! - 1.53) < 0.05 }

        // Direct to YMML from here: a two-waypoint route from the present position.
        fd.setDirectTo(entry("YMML"))
        assertTrue(fd.isFlightDirect)
        assertEquals("YMML", fd.activeWaypoint!!.code)
        assertEquals(2, fd.plan!!.waypoints.size)
        // The notification's cancel action cancels the flight.
        val notification = org.robolectric.Shadows.shadowOf(host.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        notification.actions.single().actionIntent.send()
        host.await { fd.plan == null }
        assertEquals(FlightStatusEvent.cancelEvent(FlightDirector.Mode.INACTIVE).mode, events.values().last().mode)
        service.destroy()
    }

    @Test
    fun importAGpxRouteShareItAndOpenItsPlanSheet() {
        val main = host.start()
        val gpx = File(host.app.cacheDir, "coastal.gpx").apply { writeText("""<?xml version="1.0"?>
            <gpx version="1.1" xmlns="http://www.topografix.com/GPX/1/1"><rte><name>coastal</name>
            <rtept lat="-33.95" lon="151.18"><name>YSSY</name></rtept>
            <rtept lat="-34.50" lon="150.50"><name>FARM</name><desc>Farm strip</desc></rtept></rte></gpx>""") }
        importGpx(gpx)
        host.await { main.flightDirector.plan?.waypoints?.size == 2 }
        // YSSY is the database airfield; FARM becomes a new user waypoint.
        assertEquals(1L, main.flightDirector.plan!!.waypoints[0].recordId)
        assertEquals("Farm strip", host.main.ersaDBManager.userSelectedDatabase
            .listWaypoints("FARM", EnumSet.allOf(WaypointEntry.Subtype::class.java), null, 0.0, true).single().name)

        // A file that is not GPX is reported and adds nothing.
        importGpx(File(host.app.cacheDir, "notes.gpx").apply { writeText("<kml><Document/></kml>") })
        assertEquals(2, main.flightDirector.plan!!.waypoints.size)

        host.mapsFragment.requireView().findViewById<MapBottomRightDrawer>(R.id.bottomRightDrawer).getPlanButton().performClick()
        val planner = host.awaitFragment<PlannerDialogFragment>()
        host.await { planner.onActionButtonClick != null }
        planner.onActionButtonClick!!.invoke()
        host.awaitFragment<PlanActionFragment>().requireView().findViewById<android.view.View>(R.id.share).performClick()
        var chooser: Intent? = null
        host.await { chooser = org.robolectric.Shadows.shadowOf(main).nextStartedActivity; chooser != null }
        val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val exported = main.contentResolver.openInputStream(stream)!!.use { it.reader().readText() }
        assertTrue(exported.contains("<name>YSSY</name>") && exported.contains("<name>FARM</name>"))

        // The plan sheet as other apps find it through the plan provider. (Its PDF is drawn on
        // android.graphics.pdf.PdfDocument, which the Robolectric host does not implement.)
        val plan = main.flightDirector.plan!!
        main.contentResolver.query(PlanProvider.uriForPlanId(plan.id), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(plan.id, it.getString(it.getColumnIndexOrThrow("id")))
            assertEquals(plan.displayName, it.getString(it.getColumnIndexOrThrow("name")))
        }
        try {
            main.contentResolver.openInputStream(PlanProvider.uriForPlanId("no-such-plan"))
            fail()
        } catch (expected: FileNotFoundException) {
        }
    }

    private fun importGpx(file: File) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(file), host.app, ImportGpxActivity::class.java)
        val activity = Robolectric.buildActivity(ImportGpxActivity::class.java, intent).setup().get()
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        host.await(15_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.getButton(AlertDialog.BUTTON_NEGATIVE).visibility != android.view.View.VISIBLE } == true }
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun importAWaypointCsvIntoTheCatalogueAndChooseAHudBox() {
        val main = host.start()
        val csv = File(host.app.cacheDir, "strips.csv").apply { writeText("150.5,-34.5,FARM,Farm strip\n151.0,-33.6,HILL\n150.0,-95.0,BAD,off the globe\n") }
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(csv), host.app, ImportWaypointsActivity::class.java)
        val import = Robolectric.buildActivity(ImportWaypointsActivity::class.java, intent).setup().get()
        val button = { import.findViewById<Button>(R.id.import_waypoints_import) }
        host.await { button()?.text?.toString() == "Import 2" }
        // The row off the globe is counted as invalid and skipped.
        assertTrue(import.findViewById<android.view.View>(R.id.import_waypoints_invalid).isShown)
        button().performClick()
        host.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(import.isFinishing)
        host.await { host.mapsFragment.userWaypoints.allUserWaypoints.size == 2 }
        assertEquals(setOf("FARM", "HILL"), host.mapsFragment.userWaypoints.allUserWaypoints.map { it.code }.toSet())

        // HUD: the map's first box of the regular row shows its item; a long press on it opens the box chooser.
        val first = host.awaitFragment<com.dalrenex.marvin.app.maps.hud.HudFragment>().requireView()
            .findViewById<android.view.ViewGroup>(R.id.regular_hud).getChildAt(0)
        fun texts() = walk(first).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(first.isShown)
        assertEquals("GS", texts().first())
        first.performLongClick()
        val chooser = host.awaitFragment<com.dalrenex.marvin.app.maps.hud.HudSelectDialogFragment>()
        val box = views<com.dalrenex.marvin.app.maps.hud.HudItemView>(chooser.requireView()).first { it.item == com.dalrenex.marvin.app.maps.hud.HudItem.UTC }
        box.performClick()
        assertEquals("UTC", host.app.getSharedPreferences("marvin", 0).getString("hud.regularItems", "")!!.split(",")[0])
        host.await { texts().firstOrNull() == "UTC" }
    }

    /** The views of type [T] under [view], laid out on a phone-wide screen. */
    private inline fun <reified T : android.view.View> views(view: android.view.View): List<T> {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return walk(view).filterIsInstance<T>()
    }

    private fun walk(v: android.view.View): List<android.view.View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()

    @Test
    fun thePlanSheetListsTheLegsAndSharesThePlanAsAPdf() {
        val fd = host.start().flightDirector
        fd.addWaypointToPlan(entry("YSSY"), -1)
        // A plan of one waypoint has no leg: the sheet says so and offers neither print nor share.
        var sheet = openPlanSheet()
        assertTrue(sheet.findViewById<android.view.View>(R.id.plan_sheet_fragment_empty).isShown)
        assertEquals(null, org.robolectric.Shadows.shadowOf(sheet).optionsMenu.findItem(R.id.plan_sheet_fragment_share)?.takeIf { it.isVisible })
        listOf("SY", "YSBK").forEach { fd.addWaypointToPlan(entry(it), -1) }
        sheet = openPlanSheet()
        assertEquals("YSSY", sheet.findViewById<TextView>(R.id.plan_sheet_fragment_first_waypoint_code).text.toString())
        assertEquals(listOf("SY", "YSBK"), views<com.dalrenex.marvin.plansheet.PlanSheetSegmentView>(sheet.window.decorView)
            .map { it.findViewById<TextView>(R.id.plan_sheet_segment_view_label).text.toString() })
        // Share hands other apps the plan provider's PDF of this plan.
        org.robolectric.Shadows.shadowOf(sheet).clickMenuItem(R.id.plan_sheet_fragment_share)
        val shared = org.robolectric.Shadows.shadowOf(sheet).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", shared.type)
        assertEquals(PlanProvider.uriForPlanId(fd.plan!!.id), shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    private fun openPlanSheet(): com.dalrenex.marvin.plansheet.PlanSheetActivity {
        ShadowLooper.idleMainLooper()
        val drawer = host.mapsFragment.requireView().findViewById<MapBottomRightDrawer>(R.id.bottomRightDrawer)
        host.await { drawer.findViewById<android.view.View>(R.id.planSheetButton).isShown }
        drawer.findViewById<android.view.View>(R.id.planSheetButton).performClick()
        val intent = org.robolectric.Shadows.shadowOf(host.main).nextStartedActivity
        val sheet = Robolectric.buildActivity(com.dalrenex.marvin.plansheet.PlanSheetActivity::class.java, intent).setup().get()
        host.await { !sheet.findViewById<android.view.View>(R.id.plan_sheet_fragment_loading).isShown }
        return sheet
    }

    @Test
    fun recordAFlightFromTheFixesThenShareAndDeleteItInTheFlightHistory() {
        val main = host.start()
        val dir = host.app.getExternalFilesDir("com.dalrenex.marvin.flight_recorder")!!
        val recorder = File(dir, "marvin_balck_box")
        // The recorder's clocks (a fix every 5 s, a flush every 30 s, the archive 15 min after the flight) run on
        // a scheduler the test moves.
        val clock = io.reactivex.rxjava3.schedulers.TestScheduler()
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            // The pilot starts the flight timer by hand (manual threshold) from the map's timer.
            host.mapsFragment.requireView().findViewById<android.view.View>(R.id.flightTimerIconView).performClick()
            val airborne = host.awaitFragment<com.dalrenex.marvin.app.maps.AirborneSettingsDialogFragment>()
            airborne.requireView().findViewById<com.dalrenex.marvin.app.forms.FormSpinner>(R.id.thresholdSpinner).selectedItem =
                com.dalrenex.marvin.sensor.AirborneThreshold.MANUAL
            ShadowLooper.idleMainLooper()
            val startStop = airborne.requireView().findViewById<android.view.View>(R.id.startStopButton)
            startStop.performClick()
            // Fixes from Sydney towards Bankstown, one each 5 s, are flushed to the recorder file.
            // (The timer starts once the screen has had its moment, so the fixes go on until a flush is written.)
            var i = 0
            host.await(60_000) {
                host.fix(-33.95, 151.18 - i++ % 13 * 0.015, knots = 100f, track = 270f)
                ShadowLooper.idleMainLooper()
                clock.advanceTimeBy(5, java.util.concurrent.TimeUnit.SECONDS)
                ShadowLooper.idleMainLooper()
                recorder.length() > 0
            }
            assertTrue(recorder.readText().contains("\"latitude\":-33.95,"))
            startStop.performClick()
            ShadowLooper.idleMainLooper()
            clock.advanceTimeBy(15, java.util.concurrent.TimeUnit.MINUTES)
            host.await { !recorder.exists() && dir.list()!!.any { it.endsWith(".archive") } }
        } finally {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
        }
        // That flight lasted seconds of wall time (0.0 hrs), so the history leaves it out; an earlier 12-minute
        // flight from YSSY to YSBK, in the recorder's format, is listed.
        val start = System.currentTimeMillis() - 3_600_000
        File(dir, "marvin_balck_box-20260101000000.archive").writeText(listOf(-33.95 to 151.18, -33.93 to 151.08, -33.92 to 150.99)
            .mapIndexed { i, (lat, lon) -> """{"flightID":"f1","timestamp":${start + i * 360_000},"longitude":$lon,"latitude":$lat,""" +
                """"groundSpeed":90.0,"bearing":270.0,"altitude":300.0,"accellerometer":[0,0,0],"rotationVector":[0,0,0]}""" }
            .joinToString(","))
        main.findViewById<com.google.android.material.navigation.NavigationBarView>(R.id.navigationView).selectedItemId = R.id.navigation_settings_host
        ShadowLooper.idleMainLooper()
        main.findViewById<android.view.View>(R.id.settings_fragment_flight_history_button).performClick()
        val history = host.awaitFragment<com.dalrenex.marvin.flighthistory.FlightHistoryFragment>()
        var rows = emptyList<com.dalrenex.marvin.flighthistory.FlightHistoryItemView>()
        host.await { rows = views(history.requireView()); rows.isNotEmpty() }
        assertEquals(1, rows.size)
        assertEquals(listOf("YSSY - YSBK", "0.2 hrs"), listOf(R.id.flightDetails, R.id.flightTime)
            .map { rows[0].findViewById<TextView>(it).text.toString() })

        // Share as GPX: the track points of the flight.
        rows[0].performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        org.robolectric.Shadows.shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.share_gpx_item))
        val gpx = org.robolectric.Shadows.shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val track = main.contentResolver.openInputStream(gpx.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!.use { it.reader().readText() }
        assertEquals(3, Regex("<trkpt lat=\"-33.9[0-9]*\" lon=\"15[01][.0-9]*\"").findAll(track).count())

        // A long press selects it; Delete, confirmed, removes its file and its row.
        rows[0].performLongClick()
        ShadowLooper.idleMainLooper()
        main.window.decorView.findViewById<android.view.View>(R.id.multi_choice_delete_delete).performClick()
        clickDialogButton(AlertDialog.BUTTON_POSITIVE)
        val list = history.requireView().findViewById<com.dalrenex.marvin.app.widget.DataCollectionView>(R.id.flightHistoryDataCollectionView)
        host.await { !File(dir, "marvin_balck_box-20260101000000.archive").exists() && list.adapter?.itemCount == 0 }
    }

    @Test
    fun waypointSubTypesChosenInPreferencesAreTheOnesTheMapShows() {
        val main = host.start()
        val waypoints = host.mapsFragment.waypointManager
        waypoints.setDisplayGroupEnabled(com.dalrenex.marvin.waypoints.WaypointDisplayGroup.NAV, true)
        val nav = EnumSet.of(WaypointEntry.Subtype.DME, WaypointEntry.Subtype.NDB, WaypointEntry.Subtype.TAC, WaypointEntry.Subtype.VOR)
        assertTrue(waypoints.getOverlaySubtypes().containsAll(nav))
        main.findViewById<com.google.android.material.navigation.NavigationBarView>(R.id.navigationView).selectedItemId = R.id.navigation_settings_host
        ShadowLooper.idleMainLooper()
        main.findViewById<android.view.View>(R.id.settings_fragment_preferences_button).performClick()
        ShadowLooper.idleMainLooper()
        main.findViewById<android.view.View>(R.id.waypointSubtypesButton).performClick()
        val list = host.awaitFragment<com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment>().requireView()
            .findViewById<android.widget.ExpandableListView>(R.id.waypoint_sub_types_fragment_expandable_listview)
        list.expandGroup(4)
        fun row(key: String) = views<com.dalrenex.marvin.ui.widget.CheckableTextView>(list).first { it.title.toString().startsWith("$key (") }
        // VOR off: the NAV overlay keeps the other subtypes.
        row("VOR").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(nav - WaypointEntry.Subtype.VOR, waypoints.getOverlaySubtypes().intersect(nav))
        assertTrue(!row("VOR").isChecked)
        // All of NAV off is taken as no choice: the map falls back to the default NAV subtypes.
        listOf("DME", "NDB", "TAC").forEach { row(it).performClick() }
        ShadowLooper.idleMainLooper()
        assertTrue(waypoints.getEnabledSubtypes().intersect(nav).isEmpty())
        assertTrue(waypoints.getOverlaySubtypes().containsAll(nav))
    }
}
