/*
 * Gson deserializer that turns a NAIPS date-time into an OffsetDateTime. It accepts either an
 * object with year, month, day, hour, minute and second members or a string in yyyy-MM-dd HH:mm:ss
 * form. While STRICT is false, any failure during parsing yields null instead of an exception.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.dalrenex.time.JavaExtKt;

import java.lang.reflect.Type;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public final class NaipsDateTimeTypeAdapter implements JsonDeserializer<OffsetDateTime> {

    private static final boolean STRICT = false;

    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public OffsetDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            if (json.isJsonObject()) {
                return parseDateComponents(json.getAsJsonObject());
            } else {
                return JavaExtKt.parseOffsetDateTime(DATE_TIME_FORMATTER, json.getAsString());
            }
        } catch (Exception e) {
            if (STRICT) {
                throw e;
            }
            return null;
        }
    }

    /**
     * Builds a UTC value with zero nanoseconds. A missing key makes getAsJsonPrimitive return null
     * and the call fail; a month of 13 makes OffsetDateTime.of throw. Either case ends as null in
     * deserialize.
     */
    private static OffsetDateTime parseDateComponents(JsonObject jsonObject) {
        return OffsetDateTime.of(
                jsonObject.getAsJsonPrimitive("year").getAsInt(),
                jsonObject.getAsJsonPrimitive("month").getAsInt(),
                jsonObject.getAsJsonPrimitive("day").getAsInt(),
                jsonObject.getAsJsonPrimitive("hour").getAsInt(),
                jsonObject.getAsJsonPrimitive("minute").getAsInt(),
                jsonObject.getAsJsonPrimitive("second").getAsInt(),
                0,
                ZoneOffset.UTC);
    }

}
