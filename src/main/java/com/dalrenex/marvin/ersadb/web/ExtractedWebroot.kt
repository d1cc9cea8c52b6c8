package com.dalrenex.marvin.ersadb.web

/**
 * Binding annotation for webroot dependencies that should be extracted from the
 * actively opened {@link com.dalrenex.marvin.ersadb.ErsaDB} to the fileSystem
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ExtractedWebroot
