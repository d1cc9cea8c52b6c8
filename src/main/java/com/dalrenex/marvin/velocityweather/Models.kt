package com.dalrenex.marvin.velocityweather

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Deserializes the member under key into T; a missing key gives a null element.
 */
private inline fun <reified T> toObject(obj: JsonObject, key: String, context: JsonDeserializationContext): T {
    val element = obj.get(key)
    return context.deserialize(element, T::class.java)
}
