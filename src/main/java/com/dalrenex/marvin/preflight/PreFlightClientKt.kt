/*
 * Constants and the logger that PreFlightClient uses to build page URLs.
 */
package com.dalrenex.marvin.preflight

import org.slf4j.LoggerFactory

internal const val PRE_FLIGHT_URL_FORMAT = "%s"

internal const val URL_BASE_CONFIG_KEY = "url.base.preflight"

internal val log = LoggerFactory.getLogger("PreFlightClient")
