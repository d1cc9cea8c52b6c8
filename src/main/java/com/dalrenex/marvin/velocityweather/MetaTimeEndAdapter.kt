package com.dalrenex.marvin.velocityweather

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.time.ZonedDateTime

/**
 * Reads the "time_end" member of a report's meta object, the end of the period the report covers.
 */
class MetaTimeEndAdapter : JsonDeserializer<ZonedDateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZonedDateTime {
        val timeEnd = json.takeIf { it.isJsonObject }?.asJsonObject?.get("time_end")
            ?: throw JsonParseException("meta has no time_end: $json")
        return context.deserialize(timeEnd, ZonedDateTime::class.java)
            ?: throw JsonParseException("meta has a null time_end: $json")
    }
}
