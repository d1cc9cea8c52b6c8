/*
 * Edits one aircraft profile as a form, saves the edits in the background, and offers menu actions
 * to make the profile active or delete it. The profile lives in the fragment arguments, and each
 * field's save lambda writes a changed copy back there through updateProfile, which also signals a
 * relay. In onViewCreated that relay is debounced into ProfileManager.updateProfile. Other
 * subscriptions there refresh the menu when the active aircraft changes and push fresh copies of
 * this profile into the flight director's loaded plan. onDestroyView writes any edit that the
 * debounce has not yet saved.
 */
package com.dalrenex.marvin.app.settings.profiles

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import autodispose2.AutoDispose
import autodispose2.CompletableSubscribeProxy
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.findParent
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.app.StackFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.forms.FormFragment
import com.dalrenex.marvin.app.forms.FormMultiChoiceView.MultiChoiceItemAdapter
import com.dalrenex.marvin.app.forms.Section
import com.dalrenex.marvin.app.forms.checkBoxField
import com.dalrenex.marvin.app.forms.multiChoiceField
import com.dalrenex.marvin.app.forms.spinnerField
import com.dalrenex.marvin.app.forms.textField
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.planfiling.AdsBEquipment
import com.dalrenex.marvin.planfiling.AdsCEquipment
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.FuelUnit
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurveillanceEquipment
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.dalrenex.marvin.planfiling.WakeCategory
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.ui.NamedEnumAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private const val ARG_AIRCRAFT_PROFILE = "aircraftProfile"

// Reads and writes a Parcelable stored in the fragment's arguments under the given key.
private inline fun <reified T : Parcelable> parcelableArgument(key: String): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        // Reads the bundle on every access, so it returns whatever setValue last stored. It throws
        // IllegalStateException via requireArguments when the fragment has no arguments, and
        // IllegalArgumentException from requireNotNull when the key is missing or holds another
        // type.
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val arguments = thisRef.requireArguments()
            // API 33 added the typed getParcelable overload. Older versions use the untyped call
            // with a safe cast, which yields null for a value of the wrong type.
            val value = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(key, T::class.java)
            } else {
                // The deprecated untyped call is the only form available below API 33.
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(key) as? T
            }
            return requireNotNull(value)
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            // Storing into the arguments bundle keeps the edited profile with the fragment, since
            // Android restores a fragment's arguments when it is recreated.
            thisRef.requireArguments().putParcelable(key, value)
        }
    }

class AircraftProfileFragment : FormFragment() {
    companion object {
        /**
         * Builds the editor for the given profile.
         */
        fun create(aircraftProfile: AircraftProfile): AircraftProfileFragment {
            return AircraftProfileFragment()
                .apply {
                    // This key must match the one the profile delegate reads, or the first read of
                    // profile fails in requireNotNull.
                    arguments = bundleOf("aircraftProfile" to aircraftProfile)
                }
        }
    }

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    /**
     * Holds the loaded plan that onViewCreated refreshes when this profile's stored copy changes.
     */
    @Inject
    internal lateinit var flightDirector: FlightDirector

    /**
     * All reads, saves and deletes here go through ProfileManager, and so does the choice of
     * active aircraft.
     */
    @Inject
    internal lateinit var profileManager: ProfileManager

    /**
     * Current edited state of the profile. Every form save replaces it with a copy, and the
     * background save writes whatever it holds when that save starts, not the value that triggered
     * the save.
     */
    private var profile by parcelableArgument<AircraftProfile>("aircraftProfile")

    /**
     * Signals that an edit happened. onViewCreated debounces these signals into saves.
     */
    private val persistChangesRelay = publishRelay<Unit>()

    /**
     * True from an edit until a debounced save starts, so onDestroyView can tell whether the
     * latest edits still need writing.
     */
    private var hasPendingChanges = false

    /**
     * The adapters are lazy because resources needs an attached fragment. Each field's bind and
     * save lambdas share one adapter instance, so the selection is built and read back by the same
     * adapter.
     */
    private val adsBAdapter by lazy { MultiChoiceItemAdapter(AdsBEquipment::class.java, resources) }
    private val adsCAdapter by lazy { MultiChoiceItemAdapter(AdsCEquipment::class.java, resources) }
    private val equipmentAdapter by lazy { MultiChoiceItemAdapter(EquipmentItem::class.java, resources) }
    private val radiosAdapter by lazy { MultiChoiceItemAdapter(RadioType::class.java, resources) }
    private val survivalEquipmentAdapter by lazy {
        MultiChoiceItemAdapter(
            SurvivalEquipmentType::class.java, resources
        )
    }
    private val lifeJacketAdapter by lazy { MultiChoiceItemAdapter(LifeJacketType::class.java, resources) }
    private val stsAdapter by lazy { MultiChoiceItemAdapter(STSReason::class.java, resources) }
    private val pbnAdapter by lazy { MultiChoiceItemAdapter(PBNEquipment::class.java, resources) }

    /**
     * Each row shows its value from profile when bound. On save it calls updateProfile with a copy
     * of profile that changes only that field, so edits to different fields build on one another.
     * Numeric text that fails to parse saves null: a cruise burn of 12.6 shows as "13" through
     * %.0f, typing "abc" clears it, and "150" for TAS saves 150. Spinner saves cast the selected
     * item to the field's enum type. The dinghy cover box shows unchecked for null and saves an
     * explicit true or false.
     */
    override fun sections() = listOf(
        Section(
            labelRes = R.string.aircraft,
            rows = listOf(
                textField(R.string.file_plan_form_aircraft_id_title,
                    null,
                    R.string.file_plan_form_aircraft_id_help,
                    bindText = { text = profile.callsign },
                    saveText = { updateProfile(profile.copy(callsign = text?.toString())) }
                ),
                textField(R.string.file_plan_form_registration_title,
                    null,
                    R.string.file_plan_form_registration_help,
                    bindText = { text = profile.registration },
                    saveText = { updateProfile(profile.copy(registration = text?.toString())) }
                ),
                textField(R.string.file_plan_form_aircraft_type_title,
                    R.string.file_plan_form_aircraft_type_summary,
                    bindText = { text = profile.type },
                    saveText = { updateProfile(profile.copy(type = text?.toString())) }
                ),
                textField(R.string.aircraft_profile_manufacturer_title,
                    null,
                    bindText = { text = profile.manufacturer },
                    saveText = { updateProfile(profile.copy(manufacturer = text?.toString())) }
                ),
                textField(R.string.aircraft_profile_model_title,
                    null,
                    R.string.aircraft_profile_model_help,
                    bindText = { text = profile.model },
                    saveText = { updateProfile(profile.copy(model = text?.toString())) }
                ),
                textField(R.string.file_plan_form_colour_title,
                    bindText = { text = profile.colour },
                    saveText = { updateProfile(profile.copy(colour = text?.toString())) }
                ),
                spinnerField(R.string.aircraft_profile_performance_category_title,
                    helpTextRes = R.string.aircraft_profile_performance_category_help,
                    adapter = NamedEnumAdapter(
                        PerformanceCategory::class.java,
                        resources,
                        false
                    ),
                    bindSelectedItem = { selectedItem = profile.performanceCategory },
                    saveSelectedItem = {
                        updateProfile(profile.copy(performanceCategory = selectedItem as PerformanceCategory))
                    }
                ),
                spinnerField(R.string.file_plan_form_wake_title,
                    helpTextRes = R.string.file_plan_form_wake_help,
                    adapter = NamedEnumAdapter(
                        WakeCategory::class.java,
                        resources,
                        false
                    ),
                    bindSelectedItem = { selectedItem = profile.wakeCategory },
                    saveSelectedItem = { updateProfile(profile.copy(wakeCategory = selectedItem as WakeCategory)) }
                )
            )
        ),
        Section(
            labelRes = R.string.aircraft_profile_units_section,
            rows = listOf(
                spinnerField(R.string.aircraft_profile_fuel_unit_title,
                    adapter = NamedEnumAdapter(FuelUnit::class.java, resources, false),
                    bindSelectedItem = { selectedItem = profile.fuelUnit },
                    saveSelectedItem = { updateProfile(profile.copy(fuelUnit = selectedItem as FuelUnit)) }
                )
            )
        ),
        Section(
            labelRes = R.string.aircraft_profile_fuel_section,
            rows = listOf(
                textField(R.string.aircraft_profile_cruise_burn_title,
                    minLines = 2,
                    bindText = { text = profile.cruiseBurn?.let { String.format("%.0f", it) } },
                    saveText = {
                        updateProfile(profile.copy(cruiseBurn = text?.toString()?.toFloatOrNull()))
                    }
                )
            )
        ),
        Section(
            labelRes = R.string.aircraft_profile_performance_section,
            rows = listOf(
                textField(R.string.aircraft_profile_cruise_tas_title,
                    minLines = 2,
                    bindText = { text = profile.cruiseTas?.let { String.format("%d", it) } },
                    saveText = {
                        updateProfile(profile.copy(cruiseTas = text?.toString()?.toIntOrNull()))
                    }
                )
            )
        ),
        Section(
            labelRes = R.string.aircraft_profile_equipment_section,
            rows = listOf(
                multiChoiceField(R.string.file_plan_form_equipment_title,
                    adapter = equipmentAdapter,
                    bindSelection = { selection = equipmentAdapter.selectionOf(profile.equipment) },
                    saveSelection = {
                        updateProfile(
                            profile.copy(equipment = equipmentAdapter.getSelectedConstants(selection))
                        )
                    }
                ),
                textField(R.string.file_plan_form_com_title,
                    R.string.file_plan_form_com_summary,
                    R.string.file_plan_form_com_help,
                    bindText = { text = profile.com },
                    saveText = { updateProfile(profile.copy(com = text?.toString())) }
                ),
                textField(R.string.file_plan_form_dat_title,
                    bindText = { text = profile.dat },
                    saveText = { updateProfile(profile.copy(dat = text?.toString())) }
                ),
                spinnerField(R.string.file_plan_form_surveillance_title,
                    adapter = NamedEnumAdapter(
                        SurveillanceEquipment::class.java,
                        resources,
                        false
                    ),
                    bindSelectedItem = { selectedItem = profile.surveillance },
                    saveSelectedItem = {
                        updateProfile(profile.copy(surveillance = selectedItem as SurveillanceEquipment))
                    }
                ),
                multiChoiceField(R.string.file_plan_adsb_title,
                    adapter = adsBAdapter,
                    bindSelection = { selection = adsBAdapter.selectionOf(profile.adsBEquipment) },
                    saveSelection = {
                        updateProfile(
                            profile.copy(adsBEquipment = adsBAdapter.getSelectedConstants(selection))
                        )
                    }
                ),
                multiChoiceField(R.string.file_plan_adsc_title,
                    adapter = adsCAdapter,
                    bindSelection = { selection = adsCAdapter.selectionOf(profile.adsCEquipment) },
                    saveSelection = {
                        updateProfile(
                            profile.copy(adsCEquipment = adsCAdapter.getSelectedConstants(selection))
                        )
                    }
                ),
                multiChoiceField(R.string.file_plan_form_radios_title,
                    adapter = radiosAdapter,
                    bindSelection = { selection = radiosAdapter.selectionOf(profile.emergencyRadios) },
                    saveSelection = {
                        updateProfile(
                            profile.copy(emergencyRadios = radiosAdapter.getSelectedConstants(selection))
                        )
                    }
                ),
                multiChoiceField(R.string.file_plan_form_survival_title,
                    adapter = survivalEquipmentAdapter,
                    bindSelection = {
                        selection = survivalEquipmentAdapter.selectionOf(profile.survivalEquipment)
                    },
                    saveSelection = {
                        updateProfile(
                            profile.copy(
                                survivalEquipment = survivalEquipmentAdapter.getSelectedConstants(selection)
                            )
                        )
                    }
                ),
                multiChoiceField(R.string.file_plan_form_life_jackets_title,
                    adapter = lifeJacketAdapter,
                    bindSelection = { selection = lifeJacketAdapter.selectionOf(profile.lifeJackets) },
                    saveSelection = {
                        updateProfile(
                            profile.copy(lifeJackets = lifeJacketAdapter.getSelectedConstants(selection))
                        )
                    }
                ),
                multiChoiceField(R.string.file_plan_form_pbn_title,
                    helpTextRes = R.string.file_plan_form_pbn_help,
                    adapter = pbnAdapter,
                    bindSelection = { selection = pbnAdapter.selectionOf(profile.pbn) },
                    saveSelection = {
                        updateProfile(
                            profile.copy(pbn = pbnAdapter.getSelectedConstants(selection))
                        )
                    }
                ),
                multiChoiceField(R.string.file_plan_form_sts_title,
                    R.string.file_plan_form_sts_summary,
                    adapter = stsAdapter,
                    bindSelection = { selection = stsAdapter.selectionOf(profile.sts) },
                    saveSelection = {
                        updateProfile(
                            profile.copy(sts = stsAdapter.getSelectedConstants(selection))
                        )
                    }
                ),
                textField(R.string.file_plan_form_rmk_title,
                    R.string.file_plan_form_rmk_summary,
                    bindText = { text = profile.rmk },
                    saveText = { updateProfile(profile.copy(rmk = text?.toString())) }
                )
            )
        ),
        Section(
            labelRes = R.string.file_plan_form_dinghies_title,
            rows = listOf(
                textField(R.string.file_plan_form_dinghies_number,
                    bindText = { text = profile.numberOfDinghies?.let { String.format("%d", it) } },
                    saveText = {
                        updateProfile(profile.copy(numberOfDinghies = text?.toString()?.toIntOrNull()))
                    }
                ),
                textField(R.string.file_plan_form_dinghies_color,
                    bindText = { text = profile.dinghyColor },
                    saveText = { updateProfile(profile.copy(dinghyColor = text?.toString())) }
                ),
                textField(R.string.file_plan_form_dinghies_capacity,
                    bindText = { text = profile.dinghyCapacity?.let { String.format("%d", it) } },
                    saveText = {
                        updateProfile(profile.copy(dinghyCapacity = text?.toString()?.toIntOrNull()))
                    }
                ),
                checkBoxField(R.string.file_plan_form_dinghies_covered,
                    bindChecked = { isChecked = profile.dinghyCovered == true },
                    saveChecked = { updateProfile(profile.copy(dinghyCovered = isChecked)) }
                )
            )
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.aircraft_profile_title)

        // onPrepareMenu hides items depending on which aircraft is active, so each new active id
        // invalidates the menu to run it again. distinctUntilChanged skips an id that is repeated.
        profileManager.activeAircraftId()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { findMenuHost()?.invalidateMenu() }

        // Picks this profile's id out of every list the store emits. When no profile with that id
        // remains, for example after a delete, filterNotNull drops the result.
        // distinctUntilChanged skips a copy equal to the previous one, so an emission that leaves
        // this profile unchanged does not reload the plan.
        profileManager.aircraftProfiles()
            .map { profiles -> profiles.firstOrNull { it.id == profile.id }.toOptional() }
            .filterNotNull()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable<AircraftProfile>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // Only a loaded plan that refers to this profile is reloaded, with the newest
                // stored copy, so the plan follows saved edits.
                val plan = flightDirector.plan
                if (plan != null && plan.aircraftProfileId == profile.id) {
                    flightDirector.loadPlan(plan.copy(aircraftProfile = it))
                }
            }

        // Delete and setActive are hidden while this profile is the active one, so neither item
        // can be chosen for the active aircraft.
        addMenu(
            com.dalrenex.marvin.R.menu.aircraft_profile_fragment,
            onPrepareMenu = {
                val isActive = profileManager.activeAircraftId == profile.id
                it.findItem(com.dalrenex.marvin.R.id.delete)?.isVisible = !isActive
                it.findItem(com.dalrenex.marvin.R.id.setActive)?.isVisible = !isActive
            },
            onMenuItemSelected = { menuItem ->
                when (menuItem.itemId) {
                    // The items stay visible until the menu is prepared again, which the
                    // activeAircraftId subscription above triggers when it emits a new id.
                    com.dalrenex.marvin.R.id.setActive -> {
                        profileManager.activeAircraftId = profile.id
                    }
                    // Any other item id returns false, reporting the item as unhandled.
                    com.dalrenex.marvin.R.id.delete -> onDeleteClick()
                    else -> return@addMenu false
                }

                return@addMenu true
            }
        )

        // Persist edits once they stop arriving for a moment
        persistChangesRelay.debounce(500, TimeUnit.MILLISECONDS)
            .switchMapCompletable {
                // The flag is cleared before the save starts, so an edit made during the save sets
                // it again. Example: edits at 0, 200 and 400 ms yield one save at about 900 ms. If
                // another edit is debounced while that save runs, switchMapCompletable cancels the
                // running save and starts one with the later profile.
                hasPendingChanges = false
                // Errors are shown as a toast and then swallowed, so one failed save does not end
                // the stream and stop later saves.
                profileManager.updateProfile(profile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { errorHandler.showToast(it) }
                    .onErrorComplete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe()
    }

    /**
     * The debounced stream is disposed with the view, so an edit made within the last 500 ms would
     * not be saved through it, and this writes that edit directly. This subscription is not tied
     * to the view lifecycle, so the save can finish after the view is gone.
     */
    override fun onDestroyView() {
        if (hasPendingChanges) {
            hasPendingChanges = false
            profileManager.updateProfile(profile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { errorHandler.showToast(it) })
        }
        super.onDestroyView()
    }

    /**
     * Asks for confirmation, then deletes through ProfileManager. Once the delete completes, it
     * backs out of the nearest StackFragment ancestor. A failure is shown as a toast.
     */
    private fun onDeleteClick() {
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setMessage(R.string.aircraft_profile_delete_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ ->
                profileManager.deleteProfile(profile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                    .subscribe({
                        // Nothing happens if no ancestor is a StackFragment.
                        findParent { it is StackFragment }?.let {
                            (it as? StackFragment)?.onBackPressed()
                        }
                    }, { errorHandler.showToast(it) })
            }
            .show()
    }

    /**
     * profile must be replaced first, because both the debounced save and onDestroyView read the
     * stored profile, not the argument passed here.
     */
    private fun updateProfile(profile: AircraftProfile) {
        this.profile = profile
        hasPendingChanges = true
        persistChangesRelay.accept(Unit)
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
