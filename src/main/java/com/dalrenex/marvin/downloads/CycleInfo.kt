package com.dalrenex.marvin.downloads

/**
 * A stored cycle of a region database; md5 is nullable, so a cycle may have no checksum.
 */
internal data class CycleInfo(val cycle: Int, val md5: String?)
