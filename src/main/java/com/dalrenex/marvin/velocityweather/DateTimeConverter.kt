/*
 * Turns a ZonedDateTime into a request string for Retrofit by moving it to the same instant in UTC
 * and then formatting it with the shared ISO pattern that has no milliseconds.
 */
package com.dalrenex.marvin.velocityweather

import com.dalrenex.time.isoDateTimeNoMillisFormatter
import java.time.ZoneOffset
import java.time.ZonedDateTime
import retrofit2.Converter

class DateTimeConverter : Converter<ZonedDateTime, String> {
    private val formatter = isoDateTimeNoMillisFormatter()
    
    override fun convert(value: ZonedDateTime): String =
        formatter.format(value.withZoneSameInstant(ZoneOffset.UTC))
}
