/*
 * Describes a tile that also carries a time, a code and a cache id.
 */
package com.dalrenex.marvin.velocityweather

import java.time.ZonedDateTime

interface ProductTile : Tile {
    val time: ZonedDateTime
    val code: String
    val cacheId: Long
}
