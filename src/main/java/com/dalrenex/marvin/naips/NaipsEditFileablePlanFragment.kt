package com.dalrenex.marvin.naips

import android.os.Bundle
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
import com.dalrenex.marvin.kotlin.withValue
import com.dalrenex.marvin.model.FlightRules
import com.dalrenex.marvin.model.FlightType
import com.dalrenex.marvin.naips.model.SartimeForType
import com.dalrenex.marvin.planfiling.BaseEditFileablePlanFragment
import com.dalrenex.marvin.planfiling.EquipmentItem
import com.dalrenex.marvin.planfiling.LifeJacketType
import com.dalrenex.marvin.planfiling.NaipsSSREquipment
import com.dalrenex.marvin.planfiling.NaipsSTSReason
import com.dalrenex.marvin.planfiling.PBNEquipment
import com.dalrenex.marvin.planfiling.PerformanceCategory
import com.dalrenex.marvin.planfiling.RadioType
import com.dalrenex.marvin.planfiling.SurvivalEquipmentType
import com.dalrenex.marvin.planfiling.WakeCategory
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.ui.NamedEnumAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

/**
 * Edit form for a NAIPS plan. Each section row reads from and writes to inProgress, the plan
 * currently being edited.
 */
class NaipsEditFileablePlanFragment : BaseEditFileablePlanFragment<NaipsFileablePlan>() {

    /**
     * Filled by inject(). It is read in onViewCreated and isLoggedIn, so injection has to happen
     * before either runs. Reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var credentials: NaipsCredentials

    /**
     * Filled by inject() together with credentials. As a lateinit property it cannot be read
     * before injection.
     */
    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed in onViewCreated and scoped to viewLifecycleOwner, so the subscription is
        // disposed when the view is destroyed. A recreated view gets its own subscription instead
        // of one that outlives the old view. Values are moved to the main thread before
        // onCredentialsChange runs.
        credentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(Consumer {
                // Only whether credentials are present is passed on; the credential values
                // themselves are not used here.
                onCredentialsChange(it.isPresent)
            })
    }

    /**
     * The copy logic belongs to the plan type itself. The fragment only routes the base class's
     * request to it.
     */
    override fun fillInTemplateFields(fileablePlan: NaipsFileablePlan, template: NaipsFileablePlan) {
        fileablePlan.fillInTemplateFields(template)
    }

    /**
     * A one-off check at the moment of the call. Later credential changes reach the fragment
     * through the subscription in onViewCreated.
     */
    override fun isLoggedIn(): Boolean {
        return credentials.isLoggedIn()
    }

    /**
     * A fresh, empty NAIPS plan for the base class to use when there is nothing to load.
     */
    override fun createNewFileablePlan(): NaipsFileablePlan {
        return NaipsFileablePlan()
    }

    /**
     * Returns the NAIPS-specific cancel dialog for the given fileable plan id.
     */
    override fun createCancelDialog(fileablePlanId: String): NaipsCancelFileablePlanDialogFragment {
        return NaipsCancelFileablePlanDialogFragment.create(fileablePlanId)
    }

    /**
     * The confirmed and overridden flags are passed to the dialog unchanged; this fragment does
     * not interpret them.
     */
    override fun createSubmitDialog(
        fileablePlanId: String,
        confirmed: Boolean,
        overridden: Boolean
    ): NaipsSubmitFileablePlanDialogFragment {
        return NaipsSubmitFileablePlanDialogFragment.create(fileablePlanId, confirmed, overridden)
    }

    /**
     * The login dialog is shown on the parent's fragment manager, not on this fragment's child
     * manager.
     */
    override fun onSignInClick() {
        val loginDialog = NaipsLoginDialogFragment()
        loginDialog.show(parentFragmentManager)
    }

    /**
     * The generic injector needs this concrete type so that the NAIPS-specific fields above are
     * filled.
     */
    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * Replaces the whole plan being edited rather than merging into it. The views are then rebound
     * so they show the prefill's values instead of the previous plan's.
     */
    fun prefillWithPlan(prefill: NaipsFileablePlan) {
        inProgress = prefill
        // Without this rebind the views would keep showing the previous plan's values while
        // inProgress already holds the prefill.
        rebindViews()
    }

    /**
     * Lazy because Fragment.resources needs the fragment attached to a context and would throw if
     * read while the property initialisers run at construction. One adapter instance is shared by
     * the field's binder and unbinder, so the selection a view reports maps back to the same
     * constants it was given.
     */
    private val equipmentAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<EquipmentItem> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            EquipmentItem::class.java,
            resources
        )
    }

    private val surveillanceEquipmentAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<NaipsSSREquipment> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            NaipsSSREquipment::class.java,
            resources
        )
    }

    private val stsAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<NaipsSTSReason> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            NaipsSTSReason::class.java,
            resources
        )
    }

    private val pbnAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<PBNEquipment> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            PBNEquipment::class.java,
            resources
        )
    }

    /**
     * Row order here is the order shown on screen. Text, date, route and multi-choice rows copy
     * plan values into views in their binders and copy them back only in their unbinders. Spinner
     * and check-box rows have no unbinder; they write into inProgress as soon as the selection or
     * check state changes. An empty or non-numeric aircraft count is stored as 1, while an empty
     * dinghy count stays null. The route row stores a new list from toMutableList, so the plan
     * never holds the view's own list. Date of flight and EOBT share one row, and its unbinder
     * always writes both. A null dinghyCovered shows as unchecked, and any toggle then stores a
     * non-null value.
     */
    override fun sections(): List<Section> = listOf(
        Section(
            R.string.file_plan_form_section_main,
            rows = listOf(
                textField(
                    titleRes = R.string.file_plan_form_aircraft_id_title,
                    helpTextRes = R.string.file_plan_form_aircraft_id_help,
                    binder = { it.setText(inProgress.aircraftId) },
                    unbinder = { inProgress.aircraftId = it.formValue() }
                ),
                spinnerField(
                    titleRes = R.string.file_plan_form_flight_rules_title,
                    adapter = NamedEnumAdapter(FlightRules::class.java, resources, false),
                    itemSelectedCallback = { inProgress.flightRules = it.selectedItem as FlightRules },
                    binder = { it.setSelectedItem(inProgress.flightRules) }
                ),
                spinnerField(
                    titleRes = R.string.file_plan_form_flight_type_title,
                    adapter = NamedEnumAdapter(FlightType::class.java, resources, false),
                    itemSelectedCallback = { inProgress.flightType = it.selectedItem as FlightType },
                    binder = { it.setSelectedItem(inProgress.flightType) }
                ),
                spinnerField(
                    titleRes = R.string.file_plan_form_wake_title,
                    helpTextRes = R.string.file_plan_form_wake_help,
                    adapter = NamedEnumAdapter(WakeCategory::class.java, resources, false),
                    itemSelectedCallback = { inProgress.wakeCategory = it.selectedItem as WakeCategory },
                    binder = { it.setSelectedItem(inProgress.wakeCategory) }
                ),
                textField(
                    titleRes = R.string.file_plan_form_number_title,
                    binder = { it.setText(inProgress.numberOfAircraft.toString()) },
                    unbinder = { inProgress.numberOfAircraft = it.integerValue() ?: 1 },
                    inputType = 2
                ),
                textField(
                    titleRes = R.string.file_plan_form_aircraft_type_title,
                    descriptionRes = R.string.file_plan_form_aircraft_type_summary,
                    binder = { it.setText(inProgress.aircraftType) },
                    unbinder = { inProgress.aircraftType = it.formValue() }
                ),
                multiChoiceField(
                    titleRes = R.string.file_plan_form_equipment_title,
                    adapter = equipmentAdapter,
                    binder = { view -> view.setSelection(equipmentAdapter.selectionOf(inProgress.equipment)) },
                    unbinder = { view -> inProgress.equipment = equipmentAdapter.getSelectedConstants(view.selection) }
                ),
                multiChoiceField(
                    titleRes = R.string.file_plan_form_surveillance_title,
                    adapter = surveillanceEquipmentAdapter,
                    binder = { view -> view.setSelection(surveillanceEquipmentAdapter.selectionOf(inProgress.surveillance)) },
                    unbinder = { view -> inProgress.surveillance = surveillanceEquipmentAdapter.getSelectedConstants(view.selection) }
                ),
                dateTimeField(
                    titleRes = R.string.file_plan_form_dof_eobt_title,
                    dateTitleRes = R.string.file_plan_form_dof_eobt_title,
                    hasTime = true,
                    binder = {
                        it.setDate(inProgress.dof)
                        it.setTime(inProgress.eobt)
                    },
                    unbinder = {
                        inProgress.dof = it.date
                        inProgress.eobt = it.time
                    }
                ),
                textField(
                    titleRes = R.string.file_plan_form_departure_title,
                    binder = { it.setText(inProgress.departure) },
                    unbinder = { inProgress.departure = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_destination_title,
                    binder = { it.setText(inProgress.destination) },
                    unbinder = { inProgress.destination = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_alternate_title,
                    binder = { it.setText(inProgress.alternate) },
                    unbinder = { inProgress.alternate = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_teet_title,
                    hintRes = R.string.hhmm,
                    binder = { it.setText(inProgress.teet) },
                    unbinder = { inProgress.teet = it.formValue() },
                    inputType = 36
                ),
                textField(
                    titleRes = R.string.file_plan_form_speed_title,
                    binder = { it.setText(inProgress.speed) },
                    unbinder = { inProgress.speed = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_level_title,
                    binder = { it.setText(inProgress.level) },
                    unbinder = { inProgress.level = it.formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_significant_points_title,
            rows = listOf(
                routeDescriptionField(
                    binder = {
                        it.parseSignificantPoints(inProgress.significantPoints)
                    },
                    unbinder = {
                        inProgress.significantPoints = it.significantPoints.toMutableList()
                    }
                )
            )
        ),
        Section(
            R.string.file_plan_form_section_other_information,
            rows = listOf(
                textField(
                    titleRes = R.string.file_plan_form_reg_title,
                    binder = { it.setText(inProgress.reg) },
                    unbinder = { inProgress.reg = it.formValue() }
                ),
                multiChoiceField(
                    titleRes = R.string.file_plan_form_sts_title,
                    adapter = stsAdapter,
                    binder = { view -> view.setSelection(stsAdapter.selectionOf(inProgress.sts)) },
                    unbinder = { view -> inProgress.sts = stsAdapter.getSelectedConstants(view.selection) }
                ),
                multiChoiceField(
                    titleRes = R.string.file_plan_form_pbn_title,
                    helpTextRes = R.string.file_plan_form_pbn_help,
                    adapter = pbnAdapter,
                    binder = { view -> view.setSelection(pbnAdapter.selectionOf(inProgress.pbn)) },
                    unbinder = { view -> inProgress.pbn = pbnAdapter.getSelectedConstants(view.selection) }
                ),
                textField(
                    titleRes = R.string.file_plan_form_nav_title,
                    binder = { it.setText(inProgress.nav) },
                    unbinder = { inProgress.nav = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_com_title,
                    descriptionRes = R.string.file_plan_form_com_summary,
                    helpTextRes = R.string.file_plan_form_com_help,
                    binder = { it.setText(inProgress.com) },
                    unbinder = { inProgress.com = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_dat_title,
                    binder = { it.setText(inProgress.dat) },
                    unbinder = { inProgress.dat = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_sur_title,
                    binder = { it.setText(inProgress.sur) },
                    unbinder = { inProgress.sur = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_dep_title,
                    binder = { it.setText(inProgress.dep) },
                    unbinder = { inProgress.dep = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_dest_title,
                    binder = { it.setText(inProgress.dest) },
                    unbinder = { inProgress.dest = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_eet_title,
                    binder = { it.setText(inProgress.eet) },
                    unbinder = { inProgress.eet = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_sel_title,
                    binder = { it.setText(inProgress.sel) },
                    unbinder = { inProgress.sel = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_typ_title,
                    binder = { it.setText(inProgress.typ) },
                    unbinder = { inProgress.typ = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_code_title,
                    binder = { it.setText(inProgress.code) },
                    unbinder = { inProgress.code = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_dle_title,
                    binder = { it.setText(inProgress.dle) },
                    unbinder = { inProgress.dle = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_opr_title,
                    binder = { it.setText(inProgress.opr) },
                    unbinder = { inProgress.opr = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_orgn_title,
                    binder = { it.setText(inProgress.orgn) },
                    unbinder = { inProgress.orgn = it.formValue() }
                ),
                spinnerField(
                    titleRes = R.string.file_plan_form_per_title,
                    adapter = NamedEnumAdapter(PerformanceCategory::class.java, resources, false),
                    itemSelectedCallback = { inProgress.per = it.selectedItem as PerformanceCategory },
                    binder = { it.setSelectedItem(inProgress.per) }
                ),
                textField(
                    titleRes = R.string.file_plan_form_altn_title,
                    binder = { it.setText(inProgress.altn) },
                    unbinder = { inProgress.altn = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_ralt_title,
                    binder = { it.setText(inProgress.ralt) },
                    unbinder = { inProgress.ralt = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_talt_title,
                    binder = { it.setText(inProgress.talt) },
                    unbinder = { inProgress.talt = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_rif_title,
                    binder = { it.setText(inProgress.rif) },
                    unbinder = { inProgress.rif = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_rmk_title,
                    descriptionRes = R.string.file_plan_form_rmk_summary,
                    binder = { it.setText(inProgress.rmk) },
                    unbinder = { inProgress.rmk = it.formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_sartime_title,
            rows = listOf(
                dateTimeField(
                    titleRes = R.string.file_plan_form_sartime_dtg_title,
                    dateTitleRes = R.string.file_plan_form_sartime_utc_title,
                    hasTime = true,
                    binder = { it.setFromDtg(inProgress.sartimeDTG) },
                    unbinder = { inProgress.sartimeDTG = it.dtgString }
                ),
                // Fixed, read-only recipient; nothing is written back to the plan.
                textField(
                    titleRes = R.string.file_plan_form_to_title,
                    enabled = false,
                    binder = {
                        it.setText(
                            getString(R.string.file_plan_form_censar)
                        )
                    },
                    unbinder = { },
                    inputType = 0
                ),
                spinnerField(
                    titleRes = R.string.file_plan_form_for_title,
                    adapter = NamedEnumAdapter(SartimeForType::class.java, resources, false),
                    itemSelectedCallback = {
                        inProgress.sartimeFor = it.selectedItem as SartimeForType
                    },
                    binder = {
                        it.setSelectedItem(inProgress.sartimeFor)
                    }
                ),
                textField(
                    titleRes = R.string.file_plan_form_location_title,
                    binder = { it.setText(inProgress.sartimeLocation) },
                    unbinder = { inProgress.sartimeLocation = it.formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_pilot_in_command,
            rows = listOf(
                textField(
                    titleRes = R.string.file_plan_form_pilot_name_title,
                    binder = { it.setText(inProgress.pilotName) },
                    unbinder = { inProgress.pilotName = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_phone_number_title,
                    binder = { it.setText(inProgress.pilotPhone) },
                    unbinder = { inProgress.pilotPhone = it.formValue() },
                    inputType = 3
                )
            )
        ),
        Section(
            R.string.file_plan_form_section_supplementary,
            rows = listOf(
                textField(
                    titleRes = R.string.file_plan_form_endurance_title,
                    binder = { it.setText(inProgress.endurance) },
                    unbinder = { inProgress.endurance = it.formValue() },
                    inputType = 2
                ),
                textField(
                    titleRes = R.string.file_plan_form_person_title,
                    binder = { it.setText(inProgress.personOnBoard) },
                    unbinder = { inProgress.personOnBoard = it.formValue() }
                ),
                textField(
                    titleRes = R.string.file_plan_form_colour_title,
                    binder = { it.setText(inProgress.aircraftColorAndMarkings) },
                    unbinder = { inProgress.aircraftColorAndMarkings = it.formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_survival_title,
            rows = listOf(
                checkBoxField(
                    textRes = R.string.file_plan_survival_polar_name,
                    binder = { it.setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.POLAR)) },
                    itemCheckedCallback = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.POLAR, it.isChecked)
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_survival_desert_name,
                    binder = { it.setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.DESERT)) },
                    itemCheckedCallback = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.DESERT, it.isChecked)
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_survival_maritime_name,
                    binder = { it.setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.MARITIME)) },
                    itemCheckedCallback = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.MARITIME, it.isChecked)
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_survival_jungle_name,
                    binder = { it.setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.JUNGLE)) },
                    itemCheckedCallback = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.JUNGLE, it.isChecked)
                    }
                ),
                textField(
                    titleRes = R.string.file_plan_form_surv_equip_notes_title,
                    binder = { it.setText(inProgress.survivalEquipmentNotes) },
                    unbinder = { inProgress.survivalEquipmentNotes = it.formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_radios_title,
            rows = listOf(
                checkBoxField(
                    textRes = R.string.file_plan_radios_elt_406_mhz,
                    binder = {
                        it.setChecked(inProgress.radioTypes.contains(RadioType.ELT))
                    },
                    itemCheckedCallback = {
                        inProgress.radioTypes = inProgress.radioTypes.withValue(RadioType.ELT, it.isChecked)
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_radios_uhf,
                    binder = {
                        it.setChecked(inProgress.radioTypes.contains(RadioType.UHF))
                    },
                    itemCheckedCallback = {
                        inProgress.radioTypes = inProgress.radioTypes.withValue(RadioType.UHF, it.isChecked)
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_radios_vhf,
                    binder = {
                        it.setChecked(inProgress.radioTypes.contains(RadioType.VHF))
                    },
                    itemCheckedCallback = {
                        inProgress.radioTypes = inProgress.radioTypes.withValue(RadioType.VHF, it.isChecked)
                    }
                )
            )
        ),
        Section(
            R.string.file_plan_form_life_jackets_title,
            rows = listOf(
                checkBoxField(
                    textRes = R.string.file_plan_life_jackets_light,
                    binder = {
                        it.setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.LIGHT))
                    },
                    itemCheckedCallback = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.LIGHT,
                            it.isChecked
                        )
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_life_jackets_fluorescent,
                    binder = {
                        it.setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.FLUORESCENT))
                    },
                    itemCheckedCallback = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.FLUORESCENT,
                            it.isChecked
                        )
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_life_jackets_uhf,
                    binder = {
                        it.setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.UHF))
                    },
                    itemCheckedCallback = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.UHF,
                            it.isChecked
                        )
                    }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_life_jackets_vhf,
                    binder = {
                        it.setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.VHF))
                    },
                    itemCheckedCallback = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.VHF,
                            it.isChecked
                        )
                    }
                )
            )
        ),
        Section(
            R.string.file_plan_form_dinghies_title,
            rows = listOf(
                textField(
                    titleRes = R.string.file_plan_form_dinghies_number,
                    binder = { it.setText(inProgress.numberOfDinghies?.toString() ?: "") },
                    unbinder = { inProgress.numberOfDinghies = it.integerValue() },
                    inputType = 2
                ),
                textField(
                    titleRes = R.string.file_plan_form_dinghies_capacity,
                    binder = { it.setText(inProgress.dinghyCapacity) },
                    unbinder = { inProgress.dinghyCapacity = it.formValue() },
                    inputType = 2
                ),
                textField(
                    titleRes = R.string.file_plan_form_dinghies_color,
                    binder = { it.setText(inProgress.dinghyColor) },
                    unbinder = { inProgress.dinghyColor = it.formValue() }
                ),
                checkBoxField(
                    textRes = R.string.file_plan_form_dinghies_covered,
                    binder = { it.setChecked(inProgress.dinghyCovered == true) },
                    itemCheckedCallback = { inProgress.dinghyCovered = it.isChecked }
                )
            )
        )
    )

    companion object {
        // Builds the fragment with its ids in the arguments bundle, so they survive the fragment
        // being recreated by the system.
        fun create(planId: String?, fileablePlanId: String?): NaipsEditFileablePlanFragment {
            // At most one of the two ids may be non-null; passing both throws
            // IllegalArgumentException with this message. Passing neither is allowed and still
            // produces a fragment whose arguments hold two null entries.
            require(planId == null || fileablePlanId == null) {
                "Must only pass one of planId or fileablePlanId"
            }
            return NaipsEditFileablePlanFragment().apply {
                // Both keys are always written, even when their value is null, so a reader sees a
                // null value under the key rather than a missing key. The key strings must be
                // spelled the same wherever these arguments are read.
                arguments = bundleOf(
                    "planId" to planId,
                    "fileablePlanId" to fileablePlanId
                )
            }
        }
    }
}
