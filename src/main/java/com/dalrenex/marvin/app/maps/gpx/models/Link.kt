package com.dalrenex.marvin.app.maps.gpx.models

/**
 * A link to an external resource, with optional text and MIME type.
 */
data class Link(
    val href: String?,
    val text: String?,
    val type: String?,
)
