package com.dalrenex.marvin.app.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.app.widget.DataCollectionView
import com.dalrenex.marvin.connectivity.Connectivity
import com.dalrenex.marvin.app.settings.licenses.LicensesFragment
import com.dalrenex.marvin.app.settings.traffic.TrafficCallsignDialogFragment
import com.dalrenex.marvin.app.settings.traffic.TrafficServers
import com.dalrenex.marvin.app.settings.traffic.TrafficSettingsFragment
import com.dalrenex.marvin.app.settings.waypoints.SELECTABLE_TYPES
import com.dalrenex.marvin.app.settings.waypoints.WaypointSubTypesFragment
import com.dalrenex.marvin.devtools.runtime.DevToolsFragment
import com.dalrenex.marvin.devtools.runtime.DevToolsOverlay
import com.dalrenex.marvin.eula.EulaActivity
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.getApplicationComponent
import com.dalrenex.marvin.scratchpad.ScratchPadFragment
import com.dalrenex.marvin.scratchpad.ScratchPadView
import com.dalrenex.marvin.ui.widget.CheckableTextView
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.dalrenex.marvin.ui.theme.ThemeItem
import com.dalrenex.marvin.ui.widget.SwitchableTextView
import com.google.android.material.navigation.NavigationBarView
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.time.Duration
import java.util.concurrent.Executors
import com.dalrenex.marvin.devtools.core.DevTool
import com.dalrenex.marvin.devtools.runtime.widget.DevToolsView
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.DalreNexApiStub
import stubs.server.Gdl90DeviceStub
import stubs.server.NaipsGatewayStub
import stubs.server.TrafficRelayStub

/**
 * The settings jobs from the launcher, behind the gates (EULA accepted and a subscriber stored by the test):
 * the Settings tab of MainActivity and the screens its buttons push.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class SettingsJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun host() {
            AndroidKeyStoreStandIn.install()
            SignedInMarvinApplication.products = listOf("au:base:au")
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("marvin", Context.MODE_PRIVATE)
    private val api = DalreNexApiStub()
    private val naips = NaipsGatewayStub()
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        prefs.edit().putString("dalrenex.server", api.start(0)).putString("naips.server", naips.start(0)).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        ShadowLooper.idleMainLooper()
    }

    /** The Settings tab: the hub, into which each button pushes its screen. */
    private fun settings() {
        main.findViewById<NavigationBarView>(R.id.navigationView).selectedItemId = R.id.navigation_settings_host
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        // The position and traffic sources stop 4 s after the last screen, freeing their ports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        api.stop()
        naips.stop()
    }

    private val host: SettingsHostFragment
        get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsHostFragment

    /** Taps a view of the screen and returns the settings child shown after it. */
    private fun tap(id: Int): Fragment {
        main.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return host.childFragmentManager.fragments.last { it.isVisible }
    }

    @Test
    fun hubOpensTrafficSettingsWhereDisplayNeedsBroadcastAndCallsignMustNotBeEmpty() {
        settings()
        assertTrue(tap(R.id.settings_fragment_traffic_button) is TrafficSettingsFragment)
        assertFalse(prefs.getBoolean("traffic.sendPosition", false))
        tap(R.id.traffic_settings_display_traffic_switch)
        assertTrue(prefs.getBoolean("traffic.displayEnabled", false))
        assertTrue(prefs.getBoolean("traffic.sendPosition", false))

        tap(R.id.traffic_settings_default_callsign)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<TrafficCallsignDialogFragment>().single()
        val field = dialog.requireView().findViewById<EditText>(R.id.traffic_callsign_dialog_fragment_edit_text)
        dialog.requireView().findViewById<View>(R.id.traffic_callsign_dialog_fragment_ok_button).performClick()
        assertEquals(app.getString(R.string.traffic_settings_default_callsign_error), field.error?.toString())
        assertEquals("", prefs.getString("traffic.defaultCallsign", ""))
        field.setText("VH-ABC")
        dialog.requireView().findViewById<View>(R.id.traffic_callsign_dialog_fragment_ok_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("VH-ABC", prefs.getString("traffic.defaultCallsign", ""))
    }

    @Test
    fun externalDevicesStoreTheAutopilotAddressWithTheDefaultPort() {
        settings()
        val devices = tap(R.id.settings_fragment_external_devices_button) as ExternalDevicesSettingsFragment
        tap(R.id.enable_autopilot_switch)
        assertTrue(prefs.getBoolean("autopilot.enabled", false))
        main.findViewById<View>(R.id.enable_autopilot_switch).findViewById<View>(R.id.settingsButton).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ExternalDevicesAutopilotFragment>().single().requireView()
        dialog.findViewById<RadioButton>(R.id.custom_device).performClick()
        // An address typed without a port is sent to the default autopilot port.
        dialog.findViewById<EditText>(R.id.custom_ip).setText("127.0.0.1")
        dialog.findViewById<View>(R.id.ok_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("CUSTOM", prefs.getString("autopilot.selectedDevice", ""))
        assertEquals("127.0.0.1", devices.autopilotSettings.customDeviceHostname)
        assertEquals(5000, devices.autopilotSettings.customDevicePort)
    }

    @Test
    fun aStratusOnTheWifiIsConfiguredOnOpeningAndFromTheMenu() {
        // "stratus.address" points the app at this machine instead of the device's fixed address.
        prefs.edit().putString("stratus.address", "127.0.0.1").commit()
        val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
        fun connect(ssid: String) = wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        DatagramSocket(41500, InetAddress.getLoopbackAddress()).use { stratus ->
            fun received(timeout: Int = 10_000): String? = try {
                stratus.soTimeout = timeout
                DatagramPacket(ByteArray(16), 16).also { stratus.receive(it) }.run { data.take(length).joinToString(" ") { "%02X".format(it) } }
            } catch (e: SocketTimeoutException) {
                null
            }
            connect("HomeNet")
            settings()
            tap(R.id.settings_fragment_external_devices_button)
            assertEquals(null, received(1000))
            connect("Stratus3-1234")
            screens.first().pause().resume()
            assertEquals("C2 53 FF 56 01 01 6E 37", received())
            shadowOf(main).clickMenuItem(R.id.stratus_configure_disable)
            assertEquals("C2 53 FF 56 01 00 6D 36", received())
            shadowOf(main).clickMenuItem(R.id.stratus_configure)
            assertEquals("C2 53 FF 56 01 01 6E 37", received())
        }
    }

    @Test
    fun theExternalDeviceIsPickedByItsSsidOnceWifiIsOnAndWifiIsAskedToJoinIt() = listeningForDevices {
        settings()
        val devices = tap(R.id.settings_fragment_external_devices_button) as ExternalDevicesSettingsFragment
        val wifiManager = app.getSystemService(WifiManager::class.java)
        fun scan(ssid: String, level: Int) = ScanResult().apply { SSID = ssid; this.level = level }
        shadowOf(wifiManager).setStartScanSucceeds(false)
        shadowOf(wifiManager).setScanResults(listOf(scan("HomeNet", -70), scan("Stratus3-1234", -80), scan("Stratus3-1234", -40), scan("", -30)))
        wifiManager.isWifiEnabled = false
        tap(R.id.select_external_device_pref)
        assertEquals(app.getString(com.dalrenex.marvin.core.R.string.external_device_selection_enable_wifi), ShadowToast.getTextOfLatestToast())

        wifiManager.isWifiEnabled = true
        tap(R.id.select_external_device_pref)
        val picker = host.childFragmentManager.fragments.filterIsInstance<ExternalDeviceSelectionFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.external_device_select_recycler_view)
        waitUntil { list.adapter?.itemCount == 2 }
        picker.requireView().rootView.run { // a phone-sized window, to show both rows
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // The strongest of each SSID first; a blank SSID is left out.
        assertEquals(listOf("Stratus3-1234", "HomeNet"), list.children.map { (it as TextView).text.toString() }.toList())
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Stratus3-1234", prefs.getString("externalDevice.ssid", ""))
        assertEquals(app.getString(com.dalrenex.marvin.core.R.string.external_device_clear_selection_summary, "Stratus3-1234"),
            main.findViewById<SimpleListItemView>(R.id.select_external_device_pref).summary.toString())
        // Listening for GDL90, the app asks Wi-Fi to join the picked network.
        val join = Connectivity::class.java.getDeclaredField("networkCallback").apply { isAccessible = true }.get(devices.connectivity)
        waitUntil { join in shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks }
    }

    /** GDL90 devices are listened for while MainActivity runs and own position is sent (here to the relay stand-in). */
    private fun listeningForDevices(block: () -> Unit) = TrafficRelayStub().use { relay ->
        prefs.edit().putString("traffic.hostname", "127.0.0.1").putInt("traffic.port", relay.start(0))
            .putBoolean("traffic.sendPosition", true).commit()
        block()
    }

    @Test
    fun aWifiReceiverIsListedAndOpensItsDevicePage() = listeningForDevices {
        settings()
        tap(R.id.settings_fragment_external_devices_button)
        val list = main.findViewById<RecyclerView>(R.id.device_list)
        Gdl90DeviceStub(4000).use { device ->
            waitUntil {
                device.heartbeat()
                list.childCount == 1
            }
        }
        assertEquals("127.0.0.1", list.getChildAt(0).findViewById<TextView>(R.id.address).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.device_web_page).performClick()
        assertEquals("http://127.0.0.1", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun preferencesAreStoredAndTouchIndicatorNeedsTheOverlayPermission() {
        settings()
        assertTrue(tap(R.id.settings_fragment_preferences_button) is PreferencesFragment)
        tap(R.id.showMgrsUtmSwitch)
        tap(R.id.simulatorModeSwitch)
        assertTrue(prefs.getBoolean("map.showMgrsUtm", false))
        assertFalse(prefs.getBoolean("myAircraft.simulatorMode", true))
        // Without the overlay permission the touch indicator asks first; cancelling leaves it off.
        val touches = main.findViewById<SwitchableTextView>(R.id.visualTouchSwitch)
        touches.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(touches.isChecked)
        assertFalse(prefs.getBoolean("touchIndicator.enabled", false))

        // Choosing Dark recreates the screen; each switch row keeps its own state.
        val rows = listOf(R.id.allowRealtimeSwitch, R.id.darkFilterSwitch, R.id.doubleTapSwitch, R.id.showMgrsUtmSwitch,
            R.id.simulatorModeSwitch, R.id.toneCurveSwitch, R.id.visualTouchSwitch)
        fun states() = rows.map { main.findViewById<SwitchableTextView>(it).isChecked }
        val before = states()
        val first = main
        tap(R.id.themeButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, ThemeItem.DARK.ordinal, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main = screens.single().get() as MainActivity
        assertTrue(main !== first)
        assertEquals(before, states())
        assertTrue(prefs.getBoolean("map.showMgrsUtm", false))
        assertFalse(prefs.getBoolean("myAircraft.simulatorMode", true))
    }

    @Test
    fun waypointSubTypesAreSwitchedOneByOne() {
        settings()
        tap(R.id.settings_fragment_preferences_button)
        val screen = tap(R.id.waypointSubtypesButton) as WaypointSubTypesFragment
        val list = screen.requireView().findViewById<ExpandableListView>(R.id.waypoint_sub_types_fragment_expandable_listview)
        val vfr = SELECTABLE_TYPES.indexOf(WaypointEntry.Type.VFR)
        list.expandGroup(vfr)
        val (first, second) = WaypointEntry.Type.VFR.subtypes
        fun row(child: Int): CheckableTextView {
            ShadowLooper.idleMainLooper()
            return list.expandableListAdapter.getChildView(vfr, child, false, null, list) as CheckableTextView
        }
        // VFR subtypes are shown by default; each row switches its own.
        assertTrue(row(0).isChecked && row(1).isChecked)
        row(0).performClick()
        row(1).performClick()
        assertFalse(screen.waypointManager.getEnabledSubtypes().any { it == first || it == second })
        row(1).performClick()
        assertFalse(first in screen.waypointManager.getEnabledSubtypes())
        assertTrue(second in screen.waypointManager.getEnabledSubtypes())
        assertFalse(row(0).isChecked)
        assertTrue(row(1).isChecked)
    }

    @Test
    fun helpOpensTheSupportPagesAndEmailsTheZippedLogs() {
        settings()
        assertTrue(tap(R.id.settings_fragment_help_button) is HelpFragment)
        val pages = listOf(R.id.userDocumentationButton, R.id.faqButton, R.id.onlineSupportButton).map {
            tap(it)
            shadowOf(main).nextStartedActivity.dataString
        }
        assertEquals(listOf("https://www.app-vendor.example/au/support/documentation/", "https://www.app-vendor.example/learnmore/kb",
            "https://www.app-vendor.example/au/support/contact-support/"), pages)
        // Without a browser the page is not opened and the user is told.
        shadowOf(app).checkActivities(true)
        tap(R.id.faqButton)
        assertEquals(app.getString(R.string.error_no_web_browser_available), ShadowToast.getTextOfLatestToast())
        shadowOf(app).checkActivities(false)
        tap(R.id.emailButton)
        val chooser = shadowOf(main).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: chooser
        assertEquals(Intent.ACTION_SEND, send.action)
        val zip = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.dalrenex.marvin.fileprovider", zip.authority)
        assertTrue(zip.toString(), zip.lastPathSegment!!.endsWith(".zip"))
    }

    @Test
    fun informationShowsTheLicencesAndTheEula() {
        settings()
        assertTrue(tap(R.id.settings_fragment_information_button) is InformationFragment)
        // The build row shows the version name and code, not only the build type.
        val build = main.findViewById<SimpleListItemView>(R.id.buildInfo).summary.toString()
        assertTrue(build, build.contains("5.9.5") && build.contains("22802"))
        tap(R.id.legalButton)
        val eula = Robolectric.buildActivity(EulaActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { screens += it }.get()
        assertEquals("file:///android_asset/disclaimer.html", shadowOf(eula.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val licences = tap(R.id.acknowledgementsButton) as LicensesFragment
        val list = licences.requireView() as DataCollectionView
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        assertTrue(app.assets.open("disclaimer.html").reader().readText().isNotBlank())
    }

    @Test
    fun scratchPadStrokesAreSavedButATapDrawsNothing() {
        main.findViewById<View>(R.id.scratchPadButton).performClick()
        ShadowLooper.idleMainLooper()
        val pad = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .flatMap { it.childFragmentManager.fragments + it }.filterIsInstance<ScratchPadFragment>().distinct().single()
        val view = pad.requireView().findViewById<ScratchPadView>(R.id.scratchPadView)
        waitUntil { view.scratchPad != null }
        fun draw(vararg xy: Float) {
            val points = xy.toList().chunked(2)
            view.drawingListener!!.startTouch(points.first()[0], points.first()[1])
            points.drop(1).dropLast(1).forEach { view.drawingListener!!.moveTouch(it[0], it[1]) }
            view.drawingListener!!.endTouch(points.last()[0], points.last()[1])
        }
        // A tap (two points) makes no stroke; each drawn line does, and the pad is saved once edits settle.
        draw(0.5f, 0.5f, 0.51f, 0.51f)
        draw(0.1f, 0.1f, 0.3f, 0.2f, 0.5f, 0.4f)
        draw(0.6f, 0.6f, 0.7f, 0.8f, 0.9f, 0.9f)
        val dao = pad.scratchPadDatabase.scratchPadDao()
        val executor = Executors.newSingleThreadExecutor()
        waitUntil { executor.submit<Int> { dao.all().blockingFirst().single().drawCommands.entries.size }.get() == 2 }
        executor.shutdown()
    }

    @Test
    fun devToolsOnNonProductionServersCycleTheTrafficServer() {
        settings()
        prefs.edit().putString("traffic.hostname", "127.0.0.1").putInt("traffic.port", 4001).commit()
        val views = devTools("Environments")
        fun next() = views().filterIsInstance<TextView>().single { it.text.toString() == "Next" }.performClick()
        // A server that is not in the list is followed by the first one.
        next()
        assertEquals(TrafficServers.PROD.hostname, prefs.getString("traffic.hostname", ""))
        next()
        assertEquals(TrafficServers.TRAFFIC1_10090.hostname, prefs.getString("traffic.hostname", ""))
        assertEquals(10090, prefs.getInt("traffic.port", 0))
    }

    @Test
    fun environmentPickersTakeACustomServerAndStayOpenOnAUrlWithoutHost() {
        settings()
        val other = DalreNexApiStub()
        val otherNaips = NaipsGatewayStub()
        try {
            val views = devTools("Environments")
            fun pick(title: Int, url: String): Fragment {
                val row = views().filterIsInstance<TextView>().single { it.text == app.getString(title) }.parent as View
                row.findViewById<View>(R.id.actionButton).performClick()
                ShadowLooper.idleMainLooper()
                val dialog = main.supportFragmentManager.fragments.last()
                dialog.requireView().findViewById<EditText>(R.id.custom_url).setText(url)
                dialog.requireView().findViewById<View>(R.id.ok_button).performClick()
                ShadowLooper.idleMainLooper()
                return dialog
            }
            val refused = pick(R.string.dalrenex_server, "http://") as DalreNexServerEnvironmentFragment
            assertTrue(refused.isAdded)
            assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
            assertEquals(api.baseUrl(), prefs.getString("dalrenex.server", ""))
            refused.dismiss()
            ShadowLooper.idleMainLooper()

            val custom = other.start(0)
            assertFalse(pick(R.string.dalrenex_server, custom.removeSuffix("/")).isAdded)
            assertEquals(custom, prefs.getString("dalrenex.server", ""))
            // The app's next request goes to the chosen server: the first one is gone.
            api.stop()
            getApplicationComponent(app)!!.subscriptionManager().forgotPassword("pilot7")

            assertTrue(pick(R.string.naips_server, otherNaips.start(0)) is NaipsEnvironmentFragment)
            assertEquals(otherNaips.baseUrl(), prefs.getString("naips.server", ""))
            assertTrue(views().filterIsInstance<TextView>().any { it.text == otherNaips.baseUrl() })
        } finally {
            other.stop()
            otherNaips.stop()
        }
    }

    @Test
    fun devToolsClearTheAppsHttpDiskCache() {
        settings()
        val views = devTools("Miscellaneous")
        val row = views().filterIsInstance<TextView>().single { it.text == "Clear Cache" }.parent as View
        // The app's disk-cache HTTP client, as the tool holds it, keeps a response.
        val tools = views().filterIsInstance<DevToolsView>().single()
            .let { v -> DevToolsView::class.java.getDeclaredField("tools").apply { isAccessible = true }.get(v) as List<*> }
        val action = (tools.single { (it as DevTool).title(app) == "Clear Cache" } as DevTool).action
        val client = action.javaClass.declaredFields.single().apply { isAccessible = true }.get(action) as OkHttpClient
        val server = MockWebServer().apply { enqueue(MockResponse().setHeader("Cache-Control", "max-age=3600").setBody("cam")); start() }
        client.newCall(okhttp3.Request.Builder().url(server.url("/cam.json")).build()).execute().use { it.body!!.string() }
        server.shutdown()
        assertTrue(client.cache!!.urls().hasNext())
        row.findViewById<View>(R.id.actionButton).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(client.cache!!.urls().hasNext())
    }

    /** Opens the dev tools (offered because the servers are the stand-ins, not production) at [group]. */
    private fun devTools(group: String): () -> List<View> {
        val overlay = main.findViewById<ViewGroup>(android.R.id.content).children.filterIsInstance<DevToolsOverlay>().single()
        val fab = overlay.findViewById<View>(R.id.devToolsFab)
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, 10f, 0))
        ShadowLooper.idleMainLooper()
        val tools = main.supportFragmentManager.fragments.filterIsInstance<DevToolsFragment>().single().requireView()
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        fun layOut() = tools.rootView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        layOut()
        views(tools).filterIsInstance<SimpleListItemView>().single { it.title == group }.performClick()
        ShadowLooper.idleMainLooper()
        return { layOut(); views(tools) }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue(System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }
}
