package com.dalrenex.marvin.announcements

import android.app.Application
import android.content.Context
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.okhttp.DalreNexApiInterceptor
import com.dalrenex.marvin.okhttp.OkHttpModule_NoCacheOkHttpClientFactory
import com.dalrenex.marvin.retrofit.RetrofitModule
import com.dalrenex.marvin.subscriptions.Identifiers
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.subscriptions.`SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory`
import com.dalrenex.moshi.MoshiModule
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.DalreNexApiStub

/** The Settings badge's source: AnnouncementsChecker through AnnouncementsApi to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementsCheckerTest {

    private val stub = DalreNexApiStub()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val small = context.getSharedPreferences("small", Context.MODE_PRIVATE)
    private val encrypted = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE)

    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        stub.stop()
        Locale.setDefault(locale)
    }

    /** The checker as the Dagger graph joins it, with the call interceptors under their keys. */
    private fun checker(): AnnouncementsChecker {
        small.edit().putString("dalrenex.server", stub.start(0)).commit()
        val moshi = MoshiModule().provideMoshi()
        val environment = SelectedDalreNexServerEnvironment(small)
        lateinit var manager: SubscriptionManager
        val interceptors = mapOf(
            -1 to AnnouncementsVersionCodeInterceptor(context),
            -2 to AnnouncementsHeaderInterceptor(),
            -3 to AnnouncementsErrorInterceptor(moshi),
            1 to DalreNexApiInterceptor(SelectedNaipsEnvironment(small), environment) { manager })
        val client = OkHttpModule_NoCacheOkHttpClientFactory.noCacheOkHttpClient(interceptors, emptyMap())
        manager = SubscriptionManager(client, `SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory`
            .`provideSubResponseMoshi$core_release`(), Identifiers(context), encrypted, environment)
        val api = `AnnouncementsModule_AnnouncementsApi$marvin_22802_5_9_5_releaseFactory`
            .`announcementsApi$marvin_22802_5_9_5_release`(AnnouncementsModule(), RetrofitModule().retrofitBuilder(client), moshi)
        return AnnouncementsChecker(api)
    }

    @Test
    fun signedInDeviceGetsTheAnnouncementsInItsLanguage() {
        encrypted.edit().putString("subscription.lastValidJsonResponse", """{"code":"OK","authDomain":"dom",
            "subscriber":{"username":"pilot7","subscriptions":[]},
            "device":{"id":1,"guid":"guid-1","guidExpires":"2099-01-01T00:00:00Z"}}""").commit()
        Locale.setDefault(Locale.FRANCE)
        val checker = checker()
        checker.update()
        val list = checker.latestResponse().timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf(Urgency.ROUTINE, Urgency.INFO), list.map { it.urgency })
        assertEquals(true, checker.announcementAvailable().blockingFirst())
    }

    @Test
    fun signedOutDeviceGetsNoAnnouncements() {
        val checker = checker()
        checker.update()
        Thread.sleep(1000)
        assertFalse(checker.isAnnouncementAvailable)
        assertEquals(emptyList<AnnouncementResponse>(), checker.response)
    }
}
