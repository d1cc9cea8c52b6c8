package com.dalrenex.marvin.downloads.store

import android.content.Context
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.okhttp.DalreNexApiInterceptor
import com.dalrenex.marvin.okhttp.OkHttpModule_NoCacheOkHttpClientFactory
import com.dalrenex.marvin.subscriptions.Identifiers
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.subscriptions.`SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory`
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import stubs.server.DalreNexApiStub

/** The realm token a pack download sends, from the DalreNex API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadRealmAuthManagerTest {

    private val stub = DalreNexApiStub()

    @After
    fun tearDown() = stub.stop()

    /** The manager on the API client as the graph joins it, for a signed-out device. */
    private fun manager(): DownloadRealmAuthManager {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("small", Context.MODE_PRIVATE)
        prefs.edit().putString("dalrenex.server", stub.start(0)).commit()
        val environment = SelectedDalreNexServerEnvironment(prefs)
        lateinit var subscriptions: SubscriptionManager
        val interceptor = DalreNexApiInterceptor(SelectedNaipsEnvironment(prefs), environment) { subscriptions }
        val client = OkHttpModule_NoCacheOkHttpClientFactory.noCacheOkHttpClient(mapOf(1 to interceptor), emptyMap())
        subscriptions = SubscriptionManager(client, `SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory`
            .`provideSubResponseMoshi$core_release`(), Identifiers(context),
            context.getSharedPreferences("encrypted", Context.MODE_PRIVATE), environment)
        return DownloadRealmAuthManager(client)
    }

    @Test
    fun knownRealmsGetABearerHeaderThatIsCachedUntilNearExpiry() {
        val manager = manager()
        val maps = manager.getAuthHeaders("maps")
        val downloads = manager.getAuthHeaders("downloads")
        assertEquals(listOf("Authorization"), maps.map { it.name })
        assertTrue(maps.single().value.startsWith("Bearer "))
        assertTrue(maps != downloads)
        stub.stop()
        // An hour's token is still valid beyond the 30 minute margin, so no request is made.
        assertEquals(maps, manager.getAuthHeaders("maps"))
    }

    @Test(expected = DownloadRealmAuthException::class)
    fun unknownRealmIsRefused() {
        manager().getAuthHeaders("no such realm")
    }
}
