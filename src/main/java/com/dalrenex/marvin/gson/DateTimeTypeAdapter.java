package com.dalrenex.marvin.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * Gson adapter for (de)serializing objects of type {@link DateTime} without loss
 * of time zone information.
 *
 */
public class DateTimeTypeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    /** True if errors should be reported back to the serializer/deserializer. */
    private static final boolean STRICT = false;

    /** Helper object for parsing and printing {@link DateTime}. */
    private final DateTimeFormatter mDateTimeFormatter;

    /**
     * Constructor.
     */
    public DateTimeTypeAdapter() {
        // With no formatter, serialize uses DateTime.toString() and deserialize uses
        // DateTime.parse, so both sides use ISO 8601 text that carries the zone offset.
        this(null);
    }

    /**
     * Constructor.
     *
     * @param dateTimeFormatter Jodatime format used to parse dates in strings.
     */
    public DateTimeTypeAdapter(final DateTimeFormatter dateTimeFormatter) {
        mDateTimeFormatter = dateTimeFormatter;
    }

    @Override
    public JsonElement serialize(final DateTime dateTime, final Type type, final JsonSerializationContext ctx) {
        return new JsonPrimitive(mDateTimeFormatter != null ? mDateTimeFormatter.print(dateTime) : dateTime.toString());
    }

    @Override
    public DateTime deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) throws JsonParseException {
        try {
            final String value = json.getAsString();
            // Any failure, whether a non-string element or unparseable text, returns null instead
            // of throwing. STRICT is not consulted here.
            return mDateTimeFormatter != null ? mDateTimeFormatter.parseDateTime(value) : DateTime.parse(value);
        } catch (final Exception e) {
            return null;
        }
    }
}
