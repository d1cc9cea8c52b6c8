package com.dalrenex.marvin.velocityweather

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Lets a list be read from a response that wraps it in objects, such as {"product": {"projection":
 * [...]}}: where a list or array is expected and an object is found, the first array among its
 * members, searched depth first, is read instead. Other types are left to the other adapters.
 */
class UnwrappingTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!Collection::class.java.isAssignableFrom(type.rawType) && !type.rawType.isArray) {
            return null
        }
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? = delegate.fromJsonTree(unwrap(elementAdapter.read(reader)))
        }
    }

    private fun unwrap(element: JsonElement): JsonElement =
        if (element.isJsonObject) {
            element.asJsonObject.entrySet().asSequence()
                .map { unwrap(it.value) }
                .firstOrNull { it.isJsonArray } ?: element
        } else {
            element
        }
}
