package com.dalrenex.marvin.smartbrief.taf

/**
 * Event which represents a TAF
 */
sealed class MainEvent : TafEvent()
