/*
 * Hosts one HUD box view, chosen by the assigned HudItem, next to an add button from the inflated
 * layout; the button is shown only while no item is set. Setting item rebuilds the child through
 * updateChild. Setting hudScale rescales padding and text through applyScale, and onMeasure then
 * shrinks any text that would overflow the box. The update methods pass live data only to a child
 * that implements the matching box interface, so the owner can send every kind of update to every
 * layout and each child takes only what it shows.
 */
package com.dalrenex.marvin.app.maps.hud

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.dalrenex.marvin.R
import com.dalrenex.marvin.airspaces.Frequencies
import com.dalrenex.marvin.airspaces.NearbyAirspaces
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.hud.HudItem.*
import com.dalrenex.marvin.app.maps.hud.boxes.HudActiveWaypointBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudBullseyeBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudCompassBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudCursorBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudFlightDirectorBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudFrequencyBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudHsiBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudLatLonBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudLightBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudObservationBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudPositionBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudTimeBox
import com.dalrenex.marvin.app.maps.hud.boxes.HudUtmBox
import com.dalrenex.marvin.databinding.HudBoxLayoutBinding
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.Location3D
import com.dalrenex.marvin.sensor.Position
import com.dalrenex.marvin.smartbrief.observations.NaipsObservation
import com.dalrenex.marvin.util.CoordinateFormat
import java.time.OffsetDateTime
import kotlin.properties.Delegates

internal class HudBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views, including addButton, directly
     * to this FrameLayout. removeAllChildViews keeps that button and removes everything else.
     */
    private val binding = HudBoxLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Value text uses the first colour for real positions and the second for simulated ones; see
     * updateBox.
     */
    private val normalValueColor = resources.getColor(R.color.hud_normal_value_colour, context.theme)
    private val simulatedValueColor = resources.getColor(R.color.hud_simulated_value_colour, context.theme)

    /**
     * Assigning an equal item does nothing, so repeated settings emissions don't tear down and
     * rebuild the box view. Any different item, null included, goes through updateChild.
     */
    var item: HudItem? by Delegates.observable(initialValue = null) { _, oldValue, newValue ->
        if (oldValue != newValue) updateChild(item = newValue)
    }

    /**
     * Only a change calls applyScale. A newly built child gets the current scale from updateChild
     * instead.
     */
    var hudScale: Float by Delegates.observable(1f) { _, oldValue, newValue ->
        if (oldValue != newValue) applyScale(newValue)
    }

    /**
     * Returns the first HudBoxItemView among the children, or null when only the add button is
     * present; every update method returns early in that case.
     */
    private val child: HudBoxItemView? get() = children.filterIsInstance<HudBoxItemView>().firstOrNull()
    private val basePadding = resources.getDimensionPixelSize(R.dimen.hud_view_padding)

    /**
     * Scales from the base padding and from each text view's base size, not from the current
     * values, so repeated calls don't compound. For example, a base padding of 8 px at scale 1.5
     * gives 12 px on every side.
     */
    private fun applyScale(scale: Float) {
        val scaledPadding = (basePadding * scale).toInt()
        setPadding(scaledPadding, scaledPadding, scaledPadding, scaledPadding)

        child?.getScaleableTextViews()?.forEach { (textView, baseSizePx) ->
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizePx * scale)
        }
    }

    /**
     * Reused by onMeasure so that trying a size never changes the text view's own paint.
     */
    private val fitPaint = Paint()

    /**
     * A text wider than the box (a coordinate or a bullseye at five or more columns, say) is drawn
     * below its scaled size, just small enough to read whole on its line; a shorter text gets the
     * scaled size back. A text of two lines only needs its longest word to fit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // room is the content width; for example, a 200 px box with 12 px padding on each side
        // leaves 176 px.
        val room = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With no width limit or no room left there is nothing to fit to, so text sizes are left
        // as they are.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && room > 0) {
            child?.getScaleableTextViews()?.forEach { (textView, baseSizePx) ->
                fitPaint.set(textView.paint)
                // Splitting on spaces lets a multi-line text wrap between words, so only its
                // widest word has to fit on a line.
                val words = if (textView.maxLines > 1) textView.text.split(' ') else listOf(textView.text)
                // Always restarts from the full scaled size, which is how a text that got shorter
                // gets its size back. Example: a 20 px base at scale 1.5 starts at 30 px; if the
                // widest word measures 190 px against 176 px of room, the size drops one pixel at
                // a time until it fits or reaches 1.
                var size = baseSizePx * hudScale
                while (size > 1 && words.maxOf { fitPaint.apply { textSize = size }.measureText(it.toString()) } > room) size--
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
        // Called after the text sizes change, so the child is measured with the fitted sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Unlike the other update methods, this one goes to any child, because every HudBoxItemView
     * takes a position. The tint is then applied to the text views the child reports as
     * position-dependent.
     */
    fun updateBox(position: Position, location: Location?, coordinateFormat: CoordinateFormat) {
        val child = this.child ?: return
        child.updateBox(position, location, coordinateFormat)

        val valueColor = if (position.isSimulated) simulatedValueColor else normalValueColor
        child.getPositionTintableTextViews().forEach { textView ->
            textView.setTextColor(valueColor)
        }
    }

    /**
     * Only a FlightDirectorBox child gets the update and other boxes ignore it; the following
     * update methods follow the same pattern with their own box type.
     */
    fun updateFlight(flightDirector: FlightDirector) {
        val box = this.child ?: return
        if (box is FlightDirectorBox) {
            box.updateFlight(flightDirector)
        }
    }

    fun updateNearbyAirspaces(nearbyAirspaces: NearbyAirspaces?) {
        val box = this.child ?: return
        if (box is NearbyAirspaceBox) {
            box.updateNearbyAirspaces(nearbyAirspaces)
        }
    }

    fun updateFrequencies(frequencies: Frequencies?) {
        val box = this.child ?: return
        if (box is FrequencyBox) {
            box.updateFrequencies(frequencies)
        }
    }

    fun updateObservation(observation: NaipsObservation?) {
        val box = this.child ?: return
        if (box is ObservationBox) {
            box.updateObservation(observation)
        }
    }

    fun updateTime(time: OffsetDateTime?) {
        val box = this.child ?: return
        if (box is TimeBox) {
            box.updateTime(time)
        }
    }

    fun updateBullseye(currentBullseye: Location3D?) {
        val box = this.child ?: return
        if (box is BullseyeBox) {
            box.updateBullseye(currentBullseye)
        }
    }

    /**
     * Only an active-waypoint box has a cancel control. The listener is stored on the current
     * child, so it has to be set again whenever a new item replaces the child.
     */
    fun setOnActiveWaypointCancelClickListener(action: () -> Unit) {
        val child = this.child
        if (child is HudActiveWaypointBox) {
            child.onCancelClickListener = { action() }
        }
    }

    /**
     * The old box view is always removed first, so no box view survives a change of item.
     */
    private fun updateChild(item: HudItem?) {
        removeAllChildViews()

        // null and NONE both mean an empty slot, shown as the add button alone.
        if (item == null || item == NONE) {
            binding.addButton.visibility = View.VISIBLE
            return
        } else {
            binding.addButton.visibility = View.GONE
        }

        // Several items share one box class and pass the item on so that class can choose what to
        // show; for example, UTM, UTM_MGRS and MGRS all use HudUtmBox.
        val newView = when (item) {
            TRACK_CARD -> HudCompassBox(context)

            UTM,
            UTM_MGRS,
            MGRS -> HudUtmBox(context, item)

            ACTIVE_WAYPOINT -> HudActiveWaypointBox(context)

            LAT_LON -> HudLatLonBox(context)

            HSI -> HudHsiBox(context)

            FREQ,
            FREQ_NXT,
            FREQ_BOTH -> HudFrequencyBox(context, item)

            CURSOR,
            CRSR_BRA -> HudCursorBox(context, item)

            LCL,
            UTC -> HudTimeBox(context, item)

            GROUND_SPEED,
            VS,
            TRACK,
            GPS_ALTITUDE,
            GPS_ERROR,
            LAT,
            LON -> HudPositionBox(context, item)

            DTG,
            BRG,
            ETE,
            ETA,
            XTK -> HudFlightDirectorBox(context, item)

            QNH -> HudObservationBox(context, type = HudObservationBox.Type.QNH)

            TMP -> HudObservationBox(context, type = HudObservationBox.Type.TMP)

            FL -> HudLightBox(context, type = HudLightBox.Type.FIRST)

            LL -> HudLightBox(context, type = HudLightBox.Type.LAST)

            BULLSEYE -> HudBullseyeBox(context, type = HudBullseyeBox.Type.BULLSEYE)

            CRSR_BULL -> HudBullseyeBox(context, type = HudBullseyeBox.Type.CRSR_BULL)

            SELF_BULL -> HudBullseyeBox(context, type = HudBullseyeBox.Type.SELF_BULL)

            // NONE has already returned above; this branch only keeps the when exhaustive.
            NONE -> error("Unsupported HUD item: $item")
        }

        addView(newView)
        // The new child starts at its base text sizes, so the current scale is applied to it here.
        applyScale(hudScale)
    }

    // Removes every child except the add button
    private fun removeAllChildViews() {
        children.forEach { view ->
            if (view != binding.addButton) {
                removeView(view)
            }
        }
    }
}
