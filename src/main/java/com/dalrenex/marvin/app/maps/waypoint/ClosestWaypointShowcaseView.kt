/*
 * Renders a card for one waypoint item: code and name, a drawn runway diagram or type icon,
 * frequency or elevation details, coordinates, distance and radial from the current location,
 * daylight times, METAR weather with a windsock, and landing fees. Assigning item reruns
 * updateItem and updateLandingFees through WaypointItemObservable, and assigning showActions
 * reruns updateActions through ShowActionsObservable. init calls all four updaters once, so the
 * empty state is on screen before any assignment. The METAR age label is refreshed separately by a
 * once-a-minute timer started on attach. Buttons and the attribution icon pass the current entry
 * or attribution HTML to optional callback properties.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.getHostLifecycleOwner
import com.dalrenex.android.setTextOrHide
import com.dalrenex.android.setTextOrInvisible
import com.dalrenex.android.setTextWithBulletSpan
import com.dalrenex.jts.coordinateOf
import com.dalrenex.jts.toGeometry
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.ForegroundTracker
import com.dalrenex.marvin.databinding.ClosestWaypointShowcaseViewBinding
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.tintListForType
import com.dalrenex.marvin.inject.injector
import com.dalrenex.marvin.rx.takeWhile
import com.dalrenex.marvin.smartbrief.ObservationTimeFormatter
import com.dalrenex.marvin.smartbrief.observations.CivilMetarColorCode
import com.dalrenex.marvin.smartbrief.observations.SurfaceWind
import com.dalrenex.marvin.smartbrief.observations.format
import com.dalrenex.marvin.util.Conversions
import com.dalrenex.marvin.util.CoordinateDisplayFormat
import com.dalrenex.marvin.util.MathUtils
import com.dalrenex.time.getCivilTwilight
import com.dalrenex.time.getSunriseSunset

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

import org.locationtech.jts.geom.Envelope

class ClosestWaypointShowcaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * The two-argument inflate attaches the binding's views directly to this layout as children.
   */
  private val binding = ClosestWaypointShowcaseViewBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Both fields are filled by injector.inject in init, and reading either before that throws
   * because they are lateinit.
   */
  @Inject internal lateinit var foregroundTracker: ForegroundTracker
  @Inject internal lateinit var observationTimeFormatter: ObservationTimeFormatter

  /**
   * This paint is shared by all runway pairs, and updateItem overwrites its colour for each pair,
   * so every line must be drawn right after its pair sets the colour.
   */
  private val runwayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    strokeWidth = resources.getDimension(R.dimen.closest_waypoint_showcase_icon_runway_stroke_width)
    style = Paint.Style.STROKE
  }

  /**
   * Side length in pixels of the square runway bitmap.
   */
  private val runwayBitmapSize =
      resources.getDimensionPixelSize(R.dimen.closest_waypoint_showcase_icon_size)
  private val textBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.WHITE
    style = Paint.Style.STROKE
    strokeWidth =
      resources.getDimension(R.dimen.closest_waypoint_showcase_icon_runway_text_border)
  }

  /**
   * The colour is set for each pair to the runway surface colour, so each label box matches its
   * line.
   */
  private val textBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }

  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.WHITE
    textSize = resources.getDimension(R.dimen.closest_waypoint_showcase_icon_runway_text_size)
  }

  /**
   * Padding added on every side of a runway label's text bounds.
   */
  private val textBoxPadding = resources.getDimension(R.dimen.closest_waypoint_showcase_icon_runway_text_padding)

  /**
   * Prints 24-hour time with no separator, so 06:05 prints as 0605.
   */
  private val lightTimeFormat = DateTimeFormatter.ofPattern("HHmm")

  /**
   * Assigning an item that is not equal to the current one reruns updateItem and updateLandingFees
   * but not updateTime, so the METAR age waits for the next timer tick.
   */
  var item: WaypointItem? by WaypointItemObservable(null, this)

  /**
   * A changed value reruns updateActions only.
   */
  var showActions: Boolean by ShowActionsObservable(true, this)

  var onAddToPlanClickListener: ((WaypointEntry?) -> Unit)? = null

  var onDirectToClickListener: ((WaypointEntry?) -> Unit)? = null

  var onQuickBriefingClickListener: ((WaypointEntry?) -> Unit)? = null

  /**
   * Receives the attribution HTML captured the last time updateLandingFees ran.
   */
  var onLandingFeesAttributionClickListener: ((String) -> Unit)? = null

  /**
   * Property initializers and init run in declaration order, so the paints, formatter and
   * delegates above must stay declared before this block, because the update calls read them.
   */
  init {
    injector.inject(this)

    updateItem()
    updateTime()
    updateActions()
    updateLandingFees()

    // The handlers read item when clicked, not when registered, so they pass the current entry,
    // which is null when no item is set.
    binding.addToPlanButton.setOnClickListener {
      onAddToPlanClickListener?.invoke(item?.entry)
    }

    binding.directToButton.setOnClickListener {
      onDirectToClickListener?.invoke(item?.entry)
    }

    binding.quickBriefingButton.setOnClickListener {
      onQuickBriefingClickListener?.invoke(item?.entry)
    }
  }

  /**
   * Rebuilds every item-dependent view from the current item; with no item, entry and runwayPairs
   * are null and each view falls back to its empty state. It also reads showActions for the quick
   * briefing button, using the same rule as updateActions.
   */
  internal fun updateItem() {
    val item = item
    val entry = item?.entry
    val runwayPairs = item?.runwayPairs

    val type = entry?.type
    val subtype = entry?.subtype

    binding.subtype.setText(subtype?.key)

    // IFR entries never show a name. The code gets a trailing colon only when a non-blank name
    // follows it, on the line below; without one, that line is hidden.
    val name = if (type == WaypointEntry.Type.IFR) null else entry?.name?.trim()
    val id = when {
      name.isNullOrEmpty() -> entry?.code
      else -> "${entry?.code}:"
    }
    binding.code.setText(id)
    binding.name.setTextOrHide(name)

    // Runs after the generic name logic and overrides it for user waypoints: an unsaved one (null
    // id) shows the new-waypoint string as its code, and the name becomes displayName.
    if (entry?.type == WaypointEntry.Type.USR) {
      if (entry.id == null) {
        binding.code.setText(com.dalrenex.marvin.core.R.string.new_waypoint)
      }
      binding.name.setTextOrHide(entry.displayName)
    }

    // The diagram is built only when there is at least one runway pair; otherwise the subtype icon
    // is used below.
    val runwayBitmap = if (runwayPairs.isNullOrEmpty()) {
      null
    } else {
      // The bounds span both ends of every pair.
      val bounds = Envelope()
      for (runwayPair in runwayPairs) {
        bounds.expandToInclude(
          coordinateOf(runwayPair.r1.longitude, runwayPair.r1.latitude).toGeometry().envelopeInternal
        )
        bounds.expandToInclude(
          coordinateOf(runwayPair.r2.longitude, runwayPair.r2.latitude).toGeometry().envelopeInternal
        )
      }
      // The square is 25% larger than the longer side of the bounds and centred on them. Example:
      // bounds 0.02 wide and 0.01 high give size 0.025, so the wide axis maps to 0.1..0.9 of the
      // bitmap and the short axis to 0.3..0.7.
      val size = max(bounds.width, bounds.height) * 1.25
      val min = bounds.centre().x - size / 2.0 to bounds.centre().y - size / 2.0
      Bitmap.createBitmap(runwayBitmapSize, runwayBitmapSize, Bitmap.Config.ARGB_8888).also { bitmap ->
        val canvas = Canvas(bitmap)
        for (runwayPair in runwayPairs) {
          val runwayPaintColor = runwayPair.surfaceType.paintColor(context)
          runwayPaint.color = runwayPaintColor
          textBackgroundPaint.color = runwayPaintColor

          // Returns fractions of the square, which are scaled by the canvas size when drawing.
          val floorPlanPair1 = adjustedForEnvelope(
            runwayPair.r1.longitude,
            runwayPair.r1.latitude,
            min,
            size
          )

          val floorPlanPair2 = adjustedForEnvelope(
            runwayPair.r2.longitude,
            runwayPair.r2.latitude,
            min,
            size
          )

          // Each label box is centred on the origin. width()/2 is integer division, so a text
          // width of 15 gives a half-width of 7 before padding.
          val textBounds1 = Rect().also {  textPaint.getTextBounds(runwayPair.r1.name, 0, runwayPair.r1.name.length, it)  }
          val textBox1 = RectF(
              -textBounds1.width() / 2 - textBoxPadding,
              -textBounds1.height() / 2 - textBoxPadding,
              textBounds1.width() / 2 + textBoxPadding,
              textBounds1.height() / 2 + textBoxPadding
          )

          val textBounds2 = Rect().also {  textPaint.getTextBounds(runwayPair.r2.name, 0, runwayPair.r2.name.length, it)  }
          val textBox2 = RectF(
            -textBounds2.width() / 2 - textBoxPadding,
            -textBounds2.height() / 2 - textBoxPadding,
            textBounds2.width() / 2 + textBoxPadding,
            textBounds2.height() / 2 + textBoxPadding
          )

          // Pairs are drawn in list order, each line before its labels, so a later pair's line can
          // cross an earlier pair's labels.
          canvas.drawLine(
              floorPlanPair1.x * canvas.width,
              floorPlanPair1.y * canvas.height,
              floorPlanPair2.x * canvas.width,
              floorPlanPair2.y * canvas.height,
              runwayPaint
          )

          // Translating to the runway end places the origin-centred box on that end. restore
          // undoes the shift, so the second label's translate starts from the unshifted canvas.
          canvas.save()
          canvas.translate(floorPlanPair1.x * canvas.width, floorPlanPair1.y * canvas.height)

          // The fill is drawn before the border, so the white stroke stays visible on top.
          canvas.drawRect(textBox1.left, textBox1.top, textBox1.right, textBox1.bottom, textBackgroundPaint)
          canvas.drawRect(textBox1.left, textBox1.top, textBox1.right, textBox1.bottom, textBorderPaint)
          // getTextBounds is measured from the text origin on the baseline, so subtracting its
          // exact centre from the box centre puts the centre of the glyphs at the centre of the
          // box.
          canvas.drawText(
              runwayPair.r1.name,
              textBox1.centerX() - textBounds1.exactCenterX(),
              textBox1.centerY() - textBounds1.exactCenterY(),
              textPaint
          )

          canvas.restore()
          canvas.save()
          canvas.translate(floorPlanPair2.x * canvas.width, floorPlanPair2.y * canvas.height)

          canvas.drawRect(textBox2.left, textBox2.top, textBox2.right, textBox2.bottom, textBackgroundPaint)
          canvas.drawRect(textBox2.left, textBox2.top, textBox2.right, textBox2.bottom, textBorderPaint)
          canvas.drawText(
              runwayPair.r2.name,
              textBox2.centerX() - textBounds2.exactCenterX(),
              textBox2.centerY() - textBounds2.exactCenterY(),
              textPaint
          )

          canvas.restore()
        }
      }
    }

    // code and subcode feed extra1 and extra2. Airports give CTAF and elevation, with an elevation
    // of 0 treated as absent; types other than APT and NAV give neither.
    val (code, subcode) = if (entry != null) {
      when (type) {
        WaypointEntry.Type.APT -> {
          entry.ctaf to entry.elevation.takeIf { it != 0 }?.let { "$it ft" }
        }
        WaypointEntry.Type.NAV -> {
          // A NAV freq of the form "a/b" splits into trimmed halves, and any parts after a second
          // slash are dropped. A null freq becomes an empty code.
          val (code, subcode) = (entry.freq ?: "").let {
            if (it.contains("/")) {
              it.split("/").let { it[0].trim() to it[1].trim() }
            } else {
              it to null
            }
          }
          (if (code.endsWith(".000")) code.substring(0, code.indexOf(".")) else code) to subcode
        }
        else -> null to null
      }
    } else {
      null to null
    }

    val coordFormat = CoordinateDisplayFormat.DD_MM_M
    val coordDisplay = entry?.let { coordFormat.formatDisplayInfo(it.latitude, it.longitude) }

    val mgrsFormat = CoordinateDisplayFormat.MGRS
    // The MGRS and UTM strings are computed for any entry but kept only when showMgrsUtm is true.
    val mgrsDisplay = entry?.let { mgrsFormat.formatDisplayInfo(it.latitude, it.longitude) }.takeIf { item?.showMgrsUtm == true }

    val utmFormat = CoordinateDisplayFormat.UTM
    val utmDisplay = entry?.let { utmFormat.formatDisplayInfo(it.latitude, it.longitude) }.takeIf { item?.showMgrsUtm == true }

    val tint = context.tintListForType(type)
    val iconRes = subtype?.iconResource
    // The runway diagram takes precedence over the subtype icon and clears the tint so its surface
    // colours are not recoloured. An iconResource of -1 counts as no icon.
    if (runwayBitmap != null) {
      binding.icon.imageTintList = null
      binding.icon.setImageBitmap(runwayBitmap)
    } else {
      binding.icon.imageTintList = tint
      if (iconRes != null && iconRes != -1) {
        binding.icon.setImageResource(iconRes)
      } else {
        binding.icon.setImageDrawable(null)
      }
    }

    binding.addToPlanButton.imageTintList = tint
    binding.directToButton.imageTintList = tint

    binding.quickBriefingButton.imageTintList = tint
    // Uses the same rule as updateActions, so the two must change together.
    binding.quickBriefingButton.isVisible = showActions && entry?.type == WaypointEntry.Type.APT

    binding.code.setTextColor(tint)
    binding.subtype.setTextColor(tint)
    binding.subtype.backgroundTintList = tint

    binding.landingFeesTitle.setTextColor(tint)
    binding.landingFeesAttribution.imageTintList = tint

    binding.extra1.setTextOrHide(code)
    binding.extra2.setTextOrInvisible(subcode)

    binding.coord.setTextOrHide(coordDisplay?.singleLine, binding.coordLabel)
    binding.mgrs.setTextOrHide(
      mgrsDisplay?.singleLine,
      binding.mgrsLabel
    )
    binding.utm.setTextOrHide(
      utmDisplay?.singleLine,
      binding.utmLabel
    )

    val location = item?.currentLocation
    // Distance and radial need both a current location and an item; the formatters turn null into
    // null.
    binding.distance.setTextOrInvisible(formatDistance(location?.let { item?.distanceTo(it) }))
    binding.heading.setTextOrInvisible(formatHeading(location?.let { item?.headingTo(it) }))

    if (entry != null && entry.location != null) {

      val locationRef = entry.location!!

      // Civil twilight for today at the entry's location; the first value is used as sunrise and
      // the second as sunset, and with fewer than two values the text is N/A.
      val times = Calendar.getInstance().let { getCivilTwilight(it, locationRef.latitude, locationRef.longitude) }

      val sunriseTime = if (times.isNotEmpty()) times[0] else null
      val sunsetTime = if (times.size > 1) times[1] else null

      // Times are printed in UTC, not in the device time zone.
      binding.sunlight.text = if (sunriseTime != null && sunsetTime != null) {
        resources.getString(
            com.dalrenex.marvin.core.R.string.sunlight_format,
            lightTimeFormat.format(sunriseTime.atOffset(ZoneOffset.UTC)),
            lightTimeFormat.format(sunsetTime.atOffset(ZoneOffset.UTC)))
      } else {
        "N/A"
      }

      // Only the second value from getSunriseSunset is used, as the sunset time.
      val times2 = Calendar.getInstance().let { getSunriseSunset(it, locationRef.latitude, locationRef.longitude) }
      val sunsetTime2 = if (times2.size > 1) times2[1] else null

      binding.sunset.text = if (sunsetTime2 != null) {
        resources.getString(
          com.dalrenex.marvin.core.R.string.sunset_format,
          lightTimeFormat.format(sunsetTime2.atOffset(ZoneOffset.UTC))
        )
      } else {
        "N/A"
      }
    } else {
      // Without a location the daylight texts are cleared rather than set to N/A.
      binding.sunlight.text = null
      binding.sunset.text = null
    }

    val metar = item?.metar
    if (metar != null) {
      val surfaceWind = metar.surfaceWind
      val speed = surfaceWind?.speed
      val bearing = surfaceWind?.bearing
      // Missing wind, a speed of 0 or less, or a missing bearing hides both the sock and the text.
      // Image and rotation are reset so nothing from an earlier item lingers.
      if (speed == null || speed <= 0 || bearing == null) {
        binding.windSock.isGone = true
        binding.windSock.setImageDrawable(null)
        binding.windSock.rotation = 0f

        binding.windText.isGone = true
      } else {
        when (bearing) {
          is SurfaceWind.Bearing.Value -> {
            binding.windSock.isGone = false
            // The speed picks the highest threshold it reaches: 10 selects windsock_9, and 2
            // selects windsock_0.
            binding.windSock.setImageResource(when {
              speed >= 15 -> R.drawable.windsock_15
              speed >= 12 -> R.drawable.windsock_12
              speed >= 9 -> R.drawable.windsock_9
              speed >= 6 -> R.drawable.windsock_6
              speed >= 3 -> R.drawable.windsock_3
              else -> R.drawable.windsock_0
            })
            binding.windSock.rotation = bearing.degrees.toFloat()
          }
          else -> {
            binding.windSock.isGone = true
            binding.windSock.setImageDrawable(null)
            binding.windSock.rotation = 0f
          }
        }

        binding.windText.setTextOrHide(surfaceWind?.shortText())
      }

      binding.metarLabel.isVisible = true
      binding.metarText.isVisible = true

      val metarColor = with(CivilMetarColorCode) { metar.civilMetarColor() }
      val title = resources.getString(metarColor.titleRes)
      val description = resources.getString(metarColor.descriptionRes)
      val uiColor = metarColor.uiColor(context)

      // The label reads "title - description", with a bullet in the METAR colour.
      val text = SpannableString("$title - $description")
      binding.metarLabel.setTextWithBulletSpan(text, uiColor)

      binding.metarText.setTextOrHide(metar.format(context))
    } else {
      // Without a METAR all weather views are hidden, including wind views that an earlier item
      // may have shown.
      binding.metarLabel.isVisible = false
      binding.metarText.isVisible = false

      binding.windText.isVisible = false
      binding.windSock.isVisible = false
    }
  }

  /**
   * Shows the METAR type code followed by a short time-ago for its observation time, or hides the
   * label when either is missing. It runs from init and from the timer, not on item changes.
   */
  private fun updateTime() {
    val metar = item?.metar
    val time = metar
      ?.time
      ?.toInstant()
      ?.let { instant ->
        observationTimeFormatter.printTimeAgo(context, instant, ObservationTimeFormatter.TimeAgoFormat.SHORT)
      }
    binding.metarTime.setTextOrHide(if (metar != null && time != null) "${metar.type.code} $time" else null)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Ticks immediately and then every minute while the takeWhile on foregroundTracker's
    // foreground stream lets it run. It is disposed through AutoDispose on the host lifecycle
    // owner, and each attach starts a new subscription.
    Observable.interval(0, 1, TimeUnit.MINUTES)
      .takeWhile(foregroundTracker.foreground())
      .observeOn(AndroidSchedulers.mainThread())
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getHostLifecycleOwner())))
      .subscribe {
        updateTime()
      }
  }

  /**
   * Only toggles visibility; quick briefing also requires an APT entry.
   */
  internal fun updateActions() {
    binding.directToButton.isVisible = showActions
    binding.addToPlanButton.isVisible = showActions
    binding.quickBriefingButton.isVisible = showActions && item?.entry?.type == WaypointEntry.Type.APT
  }

  /**
   * Shows the fee group only when the item has landing fees. LinkMovementMethod makes links in the
   * HTML charge text clickable. The attribution icon appears only when attribution HTML exists,
   * and its click handler captures that string.
   */
  internal fun updateLandingFees() {
    val landingFees = item?.landingFees
    if (landingFees != null) {
      binding.landingFeesGroup.isVisible = true

      binding.landingFees.movementMethod = LinkMovementMethod.getInstance()
      binding.landingFees.text = Html.fromHtml(landingFees.chargeRateHtml, Html.FROM_HTML_MODE_LEGACY)

      val attributionHtml = landingFees.attributionHtml
      if (attributionHtml != null) {
        binding.landingFeesAttribution.isVisible = true
        binding.landingFeesAttribution.setOnClickListener {
          onLandingFeesAttributionClickListener?.invoke(attributionHtml)
        }
      } else {
        binding.landingFeesAttribution.isVisible = false
      }
    } else {
      binding.landingFeesGroup.isGone = true
    }
  }

  companion object {

    /**
     * Locale.US keeps the dot as decimal separator, so 12.345 gives "12.3nm".
     */
    private fun formatDistance(distanceNm: Float?): String? {
      return distanceNm?.let { "%.1fnm".format(Locale.US, it) }
    }

    /**
     * The degrees are normalised, passed through MathUtils.reverseCourse, and then zero-padded to
     * three digits without decimals, so a result of 45.4 prints as "R-045˚".
     */
    private fun formatHeading(degrees: Float?): String? {
      return degrees?.let { "R-%03.0f\u02da".format(Locale.US, MathUtils.reverseCourse(Conversions.normalizeDegrees(it))) }
    }

    /**
     * Translates the input latitude/longitude pair into a floor plan point relative to an envelope.
     *
     * @param longitude  decimal degrees longitude.
     * @param latitude   decimal degrees latitude.
     * @param min        Min point with the -x/-y axes being the left-top corner.
     * @param size       width and height of the square area covered by the floor plan.
     * @return relative latitude/longitude with x/y axes as values between 0 and 1. 0,0 is left,top.
     *     1,1 is right,bottom.
     */
    private fun adjustedForEnvelope(
      longitude: Double,
      latitude: Double,
      min: kotlin.Pair<Double, Double>,
      size: Double
    ): PointF {
      // The point is converted the same way as the bounds in updateItem, so with that 1.25 margin
      // every runway end falls between 0.1 and 0.9 on both axes.
      val point = coordinateOf(longitude, latitude).toGeometry()
      val x = point.x
      val y = point.y

      val relativeX = (x - min.first) / size
      val relativeY = (y - min.second) / size

      return PointF(relativeX.toFloat(), relativeY.toFloat())
    }
  }
}
