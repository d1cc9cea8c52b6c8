package com.dalrenex.marvin.announcements

import android.content.Context
import com.dalrenex.android.versionCode
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the announcements endpoint which app version asks, so it can answer with the
 * announcements meant for that version. Other requests pass unchanged.
 */
class AnnouncementsVersionCodeInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlIsAnnouncements = request.url.toString().startsWith("https://api/") &&
                request.url.encodedPath == ANNOUNCEMENTS_PATH

        return if (urlIsAnnouncements) {
            val url = request.url.newBuilder()
                .addQueryParameter("versionCode", context.versionCode.toString())
                .build()
            chain.proceed(request.newBuilder().url(url).build())
        } else {
            chain.proceed(request)
        }
    }
}
