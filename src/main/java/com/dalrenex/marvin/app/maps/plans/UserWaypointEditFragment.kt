package com.dalrenex.marvin.app.maps.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.settings.waypoints.DuplicateUserWaypointException
import com.dalrenex.marvin.app.settings.waypoints.UserWaypoints
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.UserWaypointEditFragmentBinding
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.model.Waypoint
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.util.CoordinateInputFormat
import com.dalrenex.marvin.util.FormUtils
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Changing a key string stops finding values stored under the old one.
 */
private const val KEY_ID = "id"
private const val KEY_LAT = "lat"
private const val KEY_LON = "lon"
private const val KEY_INDEX = "index"
private const val MODE_PLAN = 1
private const val MODE_MAP = 2
private const val MODE_LIST = 3

/**
 * Creates or edits a user waypoint: its code, name and position. Coordinates are typed in the
 * format chosen with the format button (kept in [UserWaypointSettings]); a hemisphere letter or a
 * minus sign gives the side. Codes are unique among user waypoints. Saving an edited waypoint
 * also updates it in the current plan.
 */
class UserWaypointEditFragment : BaseDialogFragment() {

    @Inject internal lateinit var flightDirector: FlightDirector
    @Inject internal lateinit var userWaypoints: UserWaypoints
    @Inject internal lateinit var waypointManager: WaypointManager
    @Inject internal lateinit var myAircraft: MyAircraft
    @Inject internal lateinit var userWaypointSettings: UserWaypointSettings

    private var _binding: UserWaypointEditFragmentBinding? = null

    /**
     * Valid only between onCreateContentView and onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * The waypoint being edited; null for a new one.
     */
    private val existingWaypoint: Waypoint?
        get() = requireArguments().getString(KEY_ID)?.let { userWaypoints.getUserWaypoint(it) }

    private var coordinateFormat = CoordinateInputFormat.DD_MM_M

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UserWaypointEditFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        val waypoint = existingWaypoint
        dialog?.setTitle(if (waypoint == null) R.string.new_waypoint else R.string.user_waypoints)
        coordinateFormat = userWaypointSettings.coordinateInputFormat
        binding.userWaypointCoordinateFormat.setText(coordinateFormat.nameResId)

        // Restored fields keep what was typed.
        if (savedInstanceState == null) {
            binding.userWaypointCode.setText(waypoint?.code)
            binding.userWaypointName.setText(waypoint?.name)
            initialLocation(waypoint)?.let { showLocation(it.latitude, it.longitude) }
        }

        binding.userWaypointCoordinateFormat.setOnClickListener { nextCoordinateFormat() }
        binding.userWaypointOk.setOnClickListener { validateAndSave() }
        binding.userWaypointCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * The waypoint's own position, else the position it was asked for, else the aircraft's.
     */
    private fun initialLocation(waypoint: Waypoint?): LatLong? {
        val arguments = requireArguments()
        return when {
            waypoint != null -> Location(waypoint.latitude, waypoint.longitude)
            arguments.containsKey(KEY_LAT) -> Location(arguments.getDouble(KEY_LAT), arguments.getDouble(KEY_LON))
            myAircraft.lastPosition.isNonZero -> myAircraft.lastPosition
            else -> null
        }
    }

    /**
     * Switches to the next coordinate format, converting what is typed if it can be read.
     */
    private fun nextCoordinateFormat() {
        val latitude = parseCoordinate(FormUtils.value(binding.userWaypointLatitude), 'N', 'S')
        val longitude = parseCoordinate(FormUtils.value(binding.userWaypointLongitude), 'E', 'W')
        val formats = CoordinateInputFormat.entries
        coordinateFormat = formats[(coordinateFormat.ordinal + 1) % formats.size]
        userWaypointSettings.coordinateInputFormat = coordinateFormat
        binding.userWaypointCoordinateFormat.setText(coordinateFormat.nameResId)
        if (latitude != null && longitude != null) showLocation(latitude, longitude)
    }

    private fun showLocation(latitude: Double, longitude: Double) {
        binding.userWaypointLatitude.setText(formatCoordinate(latitude, 'N', 'S'))
        binding.userWaypointLongitude.setText(formatCoordinate(longitude, 'E', 'W'))
    }

    /**
     * Writes e.g. "S 33 56.8" for DD_MM_M, "S 33 56 47" for DD_MM_SS and "S 33.946" for DD_DDD.
     */
    private fun formatCoordinate(value: Double, positive: Char, negative: Char): String {
        val hemisphere = if (value < 0) negative else positive
        val format = coordinateFormat
        val precision = 10.0.pow(format.precision)
        val units = when {
            format.includesSeconds -> 3600.0
            format.includesMinutes -> 60.0
            else -> 1.0
        }
        // Rounded once in the smallest unit, so 59.96 minutes carries into the degrees.
        val total = (abs(value) * units * precision).roundToLong() / precision
        val text = when {
            format.includesSeconds -> {
                val seconds = total.roundToLong()
                String.format(Locale.US, "%d %02d %02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
            }
            format.includesMinutes -> {
                val degrees = (total / 60).toLong()
                String.format(Locale.US, "%d %0${3 + format.precision}.${format.precision}f", degrees, total - degrees * 60)
            }
            else -> String.format(Locale.US, "%.${format.precision}f", total)
        }
        return "$hemisphere $text"
    }

    /**
     * Reads degrees, optionally followed by minutes and seconds, separated by blanks or by the
     * °, ' and " signs. The side comes from a hemisphere letter before or after the numbers, or a
     * leading minus. Gives null for anything else.
     */
    private fun parseCoordinate(text: String, positive: Char, negative: Char): Double? {
        var rest = text.trim().uppercase(Locale.US)
        var sign = 1.0
        when {
            rest.startsWith(negative) || rest.endsWith(negative) -> sign = -1.0
            rest.startsWith('-') -> sign = -1.0
            rest.startsWith(positive) || rest.endsWith(positive) -> Unit
        }
        rest = rest.trim(positive, negative, '-', '+', ' ')
        val parts = rest.split(Regex("[\\s°'\"]+")).filter { it.isNotEmpty() }
        if (parts.isEmpty() || parts.size > 3) return null
        val numbers = parts.map { it.toDoubleOrNull() ?: return null }
        if (numbers.drop(1).any { it < 0 || it >= 60 }) return null
        return sign * numbers.foldIndexed(0.0) { index, sum, number -> sum + number / 60.0.pow(index) }
    }

    private fun validateAndSave() {
        val code = FormUtils.value(binding.userWaypointCode)
        val name = FormUtils.value(binding.userWaypointName).takeIf { it.isNotEmpty() }
        val latitude = parseCoordinate(FormUtils.value(binding.userWaypointLatitude), 'N', 'S')
        val longitude = parseCoordinate(FormUtils.value(binding.userWaypointLongitude), 'E', 'W')

        if (code.isEmpty()) {
            showError(getString(R.string.code_is_required))
            return
        }
        if (latitude == null || longitude == null || !Waypoint.validateLatLon(latitude, longitude)) {
            showError(getString(R.string.invalid))
            return
        }

        val existing = existingWaypoint
        val waypoint = existing?.copy(code = code, name = name, latitude = latitude, longitude = longitude)
            ?: Waypoint.createUserWaypoint(latitude, longitude, WaypointEntry.Subtype.USR, code, name)

        val saved = try {
            userWaypoints.saveUserWaypoint(waypoint)
        } catch (e: DuplicateUserWaypointException) {
            showError(getString(R.string.duplicate_waypoint))
            return
        }

        // Plan entries of this waypoint take the new values at their own positions in the plan.
        if (existing != null) {
            flightDirector.plan?.waypoints?.filter { it.id == saved.id }?.forEach { planWaypoint ->
                flightDirector.replaceWaypointInPlan(saved.copy(index = planWaypoint.index))
            }
        }
        dismiss()
    }

    private fun showError(message: String) {
        binding.userWaypointError.text = message
        binding.userWaypointError.visibility = View.VISIBLE
    }

    override fun inject(injector: DialogFragmentInjector) = injector.inject(this)

    companion object {
        /**
         * A new waypoint at [location], dropped from the map.
         */
        fun create(location: LatLong): UserWaypointEditFragment = UserWaypointEditFragment().apply {
            arguments = Bundle().apply {
                putDouble(KEY_LAT, location.latitude)
                putDouble(KEY_LON, location.longitude)
            }
        }

        /**
         * Edits the user waypoint with [id].
         */
        fun create(id: String): UserWaypointEditFragment = UserWaypointEditFragment().apply {
            arguments = Bundle().apply { putString(KEY_ID, id) }
        }

        /**
         * A new waypoint, starting at the aircraft's position if it has one.
         */
        fun createNewWaypoint(): UserWaypointEditFragment = UserWaypointEditFragment().apply {
            arguments = Bundle()
        }
    }
}
