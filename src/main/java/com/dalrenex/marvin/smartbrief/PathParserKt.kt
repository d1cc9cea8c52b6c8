/*
 * Extension helper that empties a StringBuilder in place for reuse.
 */
@file:JvmName("PathParserKt")

package com.dalrenex.marvin.smartbrief

internal fun StringBuilder.deleteAll() = delete(0, length)
