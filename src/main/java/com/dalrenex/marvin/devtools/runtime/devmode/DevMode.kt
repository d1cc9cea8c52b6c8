package com.dalrenex.marvin.devtools.runtime.devmode

import kotlin.annotation.AnnotationRetention.RUNTIME

/** Development mode feature toggles. */
@Retention(RUNTIME)
@MustBeDocumented
internal annotation class DevMode
