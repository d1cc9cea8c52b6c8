/*
 * Sealed base shared by Style and StyleMap that exposes each one's optional id.
 */
package com.dalrenex.marvin.app.maps.kml.models

sealed class StyleSelector(
    open val id: String?,
)
