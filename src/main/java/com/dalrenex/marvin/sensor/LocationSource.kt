package com.dalrenex.marvin.sensor

/** Represents a service that can return location updates (GPS) */
sealed class LocationSource
