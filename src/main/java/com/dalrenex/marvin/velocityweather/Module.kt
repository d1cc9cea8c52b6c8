/*
 * Fixes the weather service's endpoint and the region lists used for infrared and precipitation
 * layers, global and Australian.
 */
package com.dalrenex.marvin.velocityweather

import kotlin.collections.listOf

const val VELOCITY_HOST = "api.velocityweather.com"
const val API_KEY_PLACEHOLDER = "__API_KEY__"
/**
 * The key marker is a literal path segment right after v1.
 */
const val BASE_URL = "https://$VELOCITY_HOST/v1/$API_KEY_PLACEHOLDER/"

internal val GLOBAL_IR_REGIONS = listOf(DrawRegion(0..7))

private val AUSTRALIA = GeoRegion(-10.29, 157.0, -45.0, 111.0)
private val AUSTRALIA_HI_RES = DrawRegion(6..99, AUSTRALIA)

internal val AUS_PRECIPITATION_REGIONS = listOf(AUSTRALIA_HI_RES)

internal val GLOBAL_PRECIPITATION_REGIONS = listOf(
    DrawRegion(0..5),
    AUSTRALIA_HI_RES.copy(
        region = AUSTRALIA_HI_RES.region?.copy(
            exclusion = true
        )
    )
)

private const val MAX_CACHE = (50 * 1024 * 1024).toLong()
