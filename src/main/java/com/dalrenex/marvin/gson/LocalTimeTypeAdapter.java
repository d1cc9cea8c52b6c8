/*
 * Converts Joda LocalTime values to and from JSON strings in HH:mm:ss.SSS form. Because
 * milliseconds are included, a written value reads back unchanged. Parse failures return null
 * unless STRICT is set.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LocalTimeTypeAdapter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {
    /**
     * Uses a 24-hour clock with three-digit milliseconds, so a time just after noon is written as
     * 12:00:00.250.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm:ss.SSS");
    /**
     * True if errors should be reported back to the serializer/deserializer.
     */
    private static final boolean STRICT = false;

    @Override
    public JsonElement serialize(final LocalTime localTime, final Type type, final JsonSerializationContext ctx) {
        return new JsonPrimitive(DATE_TIME_FORMATTER.print(localTime));
    }

    @Override
    public LocalTime deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) throws JsonParseException {
        try {
            return DATE_TIME_FORMATTER.parseLocalTime(json.getAsString());
        } catch (final Exception e) {
            // STRICT is false, so failures such as text missing the milliseconds part fall through
            // to the null return.
            if (STRICT) {
                throw new JsonParseException("Unable to parse time", e);
            }
            return null;
        }
    }
}
