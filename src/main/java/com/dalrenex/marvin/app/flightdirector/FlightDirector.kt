package com.dalrenex.marvin.app.flightdirector

/**
 * Metres per second in one knot: 1852 m / 3600 s ≈ 0.5144445.
 */
private const val MPS_TO_KT = 0.5144445f
