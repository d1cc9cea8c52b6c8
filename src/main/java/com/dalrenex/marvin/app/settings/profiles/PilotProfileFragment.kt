/*
 * Shows an editable form for one pilot profile that lives in the fragment arguments. Each field
 * edit replaces the profile, marks it pending and signals a relay that saves through
 * ProfileManager after 500 ms of quiet; an edit still pending is flushed when the view is
 * destroyed. The fragment also keeps its menu in step with the active pilot, reloads the flight
 * director plan when this profile changes in storage, and confirms deletion before going back.
 */
package com.dalrenex.marvin.app.settings.profiles

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDisposable
import com.jakewharton.rxrelay3.PublishRelay
import com.dalrenex.android.findParent
import com.dalrenex.marvin.ErrorHandler
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.StackFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.findMenuHost
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.forms.FormFragment
import com.dalrenex.marvin.app.forms.Section
import com.dalrenex.marvin.app.forms.setText
import com.dalrenex.marvin.app.forms.textField
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.dialogs.Dialogs
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.filterNotNull
import com.dalrenex.marvin.rx.publishRelay
import com.dalrenex.marvin.rx.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shared by create and the property delegate; both must use the same key or reading the profile
 * fails.
 */
private const val ARG_PILOT_PROFILE = "pilotProfile"

class PilotProfileFragment : FormFragment() {

    companion object {
        /**
         * The profile property reads only from this bundle, so a fragment built without it throws
         * on first access.
         */
        fun create(pilotProfile: PilotProfile): PilotProfileFragment {
            return PilotProfileFragment().apply {
                arguments = bundleOf(
                    ARG_PILOT_PROFILE to pilotProfile
                )
            }
        }
    }

    @Inject
    internal lateinit var dialogs: Dialogs

    @Inject
    internal lateinit var errorHandler: ErrorHandler

    @Inject
    internal lateinit var flightDirector: FlightDirector

    @Inject
    internal lateinit var profileManager: ProfileManager

    private var profile by PilotProfileArgumentDelegate(ARG_PILOT_PROFILE)

    /**
     * Carries a bare signal; the profile to save is read when the debounce fires, so only the
     * latest edit is written.
     */
    private val persistChangesRelay: PublishRelay<Unit> = publishRelay()

    /**
     * True from an edit until a save starts; onDestroyView uses it to flush an edit the debounced
     * stream never reached.
     */
    private var hasPendingChanges = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentTitle(CoreR.string.pilot_profile_title)

        // Invalidating the menu reruns onPrepareMenu, so delete and set-active hide as soon as
        // this profile becomes active and reappear when another one does.
        profileManager
            .activePilotId()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe {
                findMenuHost()?.invalidateMenu()
            }

        // Lookups that find no profile with this id, such as after deletion, are dropped by
        // filterNotNull; distinctUntilChanged keeps an unchanged profile from reloading the plan
        // again.
        profileManager
            .pilotProfiles()
            .map { profiles ->
                profiles.find { it.id == profile.id }.toOptional()
            }.filterNotNull()
            .distinctUntilChanged()
            .autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe { newProfile ->
                // Reload the current plan if it uses this pilot profile
                val plan = flightDirector.plan
                if (plan != null && plan.pilotProfileId == profile.id) {
                    flightDirector.loadPlan(plan.copy(pilotProfile = newProfile))
                }
            }

        addMenu(
            menuRes = R.menu.pilot_profile_fragment,
            onMenuItemSelected = {
                when (it.itemId) {
                    R.id.setActive -> profileManager.activePilotId = profile.id
                    R.id.delete -> onDeleteClick()
                    else -> return@addMenu false
                }
                return@addMenu true
            },
            onPrepareMenu = {
                val isActive = profileManager.activePilotId == profile.id
                it.findItem(R.id.delete)?.isVisible = !isActive
                it.findItem(R.id.setActive)?.isVisible = !isActive
            }
        )

        // Edits at 0, 200 and 400 ms start one save at 900 ms; a newer burst drops a save still
        // running, and errors become a toast and complete so the stream stays subscribed.
        persistChangesRelay
            .debounce(500, TimeUnit.MILLISECONDS)
            .switchMapCompletable {
                // Cleared before saving, so an edit made during the save sets it again and is
                // still flushed at view teardown.
                hasPendingChanges = false
                profileManager
                    .updateProfile(profile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { errorHandler.showToast(it) }
                    .onErrorComplete()
            }.observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
            .subscribe()
    }

    override fun onDestroyView() {
        // The stream above is disposed with the view, so an edit within the last 500 ms would
        // otherwise never be written; this save is not tied to the view lifecycle.
        if (hasPendingChanges) {
            hasPendingChanges = false
            profileManager
                .updateProfile(profile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { errorHandler.showToast(it) })
        }
        super.onDestroyView()
    }

    /**
     * Each row shows the current profile value and saves a copy with only its own field changed,
     * storing null when the editor has no text.
     */
    override fun sections() = listOf(
        Section(
            labelRes = CoreR.string.pilot,
            rows = listOf(
                textField(
                    labelRes = CoreR.string.pilot_profile_name_title,
                    hintRes = CoreR.string.pilot_profile_name_hint,
                    bindText = { setText(profile.name) },
                    saveText = { updateProfile(profile.copy(name = text?.toString())) },
                ),
                textField(
                    labelRes = CoreR.string.pilot_profile_phone_title,
                    hintRes = CoreR.string.pilot_profile_phone_hint,
                    bindText = { setText(profile.phone) },
                    saveText = { updateProfile(profile.copy(phone = text?.toString())) },
                ),
                textField(
                    labelRes = CoreR.string.pilot_profile_personal_callsign_title,
                    summaryRes = CoreR.string.pilot_profile_personal_callsign_summary,
                    hintRes = CoreR.string.pilot_profile_personal_callsign_hint,
                    bindText = { setText(profile.personalCallsign) },
                    saveText = { updateProfile(profile.copy(personalCallsign = text?.toString())) },
                ),
                textField(
                    labelRes = CoreR.string.pilot_profile_remark_title,
                    summaryRes = CoreR.string.pilot_profile_remark_summary,
                    hintRes = CoreR.string.pilot_profile_remark_hint,
                    bindText = { setText(profile.remark) },
                    saveText = { updateProfile(profile.copy(remark = text?.toString())) },
                ),
            )
        )
    )

    /**
     * After a confirmed, successful delete the nearest StackFragment ancestor goes back; a failure
     * shows a toast and this screen stays.
     */
    private fun onDeleteClick() {
        dialogs.newBuilder(requireContext(), viewLifecycleOwner)
            .setMessage(CoreR.string.pilot_profile_delete_message)
            .setNegativeButton(CoreR.string.cancel, null)
            .setPositiveButton(CoreR.string.delete) { _, _ ->
                profileManager
                    .deleteProfile(profile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))
                    .subscribe({
                        (findParent { it is StackFragment } as? StackFragment)?.onBackPressed()
                    }, { errorHandler.showToast(it) })
            }.show()
    }

    private fun updateProfile(profile: PilotProfile) {
        // The qualified name is needed because the parameter shadows the property; assigning runs
        // the delegate, which rewrites the arguments bundle.
        this@PilotProfileFragment.profile = profile
        hasPendingChanges = true
        persistChangesRelay.accept(Unit)
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }
}
