package com.dalrenex.marvin.smartbrief

/**
 * Runtime retention lets this annotation be read by reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class StoragePath
