package com.dalrenex.marvin.kotlin

import android.os.Bundle
import java.io.Serializable

/**
 * Stores a copy of [set] as a serializable HashSet, so its elements must be serializable.
 */
fun <T : Serializable> Bundle.putSet(key: String, set: Set<T>) = putSerializable(key, HashSet(set))

/**
 * The set stored under [key] by [putSet], or null if there is none.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Serializable> Bundle.getSet(key: String): Set<T>? = getSerializable(key) as? Set<T>
