package com.dalrenex.marvin.ersadb.web

import javax.inject.Qualifier

/**
 * Binding annotation for webroot dependencies that should be extracted from the
 * actively opened {@link com.dalrenex.marvin.ersadb.ErsaDB} to the fileSystem
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ExtractedWebroot
