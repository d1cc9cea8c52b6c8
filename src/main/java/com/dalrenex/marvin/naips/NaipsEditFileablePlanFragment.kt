/*
 * Supplies the NAIPS-specific pieces of a flight-plan editing screen to
 * BaseEditFileablePlanFragment: the form layout, a new empty plan, the cancel, submit and login
 * dialogs, and the login state. The form is a list of sections. Each row carries a bind lambda
 * that copies a value out of the shared inProgress plan into its view, and a save lambda that
 * writes the view's value back, so inProgress is the one piece of state every row shares.
 * Credential changes are streamed to the base class for as long as the view exists, and
 * prefillWithPlan swaps inProgress and redraws the form. Instances are built through create, which
 * stores the plan identifiers as fragment arguments.
 */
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
import com.dalrenex.marvin.app.forms.date
import com.dalrenex.marvin.app.forms.time
import com.dalrenex.marvin.app.forms.dtgString
import com.dalrenex.marvin.app.forms.multiChoiceField
import com.dalrenex.marvin.app.forms.routeDescriptionField
import com.dalrenex.marvin.app.forms.spinnerField
import com.dalrenex.marvin.app.forms.setText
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
 * Concrete editor for NaipsFileablePlan. The base class owns inProgress, rebindViews and
 * onCredentialsChange, and calls the overrides here to get plans, dialogs and form sections. The
 * checkbox rows differ in how they store values: survival rows go through setSurvivalTypeEnabled
 * on the plan, while radio and life-jacket rows reassign the whole set from withValue on every
 * save. The route row stores a new mutable copy of the points list, so the plan does not share the
 * list held by the view.
 */
class NaipsEditFileablePlanFragment : BaseEditFileablePlanFragment<NaipsFileablePlan>() {

    /**
     * Source of the login state. Its credentials() stream drives onCredentialsChange, and
     * isLoggedIn asks it directly. Being lateinit, it throws UninitializedPropertyAccessException
     * if read before inject has run.
     */
    @Inject
    internal lateinit var credentials: NaipsCredentials

    /**
     * Filled by the same inject call as credentials, and lateinit like it.
     */
    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    /**
     * Starts the credential subscription once the view exists, so every emission arrives while
     * there is a view to update.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Base setup finishes before the subscription is made, so onCredentialsChange is never
        // reached while super is still building the view.
        super.onViewCreated(view, savedInstanceState)
        // Emissions are moved to the main thread so that onCredentialsChange runs on the UI
        // thread. The subscription is scoped to viewLifecycleOwner rather than to the fragment
        // itself, so it is disposed when the view is destroyed. If the view is re-created,
        // onViewCreated subscribes again without stacking a second subscription on the old one.
        credentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(Consumer {
                // Only presence is passed on. An emission whose isPresent is false reports signed
                // out, and any present value reports signed in; the credential contents are not
                // used here.
                onCredentialsChange(it.isPresent)
            })
    }

    /**
     * Called by the base class to copy fields from a template plan into the plan being edited. The
     * copying is done by the plan model itself, so the choice of fields lives there and not in
     * this fragment.
     */
    override fun fillInTemplateFields(fileablePlan: NaipsFileablePlan, template: NaipsFileablePlan) {
        fileablePlan.fillInTemplateFields(template)
    }

    /**
     * A one-off check for callers that need the state at a single moment, as opposed to the stream
     * observed in onViewCreated.
     */
    override fun isLoggedIn(): Boolean {
        return credentials.isLoggedIn()
    }

    /**
     * Factory the base class uses for a fresh plan. Every field starts at NaipsFileablePlan's
     * defaults, which the bind lambdas in sections then show.
     */
    override fun createNewFileablePlan(): NaipsFileablePlan {
        return NaipsFileablePlan()
    }

    /**
     * Builds the cancel dialog for the given stored plan id, which is passed through unchanged.
     */
    override fun createCancelDialog(fileablePlanId: String): NaipsCancelFileablePlanDialogFragment {
        return NaipsCancelFileablePlanDialogFragment.create(fileablePlanId)
    }

    /**
     * Builds the submit dialog. Both flags are handed to the dialog exactly as given, so their
     * meaning is settled between the base class that supplies them and the dialog that reads them.
     */
    override fun createSubmitDialog(
        fileablePlanId: String,
        confirmed: Boolean,
        overridden: Boolean
    ): NaipsSubmitFileablePlanDialogFragment {
        return NaipsSubmitFileablePlanDialogFragment.create(fileablePlanId, confirmed, overridden)
    }

    /**
     * Opens the sign-in dialog when the base class reports a sign-in action. Nothing here waits
     * for the dialog's result; the screen learns of a new login only through the credentials
     * stream observed in onViewCreated.
     */
    override fun onSignInClick() {
        val loginDialog = NaipsLoginDialogFragment()
        // Uses parentFragmentManager, the manager this fragment itself belongs to, so the dialog
        // is not a child of this fragment.
        loginDialog.show(parentFragmentManager)
    }

    /**
     * Fills credentials and subscriptionManager. It must run before onViewCreated, because
     * onViewCreated reads credentials at once.
     */
    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    /**
     * Replaces the whole plan being edited and redraws the form. This method saves nothing from
     * the views before the swap, so values typed but not yet saved into the old plan are not
     * carried over.
     */
    fun prefillWithPlan(prefill: NaipsFileablePlan) {
        inProgress = prefill
        // This must follow the assignment. rebindViews runs the rows' bind lambdas, and those
        // lambdas read inProgress at the moment they run, so rebinding first would show the old
        // plan.
        rebindViews()
    }

    /**
     * The four multi-choice adapters are lazy because resources needs the fragment to be attached
     * to a context. A plain property initializer would run in the constructor, before attach, and
     * throw IllegalStateException. Each adapter is created once on first use and then reused by
     * every later sections() call.
     */
    private val equipmentAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<EquipmentItem> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            EquipmentItem::class.java,
            resources
        )
    }

    /**
     * The same instance serves as the field's adapter, the bind side through selectionOf and the
     * save side through getSelectedConstants. This keeps the selection the two lambdas exchange
     * interpreted against one adapter in both directions.
     */
    private val surveillanceEquipmentAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<NaipsSSREquipment> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            NaipsSSREquipment::class.java,
            resources
        )
    }

    /**
     * Backs the STS field in the other-information section. Binding turns inProgress.sts into a
     * selection, and saving turns the selection back into constants.
     */
    private val stsAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<NaipsSTSReason> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            NaipsSTSReason::class.java,
            resources
        )
    }

    /**
     * Backs the PBN field, which is the only multi-choice row in the form that also carries help
     * text.
     */
    private val pbnAdapter: FormMultiChoiceView.MultiChoiceItemAdapter<PBNEquipment> by lazy {
        FormMultiChoiceView.MultiChoiceItemAdapter(
            PBNEquipment::class.java,
            resources
        )
    }

    /**
     * Built fresh on each call, with new spinner adapters every time, while the multi-choice
     * adapters are the shared lazy ones. No row captures a value; each lambda reads inProgress
     * when it runs. A spinner save casts selectedItem to the enum its NamedEnumAdapter was built
     * from, so adapter and cast must change together. Number of aircraft saves as 1 when
     * integerValue() gives null, whereas number of dinghies keeps the null and binds it back as an
     * empty string. A null dinghyCovered binds unchecked and becomes false after a save.
     */
    override fun sections(): List<Section> = listOf(
        Section(
            R.string.file_plan_form_section_main,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_aircraft_id_title,
                    helpTextRes = R.string.file_plan_form_aircraft_id_help,
                    bindText = { setText(inProgress.aircraftId) },
                    saveText = { inProgress.setAircraftId(formValue()) }
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_flight_rules_title,
                    adapter = NamedEnumAdapter(FlightRules::class.java, resources, false),
                    saveSelectedItem = { inProgress.flightRules = selectedItem as FlightRules },
                    bindSelectedItem = { selectedItem = inProgress.flightRules }
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_flight_type_title,
                    adapter = NamedEnumAdapter(FlightType::class.java, resources, false),
                    saveSelectedItem = { inProgress.flightType = selectedItem as FlightType },
                    bindSelectedItem = { selectedItem = inProgress.flightType }
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_wake_title,
                    helpTextRes = R.string.file_plan_form_wake_help,
                    adapter = NamedEnumAdapter(WakeCategory::class.java, resources, false),
                    saveSelectedItem = { inProgress.wakeCategory = selectedItem as WakeCategory },
                    bindSelectedItem = { selectedItem = inProgress.wakeCategory }
                ),
                textField(
                    labelRes = R.string.file_plan_form_number_title,
                    bindText = { setText(inProgress.numberOfAircraft.toString()) },
                    saveText = { inProgress.numberOfAircraft = integerValue() ?: 1 },
                    inputType = 2
                ),
                textField(
                    labelRes = R.string.file_plan_form_aircraft_type_title,
                    summaryRes = R.string.file_plan_form_aircraft_type_summary,
                    bindText = { setText(inProgress.aircraftType) },
                    saveText = { inProgress.aircraftType = formValue() }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_equipment_title,
                    adapter = equipmentAdapter,
                    bindSelection = { selection = equipmentAdapter.selectionOf(inProgress.equipment) },
                    saveSelection = { inProgress.equipment = equipmentAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_surveillance_title,
                    adapter = surveillanceEquipmentAdapter,
                    bindSelection = { selection = surveillanceEquipmentAdapter.selectionOf(inProgress.surveillance) },
                    saveSelection = { inProgress.surveillance = surveillanceEquipmentAdapter.getSelectedConstants(selection) }
                ),
                dateTimeField(
                    labelRes = R.string.file_plan_form_dof_eobt_title,
                    dialogTitleRes = R.string.file_plan_form_dof_eobt_title,
                    timeEnabled = true,
                    bindDateTime = {
                        setDate(inProgress.dof)
                        setTime(inProgress.eobt)
                    },
                    saveDateTime = {
                        inProgress.dof = date
                        inProgress.eobt = time
                    }
                ),
                textField(
                    labelRes = R.string.file_plan_form_departure_title,
                    bindText = { setText(inProgress.departure) },
                    saveText = { inProgress.departure = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_destination_title,
                    bindText = { setText(inProgress.destination) },
                    saveText = { inProgress.destination = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_alternate_title,
                    bindText = { setText(inProgress.alternate) },
                    saveText = { inProgress.alternate = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_teet_title,
                    hintRes = R.string.hhmm,
                    bindText = { setText(inProgress.teet) },
                    saveText = { inProgress.teet = formValue() },
                    inputType = 36
                ),
                textField(
                    labelRes = R.string.file_plan_form_speed_title,
                    bindText = { setText(inProgress.speed) },
                    saveText = { inProgress.speed = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_level_title,
                    bindText = { setText(inProgress.level) },
                    saveText = { inProgress.level = formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_significant_points_title,
            rows = listOf(
                routeDescriptionField(
                    bindSignificantPoints = {
                        parseSignificantPoints(inProgress.significantPoints)
                    },
                    saveSignificantPoints = {
                        inProgress.significantPoints = significantPoints.toMutableList()
                    }
                )
            )
        ),
        Section(
            R.string.file_plan_form_section_other_information,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_reg_title,
                    bindText = { setText(inProgress.reg) },
                    saveText = { inProgress.reg = formValue() }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_sts_title,
                    adapter = stsAdapter,
                    bindSelection = { selection = stsAdapter.selectionOf(inProgress.sts) },
                    saveSelection = { inProgress.sts = stsAdapter.getSelectedConstants(selection) }
                ),
                multiChoiceField(
                    labelRes = R.string.file_plan_form_pbn_title,
                    helpTextRes = R.string.file_plan_form_pbn_help,
                    adapter = pbnAdapter,
                    bindSelection = { selection = pbnAdapter.selectionOf(inProgress.pbn) },
                    saveSelection = { inProgress.pbn = pbnAdapter.getSelectedConstants(selection) }
                ),
                textField(
                    labelRes = R.string.file_plan_form_nav_title,
                    bindText = { setText(inProgress.nav) },
                    saveText = { inProgress.nav = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_com_title,
                    summaryRes = R.string.file_plan_form_com_summary,
                    helpTextRes = R.string.file_plan_form_com_help,
                    bindText = { setText(inProgress.com) },
                    saveText = { inProgress.com = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_dat_title,
                    bindText = { setText(inProgress.dat) },
                    saveText = { inProgress.dat = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_sur_title,
                    bindText = { setText(inProgress.sur) },
                    saveText = { inProgress.sur = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_dep_title,
                    bindText = { setText(inProgress.dep) },
                    saveText = { inProgress.dep = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_dest_title,
                    bindText = { setText(inProgress.dest) },
                    saveText = { inProgress.dest = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_eet_title,
                    bindText = { setText(inProgress.eet) },
                    saveText = { inProgress.eet = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_sel_title,
                    bindText = { setText(inProgress.sel) },
                    saveText = { inProgress.sel = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_typ_title,
                    bindText = { setText(inProgress.typ) },
                    saveText = { inProgress.typ = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_code_title,
                    bindText = { setText(inProgress.code) },
                    saveText = { inProgress.code = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_dle_title,
                    bindText = { setText(inProgress.dle) },
                    saveText = { inProgress.dle = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_opr_title,
                    bindText = { setText(inProgress.opr) },
                    saveText = { inProgress.opr = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_orgn_title,
                    bindText = { setText(inProgress.orgn) },
                    saveText = { inProgress.orgn = formValue() }
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_per_title,
                    adapter = NamedEnumAdapter(PerformanceCategory::class.java, resources, false),
                    saveSelectedItem = { inProgress.per = selectedItem as PerformanceCategory },
                    bindSelectedItem = { selectedItem = inProgress.per }
                ),
                textField(
                    labelRes = R.string.file_plan_form_altn_title,
                    bindText = { setText(inProgress.altn) },
                    saveText = { inProgress.altn = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_ralt_title,
                    bindText = { setText(inProgress.ralt) },
                    saveText = { inProgress.ralt = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_talt_title,
                    bindText = { setText(inProgress.talt) },
                    saveText = { inProgress.talt = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_rif_title,
                    bindText = { setText(inProgress.rif) },
                    saveText = { inProgress.rif = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_rmk_title,
                    summaryRes = R.string.file_plan_form_rmk_summary,
                    bindText = { setText(inProgress.rmk) },
                    saveText = { inProgress.rmk = formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_sartime_title,
            rows = listOf(
                dateTimeField(
                    labelRes = R.string.file_plan_form_sartime_dtg_title,
                    dialogTitleRes = R.string.file_plan_form_sartime_utc_title,
                    timeEnabled = true,
                    bindDateTime = { setFromDtg(inProgress.sartimeDTG) },
                    saveDateTime = { inProgress.sartimeDTG = dtgString }
                ),
                // Fixed, read-only recipient; nothing is written back to the plan.
                textField(
                    labelRes = R.string.file_plan_form_to_title,
                    enabled = false,
                    bindText = {
                        setText(
                            getString(R.string.file_plan_form_censar)
                        )
                    },
                    saveText = { },
                    inputType = 0
                ),
                spinnerField(
                    labelRes = R.string.file_plan_form_for_title,
                    adapter = NamedEnumAdapter(SartimeForType::class.java, resources, false),
                    saveSelectedItem = {
                        inProgress.sartimeFor = selectedItem as SartimeForType
                    },
                    bindSelectedItem = {
                        selectedItem = inProgress.sartimeFor
                    }
                ),
                textField(
                    labelRes = R.string.file_plan_form_location_title,
                    bindText = { setText(inProgress.sartimeLocation) },
                    saveText = { inProgress.sartimeLocation = formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_pilot_in_command,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_pilot_name_title,
                    bindText = { setText(inProgress.pilotName) },
                    saveText = { inProgress.pilotName = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_phone_number_title,
                    bindText = { setText(inProgress.pilotPhone) },
                    saveText = { inProgress.pilotPhone = formValue() },
                    inputType = 3
                )
            )
        ),
        Section(
            R.string.file_plan_form_section_supplementary,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_endurance_title,
                    bindText = { setText(inProgress.endurance) },
                    saveText = { inProgress.endurance = formValue() },
                    inputType = 2
                ),
                textField(
                    labelRes = R.string.file_plan_form_person_title,
                    bindText = { setText(inProgress.personOnBoard) },
                    saveText = { inProgress.personOnBoard = formValue() }
                ),
                textField(
                    labelRes = R.string.file_plan_form_colour_title,
                    bindText = { setText(inProgress.aircraftColorAndMarkings) },
                    saveText = { inProgress.aircraftColorAndMarkings = formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_survival_title,
            rows = listOf(
                checkBoxField(
                    labelRes = R.string.file_plan_survival_polar_name,
                    bindChecked = { setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.POLAR)) },
                    saveChecked = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.POLAR, isChecked)
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_survival_desert_name,
                    bindChecked = { setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.DESERT)) },
                    saveChecked = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.DESERT, isChecked)
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_survival_maritime_name,
                    bindChecked = { setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.MARITIME)) },
                    saveChecked = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.MARITIME, isChecked)
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_survival_jungle_name,
                    bindChecked = { setChecked(inProgress.currentlySupportedSurvivalTypes.contains(SurvivalEquipmentType.JUNGLE)) },
                    saveChecked = {
                        inProgress.setSurvivalTypeEnabled(SurvivalEquipmentType.JUNGLE, isChecked)
                    }
                ),
                textField(
                    labelRes = R.string.file_plan_form_surv_equip_notes_title,
                    bindText = { setText(inProgress.survivalEquipmentNotes) },
                    saveText = { inProgress.survivalEquipmentNotes = formValue() }
                )
            )
        ),
        Section(
            R.string.file_plan_form_radios_title,
            rows = listOf(
                checkBoxField(
                    labelRes = R.string.file_plan_radios_elt_406_mhz,
                    bindChecked = {
                        setChecked(inProgress.radioTypes.contains(RadioType.ELT))
                    },
                    saveChecked = {
                        inProgress.radioTypes = inProgress.radioTypes.withValue(RadioType.ELT, isChecked)
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_radios_uhf,
                    bindChecked = {
                        setChecked(inProgress.radioTypes.contains(RadioType.UHF))
                    },
                    saveChecked = {
                        inProgress.radioTypes = inProgress.radioTypes.withValue(RadioType.UHF, isChecked)
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_radios_vhf,
                    bindChecked = {
                        setChecked(inProgress.radioTypes.contains(RadioType.VHF))
                    },
                    saveChecked = {
                        inProgress.radioTypes = inProgress.radioTypes.withValue(RadioType.VHF, isChecked)
                    }
                )
            )
        ),
        Section(
            R.string.file_plan_form_life_jackets_title,
            rows = listOf(
                checkBoxField(
                    labelRes = R.string.file_plan_life_jackets_light,
                    bindChecked = {
                        setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.LIGHT))
                    },
                    saveChecked = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.LIGHT,
                            isChecked
                        )
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_life_jackets_fluorescent,
                    bindChecked = {
                        setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.FLUORESCENT))
                    },
                    saveChecked = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.FLUORESCENT,
                            isChecked
                        )
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_life_jackets_uhf,
                    bindChecked = {
                        setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.UHF))
                    },
                    saveChecked = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.UHF,
                            isChecked
                        )
                    }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_life_jackets_vhf,
                    bindChecked = {
                        setChecked(inProgress.lifeJacketTypes.contains(LifeJacketType.VHF))
                    },
                    saveChecked = {
                        inProgress.lifeJacketTypes = inProgress.lifeJacketTypes.withValue(
                            LifeJacketType.VHF,
                            isChecked
                        )
                    }
                )
            )
        ),
        Section(
            R.string.file_plan_form_dinghies_title,
            rows = listOf(
                textField(
                    labelRes = R.string.file_plan_form_dinghies_number,
                    bindText = { setText(inProgress.numberOfDinghies?.toString() ?: "") },
                    saveText = { inProgress.numberOfDinghies = integerValue() },
                    inputType = 2
                ),
                textField(
                    labelRes = R.string.file_plan_form_dinghies_capacity,
                    bindText = { setText(inProgress.dinghyCapacity) },
                    saveText = { inProgress.dinghyCapacity = formValue() },
                    inputType = 2
                ),
                textField(
                    labelRes = R.string.file_plan_form_dinghies_color,
                    bindText = { setText(inProgress.dinghyColor) },
                    saveText = { inProgress.dinghyColor = formValue() }
                ),
                checkBoxField(
                    labelRes = R.string.file_plan_form_dinghies_covered,
                    bindChecked = { setChecked(inProgress.dinghyCovered == true) },
                    saveChecked = { inProgress.dinghyCovered = isChecked }
                )
            )
        )
    )

    /**
     * The factory belongs here so callers never construct the fragment and set its arguments by
     * hand.
     */
    companion object {
        // Builds the fragment with at most one identifier set; both may also be null.
        fun create(planId: String?, fileablePlanId: String?): NaipsEditFileablePlanFragment {
            // Passing both throws IllegalArgumentException with the message below. For example,
            // create("p1", null) and create(null, null) pass, while create("p1", "f1") fails
            // before any fragment is made.
            require(planId == null || fileablePlanId == null) {
                "Must only pass one of planId or fileablePlanId"
            }
            // Values go through the arguments bundle rather than constructor parameters because
            // Android re-creates fragments with the no-argument constructor and restores only
            // their arguments.
            return NaipsEditFileablePlanFragment().apply {
                // Both keys are always written, with a null value for the id that was not given,
                // so a reader sees a present key holding null rather than a missing key. The key
                // strings must match whatever reads these arguments.
                arguments = bundleOf(
                    "planId" to planId,
                    "fileablePlanId" to fileablePlanId
                )
            }
        }
    }
}
