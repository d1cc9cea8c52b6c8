package com.dalrenex.marvin.ersadb

/**
 * The affine coefficients of a DapGeoEntry; internal to this module.
 */
internal data class Transformation(val a: Double, val b: Double, val c: Double, val d: Double, val tx: Double, val ty: Double)
