/*
 * Memoizes Location.distanceBetween for the most recent pair of points, with one cache per thread
 * through RESULT_CACHE. Each companion function fetches the calling thread's instance and calls
 * updateIfNecessary, which recomputes only when any of the four coordinates differs from the
 * stored ones. It then reads distance, initial bearing or final bearing from the shared results
 * array. Asking for the distance and both bearings of one pair costs a single computation, while
 * alternating between two pairs recomputes on every call.
 */
package com.dalrenex.marvin.sensor

import android.location.Location

import com.dalrenex.marvin.util.Conversions

internal class BearingDistanceCache {

  var thisLatitude: Double = 0.0
  var thisLongitude: Double = 0.0
  var otherLatitude: Double = 0.0
  var otherLongitude: Double = 0.0
  /**
   * Location.distanceBetween fills this array: index 0 holds the distance in meters, 1 the initial
   * bearing and 2 the final bearing. The third slot must exist for the final bearing to be
   * written.
   */
  val results = FloatArray(3)

  val distanceMeters: Float get() = results[INDEX_DISTANCE]
  val initialBearingTrue: Float get() = results[INDEX_INITIAL_BEARING]
  val finalBearingTrue: Float get() = results[INDEX_FINAL_BEARING]

  fun updateIfNecessary(
    thisLatitude: Double,
    thisLongitude: Double,
    otherLatitude: Double,
    otherLongitude: Double
  ) {
    // Stored coordinates start at 0.0, so a first query from (0, 0) to (0, 0) reads the
    // zero-filled array without computing. A NaN coordinate never compares equal, so it triggers a
    // recomputation on every call.
    if (this.thisLatitude != thisLatitude ||
        this.thisLongitude != thisLongitude ||
        this.otherLatitude != otherLatitude ||
        this.otherLongitude != otherLongitude) {
      Location.distanceBetween(thisLatitude, thisLongitude, otherLatitude, otherLongitude, results)
      this.thisLatitude = thisLatitude
      this.thisLongitude = thisLongitude
      this.otherLatitude = otherLatitude
      this.otherLongitude = otherLongitude
    }
  }

  internal companion object {
    /**
     * Each thread gets its own instance, so calls on different threads never overwrite each
     * other's cached pair or results.
     */
    internal val RESULT_CACHE: ThreadLocal<BearingDistanceCache> = ThreadLocal.withInitial { BearingDistanceCache() }
    private const val INDEX_DISTANCE = 0
    private const val INDEX_INITIAL_BEARING = 1
    private const val INDEX_FINAL_BEARING = 2

    /**
     * @return Distance between the two specified points in **nautical miles**.
     */
    fun distanceBetween(
      thisLatitude: Double,
      thisLongitude: Double,
      otherLatitude: Double,
      otherLongitude: Double
    ): Float {
      val cache = RESULT_CACHE.get()!!
      cache.updateIfNecessary(thisLatitude, thisLongitude, otherLatitude, otherLongitude)

      // A NaN or infinite result of the conversion becomes 0f and never reaches callers.
      return Conversions.metersToNauticalMiles(cache.distanceMeters)
          .let { if (it.isNaN() || it.isInfinite()) 0f else it }
    }

    /**
     * @return Initial bearing to the specified destination point in **degrees, true north**.
     */
    fun initialBearingTo(
      thisLatitude: Double,
      thisLongitude: Double,
      otherLatitude: Double,
      otherLongitude: Double
    ): Float {
      val cache = RESULT_CACHE.get()!!
      cache.updateIfNecessary(thisLatitude, thisLongitude, otherLatitude, otherLongitude)

      return cache.initialBearingTrue
    }

    /**
     * @return Final bearing to the specified destination point in **degrees, true north**.
     */
    fun finalBearingTo(
      thisLatitude: Double,
      thisLongitude: Double,
      otherLatitude: Double,
      otherLongitude: Double
    ): Float {
      val cache = RESULT_CACHE.get()!!
      cache.updateIfNecessary(thisLatitude, thisLongitude, otherLatitude, otherLongitude)

      return cache.finalBearingTrue
    }
  }
}
