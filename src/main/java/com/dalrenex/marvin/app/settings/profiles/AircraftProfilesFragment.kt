/*
 * Lists every aircraft profile sorted by registration, marks the active one with a badge, and
 * opens the editor fragment for a profile that is tapped or newly added. The active-id stream and
 * the profile stream from ProfileManager are combined into (isActive, profile) pairs. The data
 * collection view diffs these pairs and renders them through the row binder. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.dalrenex.android.findParent
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.StackFragment
import com.dalrenex.marvin.app.addMenu
import com.dalrenex.marvin.app.setFragmentTitle
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.AircraftProfilesFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class AircraftProfilesFragment : BaseFragment() {

    /**
     * Set only while the view exists. binding throws if it is read after onDestroyView clears this
     * field.
     */
    private var _binding: AircraftProfilesFragmentBinding? = null
    private val binding get() = _binding!!
    @Inject internal lateinit var profileManager: ProfileManager

    private val data: Data<Pair<Boolean, AircraftProfile>> = observableData(
        fetcher = {
            Observable.defer {
                combineLatest(
                    profileManager.activeAircraftId(),
                    profileManager.aircraftProfiles()
                )
                    .distinctUntilChanged()
                    .map { (activeId, profiles) ->
                        profiles
                            .sortedBy { it.registration?.lowercase() }
                            .map { Pair(activeId == it.id, it) }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            }
        },
        diffStrategy = DiffStrategy.FineGrained({ a, b -> a.second.id == b.second.id }, { a, b -> a == b }),
        diffComputation = DiffComputation.Synchronous
    )

    override fun inject(injector: FragmentInjector) { injector.inject(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = AircraftProfilesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentTitle(R.string.aircraft)
        addMenu(com.dalrenex.marvin.R.menu.aircraft_profiles_fragment, ::handleMenuItemClick)
        bindData()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Each row shows the profile's long name and summary with an airplane icon. Only the active
     * profile gets the badge, and tapping a row opens its editor.
     */
    private val binder = binder<Pair<Boolean, AircraftProfile>, SimpleListItemView>(
        layoutRes = R.layout.simple_list_item_view_item,
        binder = { _, (isActive, profile), _, _ ->
            title = profile.displayLongName(context)
            summary = profile.displaySummary()
            icon = ResourcesCompat.getDrawable(
                resources,
                com.dalrenex.marvin.R.drawable.ic_airplane,
                requireContext().theme
            )
            badge = if (isActive) resources.getString(R.string.active_badge) else null
            setOnClickListener { onProfileClick(profile) }
        }
    )

    /**
     * Does nothing if no ancestor is a StackFragment.
     */
    private fun onProfileClick(profile: AircraftProfile) {
        (findParent { it is StackFragment } as? StackFragment)?.pushChild(AircraftProfileFragment.create(profile))
    }

    /**
     * Returns true only for the add item, leaving any other item unhandled here.
     */
    private fun handleMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            com.dalrenex.marvin.R.id.add -> {
                onAddProfileClick()
                true
            }
            else -> false
        }
    }

    private fun bindData() {
        binding.dataCollectionView.addData(data)
        binding.dataCollectionView.adapter = DataBindingAdapter(binder, data)
    }

    /**
     * Creates a profile through ProfileManager and opens it in the editor once it arrives on the
     * main thread. The subscription ends with the view.
     */
    private fun onAddProfileClick() {
        profileManager.newAircraftProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { profile -> onProfileClick(profile) }
    }
}
