package com.dalrenex.marvin.downloads

/**
 * Private to this file; md5 is nullable, so a cycle may have no checksum.
 */
private data class CycleInfo(val cycle: Int, val md5: String?)
