/*
 * Dagger module that builds the SubscriptionManager from an uncached HTTP client, encrypted
 * preferences, identifiers and the selected server, plus a qualified Moshi instance for
 * subscription responses. The @SubResponse qualifier keeps this Moshi apart from any other Moshi
 * binding, so the manager receives this one.
 */
package com.dalrenex.marvin.subscriptions

import android.content.SharedPreferences

import com.dalrenex.core.inject.EncryptedPrefs
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.okhttp.NoCache
import com.dalrenex.moshi.IgnoreInvalidValuesAdapterFactory
import com.dalrenex.moshi.LocalDateJsonAdapter
import com.dalrenex.moshi.LocalDateTimeJsonAdapter
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import java.time.LocalDate
import java.time.LocalDateTime

import okhttp3.OkHttpClient

@Module
class SubscriptionModule {

    /**
     * Fixes the JVM method name so it stays stable for this internal provider.
     */
    @JvmName("provideSubscriptionManager\$core_release")
    @Provides
    internal fun provideSubscriptionManager(
        @SmallPrefs smallPrefs: SharedPreferences,
        @EncryptedPrefs encryptedPrefs: SharedPreferences,
        @NoCache httpClient: OkHttpClient,
        @SubResponse moshi: Moshi,
        identifiers: Identifiers,
        serverEnvironment: SelectedDalreNexServerEnvironment
    ): SubscriptionManager {
        return SubscriptionManager(
            httpClient,
            moshi,
            identifiers,
            encryptedPrefs,
            serverEnvironment
        )
    }

    companion object {
        @JvmName("provideSubResponseMoshi\$core_release")
        @JvmStatic
        @SubResponse
        @Provides
        internal fun provideSubResponseMoshi(): Moshi {
            // nullSafe lets JSON nulls decode to null dates instead of reaching the date adapters.
            return Moshi.Builder()
                .add(IgnoreInvalidValuesAdapterFactory())
                .add(LocalDate::class.java, LocalDateJsonAdapter().nullSafe())
                .add(LocalDateTime::class.java, LocalDateTimeJsonAdapter().nullSafe())
                .build()
        }
    }
}
