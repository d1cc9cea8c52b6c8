/*
 * An Exception subclass that takes both a message and a cause and hands both to Exception.
 */
package com.dalrenex.marvin.map.fbtiles

class FlightBagTilesDbException(message: String, cause: Throwable) : Exception(message, cause)
