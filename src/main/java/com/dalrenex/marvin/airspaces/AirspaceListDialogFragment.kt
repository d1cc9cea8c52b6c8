/*
 * Lists the airspaces that contain a given location, read from the user-selected airspace database
 * and joined with restricted-area data. create stores the location and the highlighted idents in
 * the fragment arguments, and show also displays the dialog. When the content view is created,
 * each database emission is switched to a query that narrows candidates by bounding box, then by
 * exact path, attaches restricted-area info, drops inactive areas and sorts by lower limit.
 * Tapping a row toggles that airspace's visibility and dismisses the dialog, and a switch stays in
 * sync with the show-active setting.
 */
package com.dalrenex.marvin.airspaces

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.dalrenex.marvin.kotlin.immutableSetOfKt
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.DataBindingAdapter
import com.lorlano.poweradapters.data.rxjava3.ObservableDataBuilder
import com.lorlano.poweradapters.data.rxjava3.elements
import com.dalrenex.android.showSafely
import com.dalrenex.core.DialogLayout
import com.dalrenex.marvin.app.BaseDialogFragment
import com.dalrenex.marvin.databinding.AirspaceListDialogFragmentBinding
import com.dalrenex.marvin.ersadb.AirspaceEntry
import com.dalrenex.marvin.ersadb.ErsaDB
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.naips.NaipsClient
import com.dalrenex.marvin.naips.RestrictedArea
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.sensor.Location

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.ArrayList

import javax.inject.Inject

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private const val ARG_LOCATION = "location"
private const val ARG_HIGHLIGHTED_IDENTS = "highlightedIdents"

/**
 * The types passed to the bounding-box query; airspaces of any other type never appear in the
 * list.
 */
internal val AIRSPACE_TYPES = immutableSetOfKt("CTR", "CTA", "PRD", "ATZ", "TMA", "OTHER")

class AirspaceListDialogFragment : BaseDialogFragment() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            location: Location,
            highlightedIdents: Set<String>
        ): AirspaceListDialogFragment = create(location, highlightedIdents).apply {
            showSafely(fragmentManager)
        }

        fun create(
            location: Location,
            highlightedIdents: Set<String>
        ) = AirspaceListDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("location", location)
                putStringArrayList("highlightedIdents", ArrayList(highlightedIdents))
            }
        }

        /**
         * The arguments are swapped, so the order is descending. The first selector puts every
         * non-SFC limit before SFC, since true sorts above false. Ties are broken by plain string
         * order, so "A100" comes before "A050" and SFC entries come last.
         */
        fun compareVerticalLimits(limit0: String, limit1: String) = compareValuesBy(
            limit1,
            limit0,
            { !it.equals("SFC", ignoreCase = true) },
            { it })
    }

    @field:Inject
    internal lateinit var airspacesSettings: AirspacesSettings

    @field:Inject
    internal lateinit var naipsClient: NaipsClient

    @field:Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    private var _binding: AirspaceListDialogFragmentBinding? = null
    private val binding get() = _binding!!

    // Reads the Location with the typed getter on API 33 and above, and with the deprecated getter
    // below that. requireNotNull throws if the argument is absent, so the fragment must be built
    // with create.
    private val location: Location by object : ReadWriteProperty<Fragment, Location> {
        private val key = "location"

        override fun getValue(thisRef: Fragment, property: KProperty<*>): Location {
            val bundle = thisRef.requireArguments()
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, Location::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(key) as? Location
            }
            return requireNotNull(parcelable)
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Location) {
            thisRef.requireArguments().putParcelable(key, value)
        }
    }

    // The !! throws unless the fragment was built through create, which always stores this list.
    private val highlightedIdents: List<String>
        get() = requireArguments().getStringArrayList("highlightedIdents")!!

    override val layout get() = DialogLayout.FIXED_WIDTH_WIDE

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AirspaceListDialogFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onContentViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onContentViewCreated(
            view,
            savedInstanceState
        )

        dialog?.setTitle(com.dalrenex.marvin.core.R.string.airspaces)

        // A row is activated when its textId is one of the highlighted idents. Clicking a row
        // passes its entry to onAirspaceClick.
        val binder = Binder.create<Airspace, AirspaceEntryView>(
            com.dalrenex.marvin.R.layout.airspace_list_dialog_fragment_airspace_item
        ) { _, airspace, view, _ ->
            view.setAirspaceEntry(airspace.entry)
            view.setRestrictedArea(airspace.area)
            view.isActivated = this@AirspaceListDialogFragment.highlightedIdents
                .contains(airspace.entry.textId)

            view.setOnClickListener { onAirspaceClick(airspace.entry) }
        }

        // switchMapSingle drops any query still pending for an older database selection and
        // queries the newly selected one.
        val data = ObservableDataBuilder<Airspace>()
            .contents(
                ersaDBManager.userSelectedDatabase()
                    .switchMapSingle { db -> intersectingAirspaces(db, location) }
            )
            .build()

        // Once the list has loaded with content, scroll to its last item
        data
            .elements()
            .map { it.size() }
            .skip(1)
            .filter { it > 0 }
            .take(1)
            .to(AutoDispose.autoDisposable<Int>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                // it - 1 is the index of the last row, which under the descending sort holds the
                // lowest airspace.
                binding.airspaceListDialogFragmentDataCollectionView.scrollToPosition(it - 1)
            }

        // distinctUntilChanged stops the echo of a write made by the switch listener from setting
        // the switch again with the same value.
        airspacesSettings.showActiveAirspaces()
            .distinctUntilChanged()
            .to(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe { binding.airspaceListDialogFragmentShowActiveSwitch.isChecked = it }

        binding.airspaceListDialogFragmentShowActiveSwitch.setOnCheckedChanged {
            airspacesSettings.showActiveAirspaces = it
        }

        binding.airspaceListDialogFragmentDoneButton.setOnClickListener { dismiss() }

        binding.airspaceListDialogFragmentDataCollectionView.addData(data)
        binding.airspaceListDialogFragmentDataCollectionView.adapter =
            DataBindingAdapter(
                binder,
                data
            )
    }

    // After this the binding getter throws. The subscriptions above end with viewLifecycleOwner,
    // so none of them touch the cleared binding.
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    // dismissAllowingStateLoss keeps a click that lands after the state is saved from throwing.
    private fun onAirspaceClick(entry: AirspaceEntry) {
        airspacesSettings.toggleAirspaceVisible(entry.textId)
        dismissAllowingStateLoss()
    }

    override fun inject(dialogFragmentInjector: DialogFragmentInjector) {
        dialogFragmentInjector.inject(this)
    }

    // For each ident from the bounding-box query, its path must contain ll before the airspace is
    // loaded and zipped with its restricted area. The first component of that result becomes area.
    // A row is kept if it has no area or its area is soon or active. toListAndClose closes the
    // cursor after reading it.
    private fun intersectingAirspaces(
        db: ErsaDB,
        ll: LatLong
    ): Single<List<Airspace>> {
        return db
            .airspaceIdentsWithBoundingBoxesIntersecting(
                ll,
                AIRSPACE_TYPES
            )
            .flatMap { cursor ->
                Observable
                    .fromIterable(cursor.toListAndClose())
                    .flatMap { airspaceIdent ->
                        db
                            .airspaceGeoPath(airspaceIdent)
                            .filter { it.contains(ll) }
                            .flatMap { db.airspace(airspaceIdent) }
                            .zipWith(
                                naipsClient.restrictedArea(airspaceIdent),
                                { airspace, (area) -> Airspace(airspace, area) }
                            )
                            .filter {
                                val area = it.area
                                area == null || area.isSoonOrActive
                            }
                    }
                    .toSortedList()
            }
    }

    // Rows are ordered only by lower limit text through compareVerticalLimits. Equal lower limits
    // compare as 0, so compareTo is not consistent with equals.
    class Airspace(
        val entry: AirspaceEntry,
        val area: RestrictedArea?
    ) : Comparable<Airspace> {

        override fun compareTo(other: Airspace) = compareVerticalLimits(
            entry.lowerVerticalLimitText,
            other.entry.lowerVerticalLimitText
        )
    }
}
