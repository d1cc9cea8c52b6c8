/*
 * Root Dagger component built from the application, build-type and Android modules. It injects
 * through MainInjector, exposes a few app-wide services for direct lookup, and creates the
 * RetainedComponent that each DaggerActivity keeps across configuration changes.
 */
package com.dalrenex.marvin.inject

import com.dalrenex.dagger.InjectingWorkerFactory
import com.dalrenex.marvin.app.settings.plans.UserPlans
import com.dalrenex.marvin.dagger.AndroidModule
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.migrations.AppMigrations
import com.dalrenex.marvin.subscriptions.SubscriptionManager

import dagger.Component

@Component(modules = [ApplicationModule::class, BuildTypeModule::class, AndroidModule::class])
interface ApplicationComponent : MainInjector {

    fun retainedComponent(module: RetainedModule): RetainedComponent

    fun subscriptionManager(): SubscriptionManager

    fun workerFactory(): InjectingWorkerFactory

    fun appMigrations(): AppMigrations

    fun userPlans(): UserPlans

    fun ersaDBManager(): ErsaDBManager
}
