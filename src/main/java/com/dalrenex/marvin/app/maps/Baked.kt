/*
 * Runtime-retained javax.inject qualifier that tells apart injected bindings of the same type.
 */
package com.dalrenex.marvin.app.maps

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Baked
