/*
 * A fragment for building a flight plan from waypoint chips. Typed text goes into queryRelay, and
 * that query is combined with the view model's chips, the selected ERSA database and an
 * approximate aircraft position to produce the result list. With an empty query and no chips, the
 * list shows nearby aerodromes. With a query of two or more characters, it shows matching
 * waypoints. Tapping a result or typing a trailing space adds a chip. Chips are removed with their
 * close icon or a backspace on an empty field, and reordered by a long-press drag. A hierarchy
 * listener copies the chip group's contents into the view model, and the start button hands the
 * chips to flightDirector in order.
 */
package com.dalrenex.marvin.app.maps.plans

import android.content.ClipData
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.DragEvent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.LoadType
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.toAdapter
import com.dalrenex.marvin.R
import com.dalrenex.marvin.Toasts
import com.dalrenex.marvin.app.BaseFragment
import com.dalrenex.marvin.app.flightdirector.FlightDirector
import com.dalrenex.marvin.app.maps.waypoint.toApproximateLocation
import com.dalrenex.marvin.app.waypoints.WaypointManager
import com.dalrenex.marvin.databinding.QuickPlanFragmentBinding
import com.dalrenex.marvin.ersadb.ErsaDBManager
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.ersadb.WaypointEntry.Companion.sortedByDistanceFrom
import com.dalrenex.marvin.ersadb.tintListForType
import com.dalrenex.marvin.inject.FragmentInjector
import com.dalrenex.marvin.rx.behaviorRelay
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.sensor.MyAircraft
import com.dalrenex.marvin.ui.DEFAULT_TRANSITION
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QuickPlanFragment : BaseFragment() {

    @Inject
    internal lateinit var toasts: Toasts

    @Inject
    internal lateinit var ersaDBManager: ErsaDBManager

    @Inject
    internal lateinit var myAircraft: MyAircraft

    @Inject
    internal lateinit var waypointManager: WaypointManager

    @Inject
    internal lateinit var flightDirector: FlightDirector

    private val viewModel: QuickPlanViewModel by viewModels()

    /**
     * Reused on every drag-location event: the dragged chip's bounds, centred on the pointer.
     */
    private val dragRect = Rect()
    /**
     * Reused for each child's hit rectangle in findViewToShift, so no Rect is allocated per drag
     * event.
     */
    private val hitRect = Rect()

    /**
     * Holds the raw, untrimmed edit-text contents that drive the list query, starting from an
     * empty query.
     */
    private val queryRelay = behaviorRelay("")

    private val data = observableData<QuickPlanListItem>(
        { _: LoadType ->
            Observable.defer {
                // The position is rounded by toApproximateLocation(4) and throttled to one update
                // per 10 seconds, so small moves don't rerun the query. Chips are debounced by 100
                // ms, and the whole combination is throttled to 250 ms. The queries run on the io
                // scheduler, and results are observed on the main thread.
                queryRelay.distinctUntilChanged()
                    .combineLatest(
                        viewModel.currentChips()
                            .debounce(100, TimeUnit.MILLISECONDS),
                        ersaDBManager.userSelectedDatabase()
                            .distinctUntilChanged(),
                        myAircraft.currentPosition()
                            .toApproximateLocation(4)
                            .distinctUntilChanged()
                            .throttleLatest(10, TimeUnit.SECONDS, true)
                    )
                    .throttleLatest(250, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .distinctUntilChanged()
                    .map { (query, currentChips, ersaDB, optionalLocation) ->
                        if (query.length != 1 && ersaDB.isOpen) {
                            // Reached only when the query length is not 1 and the database is
                            // open; otherwise the list is empty. For example, "Y" gives no rows,
                            // while "" or "YS" runs a lookup.
                            val items = mutableListOf<QuickPlanListItem>()
                            when (query.length) {
                                0 -> {
                                    // Departure suggestions appear only before any chip exists.
                                    // They are AD, ALA and HLS entries within 10.0 of the
                                    // location, nearest first. If nothing matches, no section
                                    // header is added either.
                                    if (currentChips.isEmpty()) {
                                        val location = optionalLocation.value
                                        items += ersaDB.listWaypoints(
                                                    null,
                                                    EnumSet.of(
                                                        WaypointEntry.Subtype.AD,
                                                        WaypointEntry.Subtype.ALA,
                                                        WaypointEntry.Subtype.HLS
                                                    ),
                                                    location,
                                                    10.0,
                                                    true
                                                ).sortedByDistanceFrom(location, true)
                                            .map { QuickPlanWaypointItem(it, location) }
                                            .takeIf { it.isNotEmpty() }
                                            ?.let { dataList ->
                                                listOf(
                                                    QuickPlanSectionItem(
                                                        "departures",
                                                        getString(com.dalrenex.marvin.core.R.string.quick_plan_departure_section)
                                                    )
                                                ) + dataList
                                            } ?: emptyList()
                                    }
                                }
                                else -> {
                                    // A query of two or more characters searches the dialog's
                                    // subtypes within 3000.0 of the location. The "waypoints"
                                    // header is added only when there are matches.
                                    val location = optionalLocation.value
                                    items += ersaDB.listWaypoints(
                                                query,
                                                waypointManager.getDialogSubtypes(),
                                                location,
                                                3000.0,
                                                true
                                            ).sortedByDistanceFrom(location, true)
                                        .map { QuickPlanWaypointItem(it, location) }
                                        .takeIf { it.isNotEmpty() }
                                        ?.let { dataList ->
                                            listOf(
                                                QuickPlanSectionItem(
                                                    "waypoints",
                                                    getString(com.dalrenex.marvin.core.R.string.quick_plan_waypoint_section)
                                                )
                                            ) + dataList
                                        } ?: emptyList()

                                }
                            }
                            // Returns a read-only copy of the collected rows.
                            items.toList()
                        } else {
                            emptyList()
                        }
                    }
            }.observeOn(AndroidSchedulers.mainThread())
        },
        diffStrategy = DiffStrategy.FineGrained<QuickPlanListItem>(
            { a, b -> a.id == b.id },
            { a, b -> a == b }
        ),
        diffComputation = DiffComputation.Synchronous
    )

    private val sectionBinder = binder<QuickPlanSectionItem, TextView>(
        R.layout.quick_plan_section_item,
    ) { _, item, _ ->
        text = item.title
    }

    private val waypointBinder = binder<QuickPlanWaypointItem, QuickPlanWaypointItemView>(
        R.layout.quick_plan_waypoint_list_item
    ) { _, item, _ ->
        this.item = item
        // Tapping a result adds it as a chip and resets the query. Clearing the text also fires
        // afterTextChanged, which pushes the empty query again.
        setOnClickListener {
            addChip(item.entry)
            queryRelay.accept("")
            binding.textInputEditText.text?.clear()
        }
    }

    private val airRouteBinder = binder<QuickPlanAirRouteItem, QuickPlanAirRouteItemView>(
        R.layout.quick_plan_air_route_list_item
    ) { _, item, _ ->
        this.item = item
        setOnClickListener { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Chips are reordered live during ACTION_DRAG_LOCATION rather than on drop, so the drop
        // event itself has nothing to do.
        binding.chipGroup.setOnDragListener { v, event ->
            val container = v as ChipGroup
            // Only drags from a chip long-press, which passes its ChipShadowBuilder as the local
            // state, are handled.
            val dropped = (event.localState as? ChipShadowBuilder)?.view
                ?: return@setOnDragListener false
            when(event.action){
                DragEvent.ACTION_DRAG_ENTERED -> true
                DragEvent.ACTION_DRAG_STARTED -> {
                    // Clears any rectangle left over from an earlier drag, and dims the chip being
                    // moved.
                    dragRect.setEmpty()
                    dropped.alpha=0.5f
                    true
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    // Builds a rectangle the size of the chip, centred on the pointer. For a
                    // pointer at (100,40) and a 60×30 chip, this gives (70,25,130,55) with centre
                    // (100,40), the point findViewToShift tests.
                    dragRect.set(
                        (event.x-dropped.width/2.0f).toInt(),
                        (event.y-dropped.height/2.0f).toInt(),
                        (event.x+dropped.width/2.0f).toInt(),
                        (event.y+dropped.height/2.0f).toInt()
                    )
                    val fromIndex = container.indexOfChild(dropped)
                    var toIndex = findViewToShift(container,fromIndex,dragRect)
                    // -1 means no chip qualified, and an equal index means the pointer is over the
                    // dragged chip itself; both leave the order unchanged.
                    if(toIndex!=fromIndex && toIndex!=-1){
                        shiftViews(container,fromIndex,toIndex)
                    }
                    true
                }
                DragEvent.ACTION_DRAG_EXITED -> true
                DragEvent.ACTION_DROP -> true
                DragEvent.ACTION_DRAG_ENDED -> {
                    // Restores full opacity however the drag ends, whether dropped or cancelled.
                    dropped.alpha = 1f
                    true
                }
                else -> false
            }
        }
        // Forces upper case, so queries reach the database in capitals.
        binding.textInputEditText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.textInputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable?){
                    val query = s.toString().trimStart()
                    // A trailing space after at least one character commits the first waypoint row
                    // currently listed. Because of the 250 ms throttle, that row may come from a
                    // slightly older query. With no waypoint row, one space is removed and the
                    // text reset. Calling setText re-enters this method, and setSelection puts the
                    // cursor back at the end.
                    if (query.length > 1 && query.endsWith(" ")) {
                        val item = data.filterIsInstance<QuickPlanWaypointItem>().firstOrNull()
                        if (item != null) {
                            addChip(item.entry)
                            s?.clear()
                        } else {
                            toasts.showToast(com.dalrenex.marvin.core.R.string.quick_plan_no_match)
                            val newQuery = query.removeSuffix(" ")
                            with(binding.textInputEditText) {
                                setText(newQuery)
                                setSelection(newQuery.length)
                            }
                        }
                    }
                    // Always use the untrimmed query!
                    queryRelay.accept(s?.toString() ?: "")
                }
            }
        )
        // Backspace on an empty field removes the last chip. Returning false still lets the edit
        // text handle the key. Removing the chip fires the hierarchy listener, which updates the
        // view model.
        binding.textInputEditText.setOnKeyListener { _, _, event ->
            if (event != null
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DEL
                && binding.textInputEditText.length() == 0
                && binding.chipGroup.childCount > 0) {
                val lastView = binding.chipGroup.getChildAt(binding.chipGroup.childCount-1)
                binding.chipGroup.removeView(lastView)
                updateExplanationState()
            }
            false
        }
        // The data is registered here and unregistered in onDestroyView, matching the binding's
        // lifetime.
        binding.dataCollectionView.addData(data)
        binding.dataCollectionView.adapter = (
            data.toAdapter(
                MapperBuilder<QuickPlanListItem>()
                    .bind(QuickPlanSectionItem::class.java, sectionBinder)
                    .bind(QuickPlanAirRouteItem::class.java, airRouteBinder)
                    .bind(QuickPlanWaypointItem::class.java, waypointBinder)
                    .build()
            )
        )
        binding.startPlanButton.setOnClickListener {
            createAndStartPlan()
        }
        // Restores saved chips before the hierarchy listener is installed. Otherwise each addChip
        // would rewrite viewModel.currentChips part-way through the restore.
        viewModel
            .currentChips
            .forEach { addChip(it) }
        // Keeps the view model's chip list in child order. A drag reorder removes and re-adds a
        // view, so both callbacks fire.
        binding.chipGroup.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                viewModel.currentChips = getCurrentChips()
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                viewModel.currentChips = getCurrentChips()
            }
        })
        updateExplanationState()
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window this throws.
     */
    private val binding get() = _binding!!
    private var _binding: QuickPlanFragmentBinding? = null

    /**
     * Reads each chip's QuickPlanChip from its tag, in visual order; children without that tag are
     * skipped.
     */
    private fun getCurrentChips() = binding
        .chipGroup.children
        .mapNotNull { it.getTag(R.id.quick_plan_chip) as? QuickPlanChip }
        .toList()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = QuickPlanFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun updateExplanationState() {
        // Animates the switch between the chip row and the explanation text.
        TransitionManager.beginDelayedTransition(binding.topContainer, DEFAULT_TRANSITION)
        with (binding) {
            chipGroup.isVisible = chipGroup.childCount > 0
            explanationView.isGone = chipGroup.childCount > 0
        }
    }

    override fun onDestroyView() {
        // Detaches the data and adapter while the binding still exists, then drops the binding.
        binding.dataCollectionView.removeData(data)
        binding.dataCollectionView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun inject(injector: FragmentInjector) {
        injector.inject(this)
    }

    private fun addChip(entry: WaypointEntry) {
        // NAV entries are labelled "code.subtype"; all other types show the code alone.
        val label = if (entry.type == WaypointEntry.Type.NAV) {
            "${entry.code}.${entry.subtype}"
        } else {
            entry.code
        }
        val tint = requireContext().tintListForType(entry.type)
        addChip(QuickPlanChip(entry, label, tint))
    }

    /**
     * The QuickPlanChip is stored as the view's tag, so getCurrentChips and the view model can
     * recover it. Adding the view fires the hierarchy listener.
     */
    private fun addChip(chip: QuickPlanChip) {
        val chipView = Chip(context).apply {
            setEnsureMinTouchTargetSize(false)
            text = chip.label
            val tintColors = chip.tint
            isCloseIconVisible = true
            closeIconStartPadding = 2f
            closeIconEndPadding = 2f
            closeIconTint = tintColors
            closeIconSize = 28f
            chipStrokeColor = tintColors
            chipStrokeWidth = 4f
            setTextColor(tintColors)
            setOnCloseIconClickListener {
                binding.chipGroup.removeView(this)
                updateExplanationState()
            }
            setTag(R.id.quick_plan_chip, chip)
        }
        binding.chipGroup.addView(chipView)
        updateExplanationState()
        // The shadow builder is passed both as the shadow and as the local state. That is how the
        // chip group's drag listener recognises a chip drag. Returning true consumes the long
        // press.
        chipView.setOnLongClickListener {
            val shadowBuilder = ChipShadowBuilder(chipView)
            chipView.startDragAndDrop(
                ClipData.newPlainText(chipView.text,chipView.text),
                shadowBuilder,
                shadowBuilder,
                0
            )
            true
        }
    }

    // Index of the chip under the centre of the dragged chip that it may move to, or -1.
    private fun findViewToShift(container: ChipGroup, fromIndex:Int, dragRect: Rect):Int {
        // Skips a neighbour until the drag centre passes that neighbour's midpoint away from the
        // dragged chip. For example, with the dragged chip at index 2, the left half of chip 3 is
        // ignored, because index-1 equals fromIndex, while the right half returns 3 and swaps
        // them.
        for(index in 0 until container.childCount){
            val view = container.getChildAt(index)
            hitRect.setEmpty()
            view.getHitRect(hitRect)
            if(hitRect.contains(dragRect.centerX(),dragRect.centerY())){
                //We try to move to the left
                val movingLeft = dragRect.centerX() < hitRect.centerX()
                if ((movingLeft && index-1!=fromIndex) || (!movingLeft && index+1!=fromIndex)) {
                    return index
                }
            }
        }
        return -1
    }

    private fun shiftViews(container: ChipGroup, fromIndex: Int, toIndex: Int){
        val view = container.getChildAt(fromIndex)
        // After removal, later children shift down by one, so toIndex is applied to the shortened
        // list and the chip ends up at toIndex.
        container.removeViewAt(fromIndex)
        container.addView(view, toIndex)
    }

    private fun createAndStartPlan(){
        val chips = getCurrentChips()
        // With no chips, nothing is sent and no plan is activated.
        if(chips.isEmpty()) return
        // Each chip is added with its position, so the plan follows the chip order shown, and the
        // plan is activated only after all chips are added.
        chips.forEachIndexed{ index, chip ->
            flightDirector.addWaypointToPlan(
                chip.entry,
                index
            )
        }
        flightDirector.activatePlan()
    }

}
