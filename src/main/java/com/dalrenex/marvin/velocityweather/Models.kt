/*
 * Turns Gson trees into locations and strikes. The strike adapter reads its members through the
 * context, so coordinates go to whatever Location deserializer is registered. A wrong JSON shape
 * or a missing member raises JsonParseException.
 */
package com.dalrenex.marvin.velocityweather

import com.dalrenex.marvin.sensor.Location
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * T is reified so its class can be passed at run time; the member is read with the context's
 * registered adapters.
 */
private inline fun <reified T> toObject(obj: JsonObject, key: String, context: JsonDeserializationContext): T {
    val element = obj.get(key)
    return context.deserialize(element, T::class.java)
}

/**
 * Reads a position written as a [longitude, latitude] array, as in GeoJSON.
 */
class LocationAdapter : JsonDeserializer<Location> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Location {
        val array = json.takeIf { it.isJsonArray }?.asJsonArray
        if (array == null || array.size() < 2) {
            throw JsonParseException("Expected [longitude, latitude], got $json")
        }
        // Elements after the second are ignored, so [151.2, -33.9] gives latitude -33.9 and
        // longitude 151.2.
        return Location(latitude = array[1].asDouble, longitude = array[0].asDouble)
    }
}

/**
 * Reads a strike from its "intensity" and "coordinates" members.
 */
class LightningStrikeAdapter : JsonDeserializer<LightningStrike> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LightningStrike {
        val obj = json.takeIf { it.isJsonObject }?.asJsonObject ?: throw JsonParseException("Expected a strike, got $json")
        val intensity: Int? = toObject(obj, "intensity", context)
        val coordinates: Location? = toObject(obj, "coordinates", context)
        // An absent member comes back as null, so a strike missing either part is rejected here.
        if (intensity == null || coordinates == null) {
            throw JsonParseException("Strike needs intensity and coordinates: $json")
        }
        return LightningStrike(intensity, coordinates)
    }
}
