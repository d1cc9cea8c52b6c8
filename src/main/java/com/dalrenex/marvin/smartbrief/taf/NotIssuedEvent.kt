package com.dalrenex.marvin.smartbrief.taf

/**
 * Represents an event where TAF was not issued
 */
object NotIssuedEvent : MainEvent()
