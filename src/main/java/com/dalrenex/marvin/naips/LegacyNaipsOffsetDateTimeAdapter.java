/*
 * Reads a legacy date-time as an OffsetDateTime. The input is either a string in yyyy-MM-dd
 * HH:mm:ss form or an object with year, month, day, hour, minute and second fields. The object
 * form is always placed at UTC, while the string form goes through JavaExtKt.parseOffsetDateTime
 * with a formatter that carries no zone. Since STRICT is false, any failure returns null.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dalrenex.time.JavaExtKt;

import java.lang.reflect.Type;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * {@link JsonDeserializer} that converts a legacy date-time string or component object
 * to an {@link OffsetDateTime}, or null if it cannot be parsed.
 */
@Deprecated
public final class LegacyNaipsOffsetDateTimeAdapter implements JsonDeserializer<OffsetDateTime> {

    private static final boolean STRICT = false;

    // 2018-06-04 10:10:00 = 'yyyy-MM-dd HH:mm:ss'
    private static final DateTimeFormatter DATE_TIME_FORMATTER =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public OffsetDateTime deserialize(
            JsonElement jsonElement, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // A JSON object takes the component path. Anything else is read with getAsString, and
            // an element that cannot be read as a string ends up in the catch block and gives
            // null.
            if (jsonElement.isJsonObject()) {
                return parseDateComponents(jsonElement.getAsJsonObject());
            } else {
                return JavaExtKt.parseOffsetDateTime(
                        DATE_TIME_FORMATTER, jsonElement.getAsString());
            }
        } catch (Exception e) {
            if (STRICT) {
                throw e;
            }
            return null;
        }
    }

    /**
     * Every component is required: a missing one makes getAsJsonPrimitive return null and the call
     * then throws. Out-of-range values such as month 13 make OffsetDateTime.of throw, and
     * nanoseconds are always 0.
     */
    private static OffsetDateTime parseDateComponents(JsonObject dateTimeObject) {
        return OffsetDateTime.of(
                dateTimeObject.getAsJsonPrimitive("year").getAsInt(),
                dateTimeObject.getAsJsonPrimitive("month").getAsInt(),
                dateTimeObject.getAsJsonPrimitive("day").getAsInt(),
                dateTimeObject.getAsJsonPrimitive("hour").getAsInt(),
                dateTimeObject.getAsJsonPrimitive("minute").getAsInt(),
                dateTimeObject.getAsJsonPrimitive("second").getAsInt(),
                0,
                ZoneOffset.UTC);
    }
}
