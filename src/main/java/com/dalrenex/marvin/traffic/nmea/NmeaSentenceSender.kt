/*
 * Builds one GPRMB autopilot sentence from the flight director's current leg and sends it as a UDP
 * datagram through the injected external-device socket. Nothing is sent when there is no active
 * waypoint or that waypoint has no code.
 */
package com.dalrenex.marvin.traffic.nmea

import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.connectivity.ExternalDeviceSocket
import com.dalrenex.marvin.traffic.gdl90.sendUDP
import com.dalrenex.marvin.util.Conversions

import java.net.DatagramSocket
import java.net.InetSocketAddress

import org.slf4j.LoggerFactory

class NmeaSentenceSender(
    private val flightDirector: FlightDirector,
    @ExternalDeviceSocket private val externalDeviceSocket: DatagramSocket
) {
    private val log = LoggerFactory.getLogger(NmeaSentenceSender::class.simpleName!!)

    fun sendAutopilot(inetSocketAddress: InetSocketAddress) {
        val dtk = Conversions.normalizeDegrees(flightDirector.trueDirectTrack.toDouble())
        // A missing cross-track error is sent as zero rather than skipping the sentence.
        val xte = flightDirector.crossTrackError ?: 0.0

        val activeWaypoint = flightDirector.activeWaypoint ?: return
        // Falls back to the literal origin "PREV" when there is no plan or no previous waypoint.
        val originWaypointId = flightDirector.plan?.getPreviousWaypoint(activeWaypoint)?.code?.uppercase() ?: "PREV"
        val destWaypointCode = activeWaypoint.code ?: return
        val rangeNm = flightDirector.dtg.toDouble()
        // 'A' marks the data as valid; the final 'V' is passed as the arrival flag.
        val gprmbSentence = nmeaWaypointGPRMBSentence(
            'A',
            xte,
            originWaypointId,
            destWaypointCode.uppercase(),
            activeWaypoint.latitude,
            activeWaypoint.longitude,
            rangeNm,
            dtk,
            Conversions.metersPerSecondToKnots(flightDirector.lastSpeed),
            'V'
        )
        // The guard avoids building the decoded string when trace logging is off.
        if (log.isTraceEnabled) {
            log.trace("Sending NMEA: ${String(gprmbSentence)}")
        }
        sendUDP(externalDeviceSocket, inetSocketAddress, gprmbSentence)
    }
}
