/*
 * An unchecked exception that takes only a message and adds no state of its own.
 */
package com.dalrenex.marvin.app.maps.kml.models

class KmlLowMemoryException(message: String) : RuntimeException(message)
