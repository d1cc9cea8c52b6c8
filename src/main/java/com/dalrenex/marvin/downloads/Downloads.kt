package com.dalrenex.marvin.downloads

import java.lang.annotation.Documented
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Annotation for the File object that corresponds to directory for download data
 */
@Documented
@Retention(RUNTIME)
annotation class Downloads
