package com.dalrenex.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant
import java.util.Date

/**
 * Provides the project's [Moshi] instances.
 */
class MoshiModule {
	/** Base Moshi instance for most uses. */
	fun provideMoshi(): Moshi = Moshi.Builder().build()

	/**
	 * A Moshi instance matching the legacy project Gson
	 * configuration.
	 */
	@LegacyGson
	fun provideLegacyGsonMoshi(): Moshi {
		// Only Date and Instant differ from the base instance. nullSafe maps JSON null to null for
		// both.
		return Moshi.Builder()
				.add(Date::class.java, LegacyGsonJavaDateAdapter().nullSafe())
				.add(Instant::class.java, LegacyGsonJavaIsoInstantAdapter().nullSafe())
				.build()
	}
}

/**
 * T::class.java drops type arguments, so generic types need listAdapter or mapAdapter.
 */
inline fun <reified T> Moshi.adapter(): JsonAdapter<T> = adapter(T::class.java)

inline fun <reified T> Moshi.listAdapter(): JsonAdapter<List<T>> {
	// T's own type arguments are erased here too.
	return adapter<List<T>>(Types.newParameterizedType(List::class.java, T::class.java))
}

inline fun <reified K, reified V> Moshi.mapAdapter(): JsonAdapter<Map<K, V>> {
	return adapter<Map<K, V>>(Types.newParameterizedType(Map::class.java, K::class.java, V::class.java))
}
