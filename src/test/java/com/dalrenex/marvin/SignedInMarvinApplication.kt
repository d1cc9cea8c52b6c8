package com.dalrenex.marvin

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.app.MarvinApplication
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.core.content.FileProvider
import androidx.work.impl.WorkManagerImpl
import stubs.host.AndroidKeyStoreStandIn

/**
 * The real MarvinApplication on this host, for job tests (robolectric.properties names it): the device's
 * keystore stand-in is installed, and what a process holds once is let go of the application that an
 * earlier test in this JVM created, as if its process had ended: WorkManager, and the activities left
 * started, whose lifecycle is moved to stopped (what MainActivity registers until stop closes its position,
 * simulator and traffic sockets).
 */
open class HostedMarvinApplication : MarvinApplication() {

    companion object {
        private val started = mutableSetOf<Activity>()
    }

    override fun attachBaseContext(base: Context) {
        AndroidKeyStoreStandIn.install()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // Each app here has its own data folder, so FileProvider's roots (kept for the process) are read anew.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        started.toList().forEach { ((it as? LifecycleOwner)?.lifecycle as? LifecycleRegistry)?.handleLifecycleEvent(Lifecycle.Event.ON_STOP) }
        started.clear()
        super.attachBaseContext(base)
        // Granted at install on a device.
        org.robolectric.Shadows.shadowOf(this as android.app.Application).grantPermissions(android.Manifest.permission.INTERNET)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { started += activity }
            override fun onActivityStopped(activity: Activity) { started -= activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }
}

/**
 * The real MarvinApplication for job tests behind the start-up gates (`@Config(application = ...)`): before
 * it starts, the test's own call stores an accepted EULA and a subscriber, as EulaManager and a sign-in store
 * them. The stored answer has no device unless a test class gives one (JSON), so the start-up device check
 * sends nothing. A test class picks the subscriber's products, features and device in @BeforeClass.
 */
class SignedInMarvinApplication : HostedMarvinApplication() {

    companion object {
        /** Product codes by kind and region: "code:kind[:region]". */
        @JvmStatic var products = listOf("au:base:au")
        @JvmStatic var features = listOf<String>()
        @JvmStatic var device = ""

        fun storedAnswer(): String {
            val subscriptions = products.joinToString(",") {
                val (code, kind, region) = (it.split(":") + listOf("")).take(3)
                """{"product":{"code":"$code","kind":"$kind","title":"$code"${if (region.isEmpty()) "" else ",\"regionCode\":\"$region\""}}}"""
            }
            val featureList = features.joinToString(",") { """{"code":"$it","active":true}""" }
            return """{"code":"OK","authDomain":"dom","subscriber":{"id":7,"username":"pilot7","country":"AU",
                "subscriptions":[$subscriptions],"features":[$featureList]}${if (device.isEmpty()) "" else ",\"device\":$device"}}"""
        }
    }

    override fun onCreate() {
        getSharedPreferences("marvin", Context.MODE_PRIVATE).edit().putInt("eula.acceptedVersion", 4).commit()
        SharedPreferencesModule().encryptedSharedPreferences(this).edit()
            .putString("subscription.lastValidJsonResponse", storedAnswer()).commit()
        super.onCreate()
    }
}
