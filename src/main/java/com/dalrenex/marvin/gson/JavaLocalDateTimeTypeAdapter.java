/*
 * Converts LocalDateTime to and from JSON. It always writes a "yyyy-MM-dd HH:mm:ss" string, but it
 * reads either that string or an object with separate year, month, day, hour, minute and second
 * numbers. Any read failure yields null instead of an exception.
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
import com.dalrenex.time.JavaExtKt;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class JavaLocalDateTimeTypeAdapter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    private static final boolean STRICT = false;
    /**
     * Seconds are the finest unit kept, so 2020-01-02T03:04:05.678 is written as "2020-01-02
     * 03:04:05" and reads back without its milliseconds.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(DATE_TIME_FORMATTER.format(src));
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The object form has to be tested first, because getAsString throws on a JSON object.
            if (json.isJsonObject()) {
                return parseDateComponents(json.getAsJsonObject());
            } else {
                return JavaExtKt.parseLocalDateTime(DATE_TIME_FORMATTER, json.getAsString());
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static LocalDateTime parseDateComponents(JsonObject json) {
        // Every key must be present and numeric. A missing key makes getAsJsonPrimitive return
        // null, and the resulting exception is caught in deserialize. Months are 1-based, as
        // LocalDateTime.of expects, and out-of-range values such as month 13 also throw.
        return LocalDateTime.of(
                json.getAsJsonPrimitive("year").getAsInt(),
                json.getAsJsonPrimitive("month").getAsInt(),
                json.getAsJsonPrimitive("day").getAsInt(),
                json.getAsJsonPrimitive("hour").getAsInt(),
                json.getAsJsonPrimitive("minute").getAsInt(),
                json.getAsJsonPrimitive("second").getAsInt());
    }
}
