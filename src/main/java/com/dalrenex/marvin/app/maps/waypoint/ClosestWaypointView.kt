/*
 * Renders one WaypointItem inside a ConstraintLayout: its code and name, a tinted subtype badge
 * and icon, frequency or elevation extras, and distance and radial from the item's current
 * location. Airports with runway pairs get a small bitmap with the runways drawn in place of the
 * icon. Setting item or showExtras rebuilds all content through updateItem, while showActions only
 * toggles the two action buttons through updateActions. Each button click passes the current
 * item's entry to its listener.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrenex.android.setTextOrHide
import com.dalrenex.android.setTextOrInvisible
import com.dalrenex.jts.coordinateOf
import com.dalrenex.jts.toGeometry
import com.dalrenex.marvin.R
import com.dalrenex.marvin.databinding.ClosestWaypointViewBinding
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointEntry.Type.APT
import com.dalrenex.marvin.ersadb.WaypointEntry.Type.IFR
import com.dalrenex.marvin.ersadb.WaypointEntry.Type.NAV
import com.dalrenex.marvin.ersadb.WaypointEntry.Type.USR
import com.dalrenex.marvin.ersadb.tintListForType
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.MathUtils
import java.util.Locale
import kotlin.math.max
import kotlin.properties.Delegates
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Point

class ClosestWaypointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ClosestWaypointViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The observable callback runs after the new value is stored, so item here is already the new
     * value; assigning an item equal to the previous one skips the rebuild.
     */
    var item :WaypointItem? by Delegates.observable(null) { _, before, _ ->
        if (before != item) {
            updateItem()
        }
    }

    /**
     * Extras are computed inside updateItem, so toggling them needs a full rebuild rather than a
     * visibility change.
     */
    var showExtras: Boolean by Delegates.observable(false) { _, before, _ ->
        if (before != showExtras) {
            updateItem()
        }
    }

    var showActions: Boolean by Delegates.observable(false) { _, before, _ ->
        if (before != showActions) {
            updateActions()
        }
    }

    /**
     * Listeners receive item?.entry, so they get null when no item is set.
     */
    var onDirectToClickListener :((WaypointEntry?) -> Unit)? = null
    var onAddToPlanClickListener :((WaypointEntry?) -> Unit)? = null

    /**
     * One paint is reused for every runway line; its colour is reset per runway pair before each
     * line is drawn.
     */
    private val runwayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = resources.getDimension(R.dimen.closest_waypoint_icon_runway_stroke_width)
        style = Paint.Style.STROKE
    }

    /**
     * The runway bitmap is a square of this many pixels on each side.
     */
    private val runwayBitmapSize = resources.getDimensionPixelSize(R.dimen.closest_waypoint_icon_size)

    /**
     * Observable delegates do not fire for their initial values, so these explicit calls render
     * the empty state and hide the buttons, since showActions starts false.
     */
    init {
        updateItem()
        updateActions()

        binding.addToPlanButton.setOnClickListener {
            onAddToPlanClickListener?.invoke(item?.entry)
        }
        binding.directToButton.setOnClickListener {
            onDirectToClickListener?.invoke(item?.entry)
        }
    }

    private fun updateItem() {
        // Local copy lets the compiler smart-cast the mutable property below.
        val item = item
        val entry = item?.entry
        val runwayPairs = item?.runwayPairs
        val type = entry?.type
        val subtype = entry?.subtype

        binding.subtype.text = subtype?.key

        // IFR entries never show a name. When a name exists, the code gets a trailing colon, e.g.
        // "ABC:" with the name on the line below; without one, that line is hidden.
        var name :CharSequence? = entry?.takeUnless { type == IFR }?.name?.trim()
        name = if (name.isNullOrEmpty()) entry?.code else "${entry?.code}:"
        binding.code.text = name
        // The name is computed again because the variable was overwritten with the code text
        // above.
        name = entry?.takeUnless { type == IFR }?.name?.trim()
        binding.name.setTextOrHide(name)

        // User waypoints override the texts above: an entry without an id shows the new-waypoint
        // string as its code, and the name line always uses displayName.
        if (entry?.type == USR) {
            if (entry.id == null) {
                binding.code.setText(com.dalrenex.marvin.core.R.string.new_waypoint)
            }
            binding.name.setTextOrHide(entry.displayName)
        }

        // A runway bitmap replaces the subtype icon only when at least one runway pair exists.
        val bitmap :Bitmap? = if (runwayPairs.isNullOrEmpty()) {
            null
        } else {
            // The envelope grows to cover both ends of every runway, in longitude and latitude
            // degrees.
            val envelope = Envelope()

            runwayPairs.forEach { pair ->
                val coord1 = coordinateOf(pair.r1.longitude, pair.r1.latitude)
                val coord2 = coordinateOf(pair.r2.longitude, pair.r2.latitude)

                envelope.expandToInclude(coord1.toGeometry().envelopeInternal)
                envelope.expandToInclude(coord2.toGeometry().envelopeInternal)
            }

            // The drawing area is a square centred on the envelope with 10% margin; e.g. width
            // 0.02 and height 0.01 give size 0.022 and left = centre.x − 0.011.
            val size = max(envelope.width, envelope.height) * 1.1f
            val centre = envelope.centre()
            val left = centre.x - (size / 2)
            val top = centre.y - (size / 2)

            val bmp = Bitmap.createBitmap(runwayBitmapSize, runwayBitmapSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)

            runwayPairs.forEach { pair ->
                runwayPaint.color = pair.surfaceType.paintColor(context)

                val c1 = coordinateOf(pair.r1.longitude, pair.r1.latitude)
                val p1 = c1.toGeometry()
                val pr1 = adjustedForEnvelope(p1, left, size, top)

                val c2 = coordinateOf(pair.r2.longitude, pair.r2.latitude)
                val p2 = c2.toGeometry()
                val pr2 = adjustedForEnvelope(p2, left, size, top)

                // Unit coordinates from adjustedForEnvelope are scaled by the canvas pixel size.
                canvas.drawLine(pr1.x * canvas.width, pr1.y * canvas.height, pr2.x * canvas.width, pr2.y * canvas.height, runwayPaint)
            }

            bmp
        }

        // For navaids the part of freq before "/" is kept and a ".000" suffix is cut, so "112.000
        // / CH57" becomes "112".
        val extra1 = when(type) {
            APT -> entry?.ctaf
            NAV -> (entry?.freq ?: "").let {
                if (it.contains("/")) it.split("/")[0].trim() else it
            }.let {
                if (it.endsWith(".000")) {
                    it.substring(0, it.indexOf("."))
                } else {
                    it
                }
            }
            else -> null
        }

        // APT shows elevation with " ft" unless it is 0; NAV shows the part of freq after "/",
        // e.g. "CH57", or null when there is no slash.
        val extra2 = when(type) {
            APT -> entry?.elevation?.takeUnless { it == 0 }?.let { "${it} ft" }
            NAV -> entry?.freq?.let {
                if (it.contains("/")) it.split("/")[1].trim() else null
            }
            else -> null
        }

        // The same type tint colours the icon, both buttons, the code text and the subtype badge.
        val tint = context.tintListForType(type)
        val iconRes = subtype?.iconResource

        if (bitmap != null) {
            // The runway bitmap carries its own surface colours, so the tint is cleared rather
            // than applied over it.
            binding.icon.imageTintList = null
            binding.icon.setImageBitmap(bitmap)
        } else {
            binding.icon.imageTintList = tint

            // Both null and -1 mean there is no icon resource, so the image is cleared.
            if (iconRes == null || iconRes == -1) {
                binding.icon.setImageDrawable(null)
            } else {
                binding.icon.setImageResource(iconRes)
            }
        }

        binding.addToPlanButton.imageTintList = tint
        binding.directToButton.imageTintList = tint
        binding.code.setTextColor(tint)
        binding.subtype.setTextColor(tint)
        binding.subtype.backgroundTintList = tint

        if (showExtras) {
            binding.extra1.setTextOrHide(extra1)
            binding.extra2.setTextOrInvisible(extra2)
        } else {
            // With extras off, both views are set to GONE regardless of their values.
            binding.extra1.visibility = GONE
            binding.extra2.visibility = GONE
        }

        val location = item?.currentLocation
        // Distance and radial appear only when the item carries a current location; otherwise null
        // is formatted to null for each.
        binding.distance.setTextOrInvisible(formatDistance(if (location != null && item != null) {
            item.distanceTo(location)
        } else {
            null
        }))

        binding.heading.setTextOrInvisible(formatHeading(if (location != null && item != null) {
            item.headingTo(location)
        } else {
            null
        }))
    }

    private fun updateActions() {
        binding.directToButton.visibility = if (showActions) VISIBLE else GONE
        binding.addToPlanButton.visibility = if (showActions) VISIBLE else GONE
    }

    companion object {
        private fun formatDistance(distance :Float?) :String? {
            return if (distance == null) {
                null
            } else {
                // Locale.US keeps the decimal point a dot; e.g. 12.34 gives "12.3nm".
                String.format(Locale.US, "%.1fnm", distance)
            }
        }

        private fun formatHeading(heading :Float?) :String? {
            return if (heading == null) {
                null
            } else {
                // The heading is normalised and passed through reverseCourse, then printed
                // zero-padded to three digits with an "R-" prefix; e.g. a result of 45.4 prints as
                // "R-045" followed by the degree mark.
                String.format(Locale.US, "R-%03.0f\u02da", MathUtils.reverseCourse(Conversions.normalizeDegrees(heading)))
            }
        }

        // Maps a point to unit coordinates within the square spanning from (left, top) with the given size.
        private fun adjustedForEnvelope(point :Point, left :Double, size :Double, top :Double) :PointF {
            // e.g. left 150.0, size 0.02 and point.x 150.005 give x = 0.25.
            val x = (point.x - left) / size
            val y = (point.y - top) / size

            return PointF(x.toFloat(), y.toFloat())
        }
    }
}
