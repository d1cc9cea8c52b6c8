/*
 * Builds a DeviceInfo snapshot of a Context's display and configuration values and writes it to
 * the debug log, and separately judges whether the device counts as high-performance. The
 * deviceInfo getter is the single path in: it reads the display metrics, the configuration and the
 * default display. It turns the masked screenLayout and orientation integers into labels through
 * the private name properties below, and passes everything to DeviceInfo's constructor.
 * logContextInfo builds a fresh snapshot on every call and hands it to log(), so nothing is cached
 * between calls.
 */
package com.dalrenex.android

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.Display
import android.view.Surface

import com.dalrenex.marvin.logging.logger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared by every DeviceInfo instance; inside DeviceInfo.log() the bare name log refers to this
 * property, not to the method, because a function name is not a value.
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
        // Each field goes out as its own debug line, so nothing appears unless this logger has
        // debug level enabled.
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
            debug(" Screen PX:              $screenWidthPx px x $screenHeightPx px")
            debug(" Screen DP:              $screenDpWidth dp x $screenDpHeight dp")
            debug(" Screen Width DP:        $screenWidthDp dp x $screenHeightDp dp")
            debug(" Smallest Width DP:      $smallestWidthDp dp")
            debug("-----------------------------------------------------------")
        }
    }
}

/**
 * On API 30 and later this uses the Context's own display; earlier, the window manager's default
 * display. In both branches a null result becomes a NullPointerException through !!.
 */
@Suppress("DEPRECATION")
val Context.defaultDisplay: Display
  get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    display!!
  } else {
    windowManager.defaultDisplay!!
  }

/**
 * Builds a new DeviceInfo on each call, so the output always reflects the configuration at that
 * moment.
 */
fun Context.logContextInfo() {
  deviceInfo.log()
}

val Context.deviceInfo: DeviceInfo
  get() {
    val displayMetrics = resources.displayMetrics
    // Copied into a local so the version check and display lookup run once for this snapshot.
    val defaultDisplay = defaultDisplay

    val density = displayMetrics.density
    val densityDpi = displayMetrics.densityDpi
    val widthPx = displayMetrics.widthPixels
    val heightPx = displayMetrics.heightPixels
    // Pixels divided by density give dp, e.g. 1080 px at density 2.625 gives about 411.43 dp; this
    // float is kept apart from the integer screenWidthDp read from the configuration.
    val widthDp = widthPx / density
    val heightDp = heightPx / density

    // The runtime class of the receiver, such as an Activity subclass name, so log lines show
    // which Context produced them.
    val context = this@deviceInfo.javaClass.simpleName
    val screenLayoutSizeName = screenLayoutSizeName
    val screenLayoutLongName = screenLayoutLongName
    val screenLayoutRoundName = screenLayoutRoundName
    val screenLayoutDirName = screenLayoutDirName
    val orientation = orientationName
    // Rotation comes from the Display, while orientation comes from the Configuration.
    val rotation = defaultDisplay.rotationName

    val screenWidthDp = resources.configuration.screenWidthDp
    val screenHeightDp = resources.configuration.screenHeightDp
    val smallestWidthDp = resources.configuration.smallestScreenWidthDp

    return DeviceInfo(
        contextClass = context,
        screenLayoutSize = screenLayoutSizeName,
        screenLayoutLong = screenLayoutLongName,
        screenLayoutRound = screenLayoutRoundName,
        screenLayoutDir = screenLayoutDirName,
        orientation = orientation,
        rotation = rotation,
        density = density,
        densityDpi = densityDpi,
        screenWidthPx = widthPx,
        screenHeightPx = heightPx,
        screenDpWidth = widthDp,
        screenDpHeight = heightDp,
        screenWidthDp = screenWidthDp,
        screenHeightDp = screenHeightDp,
        smallestWidthDp = smallestWidthDp,
    )
  }

/**
 * Maps the masked size bits to a label; any other value shows as UNKNOWN followed by the raw
 * integer, so unexpected values stay visible.
 */
private val Context.screenLayoutSizeName: String
  get() = when (screenLayoutSize) {
    Configuration.SCREENLAYOUT_SIZE_SMALL -> "SMALL"
    Configuration.SCREENLAYOUT_SIZE_NORMAL -> "NORMAL"
    Configuration.SCREENLAYOUT_SIZE_LARGE -> "LARGE"
    Configuration.SCREENLAYOUT_SIZE_XLARGE -> "XLARGE"
    Configuration.SCREENLAYOUT_SIZE_UNDEFINED -> "UNDEFINED"
    else -> "UNKNOWN: $screenLayoutSize"
  }

private val Context.screenLayoutLongName: String
  get() = when (screenLayoutLong) {
    Configuration.SCREENLAYOUT_LONG_NO -> "NO"
    Configuration.SCREENLAYOUT_LONG_YES -> "YES"
    Configuration.SCREENLAYOUT_LONG_UNDEFINED -> "UNDEFINED"
    else -> "UNKNOWN: $screenLayoutLong"
  }

private val Context.screenLayoutRoundName: String
  get() = when (screenLayoutRound) {
    Configuration.SCREENLAYOUT_ROUND_NO -> "NO"
    Configuration.SCREENLAYOUT_ROUND_YES -> "YES"
    Configuration.SCREENLAYOUT_ROUND_UNDEFINED -> "UNDEFINED"
    else -> "UNKNOWN: $screenLayoutRound"
  }

private val Context.screenLayoutDirName: String
  get() = when (screenLayoutDir) {
    Configuration.SCREENLAYOUT_LAYOUTDIR_LTR -> "LTR"
    Configuration.SCREENLAYOUT_LAYOUTDIR_RTL -> "RTL"
    // SHIFT is handled too, although the screenLayoutDir doc lists only LTR and RTL.
    Configuration.SCREENLAYOUT_LAYOUTDIR_SHIFT -> "SHIFT"
    Configuration.SCREENLAYOUT_LAYOUTDIR_UNDEFINED -> "UNDEFINED"
    else -> "UNKNOWN: $screenLayoutDir"
  }

/**
 * ORIENTATION_SQUARE has no branch here, so it falls to the UNKNOWN label with its raw number.
 */
private val Context.orientationName: String
  get() = when (orientation) {
    Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
    Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
    Configuration.ORIENTATION_UNDEFINED -> "UNDEFINED"
    else -> "UNKNOWN: $orientation"
  }

/**
 * Surface rotation constants are matched exactly; anything else is shown as UNKNOWN with its
 * value.
 */
private val Display.rotationName: String
  get() = when (rotation) {
    Surface.ROTATION_0 -> "ROTATION_0"
    Surface.ROTATION_90 -> "ROTATION_90"
    Surface.ROTATION_180 -> "ROTATION_180"
    Surface.ROTATION_270 -> "ROTATION_270"
    else -> "UNKNOWN: $rotation"
  }

/**
 * All four checks must pass: not a low-RAM device, a large memory class of at least 256 MB, at
 * least 4 processors, and API 33 or later. For example, 8 cores and 512 MB on API 32 still returns
 * false.
 */
fun Context.isHighPerformanceDevice(): Boolean {
  val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
  return !activityManager.isLowRamDevice &&
      activityManager.largeMemoryClass >= 256 &&
      Runtime.getRuntime()
        .availableProcessors() >= 4 &&
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
/**
 * Property form of the function above, with a distinct JVM getter name for Java callers.
 */
@get:JvmName("isHighPerformanceDeviceOf") val Context.isHighPerformanceDevice: Boolean get() = isHighPerformanceDevice()
