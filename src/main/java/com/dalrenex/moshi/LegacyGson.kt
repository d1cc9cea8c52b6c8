package com.dalrenex.moshi

import kotlin.annotation.AnnotationRetention.RUNTIME
import javax.inject.Qualifier

/** Marks the Moshi instance configured like the legacy Gson setup for parsing timestamps. */
@Qualifier
@Retention(RUNTIME)
@MustBeDocumented
annotation class LegacyGson
