package com.dalrenex.marvin.velocityweather

import com.dalrenex.marvin.rx.KxSharedPreferences
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * These keys and secrets are compile-time constants private to this file.
 */
private const val GLOBAL_API_KEY = "YOUR_GLOBAL_API_KEY"
private const val GLOBAL_API_SECRET = "YOUR_GLOBAL_API_SECRET"
private const val VELOCITY_APPLICATION_KEY = "YOUR_VELOCITY_APPLICATION_KEY"
private const val VELOCITY_OPEN_SHARED_SECRET = "YOUR_VELOCITY_OPEN_SHARED_SECRET"

private const val PREF_DEVICE_KEY = "velocityWeather.deviceKey"
private const val PREF_DEVICE_SECRET = "velocityWeather.deviceSecret"

/**
 * The key and secret that sign VelocityWeather requests. A device key and secret stored in the
 * preferences win; until both are set, the global key and secret above are used. This code holds
 * no way to obtain device credentials from the service, so [registerDevice] completes without
 * a value unless they are already stored.
 */
class VelocityWeatherCredentials(
    prefs: KxSharedPreferences,
    @Suppress("UNUSED_PARAMETER") httpClient: OkHttpClient,
    @Suppress("UNUSED_PARAMETER") moshi: Moshi,
) {
    /**
     * An API key and the secret its requests are signed with.
     */
    data class Credentials(val key: String, val secret: String)

    private val log: Logger = LoggerFactory.getLogger(VelocityWeatherCredentials::class.java.simpleName)

    private val deviceKeyPref = prefs.get(PREF_DEVICE_KEY, "")
    private val deviceSecretPref = prefs.get(PREF_DEVICE_SECRET, "")

    val credentials: Credentials
        get() = toCredentials(deviceKeyPref.value, deviceSecretPref.value)

    /**
     * The current credentials, then each change.
     */
    fun credentials(): Observable<Credentials> =
        Observable.combineLatest(deviceKeyPref.observable, deviceSecretPref.observable, ::toCredentials)
            .distinctUntilChanged()

    /**
     * Emits the stored device credentials, or completes empty when there are none.
     */
    fun registerDevice(): Maybe<Credentials> = Maybe.fromCallable {
        val key = deviceKeyPref.value
        val secret = deviceSecretPref.value
        if (key.isEmpty() || secret.isEmpty()) {
            log.debug("No device credentials for application {}; using the global key", VELOCITY_APPLICATION_KEY)
            null
        } else {
            Credentials(key, secret)
        }
    }

    private fun toCredentials(key: String, secret: String): Credentials =
        if (key.isNotEmpty() && secret.isNotEmpty()) Credentials(key, secret) else Credentials(GLOBAL_API_KEY, GLOBAL_API_SECRET)
}
