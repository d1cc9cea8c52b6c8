/*
 * Converts Joda LocalDate values to and from JSON strings in yyyy-MM-dd form, with no time or zone
 * part. Reading never throws: any input that cannot be parsed becomes null.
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

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Gson adapter for (de)serializing objects of type {@link LocalDate}.
 *
 */
public class LocalDateTypeAdapter implements JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    /** Date format used for date serialization. */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd");

    /** True if errors should be reported back to the serializer/deserializer. */
    private static final boolean STRICT = false;

    @Override
    public JsonElement serialize(final LocalDate localDate, final Type type, final JsonSerializationContext ctx) {
        // Writes only year, month and day, padded to the pattern's widths.
        return new JsonPrimitive(DATE_TIME_FORMATTER.print(localDate));
    }

    @Override
    public LocalDate deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) throws JsonParseException {
        try {
            // Failures are caught below and turned into null: text that does not match the
            // pattern, an invalid day such as the thirtieth of February, or an element with no
            // string form. No STRICT check is made here.
            return DATE_TIME_FORMATTER.parseLocalDate(json.getAsString());
        } catch (final Exception e) {
            return null;
        }
    }
}
