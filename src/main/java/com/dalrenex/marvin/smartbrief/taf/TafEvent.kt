package com.dalrenex.marvin.smartbrief.taf

/**
 * Event found in a TAF
 */
sealed class TafEvent
