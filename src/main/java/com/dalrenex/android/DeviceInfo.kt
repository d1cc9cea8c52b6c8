package com.dalrenex.android

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * This is a file-private logger shared by every DeviceInfo. Inside log(), the bare name refers to
 * this value, not to the member function.
 */
private val log: Logger = LoggerFactory.getLogger(DeviceInfo::class.simpleName)

/**
 * Simple data class holding debugging and logging info about a [Context].
 * The [Context] can be referenced by its class name in [contextClass] for
 * additional clarity.
 *
 * To display these values, call [log].
 */
data class DeviceInfo internal constructor(
    val contextClass: String,
    val screenLayoutSize: String,
    val screenLayoutLong: String,
    val screenLayoutRound: String,
    val screenLayoutDir: String,
    val orientation: String,
    val rotation: String,
    val density: Float,
    val densityDpi: Int,
    val screenWidthPx: Int,
    val screenHeightPx: Int,
    val screenDpWidth: Float,
    val screenDpHeight: Float,
    val screenWidthDp: Int,
    val screenHeightDp: Int,
    val smallestWidthDp: Int
) {
    /** Log all debug values for this [DeviceInfo] */
    fun log() {
        // Every line is emitted at debug level, so nothing appears when debug logging is disabled.
        // The string templates are still built on each call.
        log.apply {
            debug("===========================================================")
            debug(" Printing Info for context $contextClass ")
            debug("===========================================================")
            debug(" Screen Layout Size:     $screenLayoutSize")
            debug(" Screen Layout Long:     $screenLayoutLong")
            debug(" Screen Layout Round:    $screenLayoutRound")
            debug(" Screen Layout Dir:      $screenLayoutDir")
            debug(" Screen Orientation:     $orientation")
            debug(" Screen Rotation:        $rotation")
            debug(" Screen Density:         $density")
            debug(" Screen Density DPI:     $densityDpi")
            // Each size pair is printed as width x height. For example, 1080 and 2400 print as
            // "1080 px x 2400 px".
            debug(" Screen PX:              $screenWidthPx px x $screenHeightPx px")
            debug(" Screen DP:              $screenDpWidth dp x $screenDpHeight dp")
            debug(" Screen Width DP:        $screenWidthDp dp x $screenHeightDp dp")
            debug(" Smallest Width DP:      $smallestWidthDp dp")
            debug("-----------------------------------------------------------")
        }
    }
}
