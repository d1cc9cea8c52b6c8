/*
 * Shows the GAF charts for one airfield: it looks up the airfield record by the ID in the
 * arguments, requests chart entries for the record's arfor area, and lets the user pick one, whose
 * HI image is then loaded into a zoomable view. The layout decides the picker: a RecyclerView list
 * driven by selectedItemRelay, or a FormSpinner filled once the request succeeds. Both paths end
 * in onEntrySelected, which records the choice in the relay and starts the image load. View
 * references are set in onViewCreated and cleared in onDestroyView, and each subscription is tied
 * to the view lifecycle.
 */
package com.dalrenex.marvin.briefing.gaf

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.MaybeSubscribeProxy
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.Binder
import com.lorlano.poweradapters.data.rxjava3.elements
import com.lorlano.poweradapters.data.rxjava3.errors
import com.lorlano.poweradapters.data.rxjava3.loading
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.longArgument
import com.dalrenex.coil.load
import com.dalrenex.marvin.Errors
import com.dalrenex.marvin.R
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.forms.FormSpinner
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.naips.SelectedNaipsEnvironment
import com.dalrenex.marvin.rx.NONE
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.toOptional
import com.dalrenex.marvin.rx.tryMaybeFromCallable
import com.dalrenex.marvin.ui.widget.PropellerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import javax.inject.Inject
import com.dalrenex.marvin.core.R as CoreR

private const val KEY_AIRFIELD_RECORD_ID = "airfieldRecordId"

class GAFFragment : BaseFragment() {

    @Inject
    internal lateinit var gafApi: GafApi

    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var selectedNaipsEnvironment: SelectedNaipsEnvironment

    @Inject
    internal lateinit var errors: Errors

    /**
     * Holds the current choice, starting as NONE; the list highlight, the click handler and
     * onEntrySelected all read or write it.
     */
    private val selectedItemRelay = behaviorRelay<Optional<GafEntry>>(NONE)

    private val binder: Binder<GafItem, TextView> = binder(R.layout.gaf_selection_item_layout) { _, item, _, _ ->
        text = item.entry.name
        isSelected = item.isSelected
        // A click only pushes the entry into the relay; the combineLatest pipeline below turns
        // that into an onEntrySelected call.
        setOnClickListener { selectedItemRelay.accept(item.entry.toOptional()) }
    }

    private var gafProgress: PropellerView? = null
    private var gafImage: SubsamplingScaleImageView? = null
    /**
     * Read under the same key that createArguments writes, so the two strings must stay identical.
     */
    private val airfieldRecordId by longArgument("airfieldRecordId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.gaf_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gafProgress = view.findViewById(R.id.gafProgress)
        gafImage = view.findViewById(R.id.gafImage)
        val errorView = view.findViewById<TextView>(R.id.errorView)
        // The request runs only after the airfield lookup yields a record, and all lists in the
        // response map are then flattened into one list in the map's order.
        val gafs = tryMaybeFromCallable { ersaDBManager.userSelectedDatabase.getAirfield(airfieldRecordId) }
            .flatMapSingle { entry -> gafApi.gaf(entry.arfor) }
            .map { it.values.flatten() }
        val gafSelectionRecyclerView = view.findViewById<RecyclerView>(R.id.gafSelectionRecyclerView)
        val gafSelectionSpinner = view.findViewById<FormSpinner>(R.id.gafSelectionSpinner)
        // The layout provides either a selection list or a spinner
        if (gafSelectionRecyclerView != null) {
            val data = observableData {
                // Each selection change rebuilds the whole item list from the one fetched result,
                // marking entries equal to the selection; equality is the data class's, so entries
                // with equal fields are all marked.
                gafs.flatMapObservable { entries ->
                    selectedItemRelay.distinctUntilChanged().map { selectedItem ->
                        entries.map { entry ->
                            GafItem(entry, selectedItem.value == entry)
                        }
                    }
                }
            }

            gafSelectionRecyclerView.adapter = data
                .toAdapter(binder)
                .toRecyclerAdapter()

            // Picks the entry to show: the relay's value, or the first entry when nothing is
            // chosen, with empty lists filtered out so first() cannot throw. Example: with entries
            // A and B and an empty relay this emits A; onEntrySelected then pushes A into the
            // relay, which yields A again and is dropped by distinctUntilChanged, so A's image
            // loads once.
            Observable.combineLatest(
                data.elements().filter { !it.isEmpty() }.map { items -> items.map(GafItem::entry) },
                selectedItemRelay,
                BiFunction<List<GafEntry>, Optional<GafEntry>, GafEntry> { entries, selected ->
                    selected.value ?: entries.first()
                }
            )
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable<GafEntry>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe(::onEntrySelected)

            // Shows the progress indicator while the list data is loading and hides it otherwise.
            data.loading()
                .to(AutoDispose.autoDisposable<Boolean>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { loading -> gafProgress!!.visibility = if (loading) View.VISIBLE else View.GONE }

            // Puts the message from errors into the error view and reveals it.
            data.errors()
                .to(AutoDispose.autoDisposable<Throwable>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { error ->
                    errorView.text = errors.getMessage(error)
                    errorView.isVisible = true
                }
        } else if (gafSelectionSpinner != null) {
            // The spinner is filled once from the fetched list and revealed with an animated
            // transition; a failure shows the error message instead.
            gafs.observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable<List<GafEntry>>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe({ entries ->
                    gafSelectionSpinner.adapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_1,
                        entries.map { entry -> entry.name }
                    )
                    // Maps the selected text back to an entry by name, so with duplicate names the
                    // first match wins and no match does nothing.
                    gafSelectionSpinner.selectedItemChangedAction = {
                        val entry = entries.find { it.name == gafSelectionSpinner.selectedItem }
                        entry?.let { onEntrySelected(it) }
                    }
                    TransitionManager.beginDelayedTransition(view as ViewGroup)
                    gafSelectionSpinner.isVisible = true
                }, { error ->
                    errorView.text = errors.getMessage(error)
                    errorView.isVisible = true
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment holds no destroyed views; code after this must tolerate null.
        gafProgress = null
        gafImage = null
    }

    /**
     * Records the choice, clears the old image, shows progress and requests the chart for the
     * entry's key at HI resolution from the selected environment's charts endpoint.
     */
    private fun onEntrySelected(entry: GafEntry) {
        selectedItemRelay.accept(entry.toOptional())

        // Drops the current image so the previous chart is not shown while the new one loads.
        gafImage!!.recycle()
        gafImage!!.invalidate()
        gafProgress!!.visibility = View.VISIBLE

        // Kept in a local so the load callback uses the view present when this request started.
        val image = gafImage ?: return

        requireContext().load(
            "${selectedNaipsEnvironment.selectedBaseUrl}charts?key=${entry.key}&res=HI",
            viewLifecycleOwner
        ) {
            // A failed load shows the not-loaded tile drawable.
            error(R.drawable.velocity_tile_not_loaded)
            // Only a BitmapDrawable result is put into the view; any other drawable leaves the
            // view and progress as they are.
            target { result ->
                (result as? BitmapDrawable)?.bitmap?.let { bitmap ->
                    image.apply {
                        isZoomEnabled = true
                        isPanEnabled = true
                        setBackgroundResource(CoreR.color.transparent)
                        // Limits how far the chart can be zoomed in, expressed as a minimum pixel
                        // density of 80 dpi.
                        setMinimumDpi(80)
                        // cachedBitmap tells the view the bitmap is held elsewhere, so the view
                        // does not recycle it.
                        setImage(ImageSource.cachedBitmap(bitmap))
                    }
                    gafProgress?.isVisible = false
                }
            }
        }
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    companion object {
        /**
         * Builds the bundle that airfieldRecordId reads; the fragment needs these arguments to
         * find its airfield.
         */
        fun createArguments(airfieldRecordId: Long): Bundle = bundleOf("airfieldRecordId" to airfieldRecordId)
    }
}
