package com.dalrenex.marvin.app.settings.subscriptions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.dalrenex.marvin.R
import com.dalrenex.marvin.SignedInMarvinApplication
import com.dalrenex.marvin.app.MainActivity
import com.dalrenex.marvin.inject.getApplicationComponent
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.DalreNexApiStub

/**
 * The account jobs behind sign-in: the test stores a signed-in answer with a device (SignedInMarvinApplication),
 * as a sign-in stores it. The DalreNex API stand-in refuses the device and every account change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInMarvinApplication::class)
class AccountJobsTest {

    companion object {
        @JvmStatic @BeforeClass
        fun host() {
            AndroidKeyStoreStandIn.install()
            SignedInMarvinApplication.products = listOf("au:base:au", "nz:base:nz", "premium:addon")
            SignedInMarvinApplication.device = """{"id":1,"guid":"guid-1","guidExpires":"2099-01-01T00:00:00Z"}"""
        }

        @JvmStatic @AfterClass
        fun reset() {
            SignedInMarvinApplication.products = listOf("au:base:au")
            SignedInMarvinApplication.device = ""
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager = getApplicationComponent(app)!!.subscriptionManager()
    private val api = DalreNexApiStub()

    @Before
    fun setUp() {
        app.getSharedPreferences("marvin", Context.MODE_PRIVATE).edit().putString("dalrenex.server", api.start(0)).commit()
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun startUpDeviceCheckRefusedSignsOutAndAsksToSignInAgain() {
        assertEquals("pilot7", manager.subscriber?.username)
        val main = Screens.launch(Intent(app, MainActivity::class.java))
        // The sign-out and the refusal each hand over to sign-in; the last screen, on top, shows the reason.
        val started = mutableListOf<Intent>()
        Screens.await("sign-in with the reason") {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it }
            started.lastOrNull()?.getStringExtra("reason")
        }
        ShadowLooper.idleMainLooper()
        generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it }
        assertEquals(listOf(LoginActivity::class.java.name), started.map { it.component!!.className }.distinct())
        assertEquals(app.getString(R.string.error_NX_DEVICE), started.last().getStringExtra("reason"))
        assertTrue(main.isFinishing)
        assertNull(manager.subscriber)
    }

    @Test
    fun subscriptionScreenListsProductsAndShowsRefusedChanges() {
        val screen = Screens.launch(Intent(app, SubscriptionsActivity::class.java)) as FragmentActivity
        val list = screen.findViewById<ListView>(R.id.subscriptionsListView)
        val adapter = (list.adapter as HeaderViewListAdapter).wrappedAdapter as SubscriptionsAdapter
        val entries = (0 until adapter.count).map { adapter.getItem(it)!! }
        assertEquals(listOf("au", "nz", "premium"), entries.filterIsInstance<SubscriptionEntry.Subscription>().map { it.label })
        fun row(type: Class<*>) = adapter.getView(entries.indexOfFirst { type.isInstance(it) }, null, list)

        // Edit details: a bad e-mail keeps Save off; a new user id is sent and refused.
        row(SubscriptionEntry.Detail::class.java).performClick()
        ShadowLooper.idleMainLooper()
        val edit = screen.supportFragmentManager.fragments.filterIsInstance<EditSubscriberDetailsFragment>().single().requireView()
        edit.findViewById<EditText>(R.id.emailEditText).setText("pilot8@")
        assertFalse(edit.findViewById<android.view.View>(R.id.edit_subscriber_save).isEnabled)
        edit.findViewById<EditText>(R.id.emailEditText).setText("pilot8@example.com")
        edit.findViewById<EditText>(R.id.userIdEditText).setText("pilot8")
        edit.findViewById<android.view.View>(R.id.edit_subscriber_save).performClick()
        Screens.shown("not registered").dismiss()

        // Secure the account: mismatched passwords keep Save off; a matching pair is sent and refused.
        row(SubscriptionEntry.SecureAccount::class.java).performClick()
        ShadowLooper.idleMainLooper()
        val secure = screen.supportFragmentManager.fragments.filterIsInstance<SecureAccountFragment>().single().requireView()
        secure.findViewById<EditText>(R.id.emailEditText).setText("pilot7@example.com")
        secure.findViewById<EditText>(R.id.newPasswordEditText).setText("secret12")
        secure.findViewById<EditText>(R.id.confirmPasswordEditText).setText("secret13")
        assertFalse(secure.findViewById<android.view.View>(R.id.secureAccountSave).isEnabled)
        secure.findViewById<EditText>(R.id.confirmPasswordEditText).setText("secret12")
        secure.findViewById<android.view.View>(R.id.secureAccountSave).performClick()
        Screens.shown("not registered").dismiss()

        // Delete the account: Delete needs the exact user id; the server deletes nothing, so the user stays.
        list.adapter.getView(adapter.count + 1, null, list).findViewById<android.view.View>(R.id.subscription_footer_delete_account).performClick()
        val delete = ShadowDialog.getLatestDialog() as AlertDialog
        val name = delete.findViewById<EditText>(R.id.subscription_delete_account_edit_text)!!
        name.setText("Pilot7")
        assertFalse(delete.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        name.setText("pilot7")
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<SubscriptionsFragment>().single()
        Screens.await("delete answer") { fragment.childFragmentManager.fragments.isEmpty().takeIf { it } }
        assertEquals("pilot7", manager.subscriber?.username)

        // Manage on the web opens the account site; sign out goes back to sign-in.
        list.adapter.getView(0, null, list).findViewById<android.view.View>(R.id.subscription_header_manage_subscription).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
        shadowOf(screen).clickMenuItem(R.id.signOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(manager.subscriber)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
