/*
 * Lists every object the briefing Dagger component takes from its parent: analytics, briefing
 * data, event bus, dialogs, error display, database managers, key hooks, time formatting,
 * subscriptions, theme and touch indicator. Each provision method hands one instance to
 * BriefingComponent, and the parent must implement all of them.
 */
package com.dalrenex.marvin.briefing

import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.analytics.AnalyticsEvents
import com.dalrenex.marvin.app.settings.touchindicator.TouchIndicator
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.ErsaDBRegionManager
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.theme.ThemeSettings
import com.squareup.otto.Bus

interface BriefingBindings {
    fun analyticsEvents(): AnalyticsEvents
    fun briefingManager(): BriefingManager
    fun bus(): Bus
    fun dialogs(): Dialogs
    fun errorHandler(): ErrorHandler
    fun ersaDBManager(): ErsaDBManager
    fun ersaDBRegionManager(): ErsaDBRegionManager
    /**
     * Being a Set, an equal hook added twice is kept once. Each hook takes a key code.
     */
    fun keyHooks(): com.dalrenex.marvin.inject.KeyPressHooks
    fun observationTimeFormatter(): ObservationTimeFormatter
    fun subscriptionManager(): SubscriptionManager
    fun themeSettings(): ThemeSettings
    fun touchIndicator(): TouchIndicator
}
