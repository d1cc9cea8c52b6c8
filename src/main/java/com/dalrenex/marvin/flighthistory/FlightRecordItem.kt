/*
 * Pairs a FlightRecord with a LocalDate as one immutable value.
 */
package com.dalrenex.marvin.flighthistory

import java.time.LocalDate

data class FlightRecordItem (
        val date: LocalDate,
        val record: FlightRecord
)
