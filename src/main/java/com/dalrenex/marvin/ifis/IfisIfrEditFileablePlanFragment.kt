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
import com.dalrenex.marvin.app.forms.multiChoiceField
import com.dalrenex.marvin.app.forms.routeDescriptionField
import com.dalrenex.marvin.app.forms.spinnerField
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
 * Edit form for an IFIS IFR fileable plan. It maps each field of IfisIfrFileablePlan to a form row
 * and supplies the IFIS sign-in, cancel and submit pieces to the base fragment.
 */
class IfisIfrEditFileablePlanFragment : BaseEditFileablePlanFragment<IfisIfrFileablePlan>() {
    companion object {
        /**
         * Pass planId to start from a plan, fileablePlanId to edit an existing fileable plan, or
         * neither. Both keys are always put in the arguments bundle, even when null.
         */
        fun create(planId: String?, fileablePlanId: String?) : IfisIfrEditFileablePlanFragment {
            val fragment = IfisIfrEditFileablePlanFragment()
            // Passing both ids is rejected with IllegalArgumentException. Passing both null is
            // allowed.
            if (planId != null && fileablePlanId != null) {
                throw IllegalArgumentException("Must only pass one of planId or fileablePlanId")
            }
            fragment.arguments = bundleOf(
                "planId" to planId,
                "fileablePlanId" to fileablePlanId
            )
            return fragment
        }
    }

    /**
     * Set by inject(). It is read in onViewCreated and isLoggedIn, so injection must run before
     * either, or lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var credentials: IfisCredentials

    /**
     * These adapters are lazy because `resources` needs the fragment to be attached; reading it
     * earlier throws IllegalStateException. Each row's toForm and fromForm use the same adapter
     * instance that the row displays, so selectionOf and getSelectedConstants agree on item order.
     */
    private val adsBAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(AdsBEquipment::class.java, resources)
    }
    private val adsCAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(AdsCEquipment::class.java, resources)
    }
    private val equipmentAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(EquipmentItem::class.java, resources)
    }
    private val radiosAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(RadioType::class.java, resources)
    }
    private val survivalEquipmentAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(SurvivalEquipmentType::class.java, resources)
    }
    private val lifeJacketAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(LifeJacketType::class.java, resources)
    }
    private val stsAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(STSReason::class.java, resources)
    }
    private val pbnAdapter by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(PBNEquipment::class.java, resources)
    }

    /**
     * Keeps the form's signed-in state in step with stored IFIS credentials for as long as the
     * view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results are moved to the main thread before touching the form. The subscription is
        // scoped to viewLifecycleOwner rather than the fragment, so it is disposed in
        // onDestroyView and a recreated view subscribes again.
        credentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // A present Optional counts as signed in and an empty one as signed out.
                onCredentialsChange(it.isPresent)
            }
    }

    /**
     * Rows appear in list order. In each row, toForm copies inProgress into the view and fromForm
     * copies the view back. Flight rules and flight type use a hard cast, so their spinners must
     * always hold a value. Wake, surveillance and PER use `as?`, so no selection stores null. An
     * empty or non-numeric aircraft number is saved as 1, while empty dinghy counts are saved as
     * null. Null numbers are shown as an empty field. A null dinghyCovered is shown unchecked, and
     * saving then writes false. Significant points are stored as a new mutable list built from the
     * form's points. EOBT date defaults to today in UTC when the plan has none.
     */
    override fun sections(): List<Section> = listOf(
        Section(
            title = R.string.file_plan_form_section_main,
            rows = listOf(
                textField(
                    title = R.string.file_plan_form_callsign_title,
                    toForm = { setText(inProgress.callsign) },
                    fromForm = { inProgress.callsign = formValue() },
                    help = R.string.file_plan_ifis_ifr_callsign_help
                ),
                spinnerField(
                    title = R.string.file_plan_form_flight_rules_title,
                    summary = R.string.file_plan_ifis_ifr_flight_rules_summary,
                    adapter = NamedEnumAdapter(FlightRules::class.java, resources, false),
                    toForm = { selectedItem = inProgress.flightRules },
                    fromForm = { inProgress.flightRules = selectedItem as FlightRules }
                ),
                spinnerField(
                    title = R.string.file_plan_form_flight_type_title,
                    adapter = NamedEnumAdapter(FlightType::class.java, resources, false),
                    toForm = { selectedItem = inProgress.flightType },
                    fromForm = { inProgress.flightType = selectedItem as FlightType }
                ),
                spinnerField(
                    title = R.string.file_plan_form_wake_title,
                    adapter = NamedEnumAdapter(IfisWakeCategory::class.java, resources, true),
                    toForm = { selectedItem = inProgress.wakeCategory },
                    fromForm = { inProgress.wakeCategory = selectedItem as? IfisWakeCategory },
                    help = R.string.file_plan_form_wake_help
                ),
                textField(
                    title = R.string.file_plan_form_number_title,
                    summary = R.string.file_plan_ifis_ifr_number_summary,
                    toForm = { setText((inProgress.aircraftNumber ?: "").toString()) },
                    fromForm = { inProgress.aircraftNumber = integerValue() ?: 1 },
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    title = R.string.file_plan_form_aircraft_type_title,
                    summary = R.string.file_plan_form_aircraft_type_summary,
                    toForm = { setText(inProgress.aircraftType) },
                    fromForm = { inProgress.aircraftType = formValue() },
                    help = R.string.file_plan_ifis_ifr_aircraft_type_help
                ),
                multiChoiceField(
                    title = R.string.file_plan_form_equipment_title,
                    adapter = equipmentAdapter,
                    toForm = { selection = equipmentAdapter.selectionOf(inProgress.equipment) },
                    fromForm = { inProgress.equipment = equipmentAdapter.getSelectedConstants(selection) },
                    help = R.string.file_plan_ifis_ifr_equipment_help
                ),
                spinnerField(
                    title = R.string.file_plan_form_surveillance_title,
                    adapter = NamedEnumAdapter(SurveillanceEquipment::class.java, resources, false),
                    toForm = { selectedItem = inProgress.surveillanceEquipment },
                    fromForm = { inProgress.surveillanceEquipment = selectedItem as? SurveillanceEquipment },
                    help = R.string.file_plan_ifis_ifr_surveillance_help
                ),
                multiChoiceField(
                    title = R.string.file_plan_adsb_title,
                    adapter = adsBAdapter,
                    toForm = { selection = adsBAdapter.selectionOf(inProgress.adsBEquipment) },
                    fromForm = { inProgress.adsBEquipment = adsBAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    title = R.string.file_plan_adsc_title,
                    adapter = adsCAdapter,
                    toForm = { selection = adsCAdapter.selectionOf(inProgress.adsCEquipment) },
                    fromForm = { inProgress.adsCEquipment = adsCAdapter.getSelectedConstants(selection) },
                    help = R.string.file_plan_ifis_ifr_adsc_help
                ),
                dateTimeField(
                    title = R.string.file_plan_form_eobt_title,
                    summary = R.string.file_plan_form_dof_eobt_title,
                    help = R.string.file_plan_form_dof_eobt_help,
                    dialogTitle = R.string.file_plan_form_dof_eobt_title,
                    allowPast = false,
                    required = true,
                    toForm = {
                        date = inProgress.dof ?: LocalDate.now(ZoneOffset.UTC)
                        time = inProgress.eobt
                    },
                    fromForm = {
                        // A time already passed today (UTC) means the flight is tomorrow
                        val eobt = time
                        if (eobt != null) {
                            // The date picked in the dialog is replaced whenever a time is set. It
                            // is only kept when the time is empty. Now is read once, so the date
                            // and the comparison use the same instant.
                            val now = LocalDateTime.now(ZoneOffset.UTC)
                            val today = now.toLocalDate()
                            // Example: at 22:30 UTC, an EOBT of 06:00 gives tomorrow's date and an
                            // EOBT of 23:00 gives today's. A time equal to now is not before it,
                            // so it stays today.
                            date = if (LocalDateTime.of(today, eobt).isBefore(now)) {
                                today.plusDays(1)
                            } else {
                                today
                            }
                        }
                        inProgress.dof = date
                        inProgress.eobt = time
                    }
                ),
                textField(
                    title = R.string.file_plan_form_speed_title,
                    toForm = { setText(inProgress.cruisingSpeed) },
                    fromForm = { inProgress.cruisingSpeed = formValue() },
                    help = R.string.file_plan_ifis_ifr_speed_help
                ),
                textField(
                    title = R.string.file_plan_form_level_title,
                    toForm = { setText(inProgress.cruisingLevel) },
                    fromForm = { inProgress.cruisingLevel = formValue() },
                    help = R.string.file_plan_ifis_ifr_level_help
                )
            )
        ),
        Section(
            title = R.string.file_plan_form_significant_points_title,
            help = R.string.file_plan_ifis_ifr_route_description_help,
            rows = listOf(
                routeDescriptionField(
                    toForm = { parseSignificantPoints(inProgress.significantPoints) },
                    fromForm = {
                        inProgress.significantPoints = significantPoints.toMutableList()
                    }
                ),
                textField(
                    title = R.string.file_plan_form_departure_title,
                    toForm = { setText(inProgress.departureAerodrome) },
                    fromForm = { inProgress.departureAerodrome = formValue() }
                ),
                textField(
                    title = R.string.file_plan_form_destination_title,
                    toForm = { setText(inProgress.destinationAerodrome) },
                    fromForm = { inProgress.destinationAerodrome = formValue() }
                ),
                textField(
                    title = R.string.file_plan_form_altn1_title,
                    toForm = { setText(inProgress.altN1) },
                    fromForm = { inProgress.altN1 = formValue() }
                ),
                textField(
                    title = R.string.file_plan_form_altn2_title,
                    toForm = { setText(inProgress.altN2) },
                    fromForm = { inProgress.altN2 = formValue() }
                ),
                textField(
                    title = R.string.file_plan_form_teet_title,
                    summary = R.string.file_plan_ifis_ifr_teet_summary,
                    toForm = { setText(inProgress.totalEstimatedElapsedTime) },
                    fromForm = { inProgress.totalEstimatedElapsedTime = formValue() },
                    help = R.string.file_plan_ifis_ifr_teet_help,
                    placeholder = R.string.hhmm,
                    inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
                ),
                textField(
                    title = R.string.file_plan_form_endurance_title,
                    summary = R.string.file_plan_ifis_ifr_endurance_summary,
                    toForm = { setText(inProgress.endurance) },
                    fromForm = { inProgress.endurance = formValue() },
                    placeholder = R.string.hhmm,
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    title = R.string.file_plan_form_person_title,
                    toForm = { setText(inProgress.personsOnBoard) },
                    fromForm = { inProgress.personsOnBoard = formValue() },
                    help = R.string.file_plan_ifis_ifr_persons_on_board_help
                ),
                multiChoiceField(
                    title = R.string.file_plan_form_radios_title,
                    adapter = radiosAdapter,
                    toForm = { selection = radiosAdapter.selectionOf(inProgress.emergencyRadios) },
                    fromForm = { inProgress.emergencyRadios = radiosAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    title = R.string.file_plan_form_survival_title,
                    adapter = survivalEquipmentAdapter,
                    toForm = { selection = survivalEquipmentAdapter.selectionOf(inProgress.survivalEquipment) },
                    fromForm = { inProgress.survivalEquipment = survivalEquipmentAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    title = R.string.file_plan_form_life_jackets_title,
                    adapter = lifeJacketAdapter,
                    toForm = { selection = lifeJacketAdapter.selectionOf(inProgress.lifeJacketTypes) },
                    fromForm = { inProgress.lifeJacketTypes = lifeJacketAdapter.getSelectedConstants(selection) }
                )
            )
        ),
        Section(
            title = R.string.file_plan_form_section_other_information,
            rows = listOf(
                textField(
                    title = R.string.file_plan_form_reg_title,
                    toForm = { setText(inProgress.reg) },
                    fromForm = { inProgress.reg = formValue() },
                    help = R.string.file_plan_ifis_ifr_reg_help
                ),
                multiChoiceField(
                    title = R.string.file_plan_form_sts_title,
                    summary = R.string.file_plan_form_sts_summary,
                    adapter = stsAdapter,
                    toForm = { selection = stsAdapter.selectionOf(inProgress.sts) },
                    fromForm = { inProgress.sts = stsAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    title = R.string.file_plan_form_pbn_title,
                    adapter = pbnAdapter,
                    toForm = { selection = pbnAdapter.selectionOf(inProgress.pbn) },
                    fromForm = { inProgress.pbn = pbnAdapter.getSelectedConstants(selection) },
                    help = R.string.file_plan_form_pbn_help
                ),
                textField(
                    title = R.string.file_plan_form_nav_title,
                    toForm = { setText(inProgress.nav) },
                    fromForm = { inProgress.nav = formValue() },
                    help = R.string.file_plan_ifis_ifr_nav_help
                ),
                textField(
                    title = R.string.file_plan_form_com_title,
                    summary = R.string.file_plan_form_com_summary,
                    toForm = { setText(inProgress.com) },
                    fromForm = { inProgress.com = formValue() },
                    help = R.string.file_plan_ifis_ifr_com_help
                ),
                textField(
                    title = R.string.file_plan_form_dat_title,
                    toForm = { setText(inProgress.dat) },
                    fromForm = { inProgress.dat = formValue() },
                    help = R.string.file_plan_ifis_ifr_dat_help
                ),
                textField(
                    title = R.string.file_plan_form_sur_title,
                    toForm = { setText(inProgress.sur) },
                    fromForm = { inProgress.sur = formValue() },
                    help = R.string.file_plan_ifis_ifr_sur_help
                ),
                textField(
                    title = R.string.file_plan_form_dep_title,
                    toForm = { setText(inProgress.dep) },
                    fromForm = { inProgress.dep = formValue() },
                    help = R.string.file_plan_ifis_ifr_dep_help
                ),
                textField(
                    title = R.string.file_plan_form_dest_title,
                    toForm = { setText(inProgress.dest) },
                    fromForm = { inProgress.dest = formValue() },
                    help = R.string.file_plan_ifis_ifr_dest_help
                ),
                textField(
                    title = R.string.file_plan_form_eet_title,
                    toForm = { setText(inProgress.eet) },
                    fromForm = { inProgress.eet = formValue() },
                    help = R.string.file_plan_ifis_ifr_eet_help
                ),
                textField(
                    title = R.string.file_plan_form_sel_title,
                    toForm = { setText(inProgress.sel) },
                    fromForm = { inProgress.sel = formValue() },
                    help = R.string.file_plan_ifis_ifr_sel_help
                ),
                textField(
                    title = R.string.file_plan_form_typ_title,
                    toForm = { setText(inProgress.typ) },
                    fromForm = { inProgress.typ = formValue() },
                    help = R.string.file_plan_ifis_ifr_typ_help
                ),
                textField(
                    title = R.string.file_plan_form_code_title,
                    toForm = { setText(inProgress.code) },
                    fromForm = { inProgress.code = formValue() },
                    help = R.string.file_plan_ifis_ifr_code_help
                ),
                textField(
                    title = R.string.file_plan_form_dle_title,
                    toForm = { setText(inProgress.dle) },
                    fromForm = { inProgress.dle = formValue() },
                    help = R.string.file_plan_ifis_ifr_dle_help
                ),
                textField(
                    title = R.string.file_plan_form_opr_title,
                    toForm = { setText(inProgress.opr) },
                    fromForm = { inProgress.opr = formValue() },
                    help = R.string.file_plan_ifis_ifr_opr_help
                ),
                textField(
                    title = R.string.file_plan_form_orgn_title,
                    toForm = { setText(inProgress.orgn) },
                    fromForm = { inProgress.orgn = formValue() },
                    help = R.string.file_plan_ifis_ifr_orgn_help
                ),
                spinnerField(
                    title = R.string.file_plan_form_per_title,
                    adapter = NamedEnumAdapter(PerformanceCategory::class.java, resources, false),
                    toForm = { selectedItem = inProgress.per },
                    fromForm = { inProgress.per = selectedItem as? PerformanceCategory },
                    help = R.string.file_plan_ifis_ifr_per_help
                ),
                textField(
                    title = R.string.file_plan_form_altn_title,
                    toForm = { setText(inProgress.altn) },
                    fromForm = { inProgress.altn = formValue() },
                    help = R.string.file_plan_ifis_ifr_altn_help
                ),
                textField(
                    title = R.string.file_plan_form_ralt_title,
                    toForm = { setText(inProgress.ralt) },
                    fromForm = { inProgress.ralt = formValue() },
                    help = R.string.file_plan_ifis_ifr_ralt_help
                ),
                textField(
                    title = R.string.file_plan_form_talt_title,
                    toForm = { setText(inProgress.talt) },
                    fromForm = { inProgress.talt = formValue() },
                    help = R.string.file_plan_ifis_ifr_talt_help
                ),
                textField(
                    title = R.string.file_plan_form_rif_title,
                    toForm = { setText(inProgress.rif) },
                    fromForm = { inProgress.rif = formValue() },
                    help = R.string.file_plan_ifis_ifr_rif_help
                ),
                textField(
                    title = R.string.file_plan_form_rmk_title,
                    summary = R.string.file_plan_form_rmk_summary,
                    toForm = { setText(inProgress.rmk) },
                    fromForm = { inProgress.rmk = formValue() },
                    help = R.string.file_plan_ifis_ifr_rmk_help
                )
            )
        ),
        Section(
            title = R.string.file_plan_form_dinghies_title,
            summary = R.string.file_plan_ifis_ifr_dinghies_summary,
            rows = listOf(
                textField(
                    title = R.string.file_plan_form_dinghies_number,
                    toForm = { setText((inProgress.numberOfDinghies ?: "").toString()) },
                    fromForm = { inProgress.numberOfDinghies = integerValue() },
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    title = R.string.file_plan_form_dinghies_capacity,
                    toForm = { setText((inProgress.dinghyCapacity ?: "").toString()) },
                    fromForm = { inProgress.dinghyCapacity = integerValue() },
                    inputType = InputType.TYPE_CLASS_NUMBER
                ),
                textField(
                    title = R.string.file_plan_form_dinghies_color,
                    toForm = { setText(inProgress.dinghyColor) },
                    fromForm = { inProgress.dinghyColor = formValue() }
                ),
                checkBoxField(
                    label = R.string.file_plan_form_dinghies_covered,
                    toForm = { isChecked = (inProgress.dinghyCovered == true) },
                    fromForm = { inProgress.dinghyCovered = isChecked }
                )
            )
        ),
        Section(
            title = R.string.file_plan_form_more_section_heading,
            rows = listOf(
                textField(
                    title = R.string.file_plan_form_colour_title,
                    toForm = { setText(inProgress.aircraftColorAndMarkings) },
                    fromForm = { inProgress.aircraftColorAndMarkings = formValue() }
                ),
                textField(
                    title = R.string.file_plan_form_remarks_title,
                    toForm = { setText(inProgress.remarks) },
                    fromForm = { inProgress.remarks = formValue() },
                    help = R.string.file_plan_ifis_ifr_remarks_help
                ),
                textField(
                    title = R.string.file_plan_form_pilot_in_command,
                    toForm = { setText(inProgress.pilotInCommand) },
                    fromForm = { inProgress.pilotInCommand = formValue() }
                )
            )
        )
    )

    /**
     * The copying of template values is delegated to the plan's own fillInTemplateFields.
     */
    override fun fillInTemplateFields(fileablePlan: IfisIfrFileablePlan, template: IfisIfrFileablePlan) {
        fileablePlan.fillInTemplateFields(template)
    }

    /**
     * Delegates to the injected IFIS credentials, so it needs inject() to have run.
     */
    override fun isLoggedIn() = credentials.isLoggedIn()

    /**
     * Starting point when there is neither a plan nor a fileable plan to load.
     */
    override fun createNewFileablePlan() = IfisIfrFileablePlan()

    /**
     * The dialog that cancels an already filed IFIS IFR plan with this id.
     */
    override fun createCancelDialog(fileablePlanId: String): IfisIfrCancelFileablePlanDialogFragment {
        return IfisIfrCancelFileablePlanDialogFragment.create(fileablePlanId)
    }

    /**
     * The dialog that sends the plan, with isDraft and isUpdate passed through unchanged.
     */
    override fun createSubmitDialog(fileablePlanId: String, isDraft: Boolean, isUpdate: Boolean): IfisIfrSubmitFileablePlanDialogFragment {
        return IfisIfrSubmitFileablePlanDialogFragment.create(fileablePlanId, isDraft, isUpdate)
    }

    /**
     * Uses parentFragmentManager so the login dialog belongs to the same manager as this fragment.
     */
    override fun onSignInClick() {
        IfisLoginDialogFragment().show(parentFragmentManager)
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
