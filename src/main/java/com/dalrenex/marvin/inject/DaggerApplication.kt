/*
 * Application base that starts logging and builds the Dagger application component in
 * attachBaseContext. In onCreate it injects itself and initializes WorkManager with the
 * component's worker factory. When a subclass disables Dagger, the component stays null and the
 * top-level getApplicationComponent returns null for every caller.
 */
package com.dalrenex.marvin.inject

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log

import androidx.work.Configuration
import androidx.work.WorkManager

import com.dalrenex.marvin.BuildConfig
import com.dalrenex.marvin.dagger.AndroidModule
import com.dalrenex.marvin.logback.initLogging

import io.sentry.android.core.performance.AppStartMetrics

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

import org.slf4j.LoggerFactory

/** The application's component, as DaggerActivity, DaggerService and DaggerContentProvider read it. */
fun getApplicationComponent(context: Context): ApplicationComponent? =
    (context.applicationContext as? DaggerApplication)?.getApplicationComponent()

abstract class DaggerApplication : Application() {

    // Null until attachBaseContext builds the component, and stays null when isDaggerEnabled is
    // false.
    fun getApplicationComponent(): ApplicationComponent? = lazyApplicationComponent

    private var lazyApplicationComponent: ApplicationComponent? = null

    protected open fun isDaggerEnabled(): Boolean = true

    protected abstract fun inject(target: ApplicationInjector)

    // Open so subclasses can supply a differently built component.
    protected open fun buildApplicationComponent(): ApplicationComponent {
        return DaggerApplicationComponent.builder()
            .androidModule(AndroidModule(this))
            .build()
    }

    // Building here runs before any content provider's onCreate and before Application.onCreate,
    // so DaggerContentProvider can already reach the component.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        if (isDaggerEnabled()) {
            // Initialize logging before building the component
            val rootLevel = BuildConfig.LOGBACK_ROOT_LEVEL
            initLogging(this, rootLevel)
            val logger = LoggerFactory.getLogger("Application")
            logger.info("------======:::::: Starting Marvin {} {} ({}) ::::::======------", "release", "5.9.5", 22802)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Boot time is now minus uptime: with 3,600,000 ms elapsed it is one hour ago.
            // Truncating both instants to seconds makes bootAgo a whole-second duration such as
            // PT1H.
            val bootTime = Instant.now()
                .minusMillis(elapsedRealtime)
                .truncatedTo(ChronoUnit.SECONDS)
            val bootAgo = Duration.between(bootTime, Instant.now().truncatedTo(ChronoUnit.SECONDS))
            logger.info("Boot time: $bootTime ($bootAgo ago)")

            lazyApplicationComponent = buildApplicationComponent()
        } else {
            Log.d("DaggerApplication", "Skipped build of Dagger application component - Dagger not enabled")
        }
    }

    override fun onCreate() {
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        // With no component, neither self-injection nor WorkManager initialization happens.
        lazyApplicationComponent?.let { component ->
            inject(component)
            val configuration = Configuration.Builder()
                .setWorkerFactory(component.workerFactory())
                .build()
            WorkManager.initialize(this, configuration)
        }
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
