/*
 * Shows one catalog row for either a saved waypoint or an import candidate, filling four text
 * views from a view binding. Each setter stores one source, clears the other and calls update.
 * Update picks the source, formats the coordinates and recolors all four fields, using the theme
 * text color that is resolved once during construction as the base color.
 */
package com.dalrenex.marvin.app.waypoints

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalrenex.android.getColorError
import com.dalrenex.android.getColorPrimary
import com.dalrenex.marvin.databinding.WaypointCatalogItemViewBinding
import com.dalrenex.marvin.model.Waypoint

/**
 * Every coordinate formatting call in update uses this value, so stored rows and candidate rows
 * show the same precision.
 */
private const val COORDINATE_DECIMAL_PLACES: Int = 1

/**
 * Catalog row showing either a stored waypoint or a waypoint import candidate.
 */
class WaypointCatalogItemView : LinearLayout {
	/**
	 * This is inflated and attached as a property initializer, which runs before any constructor
	 * body, so the update call at the end of init can already write to the views.
	 */
	private val binding: WaypointCatalogItemViewBinding = WaypointCatalogItemViewBinding.inflate(LayoutInflater.from(context), this, true)

	private var waypoint: Waypoint? = null
	private var importCandidate: WaypointCSV.WaypointImportCandidate? = null

	private var defaultTextColor: ColorStateList? = null

	constructor(context: Context) :
	super(context) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?) :
	super(context, attrs) {
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
	super(context, attrs, defStyleAttr) {
		init(context)
	}

	/**
	 * Reads the textColor of the theme's textAppearance style; if the theme gives none, black is
	 * used, so update always starts from a non-null color.
	 */
	private fun init(context: Context) {
		val typedValue = TypedValue()
		context.theme.resolveAttribute(android.R.attr.textAppearance, typedValue, true)
		val typeArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.textColor))
		defaultTextColor = typeArray.getColorStateList(0)
		typeArray.recycle()

		if(defaultTextColor == null) {
			defaultTextColor = ColorStateList.valueOf(Color.BLACK)
		}

		update()
	}

	fun setWaypoint(waypoint: Waypoint?) {
		this.waypoint = waypoint
		importCandidate = null
		update()
	}

	fun setWaypointImportCandidate(importCandidate: WaypointCSV.WaypointImportCandidate?) {
		waypoint = null
		this.importCandidate = importCandidate
		update()
	}

	private fun update() {
		var textColor = defaultTextColor

		when {
			waypoint != null -> {
				binding.waypointCatCode.text = waypoint!!.code
				binding.waypointCatName.text = waypoint!!.name
				binding.waypointCatLat.text = waypoint!!.getLatitudeString(COORDINATE_DECIMAL_PLACES)
				binding.waypointCatLon.text = waypoint!!.getLongitudeString(COORDINATE_DECIMAL_PLACES)
			}
			importCandidate != null -> {
				val candidate = importCandidate!!

				binding.waypointCatCode.text = candidate.code
				binding.waypointCatName.text = candidate.name

				val lat = candidate.latitude
				// A NaN coordinate leaves the field blank instead of being formatted.
				if(!lat.isNaN()) {
					binding.waypointCatLat.text = Waypoint.formatLatitude(lat, COORDINATE_DECIMAL_PLACES)
				} else {
					binding.waypointCatLat.text = ""
				}

				val lon = candidate.longitude
				if(!lon.isNaN()) {
					binding.waypointCatLon.text = Waypoint.formatLongitude(lon, COORDINATE_DECIMAL_PLACES)
				} else {
					binding.waypointCatLon.text = ""
				}

				// An overwriting candidate turns the row the primary color, but validity is
				// checked afterwards, so the error color wins when both apply.
				if(candidate.isGoingToOverwrite) {
					textColor = ColorStateList.valueOf(getColorPrimary(context))
				}

				if(!candidate.isValid) {
					textColor = ColorStateList.valueOf(getColorError(context))
				}
			}
			else -> {
				binding.waypointCatCode.text = null
				binding.waypointCatName.text = null
				binding.waypointCatLat.text = null
				binding.waypointCatLon.text = null
			}
		}

		// Colors are set in every branch, including the cleared one, so a reused row that showed
		// an overwriting or invalid candidate goes back to the default color.
		binding.waypointCatCode.setTextColor(textColor)
		binding.waypointCatName.setTextColor(textColor)
		binding.waypointCatLat.setTextColor(textColor)
		binding.waypointCatLon.setTextColor(textColor)
	}
}
