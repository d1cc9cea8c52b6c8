/*
 * Gives Gson an adapter for RestrictedArea and any subtype: the GsonTypeAdapter nested in
 * AutoValue_RestrictedArea, built with the calling Gson instance. Every other type gets null, so
 * Gson keeps looking through its other factories.
 */
package com.dalrenex.marvin.naips;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class RestrictedAreaTypeAdapterFactory
	implements TypeAdapterFactory
{

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type)
	{
		if(RestrictedArea.class.isAssignableFrom(type.getRawType())) {
			return (TypeAdapter<T>) new AutoValue_RestrictedArea.GsonTypeAdapter(gson);
		}
		return null;
	}

}
