package com.dalrenex.marvin.flighthistory

const val NO_FLIGHT_TIME = "00:00:00"

const val NO_FLIGHT_TIME_MINIMAL = "0.0 hrs"
