/*
 * Converts LocalDate to and from JSON as a "yyyy-MM-dd" string, e.g. 2020-01-02, with unreadable
 * input turning into null.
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class JavaLocalDateTypeAdapter implements JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    private static final boolean STRICT = false;
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public JsonElement serialize(LocalDate src, Type typeOfSrc, JsonSerializationContext context) {
        // The pattern pads month and day to two digits, so the 2nd of January 2020 is written as
        // 2020-01-02.
        return new JsonPrimitive(DATE_TIME_FORMATTER.format(src));
    }

    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Both getAsString and the parse run inside the try. A non-string element, or any
            // exception from JavaExtKt.parseLocalDate, therefore ends in null rather than a
            // JsonParseException.
            return JavaExtKt.parseLocalDate(DATE_TIME_FORMATTER, json.getAsString());
        } catch (Exception e) {
            return null;
        }
    }
}
