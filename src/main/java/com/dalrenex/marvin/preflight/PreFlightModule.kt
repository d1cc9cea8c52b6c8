/*
 * Dagger wiring for the PreFlight feature. It puts the manager into the Initializer set and
 * supplies the header interceptor under the @Call qualifier. It also binds two fragments into a
 * map keyed by their class and builds a PreFlight-qualified Moshi. That Moshi serves the manager's
 * login bodies and the Retrofit converter behind PreFlightApi.
 */
package com.dalrenex.marvin.preflight

import androidx.fragment.app.Fragment

import com.dalrenex.dagger.FragmentKey
import com.dalrenex.marvin.dagger.Initializer
import com.dalrenex.marvin.okhttp.Call
import com.dalrenex.moshi.LocalDateTimeJsonAdapter
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.IntoSet

import java.time.LocalDateTime

import okhttp3.Interceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class PreFlightModule {

    /**
     * Adds the singleton manager to the Initializer set.
     */
    @Provides
    @IntoSet
    fun providesPreFlightManagerInitializer(manager: PreFlightManager): Initializer = manager

    @JvmName("providePreFlightHeaderInterceptor\$preflight_release")
    @Provides
    @Call
    internal fun providePreFlightHeaderInterceptor(interceptor: PreFlightHeaderInterceptor): Interceptor = interceptor

    @JvmName("preFlightLoginDialogFragment\$preflight_release")
    @Provides
    @IntoMap
    @FragmentKey(PreFlightLoginDialogFragment::class)
    internal fun preFlightLoginDialogFragment(fragment: PreFlightLoginDialogFragment): Fragment = fragment

    @JvmName("preFlightWebFragment\$preflight_release")
    @Provides
    @IntoMap
    @FragmentKey(PreFlightWebFragment::class)
    internal fun preFlightWebFragment(fragment: PreFlightWebFragment): Fragment = fragment

    @PreFlight
    @Provides
    fun provideMoshi(): Moshi {
        // The LocalDateTime adapter is wrapped with nullSafe, so JSON nulls become null without
        // reaching it. PreFlightTierAdapter handles tier codes.
        return Moshi.Builder()
            .add(LocalDateTime::class.java, LocalDateTimeJsonAdapter().nullSafe())
            .add(PreFlightTierAdapter())
            .build()
    }

    @JvmName("preFlightApi\$preflight_release")
    @Provides
    internal fun preFlightApi(retrofitBuilder: Retrofit.Builder, @PreFlight moshi: Moshi): PreFlightApi {
        // The shared Retrofit builder gets this base URL, which resolves the relative paths
        // declared in PreFlightApi.
        return retrofitBuilder.baseUrl("https://naips/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(PreFlightApi::class.java)
    }
}
