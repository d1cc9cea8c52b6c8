/*
 * Dagger module that hands out the Application given to its constructor, objects read from it, a
 * main-thread Handler and five system services. No provider is scoped, so Dagger runs each method
 * again on every injection.
 */
package com.dalrenex.marvin.dagger

import android.app.ActivityManager
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.LOCATION_SERVICE
import android.content.Context.SENSOR_SERVICE
import android.content.Context.WIFI_SERVICE
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import dagger.Module
import dagger.Provides

@Suppress("unused")
@Module
class AndroidModule(
        private val application: Application
) {
    /**
     * Binds Context to the Application, so injected contexts live for the whole process rather
     * than one Activity.
     */
    @JvmName("context\$core_release")
    @Provides internal fun context(): Context = application
    @JvmName("application\$core_release")
    @Provides internal fun application(): Application = application

    @JvmName("assetManager\$core_release")
    @Provides internal fun assetManager(): AssetManager = application.assets
    @JvmName("contentResolver\$core_release")
    @Provides internal fun contentResolver(): ContentResolver = application.contentResolver
    @JvmName("packageManager\$core_release")
    @Provides internal fun packageManager(): PackageManager = application.packageManager
    @JvmName("resources\$core_release")
    @Provides internal fun resources(): Resources = application.resources

    /**
     * Builds a new Handler for each injection. All of them post to the main looper, so their work
     * runs on the UI thread.
     */
    @JvmName("handler\$core_release")
    @Provides internal fun handler(): Handler = Handler(Looper.getMainLooper())

    /**
     * Return types are inferred from systemService, so each provider binds the exact manager
     * class.
     */
    @JvmName("activityManager\$core_release")
    @Provides internal fun activityManager() = systemService<ActivityManager>(ACTIVITY_SERVICE)
    @JvmName("locationManager\$core_release")
    @Provides internal fun locationManager() = systemService<LocationManager>(LOCATION_SERVICE)
    @JvmName("sensorManager\$core_release")
    @Provides internal fun sensorManager() = systemService<SensorManager>(SENSOR_SERVICE)
    @JvmName("connectivityManager\$core_release")
    @Provides internal fun connectivityManager() = systemService<ConnectivityManager>(CONNECTIVITY_SERVICE)
    @JvmName("wifiManager\$core_release")
    @Provides internal fun wifiManager() = systemService<WifiManager>(WIFI_SERVICE)

    /**
     * getSystemService returns null for an unknown name, and as? gives null when the service is
     * the wrong type. The !! turns either case into a NullPointerException at injection time.
     */
    private inline fun <reified T : Any> systemService(service: String) = (application.getSystemService(service) as? T)!!
}
