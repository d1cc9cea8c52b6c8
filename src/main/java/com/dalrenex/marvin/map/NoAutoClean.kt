package com.dalrenex.marvin.map

/**
 * Qualifier for the persistent tile cache. Runtime retention keeps it readable by reflection.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NoAutoClean
