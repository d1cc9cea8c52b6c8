package com.dalrenex.marvin.announcements

import android.content.Context
import com.dalrenex.marvin.okhttp.Call
import com.dalrenex.marvin.okhttp.ForceCacheWhenOffline
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Suppress("unused")
class AnnouncementsModule {
    /**
     * The base URL equals the prefix the announcements interceptors check; change them together.
     */
    internal fun announcementsApi(
        @ForceCacheWhenOffline retrofitBuilder: Retrofit.Builder,
        moshi: Moshi
    ): AnnouncementsApi = retrofitBuilder
        .baseUrl("https://api/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(AnnouncementsApi::class.java)

    @Call
    internal fun announcementsVersionCodeInterceptor(context: Context): Interceptor =
        AnnouncementsVersionCodeInterceptor(context)

    @Call
    internal fun announcementsHeaderInterceptor(): Interceptor = AnnouncementsHeaderInterceptor()

    @Call
    internal fun announcementsErrorInterceptor(moshi: Moshi): Interceptor = AnnouncementsErrorInterceptor(moshi)
}
