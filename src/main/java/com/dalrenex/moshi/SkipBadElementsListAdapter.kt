/*
 * Wraps an element adapter as a list adapter that writes every element. When reading, it silently
 * drops any array element that fails with JsonDataException and keeps the rest in their original
 * order.
 */
package com.dalrenex.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class SkipBadElementsListAdapter<E : Any>(
		private val elementAdapter: JsonAdapter<E>
) : JsonAdapter<List<E?>>() {
	override fun toJson(writer: JsonWriter, values: List<E?>?) {
		if (values == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginArray()
		values.forEach { elementAdapter.toJson(writer, it) }
		writer.endArray()
	}

	override fun fromJson(reader: JsonReader): List<E?> {
		val values = mutableListOf<E?>()
		reader.beginArray()
		while (reader.hasNext()) {
			try {
				// Parsing a peeked copy lets skipValue advance exactly one element either way.
				values += elementAdapter.fromJson(reader.peekJson())
			} catch (e: JsonDataException) {
				// Elements that fail to deserialize are dropped.
			}
			reader.skipValue()
		}
		reader.endArray()
		return values
	}
}
