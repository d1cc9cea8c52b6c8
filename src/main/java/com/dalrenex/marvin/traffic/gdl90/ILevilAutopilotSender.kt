/*
 * Builds a GPRMB waypoint sentence from the flight director's navigation state and sends it by UDP
 * to port 2000 of a given address. sendAutopilot formats the sentence, wraps it with
 * iLevilGdl90Encoder and adds the FCS and flags with hdlcEncoder. It then sends the frame through
 * the shared external-device socket, where sendUDP logs send errors instead of throwing them.
 */
package com.dalrenex.marvin.traffic.gdl90

import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.connectivity.ExternalDeviceSocket
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.traffic.nmea.nmeaWaypointGPRMBSentence
import com.dalrenex.marvin.util.Conversions
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress

private const val ILEVIL_SEND_PORT = 2000

class ILevilAutopilotSender(
    private val flightDirector: FlightDirector,
    @ExternalDeviceSocket private val externalDeviceSocket: DatagramSocket
) {
    private val log: Logger = LoggerFactory.getLogger(ILevilAutopilotSender::class.simpleName!!)

    fun sendAutopilot(inetAddress: InetAddress) {

        val bearing = flightDirector.trueDirectTrack.toDouble()
        // A missing cross-track error is sent as 0.0.
        val crossTrackCourseDeviation = flightDirector.crossTrackError ?: 0.0
        // Nothing is sent without an active waypoint or, below, without its code.
        val activeWaypoint: Waypoint = flightDirector.activeWaypoint ?: return
        // Falls back to PREV when there is no plan, no previous waypoint or no code.
        val previousWaypoint: String = flightDirector.plan?.getPreviousWaypoint(activeWaypoint)?.code?.uppercase() ?: "PREV"
        val activeWaypointId: String = activeWaypoint.code ?: return
        val distanceToDestination = flightDirector.dtg.toDouble()

        val formattedMessage = nmeaWaypointGPRMBSentence(
            dataValid = 'A',
            xte = crossTrackCourseDeviation,
            originWaypointId = previousWaypoint,
            destinationWaypointId = activeWaypointId.uppercase(),
            destWaypointLatitude = activeWaypoint.latitude,
            destWaypointLongitude = activeWaypoint.longitude,
            rangeNm = distanceToDestination,
            bearingDeg = bearing,
            destWaypointSpeedKnots = Conversions.metersPerSecondToKnots(flightDirector.lastSpeed),
            ara = 'A'
        )
        
        // The guard avoids building the String when trace logging is off.
        if (log.isTraceEnabled) {
            log.trace("Sending NMEA: ${String(formattedMessage)}")
        }

        sendUDP(
            externalDeviceSocket,
            InetSocketAddress(inetAddress, ILEVIL_SEND_PORT),
            hdlcEncoder(iLevilGdl90Encoder(formattedMessage)).readByteArray()
        )
    }
}
