/*
 * Holds one flight's airports, date, time and log file, parcelable for Android and
 * Java-serializable.
 */
package com.dalrenex.marvin.flighthistory

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightRecord (
        val originatingAirport: String?,
        val destinationAirport: String?,
        val flightDate: String,
        val flightTime: String,
        val flightLogFile: String
) : Parcelable, Serializable
