package com.dalrenex.marvin.app.maps.kml

import java.io.File

/**
 * A KML file the user imported, keyed by its file name.
 */
data class UserKmlFile(val file: File) :
    KmlFile(file.name, "user", file.name)
