/*
 * Sealed base type for NAIPS errors; as an IOException, it can be thrown from OkHttp interceptors.
 */
package com.dalrenex.marvin.naips

import java.io.IOException

sealed class NaipsException(message: String) : IOException(message)
