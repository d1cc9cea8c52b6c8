/*
 * Pairs a touch pointer with the overlay view drawn for it.
 */
package com.dalrenex.marvin.app.settings.touchindicator

internal data class ActiveTouchPointer(val pointer: TouchPointer, val view: TouchIndicatorView)
