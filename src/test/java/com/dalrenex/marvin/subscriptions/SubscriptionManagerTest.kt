package com.dalrenex.marvin.subscriptions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.okhttp.DalreNexApiInterceptor
import com.dalrenex.marvin.okhttp.OkHttpModule_NoCacheOkHttpClientFactory
import java.time.LocalDate
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.DalreNexApiStub

/**
 * SubscriptionManager against the DalreNex API stand-in, which refuses every account request.
 * Signed-in tries start from the response the app stores after a sign-in, written by the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerTest {

    private val stub = DalreNexApiStub()
    private lateinit var context: Context
    private lateinit var small: SharedPreferences
    private lateinit var encrypted: SharedPreferences

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        small = context.getSharedPreferences("small", Context.MODE_PRIVATE)
        small.edit().putString("dalrenex.server", stub.start(0)).commit()
        encrypted = context.getSharedPreferences("encrypted", Context.MODE_PRIVATE)
    }

    @After
    fun tearDown() = stub.stop()

    /** Built as the Dagger graph builds it: the no-cache client with the API interceptor. */
    private fun manager(extra: Map<Int, Interceptor> = emptyMap()): SubscriptionManager {
        val environment = SelectedDalreNexServerEnvironment(small)
        lateinit var manager: SubscriptionManager
        val api = DalreNexApiInterceptor(SelectedNaipsEnvironment(small), environment) { manager }
        val client: OkHttpClient = OkHttpModule_NoCacheOkHttpClientFactory.noCacheOkHttpClient(extra + (1 to api), emptyMap())
        manager = SubscriptionManager(client, `SubscriptionModule_ProvideSubResponseMoshi$core_releaseFactory`
            .`provideSubResponseMoshi$core_release`(), Identifiers(context), encrypted, environment)
        return manager
    }

    /** The response as the app stores it after a sign-in. */
    private fun signedIn(guidExpires: String = "2099-01-01T00:00:00Z", vararg subscriptions: String) {
        val list = subscriptions.joinToString(",")
        encrypted.edit().putString("subscription.lastValidJsonResponse", """{"code":"OK","authDomain":"dom",
            "subscriber":{"id":7,"username":"pilot7","country":"NZ","subscriptions":[$list]},
            "device":{"id":1,"guid":"guid-1","guidExpires":"$guidExpires"}}""").commit()
    }

    private fun sub(code: String, kind: String = "base", region: String? = null, ends: LocalDate? = null) =
        """{"product":{"code":"$code","kind":"$kind","title":"$code"${region?.let { ",\"regionCode\":\"$it\"" } ?: ""}}""" +
            (ends?.let { ",\"ends\":\"$it\"" } ?: "") + "}"

    private fun refusal(block: () -> Unit): SubscriptionException {
        try {
            block()
        } catch (e: SubscriptionException) {
            return e
        }
        fail("no refusal")
        throw AssertionError()
    }

    @Test
    fun signInAndTrialAreRefusedAndLeaveTheUserSignedOut() {
        val manager = manager()
        val signIn = refusal { manager.signIn("pilot7", null) }
        assertEquals("NX_USER", signIn.code)
        assertTrue(signIn.message!!.contains("\"pilot7\""))
        assertEquals("NO_TRIAL", refusal { manager.startTrial("ann.lee@example.com", "Ann Lee") }.code)
        assertTrue(manager.loggedInState().blockingFirst() is LoggedOut)
        assertNull(encrypted.getString("subscription.lastValidJsonResponse", null))
    }

    @Test
    fun recoveryIsRefusedAndForgotPasswordOnlyReadsTheAnswer() {
        val manager = manager()
        val recovered = manager.recoverUserId()
        assertFalse(recovered.isOk)
        assertNull(recovered.username)
        assertEquals("NX_DEVICE", recovered.subscriptionException.code)
        manager.forgotPassword("pilot7")
    }

    @Test
    fun checkDeviceSendsNothingWithoutADevice() {
        small.edit().putString("dalrenex.server", "http://127.0.0.1:9/").commit()
        manager().checkDevice(true)
    }

    @Test
    fun checkDeviceRefusalKeepsTheServersCodeAndTheStoredState() {
        signedIn("2000-01-01T00:00:00Z", sub("all"))
        val manager = manager()
        // An expired guid is still sent, for the server to renew.
        val refused = refusal { manager.checkDevice(false) }
        assertEquals("NX_DEVICE", refused.code)
        assertTrue(refused.message!!.contains("\"guid-1\""))
        assertEquals("pilot7", (manager.loggedInState().blockingFirst() as LoggedIn).subscriber.username)
    }

    @Test
    fun unreachableServerIsReportedAsContactError() {
        small.edit().putString("dalrenex.server", "http://127.0.0.1:9/").commit()
        val refused = refusal { manager().signIn("pilot7", "secret") }
        assertEquals("ERROR", refused.code)
        assertEquals("Error contacting server", refused.message)
    }

    @Test
    fun accountChangesNeedAValidDeviceAndAreRefused() {
        signedIn("2000-01-01T00:00:00Z")
        val expired = manager()
        assertNull(expired.authorizationValue)
        assertNull(expired.deleteAccount())
        try {
            expired.editSubscriberDetails("pilot7", null, null, null, null)
            fail()
        } catch (e: IllegalStateException) {
        }

        signedIn()
        val manager = manager()
        assertEquals("Bearer OzR/dom/guid-1", manager.authorizationValue)
        assertEquals("NX_DEVICE", refusal { manager.editSubscriberDetails("pilot8", "P8", "p8@example.com", null, null) }.code)
        assertEquals("NX_DEVICE", refusal { manager.createPassword("p8@example.com", "secret") }.code)
        // An empty description means not deleted: the user stays signed in.
        assertEquals("", manager.deleteAccount())
        assertEquals("pilot7", manager.subscriber?.username)
    }

    @Test
    fun productGatesFollowTheStoredSubscriptions() {
        val past = LocalDate.now().minusDays(1)
        signedIn(subscriptions = arrayOf(sub("premium", "addon", ends = past), sub("trial", region = null),
            sub("au", region = "AU"), sub("nz", region = "NZ", ends = past), sub("nga", "addon", ends = past)))
        val manager = manager()
        // An expired entry of its own wins over the trial.
        assertFalse(manager.hasPremiumFeatures())
        assertTrue(manager.hasProduct("charts"))
        assertTrue(manager.isInTrial)
        assertFalse(manager.hasProduct("nga"))
        assertEquals(listOf("au"), manager.productRegionsLowerCase)
        assertEquals("nz", manager.trialUserProductRegion)
        assertTrue(manager.hasProductRegion("us"))
        assertFalse(manager.hasProductRegion(null))
        assertEquals(listOf("trial", "au"), manager.subscribedProducts)
        assertTrue(manager.hasAnyBaseProducts())

        manager.signOut()
        assertFalse(manager.hasProduct("charts"))
        assertTrue(manager().loggedInState().blockingFirst() is LoggedOut)
    }

    @Test
    fun storedResponseWithoutSubscriberLeavesTheUserSignedOut() {
        encrypted.edit().putString("subscription.lastValidJsonResponse", """{"code":"OK"}""").commit()
        val manager = manager()
        assertTrue(manager.loggedInState().blockingFirst() is LoggedOut)
        assertFalse(manager.isInTrial)
        assertNull(manager.accountURL)
    }
}
