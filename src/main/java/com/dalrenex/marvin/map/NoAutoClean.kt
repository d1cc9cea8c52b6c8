/*
 * Injection qualifier that tells the tile cache kept out of automatic cleaning apart from the
 * default one.
 */
package com.dalrenex.marvin.map

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
internal annotation class NoAutoClean
