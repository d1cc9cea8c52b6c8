/*
 * Qualifier separating SmartBrief overlays, placemark providers and map controller from other
 * bindings.
 */
package com.dalrenex.marvin.smartbrief

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class SmartBriefOverlay
