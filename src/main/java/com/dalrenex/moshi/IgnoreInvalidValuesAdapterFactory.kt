/*
 * Makes Moshi read List properties qualified with SkipInvalidValues leniently: array elements
 * whose adapter throws JsonDataException are logged and dropped, and the rest of the list is still
 * read. create returns null for any other type, so Moshi tries later factories. Otherwise it
 * removes the qualifier and fetches the next element adapter, which is used for every element in
 * both directions.
 */
package com.dalrenex.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.slf4j.LoggerFactory
import java.lang.reflect.Type

internal class IgnoreInvalidValuesAdapterFactory : JsonAdapter.Factory {
	private val log = LoggerFactory.getLogger(IgnoreInvalidValuesAdapterFactory::class.simpleName!!)

	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
		if (Types.getRawType(type) != List::class.java) return null
		if (annotations.isEmpty()) return null
		if (annotations.find { it is SkipInvalidValues } == null) return null
		val elementType = Types.collectionElementType(type, List::class.java)
		val elementAdapter: JsonAdapter<Any> =
				moshi.nextAdapter(this, elementType, Types.nextAnnotations(annotations, SkipInvalidValues::class.java) ?: emptySet())
		return object : JsonAdapter<List<Any?>>() {
			override fun toJson(writer: JsonWriter, list: List<Any?>?) {
				if (list == null) {
					throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
				}
				writer.beginArray()
				for (i in list.indices) {
					elementAdapter.toJson(writer, list[i])
				}
				writer.endArray()
			}

			override fun fromJson(reader: JsonReader): List<Any?> {
				val list = mutableListOf<Any?>()
				reader.beginArray()
				while (reader.hasNext()) {
					try {
						// peekJson parses from a copy of the reader, so the skipValue below moves
						// the real reader past exactly one element whether parsing succeeded or
						// failed.
						list.add(elementAdapter.fromJson(reader.peekJson()))
					} catch (e: JsonDataException) {
						log.warn("Skipping undeserializable $elementType object at ${reader.path}", e)
					}
					reader.skipValue()
				}
				reader.endArray()
				return list
			}
		}
	}
}
