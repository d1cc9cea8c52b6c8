package com.dalrenex.marvin.map.fbtiles

/** The inclusive tile column and row range stored for one zoom of a FlightBag tile database. */
data class FlightBagBounds(val maxX: Int, val maxY: Int, val minX: Int, val minY: Int)
