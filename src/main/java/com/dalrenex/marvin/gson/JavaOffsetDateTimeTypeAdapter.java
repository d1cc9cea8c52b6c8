/*
 * Converts OffsetDateTime to and from JSON as a UTC timestamp string, and a failed read gives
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
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class JavaOffsetDateTimeTypeAdapter implements JsonSerializer<OffsetDateTime>, JsonDeserializer<OffsetDateTime> {
    private static final boolean STRICT = false;
    /**
     * Written in UTC, which the quoted Z names, and read back as UTC; milliseconds always take three
     * digits, e.g. 2020-01-02T03:04:05.678Z.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC);

    @Override
    public JsonElement serialize(OffsetDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // FORMATTER carries a UTC override zone, so the value is shifted to the same instant in
        // UTC before printing rather than printed with its own offset. For example,
        // 2020-01-02T05:04:05.678+02:00 becomes 2020-01-02T03:04:05.678Z.
        return new JsonPrimitive(FORMATTER.format(src));
    }

    @Override
    public OffsetDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString sits inside the try, so a JSON object in this position also ends in null
            // rather than an exception.
            String timestamp = json.getAsString();
            return JavaExtKt.parseOffsetDateTime(FORMATTER, timestamp);
        } catch (Exception e) {
            return null;
        }
    }
}
