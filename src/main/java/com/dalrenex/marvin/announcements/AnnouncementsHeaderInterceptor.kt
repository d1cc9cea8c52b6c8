package com.dalrenex.marvin.announcements

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class AnnouncementsHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val urlIsAnnouncements = url.startsWith("https://api/") &&
                request.url.encodedPath == ANNOUNCEMENTS_PATH

        return if (urlIsAnnouncements) {
            // Adds the device locale as a BCP 47 tag, for example "en-AU".
            val newRequest = chain.request().newBuilder()
                .addHeader("Accept-Language", Locale.getDefault().toLanguageTag())
                .build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }
}
