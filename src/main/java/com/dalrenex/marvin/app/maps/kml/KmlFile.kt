package com.dalrenex.marvin.app.maps.kml

sealed class KmlFile(val name: String, private val tag: String, private val fileId: String) {

    /**
     * Joins tag and file id, for example an asset named x.kml gives "asset-x.kml".
     */
    val prefKey get() = "$tag-$fileId"
}
