package com.dalrenex.marvin.announcements

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.JobHost
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import com.google.android.material.navigation.NavigationBarView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.host.AndroidKeyStoreStandIn

/**
 * The announcements from the launch checks to the Settings badge and list, with the app's store page as one
 * link (the rate/update job). The device is signed in as a sign-in stores it; the licence stand-in refuses its
 * check, which signs it out once the checks end.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = AndroidKeyStoreStandIn.install()

        const val STORE = "https://play.google.com/store/apps/details?id=com.dalrenex.marvin"
    }

    private val host = JobHost()

    @After
    fun tearDown() = host.stop()

    @Test
    fun launchChecksFetchTheAnnouncementsThatSettingsBadgeAndListAndKeepThemOffline() {
        host.start()
        File(host.data, "announcements.json").writeText("""[
            {"message": "Version 6 is out.", "urgency": "INFO", "link": {"url": "$STORE", "text": "Update"}},
            {"message": "New charts for Sydney.", "urgency": "CRITICAL", "link": {"url": "https://news.example/charts", "text": "Read more"}},
            {"message": "Maintenance tonight.", "urgency": "ROUTINE"},
            {"message": "Wartung heute Nacht.", "urgency": "ROUTINE", "lang": "de"}]""")
        // The phone is online (else the announcements come from the cache alone). The checks ask with the device's
        // token while it is signed in; their end, on the main thread, signs it out.
        val connectivity = host.app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (first.announcementsChecker.response.isEmpty()) {
            check(System.currentTimeMillis() < end) { "no announcements" }
            Thread.sleep(20)
        }
        host.awaitMain(30_000) { first.isFinishing }
        assertNull(host.subscriptions.subscriber)

        // Signed in again and offline: the fetch fails, and the list it had stays.
        val main = host.launchOffline()
        val bar = main.findViewById<NavigationBarView>(R.id.navigationView)
        assertTrue(bar.getBadge(R.id.navigation_settings_host)!!.isVisible)
        bar.selectedItemId = R.id.navigation_settings_host
        ShadowLooper.idleMainLooper()
        val list = main.findViewById<RecyclerView>(R.id.settings_fragment_announcements)
        main.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val rows = (0 until list.childCount).map { list.getChildAt(it) as SimpleListItemView }
        assertEquals(listOf("Update", "Read more", main.getString(R.string.announcement)), rows.map { it.title })
        assertEquals(listOf(true, true, false), rows.map { it.showChevron })

        rows[1].performClick()
        assertEquals("https://news.example/charts", shadowOf(main).nextStartedActivity.dataString)
        // The app's own store page opens in the store app, or on the web where no store app is installed.
        rows[0].performClick()
        assertEquals("market://details?id=com.dalrenex.marvin", shadowOf(main).nextStartedActivity.dataString)
        shadowOf(main.application).checkActivities(true)
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(main.packageManager).addActivityIfNotPresent(browser)
        shadowOf(main.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        rows[0].performClick()
        assertEquals(STORE, shadowOf(main).nextStartedActivity.dataString)
    }
}
