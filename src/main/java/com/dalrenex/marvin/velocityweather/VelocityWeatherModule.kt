/*
 * Dagger wiring for the weather feature. A 50 MiB disk cache and a request signer are added to a
 * copy of the shared no-cache OkHttp client. That client backs both a Coil image loader and the
 * Retrofit API. The API parses JSON with Gson plus custom adapters and a date-time converter.
 * Three TileProduct bindings go into a set, the Set<TileProduct> type the manager's constructor
 * takes. The weather overlay is also exposed as an AttachableOverlay.
 */
package com.dalrenex.marvin.velocityweather

import android.app.Application
import android.content.Context
import coil.ImageLoader
import coil.request.CachePolicy
import com.google.gson.GsonBuilder
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.map.osmdroid.overlays.AttachableOverlay
import com.dalrenex.marvin.okhttp.NoCache
import com.dalrenex.marvin.sensor.Location
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import java.io.File
import java.time.Duration
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

@Module
class VelocityWeatherModule {
    /**
     * 50L * 1024 * 1024 is 52,428,800 bytes; the Long literal keeps the product in Long
     * arithmetic.
     */
    @Provides
    @VelocityWeather
    internal fun cache(application: Application) = Cache(File(application.cacheDir, "vw-okhttp-cache"), 50L * 1024 * 1024)


    @Provides
    @VelocityWeather
    internal fun okHttpClient(
        @NoCache okHttpClient: OkHttpClient,
        @VelocityWeather cache: Cache,
        apiRequestSigner: ApiRequestSigner,
    ): OkHttpClient {
        // newBuilder() leaves the injected shared client untouched while this copy gets its own
        // cache and interceptor.
        return okHttpClient.newBuilder().also {
            it.cache(cache)
            // As a network interceptor the signer sees only requests that really go to the
            // network, after the cache lookup, so cached responses are returned without signing.
            it.addNetworkInterceptor(apiRequestSigner)
        }.build()
    }

    @Provides
    @VelocityWeather
    internal fun imageLoader(
        @VelocityWeather okHttpClient: OkHttpClient,
        builder: ImageLoader.Builder,
    ): ImageLoader {
        // The in-memory image cache is disabled, so repeated loads are not served from memory.
        builder.okHttpClient(okHttpClient)
            .memoryCachePolicy(CachePolicy.DISABLED)
        return builder.build()
    }

    /**
     * Retrofit requires the base URL to end in a slash for relative endpoint paths. Converter
     * factories are tried in the order added, so the date-time factory only matters for
     * conversions Gson declines.
     */
    @Provides
    internal fun velocityWeatherApi(
        @VelocityWeather okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        dateTimeConverterFactory: DateTimeConverterFactory,
        gsonBuilder: GsonBuilder,
    ): VelocityWeatherApi = retrofitBuilder
        .baseUrl("https://api.velocityweather.com/v1/__API_KEY__/")
        .client(okHttpClient)
        .addConverterFactory(
            GsonConverterFactory.create(
                gsonBuilder.registerTypeAdapter(Location::class.java, LocationAdapter())
                    .registerTypeAdapter(LightningStrike::class.java, LightningStrikeAdapter())
                    .registerTypeAdapterFactory(UnwrappingTypeAdapterFactory())
                    .create()
            )
        )
        .addConverterFactory(dateTimeConverterFactory)
        .build()
        .create()

    /**
     * No zOrder is passed here, so it takes TileProduct's default, while infrared uses -1 and
     * Australian precipitation uses 1.
     */
    @Provides
    @IntoSet
    internal fun globalPrecipitation(context: Context, api: VelocityWeatherApi) = TileProduct(
        context = context,
        api = api,
        code = "C09-0x0374-0",
        name = R.string.weather_global_precipitation,
        updateInterval = Duration.ofMinutes(15),
        drawRegions = GLOBAL_PRECIPITATION_REGIONS
    )

    @Provides
    @IntoSet
    internal fun globalInfraRed(context: Context, api: VelocityWeatherApi) = TileProduct(
        context = context,
        api = api,
        code = "C09-0x0316-0",
        name = R.string.weather_global_infrared,
        updateInterval = Duration.ofHours(1),
        drawRegions = GLOBAL_IR_REGIONS,
        zOrder = -1
    )

    /**
     * The update interval is 7 minutes plus 30 seconds, i.e. 450 seconds.
     */
    @Provides
    @IntoSet
    internal fun ausPrecipitation(context: Context, api: VelocityWeatherApi) = TileProduct(
        context = context,
        api = api,
        code = "C50-0x030F-0",
        name = R.string.weather_australian_precipitation,
        updateInterval = Duration.ofMinutes(7).plusSeconds(30),
        drawRegions = AUS_PRECIPITATION_REGIONS,
        zOrder = 1
    )

    /**
     * Makes the overlay injectable as an AttachableOverlay.
     */
    @Provides
    internal fun addWeatherOverlay(velocityWeatherOverlay: VelocityWeatherOverlay): AttachableOverlay = velocityWeatherOverlay
}
