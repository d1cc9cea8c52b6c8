/*
 * Base type for weather features: each has a region, a type, an optional speed and direction, and
 * a test for lying within a polygon. Feature.from turns a FeatureRecord into a LineFeature when it
 * has a shape, or otherwise into a PointFeature from its point. A record with neither makes from
 * throw IllegalArgumentException.
 */
package com.dalrenex.marvin.smartbrief

import com.dalrenex.marvin.smartbrief.database.FeatureRecord

import org.locationtech.jts.geom.Polygon

sealed class Feature : SelectableItem() {
    enum class Type {
        COLD_FRONT,
        TROUGH,
        LOW,
        CYCLONE,
        CYCLONE_SEVERE,

        /**
         * This is the fallback for any record type string that matches no other constant.
         */
        UNKNOWN,
    }

    abstract val region: SmartBriefRegion
    abstract val type: Type
    abstract val speed: Int?
    abstract val direction: Int?

    abstract fun isWithin(polygon: Polygon): Boolean

    companion object {
        fun from(region: SmartBriefRegion, record: FeatureRecord): Feature {
            // valueOf needs an exact, case-sensitive name, so "cold_front" becomes UNKNOWN.
            val type = try {
                Type.valueOf(
                    record.type,
                )
            } catch (e: IllegalArgumentException) {
                Type.UNKNOWN
            }

            when {
                // A shape takes priority when both a shape and a point are present.
                record.shape != null -> {
                    // The same shape string is parsed twice: once into a GeoPath and once into a
                    // JTS LineString.
                    val path = parseLineToGeoPath(record.shape)
                    val jtsLinestring = parseLineToJtsLineString(record.shape)
                    return LineFeature(
                        region,
                        type,
                        record.speed,
                        record.direction,
                        jtsLinestring,
                        path,
                    )
                }
                record.point != null -> {
                    // A point is read as "latitude,longitude", so "-33.8,151.2" gives -33.8 and
                    // 151.2. Extra parts are ignored, and a part that is not a number becomes
                    // null.
                    val point = record.point.split(',').map {
                        it.toDoubleOrNull()
                    }
                    // A string without a comma has only one part, so point[1] throws
                    // IndexOutOfBoundsException rather than raising the messages below.
                    val latitude = point[0]
                    val longitude = point[1]
                    if (latitude == null) {
                        throw IllegalArgumentException("FeatureRecord has point, but cannot decode latitude")
                    }
                    if (longitude == null) {
                        throw IllegalArgumentException("FeatureRecord has point, but cannot decode longitude")
                    }
                    return PointFeature(
                        region,
                        type,
                        record.speed,
                        record.direction,
                        latitude,
                        longitude,
                    )
                }
                else -> {
                    throw IllegalArgumentException("FeatureRecord does not have shape or point")
                }
            }
        }
    }
}
