/*
 * Shared MIME type for KML documents, reachable from Java through KmlManagerKt.
 */
@file:JvmName("KmlManagerKt")

package com.dalrenex.marvin.app.maps.kml

const val KML_MIME_TYPE = "application/vnd.google-earth.kml+xml"
