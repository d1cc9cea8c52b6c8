/*
 * Builds the shared Gson setup. The builder writes readable JSON without HTML escaping, serializes
 * only @Expose fields, and uses custom adapters for Uri, java.time values and OkHttp MediaType.
 * gson() then makes a Gson from that builder. Building and creating are separate steps, so the
 * builder can be handed on before create() fixes its settings.
 */
package com.dalrenex.marvin.gson

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalrenex.marvin.okhttp.MediaTypeTypeAdapter

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZonedDateTime

import okhttp3.MediaType

class GsonModule {
    /**
     * Each call returns a new builder, so changes one caller makes to it do not reach another
     * caller.
     */
    @JvmName("gsonBuilder\$core_release")
    internal fun gsonBuilder(): GsonBuilder = GsonBuilder()
            .disableHtmlEscaping()
            .setPrettyPrinting()
            .excludeFieldsWithoutExposeAnnotation() // Only fields marked with @Expose will be [de]serialized.
            .registerTypeAdapter(Uri::class.java, UriTypeAdapter())
            .registerTypeAdapter(OffsetDateTime::class.java, JavaOffsetDateTimeTypeAdapter())
            .registerTypeAdapter(ZonedDateTime::class.java, JavaZonedDateTimeTypeAdapter())
            .registerTypeAdapter(LocalDate::class.java, JavaLocalDateTypeAdapter())
            .registerTypeAdapter(LocalTime::class.java, JavaLocalTimeTypeAdapter())
            .registerTypeAdapter(LocalDateTime::class.java, JavaLocalDateTimeTypeAdapter())
            .registerTypeAdapter(Instant::class.java, JavaInstantTypeAdapter())
            .registerTypeAdapter(MediaType::class.java, MediaTypeTypeAdapter())

    @JvmName("gson\$core_release")
    internal fun gson(builder: GsonBuilder): Gson = builder.create()
}
