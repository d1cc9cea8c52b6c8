/*
 * Holds the display settings for the user's own aircraft, each kept in a preference under a
 * "myAircraft." key with a default. Each setting is both a read/write property and a stream that
 * drops repeated values. suppressAircraftOverlay is the one setting held only in an in-memory
 * relay, so it starts false in every new instance. The init block cleans up a stored radius of
 * zero when the object is built. shouldDrawAircraftOverlay combines the stored showAircraft flag
 * with that runtime flag.
 */
package com.dalrenex.marvin.sensor

import android.content.Context
import androidx.core.content.ContextCompat
import com.dalrenex.core.inject.SmallPrefs
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.rx.KxSharedPreferences
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.propertyDelegate

private const val DEFAULT_ICON_SCALE = 1f
/**
 * Neither this bound nor the circle radius bounds are checked in this class, so any value written
 * through the properties is stored as given.
 */
internal const val MIN_ICON_SCALE = 0.5f
internal const val MAX_ICON_SCALE = 2f

private const val DEFAULT_CIRCLE_RADIUS = 10f
internal const val MIN_CIRCLE_RADIUS = 3f
internal const val MAX_CIRCLE_RADIUS = 100f

class MyAircraftSettings(
        context: Context,
        @SmallPrefs private val prefs: KxSharedPreferences
) {
    private val simulatorModePref = prefs["myAircraft.simulatorMode", true]
    var simulatorMode by simulatorModePref.propertyDelegate()

    private val showAircraftPref = prefs["myAircraft.showAircraft", true]
    var showAircraft by showAircraftPref.propertyDelegate()

    private val iconScalePref = prefs["myAircraft.iconScale", DEFAULT_ICON_SCALE]
    var iconScale by iconScalePref.propertyDelegate()

    /**
     * The context is used only here, to turn the colour resource into an int for the default, and
     * is not kept as a field.
     */
    private val iconColorPref = prefs["myAircraft.iconColor", ContextCompat.getColor(context, R.color.maps_aircraft_default)]
    var iconColor by iconColorPref.propertyDelegate()

    private val iconShapePref = prefs["myAircraft.iconShape", AircraftIconShape.DEFAULT, AircraftIconShape::class.java]
    var iconShape by iconShapePref.propertyDelegate()

    /**
     * A default of 0f gives a zero-length track arrow until the user changes it.
     */
    private val trackArrowLengthPref = prefs["myAircraft.trackArrowLength", 0f]
    var trackArrowLength by trackArrowLengthPref.propertyDelegate()

    private val showCirclePref = prefs["myAircraft.showCircle", false]
    var showCircle by showCirclePref.propertyDelegate()

    private val showBearingLinePref = prefs["myAircraft.showBearingLine", true]
    var showBearingLine by showBearingLinePref.propertyDelegate()

    private val showRocketBoxesPref = prefs["myAircraft.showRocketBoxes", true]
    var showRocketBoxes by showRocketBoxesPref.propertyDelegate()

    private val showPlanMarkersPref = prefs["myAircraft.showPlanMarkers", true]
    var showPlanMarkers by showPlanMarkersPref.propertyDelegate()

    private val aircraftCircleRadiusPref = prefs["myAircraft.aircraftCircleRadius", DEFAULT_CIRCLE_RADIUS]
    var aircraftCircleRadius by aircraftCircleRadiusPref.propertyDelegate()

    // Runtime-only flag, not persisted in preferences
    private val suppressAircraftOverlayRelay = behaviorRelay(false)
    var suppressAircraftOverlay by suppressAircraftOverlayRelay.propertyDelegate()

    /**
     * This runs once per instance, before any caller can read or observe through it. For example,
     * a stored radius of 0 leaves showCircle false and radius 10, while a stored 5 or a negative
     * value is left untouched.
     */
    init {
        // A saved radius of 0 is reset to the default, with the circle turned off
        if (aircraftCircleRadiusPref.value.toFloat() == 0f) {
            showCirclePref.value = false // No radius, no circle
            aircraftCircleRadiusPref.value = DEFAULT_CIRCLE_RADIUS
        }
    }

    /**
     * Each call builds a new stream. distinctUntilChanged passes only values that differ from the
     * one just before, so setting simulatorMode to true twice in a row emits once.
     */
    fun simulatorMode() = simulatorModePref.observable.distinctUntilChanged()
    fun showAircraft() = showAircraftPref.observable.distinctUntilChanged()
    fun iconScale() = iconScalePref.observable.distinctUntilChanged()
    fun iconColor() = iconColorPref.observable.distinctUntilChanged()
    fun iconShape() = iconShapePref.observable.distinctUntilChanged()
    fun trackArrowLength() = trackArrowLengthPref.observable.distinctUntilChanged()
    fun showCircle() = showCirclePref.observable.distinctUntilChanged()
    fun showBearingLine() = showBearingLinePref.observable.distinctUntilChanged()
    fun showRocketBoxes() = showRocketBoxesPref.observable.distinctUntilChanged()
    fun showPlanMarkers() = showPlanMarkersPref.observable.distinctUntilChanged()
    fun aircraftCircleRadius() = aircraftCircleRadiusPref.observable.distinctUntilChanged()
    /**
     * Here the relay is observed directly rather than through a preference.
     */
    fun suppressAircraftOverlay() = suppressAircraftOverlayRelay.distinctUntilChanged()

    /**
     * This reads the current values on every call. It is true only when showAircraft is true and
     * suppressAircraftOverlay is false.
     */
    fun shouldDrawAircraftOverlay() = showAircraft && !suppressAircraftOverlay
}
