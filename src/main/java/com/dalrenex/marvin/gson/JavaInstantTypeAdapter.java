/*
 * Converts Instant values to and from JSON as a number of epoch milliseconds, turning any
 * unreadable input into null.
 */
package com.dalrenex.marvin.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dalrenex.time.InstantKt;

import java.lang.reflect.Type;
import java.time.Instant;

public class JavaInstantTypeAdapter implements JsonSerializer<Instant>, JsonDeserializer<Instant> {
    private static final boolean STRICT = false;

    @Override
    public JsonElement serialize(Instant src, Type typeOfSrc, JsonSerializationContext context) {
        // toEpochMilli drops sub-millisecond precision and throws ArithmeticException if the
        // instant is too far from the epoch to fit in a long.
        return new JsonPrimitive(src.toEpochMilli());
    }

    @Override
    public Instant deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsLong throws on a JSON object or a non-numeric string, and that exception, like
            // any from InstantKt.millisToInstant, is caught below, so the field becomes null.
            return InstantKt.millisToInstant(json.getAsLong());
        } catch (Exception e) {
            return null;
        }
    }
}
