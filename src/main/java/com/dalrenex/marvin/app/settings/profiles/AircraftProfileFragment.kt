package com.dalrenex.marvin.app.settings.profiles

/**
 * Bundle key under which the profile argument is stored.
 */
private const val ARG_AIRCRAFT_PROFILE = "aircraftProfile"
