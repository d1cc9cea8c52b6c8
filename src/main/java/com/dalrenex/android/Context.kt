package com.dalrenex.android

import android.app.ActivityManager
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** Extension for safely launching an [ActivityResultLauncher], logging an
 * error if no activity is found. */
inline fun <T> ActivityResultLauncher<T>.launchSafely(input: T) {
    // Only ActivityNotFoundException is caught; any other exception from launch propagates to the
    // caller.
    try {
        launch(input)
    } catch (e: ActivityNotFoundException) {
        // The logger is created only on failure. The message logs the launcher itself, not the
        // input it was given.
        val log: Logger = LoggerFactory.getLogger(ActivityResultLauncher::class.simpleName!!)
        log.error("Activity not found for intent: {}", this)
    }
}

/**
 * Safe version of [Context.startActivity] that logs an error instead of crashing
 * when no activity is found to handle the intent.
 *
 * @param intent the [Intent] to start
 */
inline fun Context.startActivitySafely(intent: Intent) {
    // Only ActivityNotFoundException is handled; a SecurityException or any other failure still
    // propagates.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        val log: Logger = LoggerFactory.getLogger(Context::class.simpleName!!)
        log.error("Activity not found for intent: {}", intent)
    }
}

/** Get the non-null [WindowManager] for the given [Context]. Throws a NullPointerException if null. */
inline val Context.windowManager: WindowManager
    get() = ContextCompat.getSystemService(this, WindowManager::class.java)!!

/** Whether this app was installed from a source not listed in [Installer] */
inline val Context.isSideLoaded: Boolean
    get() {
        // Android R (API 30) and later use getInstallSourceInfo. Older releases fall back to the
        // deprecated getInstallerPackageName.
        @Suppress("DEPRECATION")
        val installer: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(packageName)
        }
        // This is an exact string match, so a null installer counts as side-loaded unless some
        // Installer entry's packageName is itself null.
        return Installer.entries.none { it.packageName == installer }
    }

/** Whether this app is running inside a Firebase Test Lab test runner */
inline val Context.isFirebaseTestRunner: Boolean
    get() {
        // getString returns null when the setting is absent, and the equality check below turns
        // that into false.
        val firebaseTest = Settings.System.getString(contentResolver, "firebase.test.lab")
        return firebaseTest == "true"
    }

/**
 * Get the [PackageInfo] for this Context's package.
 *
 * @return [PackageInfo]
 */
inline val Context.packageInfo: PackageInfo
    get() = packageManager.getPackageInfo(packageName, 0)

/**
 * Get the version code of the app. Takes into account API differences.
 *
 * **Caution:** Version Code is an internal value that does not directly map to any
 * values specified by the developer in the publishing channels.
 * If an app has multiple versions published
 * (e.g. both x86 and intel variants), then Version Code can and will differ.
 *
 * @return [Long] value of the version code, to support Android P and greater.
 */
val Context.versionCode: Long
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else @Suppress("DEPRECATION") packageInfo.versionCode.toLong()

/**
 * Version name of the app based on the [packageInfo].
 *
 * @return [String] version name.
 */
val Context.versionName: String?
    get() = packageInfo.versionName

/**
 * Get the process name. Takes into account API differences.
 * Returns null if it cannot determine the process name.
 *
 * For example, if this is ProcessOne then this will be "com.dalrenex.android:ProcessOne".
 *
 * @return the [String] process name, ex. "com.dalrenex.android:ProcessOne"
 */
val Context.processName: String?
    get() {
        // Application.getProcessName exists only from API 28. Older releases scan the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        } else {
            val currentProcessId: Int = Process.myPid()
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // runningAppProcesses may be null, and firstOrNull yields null when no entry has this
            // pid. Either case returns null.
            return manager.runningAppProcesses?.firstOrNull { processInfo: ActivityManager.RunningAppProcessInfo ->
                processInfo.pid == currentProcessId
            }?.processName
        }
    }

/**
 * Get a drawable in a backwards-compatible way.
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? {
    // Passing the context theme lets theme attribute references inside the drawable resolve.
    return ResourcesCompat.getDrawable(resources, resId, theme)
}

/**
 * Returns true if the screen layout size is at least the large bucket.
 */
inline val Context.isLargeDevice: Boolean
    get() = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE

/**
 * Returns true if the screen layout size is at least the xlarge bucket.
 */
inline val Context.isExtraLargeDevice: Boolean
    get() = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE
@JvmName("isLargeDeviceOf") fun Context.isLargeDevice(): Boolean = isLargeDevice
@JvmName("isExtraLargeDeviceOf") fun Context.isExtraLargeDevice(): Boolean = isExtraLargeDevice
@JvmName("isExtraLargeDeviceFor") fun isExtraLargeDevice(context: Context): Boolean = context.isExtraLargeDevice

/**
 * Returns true if the screen is in landscape orientation.
 */
inline val Context.isLandscape: Boolean
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE


/**
 * Returns the size of the screen, independent of orientation. Output can be one of these constants:
 * * [Configuration.SCREENLAYOUT_SIZE_SMALL]
 * * [Configuration.SCREENLAYOUT_SIZE_NORMAL]
 * * [Configuration.SCREENLAYOUT_SIZE_LARGE]
 * * [Configuration.SCREENLAYOUT_SIZE_XLARGE]
 */
val Context.screenLayoutSize: Int
    get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

/**
 * Returns the relative ratio of the screen's layout (based on the screen's long axis).
 *
 * Output can be one of these constants:
 * * [Configuration.SCREENLAYOUT_LONG_NO]
 * * [Configuration.SCREENLAYOUT_LONG_YES]
 */
val Context.screenLayoutLong: Int
    get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK

/**
 *  Returns the relative layout direction of the screen.
 *  Output can be one of these constants
 *  * [Configuration.SCREENLAYOUT_LAYOUTDIR_LTR]
 *  * [Configuration.SCREENLAYOUT_LAYOUTDIR_RTL]
 *
 */
val Context.screenLayoutDir: Int
    get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LAYOUTDIR_MASK

/**
 * Returns whether the screen is round.
 *
 * Output can be one of these constants:
 * * [Configuration.SCREENLAYOUT_ROUND_UNDEFINED]
 * * [Configuration.SCREENLAYOUT_ROUND_NO]
 * * [Configuration.SCREENLAYOUT_ROUND_YES]
 */
val Context.screenLayoutRound: Int
    get() = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_ROUND_MASK

/**
 * Returns the overall orientation of the screen.
 * May be one of
 * * [Configuration.ORIENTATION_LANDSCAPE]
 * * [Configuration.ORIENTATION_PORTRAIT]
 * * [Configuration.ORIENTATION_SQUARE]
 * * [Configuration.ORIENTATION_UNDEFINED]
 */
val Context.orientation: Int
    get() = resources.configuration.orientation

/** Get the LayoutInflater, preserving the Context's theme settings. */
fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)
val Context.layoutInflater: LayoutInflater @JvmName("layoutInflater") get() = getLayoutInflater()

/**
 * Wrapper for [obtainStyledAttributes] that automatically calls
 * [TypedArray.recycle] once [body] has finished, even if it throws.
 *
 * Takes an optional resource ID of global default style attributes
 * ([defStyleAttr]) and an optional [defaultStyleResId], the resource
 * identifier of a style resource that supplies default values for the TypedArray's
 * attributes, used only if defStyleAttr does not point to a style resource.
 * Either can be 0 to not look for defaults.
 *
 * This accesses the current theme and returns the attributes listed in the 'attrs' list
 * to the lambda ([body]) function.
 */
inline fun Context.readStyledAttributes(
    attributeSet: AttributeSet?,
    attributes: IntArray,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defaultStyleResId: Int = 0,
    body: TypedArray.() -> Unit
) {
    // The defaults are looked up in order: attributeSet first, then the style named by
    // defStyleAttr, then defaultStyleResId.
    val typedArray = this.obtainStyledAttributes(attributeSet, attributes, defStyleAttr, defaultStyleResId)
    // recycle runs in finally, so the array is released even if body throws. body must not keep
    // the array beyond its return.
    try {
        typedArray.body()
    } finally {
        typedArray.recycle()
    }
}

/** Recursively searches through the ContextWrapper hierarchy of this context for the first one matching the [predicate] condition */
fun Context.unwrap(predicate: (Context) -> Boolean): Context? {
    // This context is tested before unwrapping, so a matching wrapper returns itself rather than
    // its base.
    if (predicate(this)) {
        return this
    }
    // The search stops with null at the first context that is not a ContextWrapper, or whose
    // baseContext is null.
    return (this as? ContextWrapper)?.baseContext?.unwrap(predicate)
}

/**
 * The reified T lets both the predicate and the result cast check the real type. If nothing in the
 * chain is a T, the result is null.
 */
inline fun <reified T> Context.unwrap(): T? {
    return unwrap { it is T } as? T
}

/**
 * The packageName parameter shadows Context.packageName here, so the listing opened is for the
 * given package, not necessarily this app.
 */
inline fun Context.openPlayStore(packageName: String) {
    try {
        // The market scheme is handled only by an installed store app, so a missing handler falls
        // through to the web listing.
        val marketplaceIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        startActivity(marketplaceIntent)
    } catch (e: ActivityNotFoundException) {
        // This second launch is outside the try, so an ActivityNotFoundException here propagates
        // to the caller.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/**
 * Copy text to the Clipboard.
 *
 * @param label the label for the text
 * @param text the text that will be copied to the clipboard
 */
fun Context.copyToClipboard(
    label: String,
    text: CharSequence
) {
    // The cast throws ClassCastException if the service returned is null or not a
    // ClipboardManager.
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

/*
 * Function forms of the properties above, for callers that use the getter name.
 */
@JvmName("versionCodeOf") fun Context.getVersionCode(): Long = versionCode
@JvmName("versionNameOf") fun Context.getVersionName(): String? = versionName

/*
 * Plain-function forms of the extensions above, for callers that pass the context first.
 */
@JvmName("startActivitySafelyFor") fun startActivitySafely(context: Context, intent: Intent) = context.startActivitySafely(intent)
@JvmName("processNameFor") fun processName(context: Context): String? = context.processName
@JvmName("layoutInflaterFor") fun getLayoutInflater(context: Context): LayoutInflater = context.getLayoutInflater()
