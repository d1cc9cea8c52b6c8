package com.dalrenex.marvin.ersadb

/**
 * Private to this file, so nothing outside it can create one.
 */
private data class Transformation(val a: Double, val b: Double, val c: Double, val d: Double, val tx: Double, val ty: Double)
