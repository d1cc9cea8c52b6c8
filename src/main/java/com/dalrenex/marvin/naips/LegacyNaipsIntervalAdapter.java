/*
 * Turns a legacy JSON object with "from" and "till" entries into an Interval. Each entry is
 * deserialized through the context as an OffsetDateTime, so whatever OffsetDateTime adapter the
 * Gson has registered decides how the parts are read. Any failure yields null instead of an
 * exception.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.time.OffsetDateTime;

import org.threeten.extra.Interval;

/**
 * {@link JsonDeserializer} that converts a legacy {@code {from, till}} object
 * to an {@link Interval}, or null if it cannot be parsed.
 */
@Deprecated
public final class LegacyNaipsIntervalAdapter implements JsonDeserializer<Interval> {

    /**
     * Because STRICT is false, the catch block always returns null; setting it to true would make
     * parse failures propagate to the caller.
     */
    private static final boolean STRICT = false;

    @Override
    public Interval deserialize(
            JsonElement jsonElement, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            JsonObject intervalObject = jsonElement.getAsJsonObject();

            OffsetDateTime from =
                    context.deserialize(intervalObject.getAsJsonObject("from"),
                            OffsetDateTime.class);
            OffsetDateTime till =
                    context.deserialize(intervalObject.getAsJsonObject("till"),
                            OffsetDateTime.class);
            // A missing part, or one the OffsetDateTime adapter turned into null, makes toInstant
            // throw, and an end earlier than the start makes Interval.of throw. Both cases land in
            // the catch block and give null.
            return Interval.of(from.toInstant(), till.toInstant());
        } catch (Exception e) {
            if (STRICT) {
                throw e;
            }
            return null;
        }
    }
}
