/*
 * Converts Joda LocalDateTime values to JSON as a single formatted string. On input it accepts
 * either such a string or an object with separate numeric year, month, day, hour, minute and
 * second fields. Both input paths run inside one try block, so any failure becomes a null result.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Gson adapter for (de)serializing objects of type {@link LocalDateTime}.
 *
 */
public final class LocalDateTimeTypeAdapter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    /**
     * The pattern has no fractional seconds, so milliseconds are dropped when writing.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    /** True if errors should be reported back to the serializer/deserializer. */
    private static final boolean STRICT = false;

    @Override
    public JsonElement serialize(final LocalDateTime localDateTime, final Type type, final JsonSerializationContext ctx) {
        // A value whose milliseconds are non-zero does not round-trip exactly: it reads back with
        // zero milliseconds.
        return new JsonPrimitive(DATE_TIME_FORMATTER.print(localDateTime));
    }

    @Override
    public LocalDateTime deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) throws JsonParseException {
        try {
            // Try to parse a date stored in a string representation.
            if (!json.isJsonObject()) {
                // Any non-object element, such as a number or a string, is read through its string
                // form and must match the pattern exactly.
                return DATE_TIME_FORMATTER.parseLocalDateTime(json.getAsString());
            }

            // Try to parse a date from its individual year/month/day/hour/minute/second properties.
            final JsonObject jsonObject = json.getAsJsonObject();
            return parseDateComponents(jsonObject);
        } catch (final Exception e) {
            // Because STRICT is false, a malformed string, a missing field or an out-of-range
            // value all make deserialize return null instead of throwing JsonParseException.
            if (STRICT) {
                throw new JsonParseException("Unable to parse date", e);
            }
            return null;
        }
    }

    /**
     * A missing key makes getAsJsonPrimitive return null and the call then throws
     * NullPointerException, while a value like month 13 makes the LocalDateTime constructor throw.
     * Both are caught by deserialize. Milliseconds are always zero here.
     */
    private static LocalDateTime parseDateComponents(final JsonObject jsonObject) {
        final int year = jsonObject.getAsJsonPrimitive("year").getAsInt();
        final int month = jsonObject.getAsJsonPrimitive("month").getAsInt();
        final int day = jsonObject.getAsJsonPrimitive("day").getAsInt();
        final int hours = jsonObject.getAsJsonPrimitive("hour").getAsInt();
        final int minutes = jsonObject.getAsJsonPrimitive("minute").getAsInt();
        final int seconds = jsonObject.getAsJsonPrimitive("second").getAsInt();
        return new LocalDateTime(year, month, day, hours, minutes, seconds);
    }
}
