package com.dalrenex.marvin

import android.content.Context
import com.dalrenex.core.inject.SharedPreferencesModule
import com.dalrenex.marvin.app.MarvinApplication
import androidx.work.impl.WorkManagerImpl
import stubs.host.AndroidKeyStoreStandIn

/**
 * The real MarvinApplication on this host, for job tests (`@Config(application = ...)`): the device's
 * keystore stand-in is installed, and WorkManager, which a process initializes once, is let go of the
 * application that an earlier test in this JVM created.
 */
open class HostedMarvinApplication : MarvinApplication() {
    override fun attachBaseContext(base: Context) {
        AndroidKeyStoreStandIn.install()
        WorkManagerImpl.setDelegate(null)
        super.attachBaseContext(base)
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
