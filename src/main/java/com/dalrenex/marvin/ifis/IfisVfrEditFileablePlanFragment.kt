/*
 * Supplies the edit form for an IfisVfrFileablePlan, plugged into BaseEditFileablePlanFragment,
 * which calls the overrides here to make a blank plan, copy template fields, open the submit and
 * cancel dialogs and check sign-in. The form is three sections of rows, and each row reads its
 * shown value from `inProgress` and writes the edited value back into it. While the view exists,
 * the fragment watches the stored credentials on the main thread and passes only whether they are
 * present to onCredentialsChange. Sign-in is started through a login dialog from onSignInClick.
 */
package com.dalrenex.marvin.ifis

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.bundleOf
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.show
import com.dalrenex.marvin.app.forms.Section
import com.dalrenex.marvin.app.forms.dateTimeField
import com.dalrenex.marvin.app.forms.dateTime
import com.dalrenex.marvin.app.forms.setText
import com.dalrenex.marvin.app.forms.textField
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.planfiling.BaseEditFileablePlanFragment
import com.dalrenex.marvin.planfiling.RouteDescriptionEntry
import com.dalrenex.marvin.rx.Optional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class IfisVfrEditFileablePlanFragment : BaseEditFileablePlanFragment<IfisVfrFileablePlan>() {

    companion object {
        /**
         * At most one of the two ids may be non-null: create("p1", null) works, while create("p1",
         * "f1") fails the require check with an IllegalArgumentException. Both may be null, and
         * both keys are still put in the arguments bundle, holding null values.
         */
        fun create(planId: String?, fileablePlanId: String?): IfisVfrEditFileablePlanFragment {
            require(planId == null || fileablePlanId == null) { "Must only pass one of planId or fileablePlanId" }
            return IfisVfrEditFileablePlanFragment().apply {
                arguments = bundleOf("planId" to planId, "fileablePlanId" to fileablePlanId)
            }
        }
    }

    /**
     * Set by inject through the FragmentInjector; onViewCreated and isLoggedIn both read it, so
     * injection has to happen before either runs or the lateinit access throws.
     */
    @Inject internal lateinit var credentials: IfisCredentials

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The subscription is scoped to viewLifecycleOwner, so it is disposed when the view is
        // destroyed, not when the fragment is. A recreated view subscribes again. observeOn moves
        // each emission to the main thread before onCredentialsChange sees it.
        credentials.credentials()
            .observeOn(AndroidSchedulers.mainThread())
            .to<ObservableSubscribeProxy<Optional<IfisCredentials.Credentials>>>(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { onCredentialsChange(it.isPresent) }
    }

    /**
     * Gives the base class an empty plan to fill when no existing plan or fileable plan is being
     * edited.
     */
    override fun createNewFileablePlan(): IfisVfrFileablePlan {
        return IfisVfrFileablePlan()
    }

    /**
     * Only the fileable plan id is handed to the dialog, which has to find the plan by that id.
     */
    override fun createCancelDialog(fileablePlanId: String): IfisVfrCancelFileablePlanDialogFragment {
        return IfisVfrCancelFileablePlanDialogFragment.create(fileablePlanId)
    }

    /**
     * The copying rules live in IfisVfrFileablePlan.fillInTemplateFields; this override only
     * routes the base class's call there.
     */
    override fun fillInTemplateFields(fileablePlan: IfisVfrFileablePlan, template: IfisVfrFileablePlan) {
        fileablePlan.fillInTemplateFields(template)
    }

    /**
     * A one-off synchronous read, unlike the credentials stream watched in onViewCreated.
     */
    override fun isLoggedIn(): Boolean {
        return credentials.isLoggedIn
    }

    /**
     * Shown on parentFragmentManager, so it is hosted by this fragment's parent and not as a child
     * of this form.
     */
    override fun onSignInClick() {
        IfisLoginDialogFragment().show(parentFragmentManager)
    }

    /**
     * The two flags are passed through unchanged, so the base class decides whether the dialog
     * prompts on completion and signs out.
     */
    override fun createSubmitDialog(fileablePlanId: String, donePrompt: Boolean, signOut: Boolean): IfisVfrSubmitFileablePlanDialogFragment {
        return IfisVfrSubmitFileablePlanDialogFragment.create(fileablePlanId, donePrompt, signOut)
    }

    /**
     * Rows bind from and save to `inProgress` field by field, with most values kept as raw form
     * text. The route row joins the significant points with single spaces for display and splits
     * on single spaces when saving. For example, "ABC DEF" becomes two RouteDescriptionEntry
     * values, "ABC" and "DEF", and an empty field becomes one entry with an empty point. Endurance
     * uses numeric input with the hhmm hint but is still stored as text. Sartime goes through a
     * dateTimeField instead of text.
     */
    override fun sections(): List<Section> {
        return listOf(
            Section(
                labelRes = R.string.file_plan_form_section_main,
                rows = listOf(
                    textField(
                        labelRes = R.string.file_plan_form_registration_title,
                        helpTextRes = R.string.file_plan_ifis_vfr_registration_help,
                        bindText = { setText(inProgress.registration) },
                        saveText = { inProgress.registration = formValue() }
                    ),
                    textField(
                        labelRes = R.string.file_plan_form_callsign_title,
                        helpTextRes = R.string.file_plan_ifis_vfr_callsign_help,
                        bindText = { setText(inProgress.callsign) },
                        saveText = { inProgress.callsign = formValue() }
                    ),
                    textField(
                        labelRes = R.string.file_plan_form_aircraft_type_title,
                        summaryRes = R.string.file_plan_form_aircraft_type_summary,
                        helpTextRes = R.string.file_plan_ifis_vfr_aircraft_type_help,
                        bindText = { setText(inProgress.aircraftType) },
                        saveText = { inProgress.aircraftType = formValue() }
                    )
                )
            ),
            Section(
                labelRes = R.string.file_plan_form_significant_points_title,
                rows = listOf(
                    textField(
                        labelRes = R.string.file_plan_form_route_title,
                        helpTextRes = R.string.file_plan_ifis_vfr_route_description_help,
                        bindText = { setText(inProgress.significantPoints.joinToString(" ") { it.significantPoint }) },
                        saveText = { inProgress.significantPoints = formValue().split(" ").map { RouteDescriptionEntry(it) }.toMutableList() },
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    ),
                    dateTimeField(
                        labelRes = R.string.file_plan_form_sartime_title,
                        summaryRes = R.string.file_plan_ifis_vfr_sartime_summary,
                        helpTextRes = R.string.file_plan_ifis_vfr_sartime_help,
                        bindDateTime = { setDateTime(inProgress.sartime) },
                        saveDateTime = { inProgress.sartime = dateTime }
                    ),
                    textField(
                        labelRes = R.string.file_plan_form_endurance_title,
                        summaryRes = R.string.file_plan_ifis_vfr_endurance_summary,
                        hintRes = R.string.hhmm,
                        inputType = InputType.TYPE_CLASS_NUMBER,
                        bindText = { setText(inProgress.endurance) },
                        saveText = { inProgress.endurance = formValue() }
                    ),
                    textField(
                        labelRes = R.string.file_plan_form_person_title,
                        helpTextRes = R.string.file_plan_ifis_vfr_persons_on_board_help,
                        bindText = { setText(inProgress.personsOnBoard) },
                        saveText = { inProgress.personsOnBoard = formValue() }
                    ),
                    textField(
                        labelRes = R.string.file_plan_form_other_info_title,
                        summaryRes = R.string.file_plan_ifis_vfr_other_info_summary,
                        bindText = { setText(inProgress.otherInfo) },
                        saveText = { inProgress.otherInfo = formValue() }
                    )
                )
            ),
            Section(
                labelRes = R.string.file_plan_form_contact_details_heading,
                rows = listOf(
                    textField(
                        labelRes = R.string.file_plan_form_pilot_in_command,
                        bindText = { setText(inProgress.pilotInCommand) },
                        saveText = { inProgress.pilotInCommand = formValue() }
                    ),
                    textField(
                        labelRes = R.string.file_plan_form_phone_number_title,
                        inputType = InputType.TYPE_CLASS_PHONE,
                        bindText = { setText(inProgress.phoneNumber) },
                        saveText = { inProgress.phoneNumber = formValue() }
                    ),
                    textField(
                        labelRes = R.string.file_plan_form_operator_title,
                        summaryRes = R.string.file_plan_ifis_vfr_operator_summary,
                        bindText = { setText(inProgress.operator) },
                        saveText = { inProgress.operator = formValue() }
                    )
                )
            )
        )
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
