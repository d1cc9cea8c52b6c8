package com.dalrenex.android

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.AttrRes

import com.dalrenex.marvin.core.R

fun Context.readTypedValue(@AttrRes attr : Int, receiver : TypedValue) {
    // Resource id 0 resolves the attribute against this context's theme. The value is copied into
    // receiver before the TypedArray is recycled.
    obtainStyledAttributes(0, intArrayOf(attr)).also {
        // The caller owns receiver and can reuse it across calls.
        it.getValue(0, receiver)
        it.recycle()
    }
}

fun Context.getAttrBoolean(@AttrRes attr : Int) : Boolean {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        // Each value is read before recycle(), since a recycled TypedArray can no longer be read.
        // A theme without the attribute yields false here.
        getBoolean(0, false).also { recycle() }
    }
}

fun Context.getAttrDrawable(@AttrRes attr : Int) : Drawable? {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        // Null when the theme does not set the attribute.
        getDrawable(0).also { recycle() }
    }
}

fun Context.getAttrColor(@AttrRes attr : Int) : Int {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        // An unset attribute gives 0, which is fully transparent black, not an error.
        getColor(0, 0).also { recycle() }
    }
}

fun Context.getAttrColorStateList(@AttrRes attr : Int) : ColorStateList? {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getColorStateList(0).also { recycle() }
    }
}

fun Context.getAttrString(@AttrRes attr : Int) : String? {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getString(0).also { recycle() }
    }
}

fun Context.getAttrResourceId(@AttrRes attr : Int) : Int {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        // An unset attribute gives -1 rather than 0.
        getResourceId(0, -1).also { recycle() }
    }
}

/**
 * False on themes that do not define this attribute.
 */
val Context.windowLightStatusBar : Boolean
    get() = getAttrBoolean(android.R.attr.windowLightStatusBar)

val Context.isLightTheme : Boolean
    get() = getAttrBoolean(androidx.appcompat.R.attr.isLightTheme)

val Context.colorPrimary : Int
    get() = getAttrColor(androidx.appcompat.R.attr.colorPrimary)

val Context.colorPrimaryVariant : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorPrimaryVariant)

val Context.colorOnPrimary : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorOnPrimary)

val Context.colorBackground : Int
    get() = getAttrColor(android.R.attr.colorBackground)

val Context.colorBackgroundFloating : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorBackgroundFloating)

val Context.colorSurface : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorSurface)

val Context.colorSurfaceVariant : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorSurfaceVariant)

val Context.colorOnSurface : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorOnSurface)

val Context.colorOutline : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorOutline)

val Context.colorOnBackground : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorOnBackground)

val Context.colorError : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorError)

val Context.colorOnError : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorOnError)

val Context.colorControlNormal : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorControlNormal)

/**
 * These attributes come from com.dalrenex.marvin.core.R. A theme that does not define one yields
 * colour 0.
 */
val Context.colorGreenOnSurface : Int
    get() = getAttrColor(R.attr.colorGreenOnSurface)

val Context.colorBlueOnSurface : Int
    get() = getAttrColor(R.attr.colorBlueOnSurface)

val Context.colorAquaOnSurface : Int
    get() = getAttrColor(R.attr.colorAquaOnSurface)

val Context.colorRedOnSurface : Int
    get() = getAttrColor(R.attr.colorRedOnSurface)

val Context.colorOrangeOnSurface : Int
    get() = getAttrColor(R.attr.colorOrangeOnSurface)

val Context.colorYellowOnSurface : Int
    get() = getAttrColor(R.attr.colorYellowOnSurface)

val Context.colorPurpleOnSurface : Int
    get() = getAttrColor(R.attr.colorPurpleOnSurface)

val Context.colorPinkOnSurface : Int
    get() = getAttrColor(R.attr.colorPinkOnSurface)

val Context.colorGreenOnBackground : Int
    get() = getAttrColor(R.attr.colorGreenOnBackground)

val Context.colorBlueOnBackground : Int
    get() = getAttrColor(R.attr.colorBlueOnBackground)

val Context.colorAquaOnBackground : Int
    get() = getAttrColor(R.attr.colorAquaOnBackground)

val Context.colorRedOnBackground : Int
    get() = getAttrColor(R.attr.colorRedOnBackground)

val Context.colorOrangeOnBackground : Int
    get() = getAttrColor(R.attr.colorOrangeOnBackground)

val Context.colorYellowOnBackground : Int
    get() = getAttrColor(R.attr.colorYellowOnBackground)

val Context.colorPurpleOnBackground : Int
    get() = getAttrColor(R.attr.colorPurpleOnBackground)

val Context.colorPinkOnBackground : Int
    get() = getAttrColor(R.attr.colorPinkOnBackground)

/**
 * Map colours follow the same rule, so an attribute missing from the active theme gives 0.
 */
val Context.mapColorLabelBackground : Int
    get() = getAttrColor(R.attr.mapColorLabelBackground)

val Context.mapColorLabelBorder : Int
    get() = getAttrColor(R.attr.mapColorLabelBorder)

val Context.mapColorLabelText : Int
    get() = getAttrColor(R.attr.mapColorLabelText)

val Context.mapColorIconBorder : Int
    get() = getAttrColor(R.attr.mapColorIconBorder)

val Context.mapWaypointBlue : Int
    get() = getAttrColor(R.attr.mapWaypointBlue)

val Context.mapWaypointPurple : Int
    get() = getAttrColor(R.attr.mapWaypointPurple)

val Context.mapWaypointGreen : Int
    get() = getAttrColor(R.attr.mapWaypointGreen)

val Context.mapWaypointRed : Int
    get() = getAttrColor(R.attr.mapWaypointRed)

val Context.mapWaypointOrange : Int
    get() = getAttrColor(R.attr.mapWaypointOrange)

val Context.mapWaypointAqua : Int
    get() = getAttrColor(R.attr.mapWaypointAqua)

val Context.mapWaypointNeutral : Int
    get() = getAttrColor(R.attr.mapWaypointNeutral)

val Context.mapMetarColorRed : Int
    get() = getAttrColor(R.attr.mapMetarColorRed)

val Context.mapMetarColorOrange : Int
    get() = getAttrColor(R.attr.mapMetarColorOrange)

val Context.mapMetarColorYellow : Int
    get() = getAttrColor(R.attr.mapMetarColorYellow)

val Context.mapMetarColorGreen : Int
    get() = getAttrColor(R.attr.mapMetarColorGreen)

val Context.mapRunwayBorder : Int
    get() = getAttrColor(R.attr.mapRunwayBorder)

val Context.mapRunwayText : Int
    get() = getAttrColor(R.attr.mapRunwayText)

val Context.mapRunwayBitumen : Int
    get() = getAttrColor(R.attr.mapRunwayBitumen)

val Context.mapRunwayDirt : Int
    get() = getAttrColor(R.attr.mapRunwayDirt)

val Context.mapRunwayGrass : Int
    get() = getAttrColor(R.attr.mapRunwayGrass)

val Context.mapRunwayUnknown : Int
    get() = getAttrColor(R.attr.mapRunwayUnknown)

val Context.smartBriefWindOverlayText : Int
    get() = getAttrColor(R.attr.smartBriefWindOverlayText)
