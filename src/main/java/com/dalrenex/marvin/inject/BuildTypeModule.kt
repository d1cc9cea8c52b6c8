/*
 * Supplies build-specific bindings: an early initializer that sets StrictMode policies, a
 * DevToolsController whose enabled flag tracks login and server selection, and a DemoMode that is
 * always off.
 */
package com.dalrenex.marvin.inject

import android.os.StrictMode

import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.demomode.DemoMode
import com.dalrenex.marvin.devtools.runtime.DevToolsController
import com.dalrenex.marvin.naips.NaipsEnvironment
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.subscriptions.DalreNexServerEnvironment
import com.dalrenex.marvin.subscriptions.SelectedDalreNexServerEnvironment
import com.dalrenex.marvin.subscriptions.SubscriptionManager

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

@Module
class BuildTypeModule {
    @Provides
    @IntoSet
    @Early
    fun strictModeInit(): Initializer = Initializer {
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .build()
        )
    }

    /**
     * Unscoped, so every injection site gets its own controller with its own shared stream.
     */
    @Provides
    fun provideDevToolsController(
        subscriptionManager: SubscriptionManager,
        selectedNaipsEnvironment: SelectedNaipsEnvironment,
        selectedDalreNexServerEnvironment: SelectedDalreNexServerEnvironment,
    ): DevToolsController =
        object : DevToolsController {
            // Enabled for internal testers or whenever a non-production environment is selected
            private val observable = subscriptionManager.loggedInState()
                .map { Unit }
                .startWithItem(Unit)
                .map { subscriptionManager.isInternalTester }
                .toObservable()
                .combineLatest(
                    selectedNaipsEnvironment.selectedBaseUrl()
                        .map { it == NaipsEnvironment.PRODUCTION.baseUrl },
                    selectedDalreNexServerEnvironment.selectedBaseUrl()
                        .map { it == DalreNexServerEnvironment.PRODUCTION.baseUrl },
                )
                .map { (isInternalTester, naipsIsProduction, dalreNexIsProduction) -> isInternalTester || naipsIsProduction.not() || dalreNexIsProduction.not() }
                .replay(1)
                .refCount(5, TimeUnit.SECONDS)

            override fun isEnabled(): Observable<Boolean> {
                return observable
            }
        }

    @Provides
    fun provideDemoMode(): DemoMode = object : DemoMode {
        // Both the synchronous flag and the stream report false; the stream emits once and
        // completes.
        override val isEnabled = false
        override fun isEnabled(): Observable<Boolean> = Observable.just(false)
    }
}
