/*
 * Reads a JSON list of maps with the given adapter, then takes the first value of each map as a
 * list of RestrictedAreaDetails and merges them into one set.
 */
package com.dalrenex.marvin.naips

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader

/**
 * Reads a list of maps whose first value is a List<[RestrictedAreaDetails]>,
 * and flattens them to a set of [RestrictedAreaDetails]
 */
fun readAndFlatten(adapter: TypeAdapter<*>, input: JsonReader): Set<RestrictedAreaDetails> {
    val result = adapter.read(input)
    return (result as Iterable<Map<*, *>>)
        .mapNotNull { it.values.firstOrNull() as List<RestrictedAreaDetails>? }
        .flatten()
        .toSet()
}
