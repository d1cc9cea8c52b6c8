/*
 * Gson deserializer that builds a Joda Interval from an object whose "from" and "till" members are
 * each read as DateTime through the context. Whichever DateTime adapter the Gson instance has
 * registered decides their format, which in NaipsParser is NaipsJodaDateTimeTypeAdapter.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.ReadableInstant;

public final class NaipsIntervalTypeAdapter implements JsonDeserializer<Interval> {

    private static final boolean STRICT = false;

    @Override
    public Interval deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        try {
            final JsonObject jsonObject = json.getAsJsonObject();
            return new Interval(
                    (ReadableInstant) context.deserialize(jsonObject.getAsJsonObject("from"), DateTime.class),
                    (ReadableInstant) context.deserialize(jsonObject.getAsJsonObject("till"), DateTime.class)
            );
        } catch (final Exception e) {
            // Non-object input, missing members, or a till earlier than from (which Interval
            // rejects) all return null while STRICT is false.
            if (STRICT) {
                throw e;
            }
            return null;
        }
    }

}
