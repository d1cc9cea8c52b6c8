/*
 * Hosts the subscriptions fragment in a single-container screen and keeps the screen tied to a
 * logged-in subscriber. On first creation it reads an optional reason string from the launching
 * intent and hands it to the fragment. It finishes when the subscription manager later reports a
 * logout. On every resume it sends the user to the login screen if there is no subscriber. Callers
 * launch it through startWithReason in the companion.
 */
package com.dalrenex.marvin.app.settings.subscriptions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.setOnBarInsetsListener
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.TitleHostActivity
import com.dalrenex.marvin.databinding.FragmentContainerActivityBinding
import com.dalrenex.marvin.inject.ActivityInjector
import com.dalrenex.marvin.subscriptions.LoggedOut
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Intent extra key written by startWithReason and read once in onCreate.
 */
private const val EXTRA_REASON = "reason"

class SubscriptionsActivity : TitleHostActivity() {
    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    private lateinit var binding: FragmentContainerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar takes the top and side insets and the fragment container takes the bottom
        // and side insets. Each keeps its own padding on the remaining edge, so no inset is
        // applied to both views.
        binding.root.setOnBarInsetsListener { barInsets ->
            binding.toolbarContainer.run {
                setPadding(
                    barInsets.left,
                    barInsets.top,
                    barInsets.right,
                    paddingBottom
                )
            }

            binding.container.run {
                setPadding(
                    barInsets.left,
                    paddingTop,
                    barInsets.right,
                    barInsets.bottom
                )
            }
        }

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would create a second fresh instance.
        if (savedInstanceState == null) {
            val reason = intent.getStringExtra(EXTRA_REASON)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SubscriptionsFragment.create(reason))
                .commit()
        }

        // Close the screen once the user is logged out (skipping the current state)
        subscriptionManager.loggedInState()
            .skip(1)
            .filter { it is LoggedOut }
            .map { it as LoggedOut }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                // Delivered on the main thread; the AutoDispose scope taken from this activity in
                // onCreate ends the subscription at onDestroy.
                finish()
            }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only at creation, so a subscriber that is gone when the
        // screen comes back to the foreground is also caught.
        ensureLoggedIn()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun ensureLoggedIn() {
        // A null subscriber means nobody is logged in: open the login screen and remove this one
        // from the back stack.
        if (subscriptionManager.subscriber == null) {
            LoginActivity.start(this)
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun startWithReason(activity: Activity, reason: String?) {
            val intent = Intent(activity, SubscriptionsActivity::class.java)
            intent.putExtra(EXTRA_REASON, reason)
            activity.startActivity(intent)
        }
    }

    override fun inject(injector: ActivityInjector) {
        injector.inject(this)
    }
}
