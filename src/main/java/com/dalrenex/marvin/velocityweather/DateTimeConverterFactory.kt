package com.dalrenex.marvin.velocityweather

import java.lang.reflect.Type
import java.time.ZonedDateTime
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Writes [ZonedDateTime] query and path values with [dateTimeConverter]; other types are left to
 * the other converters.
 */
class DateTimeConverterFactory(
    private val dateTimeConverter: DateTimeConverter,
) : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (type == ZonedDateTime::class.java) dateTimeConverter else null
}
