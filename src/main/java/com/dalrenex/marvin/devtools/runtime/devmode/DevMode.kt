package com.dalrenex.marvin.devtools.runtime.devmode

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

/** Development mode feature toggles. */
@Qualifier
@Retention(RUNTIME)
@MustBeDocumented
internal annotation class DevMode
