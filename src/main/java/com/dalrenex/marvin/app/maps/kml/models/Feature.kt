package com.dalrenex.marvin.app.maps.kml.models

/**
 * A KML feature: a [Placemark] or a [Container] of further features. [styleId] names a shared
 * style without its leading '#'.
 */
abstract class Feature(
    open val id: String?,
    open val name: String?,
    open val description: String?,
    open val extendedData: ExtendedData?,
    open val styles: List<StyleSelector>,
    open val styleId: String?,
)
