package com.dalrenex.marvin.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AnnouncementsErrorInterceptor(moshi: Moshi) : Interceptor {
    private val adapter: JsonAdapter<ErrorResponse> =
        moshi.adapter(ErrorResponse::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val urlIsAnnouncements = request.url.toString().startsWith("https://api/")
                && request.url.encodedPath == ANNOUNCEMENTS_PATH

        if (urlIsAnnouncements) {
            val body = response.body
            val contentType = body?.contentType()

            val isJson = contentType?.type == "application" && contentType.subtype == "json"
            if (!response.isSuccessful && isJson) {
                response.body?.use {
                    try {
                        // use closes the body before the exception leaves; a body that does not
                        // fit ErrorResponse becomes an IOException that carries the status code.
                        val announcementsResponse = adapter.fromJson(it.source())!!
                        throw AnnouncementsApiException(announcementsResponse)
                    } catch (e: JsonDataException) {
                        throw IOException("Unexpected JSON error response for status " + response.code, e)
                    }
                }
            }
        }

        return response
    }
}
