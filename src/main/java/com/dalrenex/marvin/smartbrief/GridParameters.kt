package com.dalrenex.marvin.smartbrief

/**
 * Defines the bounds and increments of a grid of coordinates
 *
 * @property minLon minimum longitude of the grid
 * @property minLat minimum latitude of the grid
 * @property lonIncrement increment of longitude values
 * @property latIncrement increment of latitude values
 * @property lonCount number of longitude values in the grid
 * @property latCount number of latitude values in the grid
 */
data class GridParameters(
    val minLon: Double,
    val minLat: Double,
    val lonIncrement: Double,
    val latIncrement: Double,
    val lonCount: Int,
    val latCount: Int
) {

    /**
     * The total number of coordinate pairs in the grid
     */
    val size: Int
        get() = lonCount * latCount

    /**
     * The maximum longitude of the grid
     */
    val maxLon: Double
        get() = minLon + (lonCount - 1) * lonIncrement

    /**
     * The maximum latitude of the grid
     */
    val maxLat: Double
        get() = minLat + (latCount - 1) * latIncrement

    /**
     * @return `true` if the overall bounds of the grid contains the given longitude and latitude
     * coordinates.
     */
    fun isInBounds(lon: Double, lat: Double): Boolean {
        // Both ranges are inclusive. With a count of 0 or a negative increment the max falls below
        // the min, the range is empty and this is always false.
        return lon in minLon..maxLon && lat in minLat..maxLat
    }


}
