/*
 * The states that a StyleMap Pair can key a style URL to.
 */
package com.dalrenex.marvin.app.maps.kml.models

enum class StyleState {
    NORMAL,
    HIGHLIGHT,
}
