/*
 * Provides per-ViewModel Moshi and GafApi instances: the qualified Moshi parses timestamps with
 * GafTimeAdapter, and GafApi is built on the disk-cached OkHttp client against the selected
 * environment's base URL.
 */
package com.dalrenex.marvin.briefing.gaf

import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.okhttp.DiskCache
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import java.time.LocalDateTime
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(ViewModelComponent::class)
class GafModule {

    /**
     * nullSafe lets a JSON null become a null time instead of reaching the adapter.
     */
    @Provides
    @ViewModelScoped
    @Gaf
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(LocalDateTime::class.java, GafTimeAdapter().nullSafe())
        .build()

    /**
     * The base URL is read once, when this scope builds the instance.
     */
    @Provides
    @ViewModelScoped
    internal fun gafApi(
        @Gaf moshi: Moshi,
        @DiskCache okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        naipsEnv: SelectedNaipsEnvironment
    ): GafApi = retrofitBuilder
        .baseUrl(naipsEnv.selectedBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(GafApi::class.java)
}
