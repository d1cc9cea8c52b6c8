/*
 * Shows the pilot profiles as a list that marks the active one, and opens a profile's detail
 * screen when a row is tapped or a new profile is created. The list pairs each profile with an
 * active flag, sorts the pairs, and delivers them on the main thread to a binder that fills each
 * row. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.app.settings.profiles

import android.os.Bundle
import android.view.LayoutInflater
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
import com.dalrenex.marvin.databinding.PilotProfilesFragmentBinding
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.ui.widget.SimpleListItemView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class PilotProfilesFragment : BaseFragment() {
  @Inject internal lateinit var profileManager: ProfileManager

  private var _binding: PilotProfilesFragmentBinding? = null
  /**
   * Throws NullPointerException if read before onCreateView or after onDestroyView.
   */
  private val binding: PilotProfilesFragmentBinding get() = _binding!!

  /**
   * Rows count as the same item when their profile ids match, and as unchanged only when both the
   * flag and the profile are equal, so switching the active pilot rebinds only the affected rows.
   */
  private val data: Data<Pair<Boolean, PilotProfile>> = observableData(
      {
        // Defer reads profileManager when the list is subscribed to, not when this property is
        // initialized at construction.
        Observable.defer {
          profileManager.run {
            // Sorting uses the lowercased name, and null names sort first, so the names "bob",
            // null and "Alice" come out as null, "Alice", "bob".
            combineLatest(activePilotId(), pilotProfiles())
                .distinctUntilChanged()
                .map { (activePilot, pilots) ->
                  pilots
                      .sortedBy { it.name?.lowercase() }
                      .map { profile -> (activePilot == profile.id) to profile }
                }
                .observeOn(AndroidSchedulers.mainThread())
          }
        }
      },
      diffStrategy = DiffStrategy.FineGrained(
          { a, b -> a.second.id == b.second.id },
          { a, b -> a == b }
      ),
      diffComputation = DiffComputation.Synchronous
  )

  private val binder = binder<Pair<Boolean, PilotProfile>, SimpleListItemView>(
      R.layout.simple_list_item_view_item
  ) { _, values, _, _ ->
    val selected = values.first
    val profile = values.second
    title = profile.displayLongName(context)
    summary = profile.displaySummary()
    icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_account, requireContext().theme)
    // Non-active rows set the badge to null, so a recycled row does not keep an old badge.
    badge = when {
      selected -> resources.getString(R.string.active_badge)
      else -> null
    }
    setOnClickListener { onProfileClick(profile) }
  }

  /**
   * Pushes onto the nearest StackFragment ancestor; if there is none, nothing happens.
   */
  private fun onProfileClick(profile: PilotProfile) {
    (findParent { it is StackFragment } as? StackFragment)?.pushChild(
        PilotProfileFragment.create(profile)
    )
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment attaches the returned view itself.
    _binding = PilotProfilesFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    setFragmentTitle(R.string.pilots)

    addMenu(com.dalrenex.marvin.R.menu.pilot_profiles_fragment, {
      // Returns true only for the add item, which consumes it; other items return false.
      when (it.itemId) {
        com.dalrenex.marvin.R.id.add -> {
          onAddProfileClick()
          true
        }
        else -> false
      }
    })

    binding.dataCollectionView.apply {
      addData(data)
      adapter = DataBindingAdapter(binder, data)
    }
  }

  override fun onDestroyView() {
    // Drops the binding so it is not held after the view is gone.
    _binding = null
    super.onDestroyView()
  }

  private fun onAddProfileClick() {
    // The subscription is tied to the view lifecycle and disposed when the view is destroyed, so
    // navigation never runs without a view.
    profileManager.newPilotProfile()
        .observeOn(AndroidSchedulers.mainThread())
        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
        .subscribe { profile -> onProfileClick(profile) }
  }

  override fun inject(injector: FragmentInjector) = injector.inject(this)
}
