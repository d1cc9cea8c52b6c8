/*
 * Converts android.net.Uri to and from JSON as its string form.
 */
package com.dalrenex.marvin.gson;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UriTypeAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {
    @Override
    public JsonElement serialize(final Uri src, final Type srcType, final JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override
    public Uri deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
        // There is no try here, so a non-string element throws out of the Gson read instead of
        // becoming null.
        return Uri.parse(json.getAsString());
    }
}
