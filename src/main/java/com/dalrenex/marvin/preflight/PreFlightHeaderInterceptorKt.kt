/*
 * Maps the preflight-tier response header to the tier whose header value matches it exactly, or to
 * null otherwise.
 */
package com.dalrenex.marvin.preflight

import okhttp3.Response

private const val HEADER_PREFLIGHT_TIER = "preflight-tier"

internal fun Response.getPreFlightTier(): PreFlightTier? {
    return header(HEADER_PREFLIGHT_TIER)
        ?.let { header ->
            PreFlightTier.entries.find { it.header == header }
        }
}
