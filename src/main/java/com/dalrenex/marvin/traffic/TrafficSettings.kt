/*
 * Persists the traffic feature's settings through KxPreference entries and exposes each one as a
 * current value, an Observable, or both. Each Observable drops consecutive repeats with
 * distinctUntilChanged. Hostname and port are stored as separate entries and are only combined
 * into a socket address when one is requested. The broadcast callsign is derived from the share
 * flag and the default callsign, either as a stream or as a snapshot. Both forms go through the
 * same eight-character normalization.
 */
package com.dalrenex.marvin.traffic

import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.app.settings.traffic.TrafficServers
import com.dalrenex.marvin.rx.KxPreference
import com.dalrenex.marvin.rx.KxSharedPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import java.net.InetSocketAddress

class TrafficSettings(@SmallPrefs prefs: KxSharedPreferences) {

  private val permissionExplainedPref: KxPreference<Boolean> =
    prefs["traffic.permissionExplained", false]

  private val sendPositionPref: KxPreference<Boolean> = prefs["traffic.sendPosition", false]

  private val displayTrafficPref: KxPreference<Boolean> = prefs["traffic.displayEnabled", false]

  private val shareCallsignPref: KxPreference<Boolean> = prefs["traffic.shareCallsign", true]

  private val sequenceNumberPref: KxPreference<Int> = prefs["traffic.sequenceNumber", 0]

  private val defaultCallsignPref: KxPreference<String> = prefs["traffic.defaultCallsign", ""]

  private val hostnamePref: KxPreference<String> = prefs["traffic.hostname", TrafficServers.PROD.hostname]

  private val portPref: KxPreference<Int> = prefs["traffic.port", TrafficServers.PROD.port]

  private val bubbleScalePref: KxPreference<Float> = prefs["traffic.bubbleScale", 1.0f]

  fun sendPosition(): Observable<Boolean> {
    return sendPositionPref.observable
      .distinctUntilChanged()
  }

  var sendPosition: Boolean
    get() = sendPositionPref.value
    set(sendPosition) {
      sendPositionPref.value = sendPosition
    }

  fun displayTraffic(): Observable<Boolean> {
    return displayTrafficPref.observable
      .distinctUntilChanged()
  }

  fun setDisplayTraffic(displayTraffic: Boolean) {
    displayTrafficPref.value = displayTraffic
  }

  fun bubbleScale(): Observable<Float> {
    return bubbleScalePref.observable
      .distinctUntilChanged()
  }

  fun setBubbleScale(bubbleScale: Float) {
    bubbleScalePref.value = bubbleScale
  }

  fun shareCallsign(): Observable<Boolean> {
    return shareCallsignPref.observable
      .distinctUntilChanged()
  }

  fun setShareCallsign(shareCallsign: Boolean) {
    shareCallsignPref.value = shareCallsign
  }

  fun defaultCallsign(): Observable<String> {
    return defaultCallsignPref.observable
      .distinctUntilChanged()
  }

  fun setDefaultCallsign(callsign: String) {
    defaultCallsignPref.value = callsign
  }

  var isPermissionExplained: Boolean
    get() = permissionExplainedPref.value
    set(permissionExplained) {
      permissionExplainedPref.value = permissionExplained
    }

  fun getHostname(): String = hostnamePref.value

  fun hostname(): Observable<String> {
    return hostnamePref.observable
      .distinctUntilChanged()
  }

  fun getPort(): Int = portPref.value

  fun port(): Observable<Int> {
    return portPref.observable
      .distinctUntilChanged()
  }

  /**
   * The hostname and port are written as two separate preference updates, not as one unit.
   */
  fun setHostnameAndPort(hostname: String, port: Int) {
    hostnamePref.value = hostname
    portPref.value = port
  }

  /**
   * InetSocketAddress tries to resolve the hostname when it is constructed, which may do a DNS
   * lookup. It throws IllegalArgumentException if the port is outside 0..65535.
   */
  fun getTrafficServerSocketAddress(): InetSocketAddress {
    return InetSocketAddress(getHostname(), getPort())
  }

  internal var sequenceNumber: Int
    get() = sequenceNumberPref.value
    set(value) {
      sequenceNumberPref.value = value
    }

  /**
   * combineLatest emits only after both sources have emitted once. If sharing is off or the
   * callsign is empty, the result is "Unknown" padded to eight characters.
   */
  fun callsignToBroadcast(): Observable<String> {
    return Observable.combineLatest(
      shareCallsign(),
      defaultCallsign(),
      BiFunction<Boolean, String, String> { shouldShare, callsign ->
        val callsignToBroadcast = (if (shouldShare) callsign else null)?.takeUnless { it.isEmpty() }
          ?: UNKNOWN_CALLSIGN

        trimAndPadRegistration(callsignToBroadcast)
      }
    )
      .distinctUntilChanged()
  }

  /**
   * This applies the same rule as callsignToBroadcast(), but reads the current preference values
   * synchronously. Keep both versions in step.
   */
  val callsignToBroadcast: String
    get() {
      val callsignToBroadcast = (if (shareCallsignPref.value) defaultCallsignPref.value else null)?.takeUnless { it.isEmpty() }
        ?: UNKNOWN_CALLSIGN

      return trimAndPadRegistration(callsignToBroadcast)
    }

  companion object {
    private const val UNKNOWN_CALLSIGN = "Unknown"

    /**
     * Forces the callsign to exactly eight characters. For example, "N12" gains five trailing
     * spaces and "ABCDEFGHIJ" is cut to "ABCDEFGH".
     */
    internal fun trimAndPadRegistration(callsignToBroadcast: String): String {
      return when (callsignToBroadcast.length) {
        8 -> callsignToBroadcast
        in 0..7 -> callsignToBroadcast.padEnd(8)
        else -> callsignToBroadcast.substring(0, 8)
      }
    }
  }
}

/**
 * Bounds for the bubble scale. setBubbleScale stores its argument without checking it against
 * these.
 */
const val TRAFFIC_BUBBLE_MIN_SCALE = 0.5f
const val TRAFFIC_BUBBLE_MAX_SCALE = 2f
