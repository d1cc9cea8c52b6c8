package com.dalrenex.moshi

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

/** Marks a list property whose invalid elements are skipped during deserialization. */
@JsonQualifier
@Retention(RUNTIME)
annotation class SkipInvalidValues
