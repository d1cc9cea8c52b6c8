/*
 * Describes a KML file packaged in the app assets, keyed by its name.
 */
package com.dalrenex.marvin.app.maps.kml

data class AssetKmlFile(val assetName: String) :
    KmlFile(assetName, "asset", assetName) {

    val assetPath: String get() = "$ASSET_KML_PATH/$assetName"
}
