/*
 * Joda-Time counterpart of NaipsDateTimeTypeAdapter: it accepts the same component object or the
 * same yyyy-MM-dd HH:mm:ss string. While STRICT is false, it returns null on any parse failure.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class NaipsJodaDateTimeTypeAdapter implements JsonDeserializer<DateTime> {

    private static final boolean STRICT = false;

    /**
     * No zone is set on this formatter, so the string form is read in the JVM's default zone,
     * whereas the component form below is fixed to UTC.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            if (json.isJsonObject()) {
                return parseDateComponents(json.getAsJsonObject());
            } else {
                return DATE_TIME_FORMATTER.parseDateTime(json.getAsString());
            }
        } catch (final Exception e) {
            if (STRICT) {
                throw e;
            } else {
                return null;
            }
        }
    }

    /**
     * Month and day are 1-based, as in the JSON; out-of-range values make the DateTime constructor
     * throw, and deserialize turns that into null.
     */
    private static DateTime parseDateComponents(JsonObject jsonObject) {
        return new DateTime(
                jsonObject.getAsJsonPrimitive("year").getAsInt(),
                jsonObject.getAsJsonPrimitive("month").getAsInt(),
                jsonObject.getAsJsonPrimitive("day").getAsInt(),
                jsonObject.getAsJsonPrimitive("hour").getAsInt(),
                jsonObject.getAsJsonPrimitive("minute").getAsInt(),
                jsonObject.getAsJsonPrimitive("second").getAsInt(),
                DateTimeZone.UTC
        );
    }

}
