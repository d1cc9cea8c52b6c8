/*
 * Supplies the Sentry wiring for dependency injection. The initializer records version tags at
 * startup, then follows the subscription login state to tag Sentry events with the subscriber id.
 * sentryAnalyticsEvents provides the log-based AnalyticsEvents.
 */
package com.dalrenex.marvin.sentry

import com.dalrenex.marvin.analytics.AnalyticsEvents
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.subscriptions.LoggedIn
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import io.sentry.Sentry
import io.sentry.protocol.User

object SentryModule {
    internal fun initializer(
        sentryVersionTracker: SentryVersionTracker,
        subscriptionManager: SubscriptionManager
    ) = Initializer {
        sentryVersionTracker.populateAndUpdate()

        subscriptionManager.loggedInState().subscribe {
            ((it as? LoggedIn)?.subscriber?.id?.toString())?.let {
                val user = User()
                user.id = it
                Sentry.setUser(user)
            }
        }
    }

    internal fun sentryAnalyticsEvents(): AnalyticsEvents {
        return SentryAnalyticsEvents()
    }
}
