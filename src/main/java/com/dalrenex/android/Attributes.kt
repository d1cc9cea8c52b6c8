/*
 * Reads single attributes from a Context's theme and exposes named theme colours as extension
 * properties. Each getAttr helper builds a one-element attribute array, reads index 0 from the
 * resulting TypedArray with a type-specific default, and recycles the array before returning. The
 * properties resolve against the platform, AppCompat, Material or the core module's attribute sets
 * and re-read the theme on every access, so they follow whatever theme the receiving Context
 * carries. The function forms forward to those properties under separate JVM names for Java and
 * getter-style callers.
 */
package com.dalrenex.android

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.AttrRes

import com.dalrenex.marvin.core.R

/**
 * Copies the raw attribute value into the caller's TypedValue, so the caller can inspect its type
 * or resource id. The TypedArray is recycled only after getValue has filled the receiver, because
 * a recycled array must not be read. Passing 0 as the style resource makes the lookup use the
 * context's theme alone.
 */
fun Context.readTypedValue(@AttrRes attr : Int, receiver : TypedValue) {
    obtainStyledAttributes(0, intArrayOf(attr)).also {
        it.getValue(0, receiver)
        it.recycle()
    }
}

/**
 * An undefined attribute reads as false, so a missing theme entry cannot be told apart from an
 * explicit false.
 */
fun Context.getAttrBoolean(@AttrRes attr : Int) : Boolean {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getBoolean(0, false).also { recycle() }
    }
}

/**
 * Returns null when the theme does not define the attribute; the drawable is fetched before
 * recycle, since the TypedArray goes back to a shared pool once recycled.
 */
fun Context.getAttrDrawable(@AttrRes attr : Int) : Drawable? {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getDrawable(0).also { recycle() }
    }
}

/**
 * An undefined colour yields 0, which is fully transparent black, so callers drawing with it get
 * nothing visible rather than an error.
 */
fun Context.getAttrColor(@AttrRes attr : Int) : Int {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getColor(0, 0).also { recycle() }
    }
}

/**
 * Unlike getAttrColor, this keeps per-state colours from a selector resource and gives null
 * instead of 0 when the attribute is absent.
 */
fun Context.getAttrColorStateList(@AttrRes attr : Int) : ColorStateList? {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getColorStateList(0).also { recycle() }
    }
}

/**
 * Null when the attribute is absent; a non-string value is coerced to text by TypedArray.
 */
fun Context.getAttrString(@AttrRes attr : Int) : String? {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getString(0).also { recycle() }
    }
}

/**
 * -1 signals that the attribute is missing or is not a resource reference, so callers should test
 * for -1 rather than 0.
 */
fun Context.getAttrResourceId(@AttrRes attr : Int) : Int {
    return obtainStyledAttributes(0, intArrayOf(attr)).run {
        getResourceId(0, -1).also { recycle() }
    }
}

/**
 * Reads the platform flag for dark status-bar icons; false when the theme leaves it unset.
 */
val Context.windowLightStatusBar : Boolean
    get() = getAttrBoolean(android.R.attr.windowLightStatusBar)

/**
 * Comes from AppCompat's attribute set, so a theme that does not define it reports false.
 */
val Context.isLightTheme : Boolean
    get() = getAttrBoolean(androidx.appcompat.R.attr.isLightTheme)

/**
 * Each colour property calls getAttrColor afresh, so a value read inside a draw loop repeats the
 * theme lookup on every read.
 */
val Context.colorPrimary : Int
    get() = getAttrColor(androidx.appcompat.R.attr.colorPrimary)

val Context.colorPrimaryVariant : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorPrimaryVariant)

val Context.colorOnPrimary : Int
    get() = getAttrColor(com.google.android.material.R.attr.colorOnPrimary)

/**
 * colorBackground is the platform attribute while colorOnBackground below is Material's, so a
 * theme must set each one separately for them to pair.
 */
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

/**
 * Same eight hues as the OnSurface group, but as separate attributes, so each can be set for
 * backgrounds independently.
 */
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
 * Map colours from the core attribute set; each must be defined in every theme the map is drawn
 * under, or that element gets a transparent colour.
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

/**
 * Runway colours are read one attribute each, and none falls back to another when it is missing.
 */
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

/*
 * Function forms of the properties above, for callers that use the getter name.
 */
@JvmName("colorAquaOnBackgroundOf") fun Context.getColorAquaOnBackground(): Int = colorAquaOnBackground
@JvmName("colorAquaOnSurfaceOf") fun Context.getColorAquaOnSurface(): Int = colorAquaOnSurface
@JvmName("colorBackgroundOf") fun Context.getColorBackground(): Int = colorBackground
@JvmName("colorBackgroundFloatingOf") fun Context.getColorBackgroundFloating(): Int = colorBackgroundFloating
@JvmName("colorBlueOnBackgroundOf") fun Context.getColorBlueOnBackground(): Int = colorBlueOnBackground
@JvmName("colorBlueOnSurfaceOf") fun Context.getColorBlueOnSurface(): Int = colorBlueOnSurface
/**
 * The For variants take the Context as an ordinary parameter; without their own JvmName they would
 * clash with both the property getter and the Of function, which share that static method shape.
 */
@JvmName("colorBlueOnSurfaceFor") fun getColorBlueOnSurface(context: Context): Int = context.colorBlueOnSurface
@JvmName("colorControlNormalOf") fun Context.getColorControlNormal(): Int = colorControlNormal
@JvmName("colorErrorOf") fun Context.getColorError(): Int = colorError
@JvmName("colorErrorFor") fun getColorError(context: Context): Int = context.colorError
@JvmName("colorGreenOnBackgroundOf") fun Context.getColorGreenOnBackground(): Int = colorGreenOnBackground
@JvmName("colorGreenOnSurfaceOf") fun Context.getColorGreenOnSurface(): Int = colorGreenOnSurface
@JvmName("colorGreenOnSurfaceFor") fun getColorGreenOnSurface(context: Context): Int = context.colorGreenOnSurface
@JvmName("colorOnBackgroundOf") fun Context.getColorOnBackground(): Int = colorOnBackground
@JvmName("colorOnErrorOf") fun Context.getColorOnError(): Int = colorOnError
@JvmName("colorOnSurfaceOf") fun Context.getColorOnSurface(): Int = colorOnSurface
@JvmName("colorOnSurfaceFor") fun getColorOnSurface(context: Context): Int = context.colorOnSurface
@JvmName("colorOrangeOnBackgroundOf") fun Context.getColorOrangeOnBackground(): Int = colorOrangeOnBackground
@JvmName("colorOrangeOnSurfaceOf") fun Context.getColorOrangeOnSurface(): Int = colorOrangeOnSurface
@JvmName("colorOrangeOnSurfaceFor") fun getColorOrangeOnSurface(context: Context): Int = context.colorOrangeOnSurface
@JvmName("colorPinkOnSurfaceOf") fun Context.getColorPinkOnSurface(): Int = colorPinkOnSurface
@JvmName("colorPinkOnSurfaceFor") fun getColorPinkOnSurface(context: Context): Int = context.colorPinkOnSurface
@JvmName("colorPrimaryOf") fun Context.getColorPrimary(): Int = colorPrimary
@JvmName("colorPrimaryFor") fun getColorPrimary(context: Context): Int = context.colorPrimary
@JvmName("colorPurpleOnBackgroundOf") fun Context.getColorPurpleOnBackground(): Int = colorPurpleOnBackground
@JvmName("colorPurpleOnSurfaceOf") fun Context.getColorPurpleOnSurface(): Int = colorPurpleOnSurface
@JvmName("colorRedOnBackgroundOf") fun Context.getColorRedOnBackground(): Int = colorRedOnBackground
@JvmName("colorRedOnSurfaceOf") fun Context.getColorRedOnSurface(): Int = colorRedOnSurface
@JvmName("colorRedOnSurfaceFor") fun getColorRedOnSurface(context: Context): Int = context.colorRedOnSurface
@JvmName("colorSurfaceOf") fun Context.getColorSurface(): Int = colorSurface
@JvmName("colorSurfaceFor") fun getColorSurface(context: Context): Int = context.colorSurface
@JvmName("colorYellowOnSurfaceOf") fun Context.getColorYellowOnSurface(): Int = colorYellowOnSurface
@JvmName("mapColorIconBorderOf") fun Context.getMapColorIconBorder(): Int = mapColorIconBorder
@JvmName("mapColorLabelBackgroundOf") fun Context.getMapColorLabelBackground(): Int = mapColorLabelBackground
@JvmName("mapColorLabelBackgroundFor") fun getMapColorLabelBackground(context: Context): Int = context.mapColorLabelBackground
@JvmName("mapColorLabelBorderOf") fun Context.getMapColorLabelBorder(): Int = mapColorLabelBorder
@JvmName("mapColorLabelTextOf") fun Context.getMapColorLabelText(): Int = mapColorLabelText
@JvmName("mapColorLabelTextFor") fun getMapColorLabelText(context: Context): Int = context.mapColorLabelText
@JvmName("mapMetarColorGreenOf") fun Context.getMapMetarColorGreen(): Int = mapMetarColorGreen
@JvmName("mapMetarColorOrangeOf") fun Context.getMapMetarColorOrange(): Int = mapMetarColorOrange
@JvmName("mapMetarColorRedOf") fun Context.getMapMetarColorRed(): Int = mapMetarColorRed
@JvmName("mapMetarColorYellowOf") fun Context.getMapMetarColorYellow(): Int = mapMetarColorYellow
/**
 * The runway colours have only the parameter form, under For names.
 */
@JvmName("mapRunwayBitumenFor") fun getMapRunwayBitumen(context: Context): Int = context.mapRunwayBitumen
@JvmName("mapRunwayBorderFor") fun getMapRunwayBorder(context: Context): Int = context.mapRunwayBorder
@JvmName("mapRunwayDirtFor") fun getMapRunwayDirt(context: Context): Int = context.mapRunwayDirt
@JvmName("mapRunwayGrassFor") fun getMapRunwayGrass(context: Context): Int = context.mapRunwayGrass
@JvmName("mapRunwayTextFor") fun getMapRunwayText(context: Context): Int = context.mapRunwayText
@JvmName("mapRunwayUnknownFor") fun getMapRunwayUnknown(context: Context): Int = context.mapRunwayUnknown
@JvmName("mapWaypointAquaOf") fun Context.getMapWaypointAqua(): Int = mapWaypointAqua
@JvmName("mapWaypointBlueOf") fun Context.getMapWaypointBlue(): Int = mapWaypointBlue
@JvmName("mapWaypointGreenOf") fun Context.getMapWaypointGreen(): Int = mapWaypointGreen
@JvmName("mapWaypointNeutralOf") fun Context.getMapWaypointNeutral(): Int = mapWaypointNeutral
@JvmName("mapWaypointOrangeOf") fun Context.getMapWaypointOrange(): Int = mapWaypointOrange
@JvmName("mapWaypointPurpleOf") fun Context.getMapWaypointPurple(): Int = mapWaypointPurple
@JvmName("mapWaypointRedOf") fun Context.getMapWaypointRed(): Int = mapWaypointRed
/**
 * Forwards to the property, so it also re-reads the theme on every call.
 */
@JvmName("smartBriefWindOverlayTextFor") fun getSmartBriefWindOverlayText(context: Context): Int = context.smartBriefWindOverlayText
