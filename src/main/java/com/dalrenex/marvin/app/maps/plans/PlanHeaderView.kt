/*
 * Shows a flight plan's distance, duration and fuel next to two spinners that pick the active
 * aircraft and pilot profile. The host pushes data in through the two update overloads. Each
 * assignment goes to a private property whose delegate reruns the matching refresh only when the
 * new value differs from the stored one, so repeated pushes of equal data leave the views alone.
 * Spinner picks travel back out through the two nullable callbacks, which the host sets.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.settings.profiles.AircraftProfile
import com.dalrenex.marvin.app.settings.profiles.PilotProfile
import com.dalrenex.marvin.app.settings.profiles.ProfileManager
import com.dalrenex.marvin.app.widget.SimpleSpinnerAdapter
import com.dalrenex.marvin.databinding.PlanHeaderViewBinding
import com.dalrenex.marvin.model.Plan
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.dalrenex.marvin.core.R as CoreR

class PlanHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GridLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: PlanHeaderViewBinding = PlanHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    var onActiveAircraftChanged: ((aircraftProfile: AircraftProfile) -> Unit)? = null
    var onActivePilotChanged: ((pilotProfile: PilotProfile) -> Unit)? = null
    /**
     * Holds the value returned by copy() in update, so the change check compares against that
     * snapshot and not against the director's own object.
     */
    private var plan: Plan? by observableIfChanged(null) { _, _, _ ->
        updatePlan()
    }
    private var aircraftProfiles: List<AircraftProfile> by observableIfChanged(emptyList()) { _, _, _ ->
        updateAircraftProfiles()
    }
    /**
     * A changed id alone also rebuilds the whole aircraft adapter, not just the selection.
     */
    private var activeAircraftId: String? by observableIfChanged(null) { _, _, _ ->
        updateAircraftProfiles()
    }
    private var pilotProfiles: List<PilotProfile> by observableIfChanged(emptyList()) { _, _, _ ->
        updatePilotProfiles()
    }
    private var activePilotId: String? by observableIfChanged(null) { _, _, _ ->
        updatePilotProfiles()
    }

    init {
        val aircraftSpinner = binding.aircraftSpinner

        aircraftSpinner.iconRes = R.drawable.ic_airplane
        // Fires the host callback with whatever profile the spinner now holds.
        aircraftSpinner.selectedItemChangedAction = {
            val profile = aircraftSpinner.selectedItem as AircraftProfile
            onActiveAircraftChanged?.invoke(profile)
        }

        val pilotSpinner = binding.pilotSpinner

        pilotSpinner.iconRes = CoreR.drawable.ic_person
        pilotSpinner.selectedItemChangedAction = {
            val profile = pilotSpinner.selectedItem as PilotProfile
            onActivePilotChanged?.invoke(profile)
        }
    }

    fun update(flightDirector: FlightDirector) {
        plan = flightDirector.plan?.copy()
    }

    /**
     * Each changed assignment refreshes its spinner at once, so when both a list and its id change
     * the spinner is rebuilt twice; the second pass sees both new values.
     */
    fun update(profileManager: ProfileManager) {
        aircraftProfiles = profileManager.aircraftProfiles
        activeAircraftId = profileManager.activeAircraftId
        pilotProfiles = profileManager.pilotProfiles
        activePilotId = profileManager.activePilotId
    }

    private fun updatePlan() {
        val plan = plan

        if (plan == null) {
            clear()

            return
        }

        // Locale.ROOT keeps ASCII digits whatever the device locale, and %.0f rounds to a whole
        // number, so 12.6 shows as 13.
        binding.distance.text = String.format(Locale.ROOT, "%.0f %s", plan.distance, context.getString(CoreR.string.nautical_miles_short))

        // Divides totalTime by 60 and rounds with halves going up, so 5430 becomes 90.5 and then
        // 91 minutes.
        val minutes = (plan.totalTime / 60.0f).roundToInt()

        binding.duration.text = String.format(Locale.ROOT, "%d %s", minutes, context.getString(CoreR.string.minutes_short))

        val fuelUnit = plan.planFuelUnit

        // Without a fuel unit the total is shown as a bare rounded number.
        if (fuelUnit != null) {
            val fuelUnitString = resources.getString(fuelUnit.abbreviationResId)

            binding.fuel.text = String.format(Locale.ROOT, "%.0f %s", plan.totalFuel, fuelUnitString)
        } else {
            binding.fuel.text = String.format(Locale.ROOT, "%.0f", plan.totalFuel)
        }
    }

    private fun updateAircraftProfiles() {
        val spinner = binding.aircraftSpinner

        spinner.adapter = aircraftProfilesAdapter(aircraftProfiles)
        // If no profile matches, including when the id is null, the selection is set to null.
        spinner.selectedItem = aircraftProfiles.firstOrNull { it.id == activeAircraftId }
    }

    private fun updatePilotProfiles() {
        val spinner = binding.pilotSpinner

        spinner.adapter = pilotProfilesAdapter(pilotProfiles)
        spinner.selectedItem = pilotProfiles.firstOrNull { it.id == activePilotId }
    }

    /**
     * Only the three text fields are cleared; the profile spinners keep their state.
     */
    private fun clear() {
        binding.distance.text = null
        binding.duration.text = null
        binding.fuel.text = null
    }
}

// Delegate that only notifies when the assigned value differs from the previous one.
private inline fun <T> observableIfChanged(
    initialValue: T,
    crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit
): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
    // Compares with equals, so an equal but distinct list or plan does not trigger a refresh.
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) {
            onChange(property, oldValue, newValue)
        }
    }
}

/**
 * The item type is nullable so that a null item yields empty text.
 */
private fun pilotProfilesAdapter(profiles: List<PilotProfile>) = object : SimpleSpinnerAdapter<PilotProfile?>(profiles) {
    override fun getText(context: Context, item: PilotProfile?): String {
        return item?.displayShortName(context) ?: ""
    }
}

/**
 * Uses the same null-to-empty-text rule as the pilot adapter.
 */
private fun aircraftProfilesAdapter(profiles: List<AircraftProfile>) = object : SimpleSpinnerAdapter<AircraftProfile?>(profiles) {
    override fun getText(context: Context, item: AircraftProfile?): String {
        return item?.displayShortName(context) ?: ""
    }
}
