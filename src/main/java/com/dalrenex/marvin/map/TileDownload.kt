/*
 * Holds a tile's URI together with the AuthHeader list for fetching it.
 */
package com.dalrenex.marvin.map

import com.dalrenex.marvin.downloads.store.AuthHeader

data class TileDownload(val uri: String, val authHeaders: List<AuthHeader>)
