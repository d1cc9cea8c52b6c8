package com.dalrenex.time

/**
 * Intermediate values used by the solar equations.
 */
private class SolarEquationVariables(
    val cycle: Double,
    val mean: Double,
    val lambda: Double,
    val jTransit: Double,
    val delta: Double
)
