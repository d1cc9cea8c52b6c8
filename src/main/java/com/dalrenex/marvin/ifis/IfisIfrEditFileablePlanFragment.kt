/*
 * Presents an editable IFR flight plan as a form and keeps the sign-in state on screen current
 * while the view exists. sections() builds every form row as a pair of lambdas: a bind lambda
 * copies one field of the base class's inProgress plan into its widget, and a save lambda writes
 * the widget's value back to that field. The multi-choice rows share lazily built adapters, so the
 * row's widget and its lambdas turn selections into the same enum constants. onViewCreated
 * subscribes to the injected credentials stream and reports each change to onCredentialsChange.
 * The remaining overrides supply the plan type, the template copy, the cancel and submit dialogs,
 * the sign-in dialog and injection to the generic base fragment.
 */
package com.dalrenex.marvin.ifis

import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.core.os.bundleOf

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.android.show
import com.dalrenex.marvin.app.forms.FormMultiChoiceView
import com.dalrenex.marvin.app.forms.Section
import com.dalrenex.marvin.app.forms.checkBoxField
import com.dalrenex.marvin.app.forms.dateTimeField
import com.dalrenex.marvin.app.forms.date
import com.dalrenex.marvin.app.forms.time
import com.dalrenex.marvin.app.forms.multiChoiceField
import com.dalrenex.marvin.app.forms.routeDescriptionField
import com.dalrenex.marvin.app.forms.spinnerField
import com.dalrenex.marvin.app.forms.setText
import com.dalrenex.marvin.app.forms.textField
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.model.FlightRules
import com.dalrenex.marvin.model.FlightType
import com.dalrenex.marvin.planfiling.AdsBEquipment
import com.dalrenex.marvin.planfiling.AdsCEquipment
import com.dalrenex.marvin.planfiling.BaseEditFileablePlanFragment
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.IfisWakeCategory
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.STSReason
import com.dalrenex.marvin.planfiling.SurveillanceEquipment
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.dalrenex.marvin.ui.NamedEnumAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

import javax.inject.Inject

/**
 * Specialises the generic base fragment to IfisIfrFileablePlan, so inProgress and the hook
 * parameters below have that concrete type.
 */
class IfisIfrEditFileablePlanFragment : BaseEditFileablePlanFragment<IfisIfrFileablePlan>() {
    /**
     * Callers build the fragment here instead of calling the constructor, so its arguments bundle
     * always has both keys.
     */
    companion object {
        /**
         * A non-null planId or a non-null fileablePlanId picks what the form starts from. Passing
         * both null also passes the check, and both keys are then stored as null.
         */
        fun create(planId: String?, fileablePlanId: String?) : IfisIfrEditFileablePlanFragment {
            // The instance is made before the check runs, so when the arguments are invalid it is
            // simply discarded along with the thrown exception.
            val fragment = IfisIfrEditFileablePlanFragment()
            // Only the case where both ids are given is rejected. Any other combination continues
            // to the bundle below.
            if (planId != null && fileablePlanId != null) {
                // Failing here, when the fragment is created, shows a bad caller straight away
                // rather than after the fragment has been attached.
                throw IllegalArgumentException("Must only pass one of planId or fileablePlanId")
            }
            // Both keys are always written, even when their value is null, so code reading the
            // bundle gets a null value for the id that was not given.
            fragment.arguments = bundleOf(
                "planId" to planId,
                "fileablePlanId" to fileablePlanId
            )
            // The arguments are set before the fragment is returned, so they survive if the system
            // destroys and recreates the fragment.
            return fragment
        }
    }

    /**
     * Filled in by inject(). Because it is lateinit, reading it in onViewCreated or isLoggedIn
     * before injection has run throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var credentials: IfisCredentials

    /**
     * Built lazily because resources needs the fragment to be attached to a context. The first
     * access comes from sections(), and the same instance then serves the row's widget and its
     * bind and save lambdas.
     */
    private val adsBAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(AdsBEquipment::class.java, resources)
    }
    /**
     * The same lazy, shared pattern as adsBAdapter, for the AdsCEquipment constants. The shared
     * instance makes selection indices and saved constants refer to the same ordering.
     */
    private val adsCAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(AdsCEquipment::class.java, resources)
    }
    /**
     * Maps the equipment row's selection to and from EquipmentItem constants. inProgress.equipment
     * is read through selectionOf and written through getSelectedConstants on this one instance.
     */
    private val equipmentAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(EquipmentItem::class.java, resources)
    }
    /**
     * Backs the emergency radios row, converting between the widget selection and RadioType
     * constants stored in inProgress.emergencyRadios.
     */
    private val radiosAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(RadioType::class.java, resources)
    }
    /**
     * Backs the survival equipment row. Because the same instance is used both to bind and to
     * save, a value round-trips without being remapped.
     */
    private val survivalEquipmentAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(SurvivalEquipmentType::class.java, resources)
    }
    /**
     * Backs the life jacket row, converting between the widget selection and LifeJacketType
     * constants stored in inProgress.lifeJacketTypes.
     */
    private val lifeJacketAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(LifeJacketType::class.java, resources)
    }
    /**
     * Backs the STS row in the other-information section, storing the chosen STSReason constants
     * in inProgress.sts.
     */
    private val stsAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(STSReason::class.java, resources)
    }
    /**
     * Backs the PBN row, storing the chosen PBNEquipment constants in inProgress.pbn.
     */
    private val pbnAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(PBNEquipment::class.java, resources)
    }

    /**
     * The subscription is started after the view exists because onCredentialsChange may touch
     * views. It is tied to the view lifecycle rather than to the fragment's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up its own view state first, so whatever onCredentialsChange updates
        // is already in place when the first emission arrives.
        super.onViewCreated(view, savedInstanceState)
        // observeOn moves emissions to the main thread before the UI callback runs. AutoDispose,
        // scoped to viewLifecycleOwner, disposes the subscription when the view is destroyed, so
        // no callback reaches a view that no longer exists.
        credentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // Only whether the emitted Optional holds a value is passed on. The credential
                // value itself is not used here.
                onCredentialsChange(it.isPresent)
            }
    }

    /**
     * Each row's bind lambda copies a field of inProgress into its widget, and its save lambda
     * writes the widget's value back. Numeric rows show null as an empty string. When a save reads
     * no integer, aircraftNumber falls back to 1, while the dinghy counts stay null. Flight rules
     * and flight type are saved with a hard cast, so a selection of another type would throw.
     * Wake, surveillance and PER use as?, so a non-matching selection is saved as null. A new list
     * of rows is built on every call.
     */
    override fun sections(): List<Section> = listOf(
        Section(
            labelRes = R.string.file_plan_form_section_main,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_callsign_title,
                    bindText = { setText(inProgress.callsign) },
                    saveText = { inProgress.callsign = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_callsign_help
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_flight_rules_title,
                    summaryRes = R.string.file_plan_ifis_ifr_flight_rules_summary,
                    adapter = NamedEnumAdapter(FlightRules::class.java, resources, false),
                    bindSelectedItem = { selectedItem = inProgress.flightRules },
                    saveSelectedItem = { inProgress.flightRules = selectedItem as FlightRules }
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_flight_type_title,
                    adapter = NamedEnumAdapter(FlightType::class.java, resources, false),
                    bindSelectedItem = { selectedItem = inProgress.flightType },
                    saveSelectedItem = { inProgress.flightType = selectedItem as FlightType }
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_wake_title,
                    adapter = NamedEnumAdapter(IfisWakeCategory::class.java, resources, true),
                    bindSelectedItem = { selectedItem = inProgress.wakeCategory },
                    saveSelectedItem = { inProgress.wakeCategory = selectedItem as? IfisWakeCategory },
                    helpTextRes = R.string.file_plan_form_wake_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_number_title,
                    summaryRes = R.string.file_plan_ifis_ifr_number_summary,
                    bindText = { setText((inProgress.aircraftNumber ?: "").toString()) },
                    saveText = { inProgress.aircraftNumber = integerValue() ?: 1 },
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    labelRes = R.string.file_plan_form_aircraft_type_title,
                    summaryRes = R.string.file_plan_form_aircraft_type_summary,
                    bindText = { setText(inProgress.aircraftType) },
                    saveText = { inProgress.aircraftType = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_aircraft_type_help
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_equipment_title,
                    adapter = equipmentAdapter,
                    bindSelection = { selection = equipmentAdapter.selectionOf(inProgress.equipment) },
                    saveSelection = { inProgress.equipment = equipmentAdapter.getSelectedConstants(selection) },
                    helpTextRes = R.string.file_plan_ifis_ifr_equipment_help
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_surveillance_title,
                    adapter = NamedEnumAdapter(SurveillanceEquipment::class.java, resources, false),
                    bindSelectedItem = { selectedItem = inProgress.surveillanceEquipment },
                    saveSelectedItem = { inProgress.surveillanceEquipment = selectedItem as? SurveillanceEquipment },
                    helpTextRes = R.string.file_plan_ifis_ifr_surveillance_help
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_adsb_title,
                    adapter = adsBAdapter,
                    bindSelection = { selection = adsBAdapter.selectionOf(inProgress.adsBEquipment) },
                    saveSelection = { inProgress.adsBEquipment = adsBAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_adsc_title,
                    adapter = adsCAdapter,
                    bindSelection = { selection = adsCAdapter.selectionOf(inProgress.adsCEquipment) },
                    saveSelection = { inProgress.adsCEquipment = adsCAdapter.getSelectedConstants(selection) },
                    helpTextRes = R.string.file_plan_ifis_ifr_adsc_help
                ),
                dateTimeField(
                    labelRes = R.string.file_plan_form_eobt_title,
                    summaryRes = R.string.file_plan_form_dof_eobt_title,
                    helpTextRes = R.string.file_plan_form_dof_eobt_help,
                    dialogTitleRes = R.string.file_plan_form_dof_eobt_title,
                    bindDateTime = {
                        date = inProgress.dof ?: LocalDate.now(ZoneOffset.UTC)
                        time = inProgress.eobt
                    },
                    saveDateTime = {
                        // A time already passed today (UTC) means the flight is tomorrow
                        val eobt = time
                        if (eobt != null) {
                            // The current UTC time is read once, so the date and the comparison
                            // below share the same instant and cannot disagree across midnight.
                            val now = LocalDateTime.now(ZoneOffset.UTC)
                            // The date is taken from that same UTC instant, not from the device's
                            // local time zone.
                            val today = now.toLocalDate()
                            // Whenever a time is set, the date chosen in the dialog is
                            // overwritten. For example, if it is now 14:30 UTC, an EOBT of 09:00
                            // falls before now and gives tomorrow, while 16:00 keeps today. If the
                            // time is null, the dialog's date is saved unchanged.
                            date = if (LocalDateTime.of(today, eobt).isBefore(now)) {
                                // An EOBT that has already passed today is moved to the next day,
                                // which also handles the step into the next month or year.
                                today.plusDays(1)
                            } else {
                                // A time equal to or later than now stays on today, because
                                // isBefore is false when the two times are equal.
                                today
                            }
                        }
                        inProgress.dof = date
                        inProgress.eobt = time
                    }
                ),
                textField(
                    labelRes = R.string.file_plan_form_speed_title,
                    bindText = { setText(inProgress.cruisingSpeed) },
                    saveText = { inProgress.cruisingSpeed = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_speed_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_level_title,
                    bindText = { setText(inProgress.cruisingLevel) },
                    saveText = { inProgress.cruisingLevel = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_level_help
                )
            )
        ),
        Section(
            labelRes = R.string.file_plan_form_significant_points_title,
            helpTextRes = R.string.file_plan_ifis_ifr_route_description_help,
            rows = listOf(
                routeDescriptionField(
                    bindSignificantPoints = { parseSignificantPoints(inProgress.significantPoints) },
                    saveSignificantPoints = {
                        inProgress.significantPoints = significantPoints.toMutableList()
                    }
                ),
                textField(
                    labelRes = R.string.file_plan_form_departure_title,
                    bindText = { setText(inProgress.departureAerodrome) },
                    saveText = { inProgress.departureAerodrome = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_destination_title,
                    bindText = { setText(inProgress.destinationAerodrome) },
                    saveText = { inProgress.destinationAerodrome = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_altn1_title,
                    bindText = { setText(inProgress.altN1) },
                    saveText = { inProgress.altN1 = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_altn2_title,
                    bindText = { setText(inProgress.altN2) },
                    saveText = { inProgress.altN2 = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_teet_title,
                    summaryRes = R.string.file_plan_ifis_ifr_teet_summary,
                    bindText = { setText(inProgress.totalEstimatedElapsedTime) },
                    saveText = { inProgress.totalEstimatedElapsedTime = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_teet_help,
                    hintRes = R.string.hhmm,
                    inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
                ),
                textField(
                    labelRes = R.string.file_plan_form_endurance_title,
                    summaryRes = R.string.file_plan_ifis_ifr_endurance_summary,
                    bindText = { setText(inProgress.endurance) },
                    saveText = { inProgress.endurance = formValue() },
                    hintRes = R.string.hhmm,
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    labelRes = R.string.file_plan_form_person_title,
                    bindText = { setText(inProgress.personsOnBoard) },
                    saveText = { inProgress.personsOnBoard = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_persons_on_board_help
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_radios_title,
                    adapter = radiosAdapter,
                    bindSelection = { selection = radiosAdapter.selectionOf(inProgress.emergencyRadios) },
                    saveSelection = { inProgress.emergencyRadios = radiosAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_survival_title,
                    adapter = survivalEquipmentAdapter,
                    bindSelection = { selection = survivalEquipmentAdapter.selectionOf(inProgress.survivalEquipment) },
                    saveSelection = { inProgress.survivalEquipment = survivalEquipmentAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_life_jackets_title,
                    adapter = lifeJacketAdapter,
                    bindSelection = { selection = lifeJacketAdapter.selectionOf(inProgress.lifeJacketTypes) },
                    saveSelection = { inProgress.lifeJacketTypes = lifeJacketAdapter.getSelectedConstants(selection) }
                )
            )
        ),
        Section(
            labelRes = R.string.file_plan_form_section_other_information,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_reg_title,
                    bindText = { setText(inProgress.reg) },
                    saveText = { inProgress.reg = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_reg_help
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_sts_title,
                    summaryRes = R.string.file_plan_form_sts_summary,
                    adapter = stsAdapter,
                    bindSelection = { selection = stsAdapter.selectionOf(inProgress.sts) },
                    saveSelection = { inProgress.sts = stsAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_pbn_title,
                    adapter = pbnAdapter,
                    bindSelection = { selection = pbnAdapter.selectionOf(inProgress.pbn) },
                    saveSelection = { inProgress.pbn = pbnAdapter.getSelectedConstants(selection) },
                    helpTextRes = R.string.file_plan_form_pbn_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_nav_title,
                    bindText = { setText(inProgress.nav) },
                    saveText = { inProgress.nav = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_nav_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_com_title,
                    summaryRes = R.string.file_plan_form_com_summary,
                    bindText = { setText(inProgress.com) },
                    saveText = { inProgress.com = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_com_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_dat_title,
                    bindText = { setText(inProgress.dat) },
                    saveText = { inProgress.dat = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_dat_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_sur_title,
                    bindText = { setText(inProgress.sur) },
                    saveText = { inProgress.sur = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_sur_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_dep_title,
                    bindText = { setText(inProgress.dep) },
                    saveText = { inProgress.dep = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_dep_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_dest_title,
                    bindText = { setText(inProgress.dest) },
                    saveText = { inProgress.dest = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_dest_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_eet_title,
                    bindText = { setText(inProgress.eet) },
                    saveText = { inProgress.eet = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_eet_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_sel_title,
                    bindText = { setText(inProgress.sel) },
                    saveText = { inProgress.sel = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_sel_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_typ_title,
                    bindText = { setText(inProgress.typ) },
                    saveText = { inProgress.typ = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_typ_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_code_title,
                    bindText = { setText(inProgress.code) },
                    saveText = { inProgress.code = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_code_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_dle_title,
                    bindText = { setText(inProgress.dle) },
                    saveText = { inProgress.dle = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_dle_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_opr_title,
                    bindText = { setText(inProgress.opr) },
                    saveText = { inProgress.opr = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_opr_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_orgn_title,
                    bindText = { setText(inProgress.orgn) },
                    saveText = { inProgress.orgn = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_orgn_help
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_per_title,
                    adapter = NamedEnumAdapter(PerformanceCategory::class.java, resources, false),
                    bindSelectedItem = { selectedItem = inProgress.per },
                    saveSelectedItem = { inProgress.per = selectedItem as? PerformanceCategory },
                    helpTextRes = R.string.file_plan_ifis_ifr_per_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_altn_title,
                    bindText = { setText(inProgress.altn) },
                    saveText = { inProgress.altn = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_altn_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_ralt_title,
                    bindText = { setText(inProgress.ralt) },
                    saveText = { inProgress.ralt = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_ralt_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_talt_title,
                    bindText = { setText(inProgress.talt) },
                    saveText = { inProgress.talt = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_talt_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_rif_title,
                    bindText = { setText(inProgress.rif) },
                    saveText = { inProgress.rif = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_rif_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_rmk_title,
                    summaryRes = R.string.file_plan_form_rmk_summary,
                    bindText = { setText(inProgress.rmk) },
                    saveText = { inProgress.rmk = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_rmk_help
                )
            )
        ),
        Section(
            labelRes = R.string.file_plan_form_dinghies_title,
            summaryRes = R.string.file_plan_ifis_ifr_dinghies_summary,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_dinghies_number,
                    bindText = { setText((inProgress.numberOfDinghies ?: "").toString()) },
                    saveText = { inProgress.numberOfDinghies = integerValue() },
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    labelRes = R.string.file_plan_form_dinghies_capacity,
                    bindText = { setText((inProgress.dinghyCapacity ?: "").toString()) },
                    saveText = { inProgress.dinghyCapacity = integerValue() },
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    labelRes = R.string.file_plan_form_dinghies_color,
                    bindText = { setText(inProgress.dinghyColor) },
                    saveText = { inProgress.dinghyColor = formValue() }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_form_dinghies_covered,
                    bindChecked = { isChecked = (inProgress.dinghyCovered == true) },
                    saveChecked = { inProgress.dinghyCovered = isChecked }
                )
            )
        ),
        Section(
            labelRes = R.string.file_plan_form_more_section_heading,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_colour_title,
                    bindText = { setText(inProgress.aircraftColorAndMarkings) },
                    saveText = { inProgress.aircraftColorAndMarkings = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_remarks_title,
                    bindText = { setText(inProgress.remarks) },
                    saveText = { inProgress.remarks = formValue() },
                    helpTextRes = R.string.file_plan_ifis_ifr_remarks_help
                ),
                textField(
                    labelRes = R.string.file_plan_form_pilot_in_command,
                    bindText = { setText(inProgress.pilotInCommand) },
                    saveText = { inProgress.pilotInCommand = formValue() }
                )
            )
        )
    )

    /**
     * Copying template values into the plan is left to IfisIfrFileablePlan itself. The receiver is
     * the plan being edited and the argument is the template it copies from.
     */
    override fun fillInTemplateFields(fileablePlan: IfisIfrFileablePlan, template: IfisIfrFileablePlan) {
        // Passes the template straight through, so this override adds no rules of its own.
        fileablePlan.fillInTemplateFields(template)
    }

    /**
     * Reads the login state directly from credentials at the moment of the call, unlike the stream
     * in onViewCreated, which pushes each change as it happens.
     */
    override fun isLoggedIn() = credentials.isLoggedIn

    /**
     * Each call returns a new, separate IfisIfrFileablePlan, so callers never share one instance.
     */
    override fun createNewFileablePlan() = IfisIfrFileablePlan()

    /**
     * The return type is narrowed to the IFIS IFR cancel dialog, and the fileablePlanId is handed
     * to its factory unchanged.
     */
    override fun createCancelDialog(fileablePlanId: String): IfisIfrCancelFileablePlanDialogFragment {
        // The dialog is built through its create factory rather than its constructor.
        return IfisIfrCancelFileablePlanDialogFragment.create(fileablePlanId)
    }

    /**
     * Both flags are passed through unchanged, so this override makes no draft or update decision
     * of its own.
     */
    override fun createSubmitDialog(fileablePlanId: String, isDraft: Boolean, isUpdate: Boolean): IfisIfrSubmitFileablePlanDialogFragment {
        // Built through the submit dialog's factory, with the arguments in the same order as this
        // method's parameters.
        return IfisIfrSubmitFileablePlanDialogFragment.create(fileablePlanId, isDraft, isUpdate)
    }

    /**
     * Signing in goes through an IFIS login dialog shown on parentFragmentManager, so the dialog
     * is owned by this fragment's host rather than by this fragment.
     */
    override fun onSignInClick() {
        // A new dialog instance is made on every click and shown through the show extension
        // imported from com.dalrenex.android.
        IfisLoginDialogFragment().show(parentFragmentManager)
    }

    override fun inject(injector: FragmentInjector) {
        // This call must come before onViewCreated or isLoggedIn reads credentials, or the
        // lateinit access fails.
        injector.inject(this)
    }
}
