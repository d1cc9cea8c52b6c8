/*
 * Converts LocalTime to and from JSON as an "HH:mm:ss.SSS" string, turning unreadable input into
 * null.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dalrenex.time.JavaExtKt;

import java.lang.reflect.Type;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class JavaLocalTimeTypeAdapter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {
    private static final boolean STRICT = false;
    /**
     * Milliseconds always take three digits and finer precision is cut off, so 03:04:05.678912 is
     * written as 03:04:05.678 and 03:04:05 as 03:04:05.000.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

    @Override
    public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(DATE_TIME_FORMATTER.format(src));
    }

    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Any exception from reading the element as a string or from JavaExtKt.parseLocalTime
            // is caught, so a bad value leaves the field null.
            return JavaExtKt.parseLocalTime(DATE_TIME_FORMATTER, json.getAsString());
        } catch (Exception e) {
            return null;
        }
    }
}
