/*
 * Tokens shared by parsing and formatting. Slash runs stand for a missing value, e.g. NO_WIND
 * replaces a whole wind group. Above VISIBILITY_DISTANCE_MAX_METRES, distances are printed in
 * kilometres.
 */
package com.dalrenex.marvin.smartbrief.observations

const val GUST_SUFFIX = "G"

const val MAGNETIC = "M"

const val NO_WIND = "/////KT"

const val WIND_BEARING_VRB = "VRB"

const val NO_WIND_BEARING = "///"

const val RMK_MARKER = "RMK"

const val VISIBILITY_DISTANCE_MAX_METRES = 9999

const val WIND_SUFFIX = "KT"

private const val NO_VISIBILITY = "//"

private const val VISIBILITY_CAVOK = "CAVOK"

private const val NO_DISTANCE = "////"

private const val NO_CLOUD = "//////"

private const val VERTICAL_VISIBILITY_PREFIX = "VV"

private const val NO_CLOUD_LONG = "/////////"

private const val NO_TEMPERATURE = "/////"
