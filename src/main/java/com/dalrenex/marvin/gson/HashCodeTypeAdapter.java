/*
 * Converts Guava HashCode values to and from JSON strings. serialize writes the hash's lowercase
 * hex toString form, and deserialize reads the string back with HashCode.fromString.
 */
package com.dalrenex.marvin.gson;

import com.google.common.hash.HashCode;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class HashCodeTypeAdapter implements JsonSerializer<HashCode>, JsonDeserializer<HashCode> {

    @Override
    public JsonElement serialize(final HashCode hashCode, final Type type, final JsonSerializationContext ctx) {
        return new JsonPrimitive(hashCode.toString());
    }

    @Override
    public HashCode deserialize(final JsonElement json, final Type type, final JsonDeserializationContext ctx) throws JsonParseException {
        // Errors here are not caught: fromString throws IllegalArgumentException for text that is
        // too short, of odd length or not hex, and that exception propagates to Gson.
        return HashCode.fromString(json.getAsString());
    }
}
