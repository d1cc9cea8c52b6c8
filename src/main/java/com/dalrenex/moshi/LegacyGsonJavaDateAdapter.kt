/*
 * Converts java.util.Date to and from JSON date-only strings. It writes in US-English medium style
 * and reads by trying several formats in a fixed order, English first. fromJson returns the first
 * successful parse; if every format fails, it throws IllegalArgumentException carrying the last
 * parse error.
 */
package com.dalrenex.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LegacyGsonJavaDateAdapter : JsonAdapter<Date>() {
	private val defaultDateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US)
	private val dateFormats: List<DateFormat>

	init {
		buildList {
			// "English as first priority" approach to
			// hopefully avoid unexpected locale-specific issues
			this += defaultDateFormat
			this += SimpleDateFormat(DefaultDateFormatPattern, Locale.US)
			// If the default locale is en_US, this would be redundant.
			if (Locale.getDefault() != Locale.US) {
				// Falls back to the default locale's medium-style date format.
				this += DateFormat.getDateInstance()
			}
		}.toList().also {
			dateFormats = it
		}
	}

	/**
	 * Synchronized because the DateFormat instances are shared and are not thread-safe.
	 */
	@Synchronized
	override fun toJson(writer: JsonWriter, date: Date?) {
		writer.value(date?.let(defaultDateFormat::format))
	}

	@Synchronized
	override fun fromJson(reader: JsonReader): Date? {
		val dateString = reader.nextString() ?: return null
		var lastException: Exception? = null
		dateFormats.forEach { format ->
			try {
				return format.parse(dateString)
			} catch (e: Exception) {
				lastException = e
			}
		}
		throw IllegalArgumentException("Unable to parse date: $dateString", lastException)
	}

	private val DefaultDateFormatPattern: String
		get() = "MMM d, y"
}
