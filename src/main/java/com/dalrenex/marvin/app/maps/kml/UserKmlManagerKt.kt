/*
 * Names the external-storage subdirectory that holds imported KML files.
 */
@file:JvmName("UserKmlManagerKt")

package com.dalrenex.marvin.app.maps.kml

internal const val KML_FILES_DIR = "user_kml"
