/*
 * Converts ZonedDateTime to and from JSON as a string. It uses an optional formatter chosen at
 * construction and falls back to the ZonedDateTime default text form when none is given. A failed
 * read yields null.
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
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class JavaZonedDateTimeTypeAdapter implements JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {
    private static final boolean STRICT = false;

    /**
     * Null selects toString for writing and ZonedDateTime.parse for reading. Because the field is
     * final, the choice is fixed for each adapter instance.
     */
    final private DateTimeFormatter mDateTimeFormatter;

    public JavaZonedDateTimeTypeAdapter() {
        this.mDateTimeFormatter = null;
    }

    public JavaZonedDateTimeTypeAdapter(DateTimeFormatter dateTimeFormatter) {
        mDateTimeFormatter = dateTimeFormatter;
    }

    @Override
    public JsonElement serialize(final ZonedDateTime src, final Type srcType, final JsonSerializationContext context) {
        // Without a formatter the output keeps the region in brackets, e.g.
        // 2020-01-02T03:04:05+01:00[Europe/Paris], which ZonedDateTime.parse reads back into the
        // same zone.
        return new JsonPrimitive(mDateTimeFormatter != null
                ? mDateTimeFormatter.format(src)
                : src.toString());
    }

    @Override
    public ZonedDateTime deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        try {
            final String timestamp = json.getAsString();
            // Both branches share one catch, so a bad string yields null in either mode.
            return mDateTimeFormatter != null
                    ? JavaExtKt.parseZonedDateTime(mDateTimeFormatter, timestamp)
                    : ZonedDateTime.parse(timestamp);
        } catch (Exception e) {
            return null;
        }
    }
}
