/*
 * Application startup that, in a process whose name has no colon, runs injected initializers in
 * two phases, optionally starts Sentry crash reporting, runs app migrations and registers activity
 * lifecycle callbacks. Startup metrics calls bracket the whole sequence. The injected collections
 * are Lazy, so nothing is built until onCreate asks for it.
 */
package com.dalrenex.marvin.app

import android.app.Application
import android.content.pm.PackageManager

import com.dalrenex.android.processName
import com.dalrenex.marvin.BuildConfig
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.inject.ApplicationInjector
import com.dalrenex.marvin.inject.DaggerApplication
import com.dalrenex.marvin.inject.Early
import com.dalrenex.marvin.sentry.initializeSentry

import dagger.Lazy

import io.sentry.android.core.performance.AppStartMetrics

import javax.inject.Inject

import rxdogtag2.RxDogTag
import rxdogtag2.autodispose2.AutoDisposeConfigurer

open class MarvinApplication : DaggerApplication() {
  companion object {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants and Enums
    ////////////////////////////////////////////////////////////////////////////////////////////////

    const val FILE_PROVIDER_AUTHORITY = "com.dalrenex.marvin.fileprovider"
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Fields
  ////////////////////////////////////////////////////////////////////////////////////////////////

  @Inject @Early internal lateinit var earlyInitializers: Lazy<Iterable<Initializer>>
  @Inject internal lateinit var initializers: Lazy<Iterable<Initializer>>
  @Inject internal lateinit var activityLifecycleCallbacks: Lazy<Iterable<Application.ActivityLifecycleCallbacks>>

  /**
   * Set to false before onCreate to skip Sentry even when internet access is granted.
   */
  var initSentry = true

  /**
   * A process name with a colon marks a secondary process and disables injection; an unknown name
   * also returns false.
   */
  private val isDaggerEnabledLazy = lazy { processName(this)?.contains(':')?.let { !it } ?: false }

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  override fun onCreate() {
    // Called before super.onCreate so the recorded start covers it.
    AppStartMetrics.onApplicationCreate(this)
    super.onCreate()
    // Installed in every process, ahead of the injection check.
    RxDogTag.builder().configureWith(AutoDisposeConfigurer::configure).install()
    if (isDaggerEnabled()) {
      for (initializer in earlyInitializers.get()) {
        initializer.initialize(this)
      }
      // Sentry starts only with the INTERNET permission, after the early initializers and before
      // migrations.
      val internetAllowed = checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
      if (initSentry && internetAllowed) {
        initializeSentry(this, BuildConfig.CRASH_REPORTING_DISABLED)
      }
      // Migrations finish before the regular initializers and lifecycle callbacks run.
      getApplicationComponent()!!.appMigrations().runMigrationsIfRequired()
      for (initializer in initializers.get()) {
        initializer.initialize(this)
      }
      for (it in activityLifecycleCallbacks.get()) {
        registerActivityLifecycleCallbacks(it)
      }
    }
    AppStartMetrics.onApplicationPostCreate(this)
  }

  override fun isDaggerEnabled(): Boolean = isDaggerEnabledLazy.value

  override fun inject(injector: ApplicationInjector) = injector.inject(this)
}
