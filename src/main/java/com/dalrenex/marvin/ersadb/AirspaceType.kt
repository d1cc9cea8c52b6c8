/*
 * Maps each airspace kind to the string stored in the database.
 */
package com.dalrenex.marvin.ersadb

enum class AirspaceType(val dbValue: String) {
    NZ_AAW("NZ.AAW"),
    NZ_BRIEF("NZ.BRIEF"),
    ARFOR("ARFOR"),
    GAF("GAF"),
    GPWT("GPWT");
}
