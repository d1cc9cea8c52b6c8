/*
 * Reads an Instant from a JSON object whose "date" field holds minute-precision text in the form
 * yyyy-MM-dd HH:mm, interpreting that text as UTC. Other fields are skipped, and a literal JSON
 * null yields null. Writing is not supported and always throws.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalrenex.time.JavaExtKt;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class AssumedUtcNaipsServerDateTypeAdapter extends TypeAdapter<Instant> {

    /**
     * The pattern has no offset, so withZone(UTC) supplies the zone used to turn the local
     * wall-clock text into an Instant.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            .withZone(ZoneOffset.UTC);

    @Override
    public void write(JsonWriter out, Instant value) throws IOException {
        throw new UnsupportedOperationException("write not supported");
    }

    @Override
    public Instant read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        Instant result = null;

        in.beginObject();
        // If "date" appears more than once, the last one wins. Every other name has its value
        // skipped, which keeps the reader positioned correctly for endObject.
        while (in.hasNext()) {
            if (in.nextName().equals("date")) {
                result = JavaExtKt.parseInstant(FORMATTER, in.nextString());
            } else {
                in.skipValue();
            }
        }
        in.endObject();

        // An object without a "date" field is an error rather than a null result, which keeps null
        // reserved for a literal JSON null.
        if (result == null) {
            throw new JsonParseException("Did not find date field at " + in.getPath());
        }

        return result;
    }
}
