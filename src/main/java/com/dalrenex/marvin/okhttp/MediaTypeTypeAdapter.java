/*
 * Lets Gson write an OkHttp MediaType as its string form, for example "application/json;
 * charset=utf-8", and read that string back into a MediaType.
 */
package com.dalrenex.marvin.okhttp;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import okhttp3.MediaType;

public final class MediaTypeTypeAdapter implements JsonSerializer<MediaType>, JsonDeserializer<MediaType> {

    @Override
    public JsonElement serialize(MediaType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override
    public MediaType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // MediaType.parse returns null for a malformed string, so a bad value deserializes to null
        // instead of raising JsonParseException.
        return MediaType.parse(json.getAsString());
    }

}
