/*
 * Turns Android LocationManager fixes into calls on one settable callback, gated by a
 * location-permission stream and the isActive switch. Both flags are observable properties that
 * run updateListeners on change, which requests updates only when permission is granted and the
 * sensor is active, and removes them when permission is granted but the sensor is inactive. Each
 * fix, from the continuous listener or the one-shot fast listener, passes a (0, 0) filter and then
 * dispatchCallback. That step may swap in a fresher cached fix, adds mean-sea-level altitude on an
 * IO thread, and invokes locationCallback on the main thread. Every path picks its provider
 * through getBestLocationProvider.
 */
package com.dalrenex.marvin.sensor

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils

import autodispose2.AutoDispose
import autodispose2.ScopeProvider

import com.dalrenex.marvin.app.Permissions
import com.dalrenex.marvin.rx.autodispose.unbounded
import com.dalrenex.marvin.util.SimpleLocationListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.properties.Delegates

import org.slf4j.LoggerFactory

class AndroidLocationSensor constructor(
  private val context: Context,
  private val locationManager: LocationManager,
  permissions: Permissions
) {
  private val log = LoggerFactory.getLogger(AndroidLocationSensor::class.simpleName!!)

  /**
   * Criteria for the continuous listener; provider selection in getBestLocationProvider also
   * matches against it, so changing it changes which provider every path uses.
   */
  private val criteria = Criteria().apply {
    isCostAllowed = false
    accuracy = Criteria.ACCURACY_FINE
    isAltitudeRequired = true
    isBearingRequired = true
    bearingAccuracy = Criteria.ACCURACY_HIGH
    horizontalAccuracy = Criteria.ACCURACY_HIGH
    verticalAccuracy = Criteria.ACCURACY_HIGH
    isSpeedRequired = true
    speedAccuracy = Criteria.ACCURACY_HIGH
    powerRequirement = Criteria.POWER_HIGH
  }

  /**
   * Looser criteria, only medium horizontal accuracy, used just for the one-shot request in
   * requestLocationUpdates.
   */
  private val fastCriteria = Criteria().apply {
    isCostAllowed = false
    powerRequirement = Criteria.POWER_HIGH
    horizontalAccuracy = Criteria.ACCURACY_MEDIUM
  }

  private val locationListener = object : SimpleLocationListener() {
    override fun onLocationChanged(location: Location) {
      // Fixes at exactly latitude 0 and longitude 0 are dropped and never reach the callback.
      if (location.latitude == 0.0 && location.longitude == 0.0) {
        log.debug("Skipping (0, 0) location update")
        return
      }

      log.trace("onLocationChanged {}", location)
      dispatchCallback(location)
    }
  }

  /**
   * Receives the single fix from requestSingleUpdate; apart from its log text it handles fixes the
   * same way as locationListener.
   */
  private val fastLocationListener = object : SimpleLocationListener() {
    override fun onLocationChanged(location: Location) {
      if (location.latitude == 0.0 && location.longitude == 0.0) {
        log.debug("Skipping (0, 0) location update")
        return
      }

      log.trace("FastLocationListener onLocationChanged {}", location)
      dispatchCallback(location)
    }
  }

  private fun dispatchCallback(location: Location) {
    // The work runs on an IO thread and the result is delivered on the main thread, so
    // locationCallback is always invoked on the main thread.
    Single.fromCallable {
      // A fix without speed is replaced by the last known location if that one is under ten
      // seconds old. For example, with the clock at 100000 ms, a cached fix stamped 95000 ms
      // passes the 90000 ms cutoff and is used. Any error falls back to the incoming fix.
      val loc = if (!location.hasSpeed()) {
        try {
          getLastKnownLocation()
              ?.takeIf { it.time > System.currentTimeMillis() - 10 * 1000 }
              ?: location
        } catch (error: Throwable) {
          log.error("Error dispatching location change callback", error)
          location
        }
      } else {
        location
      }
      // Adds MSL altitude in place on whichever Location was chosen, which may be the last-known
      // object rather than the incoming one.
      loc.apply { tryAddMslAltitude(context) }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
        .subscribe { loc ->
          locationCallback?.invoke(loc)
        }
  }

  /**
   * Set only from the permission stream in init; a change re-runs updateListeners, while a repeat
   * of the same value does not.
   */
  private var isPermissionGranted by Delegates.observable(false) { _, old, new ->
    if (old != new) {
      updateListeners()
    }
  }

  /**
   * Setting true requests updates and false removes both listeners, but only while permission is
   * granted; assigning the current value again does nothing.
   */
  var isActive by Delegates.observable(false) { _, old, new ->
    if (old != new) {
      updateListeners()
    }
  }

  /** The current location callback. May be `null`.
   */
  var locationCallback: ((Location) -> Unit)? = null

  init {

    // Each emission feeds isPermissionGranted, so a grant that arrives while already active starts
    // updates without another call.
    permissions.permission(Manifest.permission.ACCESS_FINE_LOCATION)
        .unbounded()
        .subscribe { granted ->
          isPermissionGranted = granted
        }
  }

  //==================================================================================================================
  // API
  //==================================================================================================================

  /**
   * Returns `true` if and only if location providers are available and permissions are granted to
   * access it. This does not check whether or not location updates have been requested.
   *
   * To request updates set [isActive].
   *
   * @see isActive
   */
  val isLocationProviderEnabled: Boolean get() {
    // Requires permission plus a non-empty provider that is not the passive one, compared
    // case-insensitively.
    val provider = getBestLocationProvider()
    return isPermissionGranted && !TextUtils.isEmpty(provider) && !provider.equals(
        LocationManager.PASSIVE_PROVIDER, true)
  }

  private fun getBestLocationProvider(): String? {
    // GPS wins whenever it is among the enabled providers matching criteria; otherwise the
    // platform's best enabled provider is used, which may be null.
    val providers = locationManager.getProviders(criteria, true)
    return when {
      providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
      else -> locationManager.getBestProvider(criteria, true)
    }
  }

  /**
   * Attempts to return the last known location.
   *
   * @return Possibly `null` if unable to get the location
   */
  @SuppressLint("MissingPermission")
  fun getLastKnownLocation(): Location? {
    val provider = getBestLocationProvider()
    if (provider == null) {
      log.warn("No enabled location provider to get last known location")
      return null
    }

    // Permission and provider errors both yield null, as the no-provider case does, so callers
    // handle a single failure value.
    return try {
      locationManager.getLastKnownLocation(provider)
    } catch (e: SecurityException) {
      log.warn("Exception during getLastKnownLocation", e)
      null
    } catch (e: IllegalArgumentException) {
      log.warn("Exception during getLastKnownLocation", e)
      null
    }
  }

  private fun updateListeners() {
    // With permission not granted neither branch runs, and the current listener registration is
    // left as it is.
    if (isPermissionGranted) {
      if (isActive) {
        log.debug("Going active ({}): Requesting location updates", this)
        requestLocationUpdates()
      } else {
        log.debug("Going inactive ({}): Removing updates", this)
        try {
          // Removes both listeners, including the fast one, whose single fix may not have arrived
          // yet.
          locationManager.removeUpdates(locationListener)
          locationManager.removeUpdates(fastLocationListener)
        } catch (e: SecurityException) {
          log.warn("Exception while removing location updates", e)
        } catch (e: IllegalArgumentException) {
          log.warn("Exception while removing location updates", e)
        }
      }
    }
  }

  @SuppressLint("MissingPermission")
  private fun requestLocationUpdates() {
    val provider = getBestLocationProvider()
    if (provider == null) {
      log.warn("No location providers available")
      return
    }

    try {
      // Continuous updates at most every 1000 ms with no minimum distance, from the constants in
      // AndroidLocationSensorKt.
      locationManager.requestLocationUpdates(provider, LOCATION_UPDATES_MIN_TIME,
          LOCATION_UPDATES_MIN_DISTANCE, locationListener)
      // Also asks for a single fix under fastCriteria, delivered to fastLocationListener; the null
      // looper makes it use the calling thread's looper.
      locationManager.requestSingleUpdate(fastCriteria, fastLocationListener, null)

      // Only for logging: lists each provider matching criteria with its enabled state, and does
      // not affect registration.
      val criteriaProviders = locationManager.getProviders(criteria, true)
      log.debug(
          StringBuilder().apply {
            append("requestLocationUpdates: Providers that match criteria: ")
            criteriaProviders.forEach { criteriaProvider ->
              append(criteriaProvider)
              append(": enabled=")
              append(locationManager.isProviderEnabled(criteriaProvider))
              append(" ")
            }
          }.toString()
      )
    } catch (e: SecurityException) {
      log.warn("Exception while requesting location updates", e)
    } catch (e: IllegalArgumentException) {
      log.warn("Exception while requesting location updates", e)
    }

  }
}
