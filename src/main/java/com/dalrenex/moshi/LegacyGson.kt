package com.dalrenex.moshi

import kotlin.annotation.AnnotationRetention.RUNTIME

/** Marks the Moshi instance configured like the legacy Gson setup for parsing timestamps. */
@Retention(RUNTIME)
@MustBeDocumented
annotation class LegacyGson
