package com.dalrenex.marvin.app.maps.kml

/** Directory within app `assets/` where packaged KML files are stored. */
const val ASSET_KML_PATH = "kml"
