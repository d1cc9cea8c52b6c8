/*
 * Shows a SmartBrief map. It builds an osmdroid map view with an OpenStreetMap tile source, frames
 * it on the active regions' boundaries or on a saved camera position, and redraws its layers each
 * time the session publishes a new view model. displayViewModel empties the shared OverlayStack
 * and the composite overlay, then refills them for the current mode through displayNotams,
 * displayGaf or displayGpwt. Overlay tap listeners write to selectedItem.currentSelection. The
 * onStart subscription reads that selection together with realtime observations, resets every
 * highlight, then highlights the new item and reports it to the session. The map view and tile
 * source live from onViewCreated to onDestroyView, and the camera position is saved in onPause.
 */
package com.dalrenex.marvin.smartbrief

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalrenex.android.adjustAlpha
import com.dalrenex.android.getColorOnSurface
import com.dalrenex.android.getColorPinkOnSurface
import com.dalrenex.android.getColorSurface
import com.dalrenex.android.getDrawableCompat
import com.dalrenex.marvin.kotlin.debounceWhen
import com.dalrenex.marvin.kotlin.repeatWhenStarted
import com.dalrenex.marvin.map.MapController
import com.dalrenex.marvin.map.TileSource
import com.dalrenex.marvin.map.TileSourceFactory
import com.dalrenex.marvin.map.osmdroid.concatInPlace
import com.dalrenex.marvin.map.osmdroid.OsmDroidMapView
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.database.WeatherType
import com.dalrenex.marvin.smartbrief.database.isAnyActive
import com.dalrenex.marvin.smartbrief.databinding.SbMapFragmentBinding
import com.dalrenex.marvin.smartbrief.observations.RealtimeObservations
import com.dalrenex.marvin.util.closeQuietly
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.osmdroid.util.BoundingBox
import org.osmdroid.views.MapView
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Because the constructor takes arguments, the framework can only recreate this fragment through a
 * FragmentFactory that supplies them.
 */
class SmartBriefMapFragment(
  @SmartBriefOverlay private val mapController: MapController,
  private val smartBriefRegionProvider: SmartBriefRegionProvider,
  private val selectedItem: SmartBriefSelectedItem,
  internal val smartBriefSession: SmartBriefSession,
  private val smartBriefSettings: SmartBriefSettings,
  private val realtimeObservations: RealtimeObservations,
  private val tileSourceFactory: TileSourceFactory,
) : Fragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; reading binding outside that window
   * throws a NullPointerException.
   */
  private var _binding: SbMapFragmentBinding? = null
  internal val binding get() = _binding!!
  /**
   * Read by the flows and by displayViewModel to trigger redraws; cleared in onDestroyView so the
   * view is not held after it is gone.
   */
  internal var mapView: MapView? = null

  /**
   * Kept as a field only so that onDestroyView can close the same instance that onViewCreated
   * created.
   */
  private var osmTileSource: TileSource? = null

  internal val log: Logger = LoggerFactory.getLogger(SmartBriefMapFragment::class.simpleName!!)

  /**
   * Holds the map layers that displayViewModel rebuilds. A tap that no overlay handles sets the
   * selection to null, which the onStart subscription turns into clearDetailsViewModel.
   */
  internal val overlayStack = OverlayStack().apply {
    unhandledClickListener = {
      selectedItem.currentSelection = null
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager attaches the returned root itself.
    _binding = SbMapFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A new tile source is created for each view and closed again in onDestroyView.
    osmTileSource = tileSourceFactory.newBestAvailableOpenStreetMapTileSource()
    // The cast throws a ClassCastException if the controller returns a different view type; the
    // osmdroid-specific calls below depend on it.
    val mapView = mapController.createView(view.context, initialZoom = 4.0) as OsmDroidMapView
    // The !! relies on the assignment two lines above, so these two lines must stay in this order.
    mapController.putTileSource(2, osmTileSource!!)
    (view as ViewGroup).addView(mapView, 0)
    // Regions without a boundary are skipped. If none has one, no first-layout listener is added
    // at all, so even a saved camera location is not restored here.
    val regionsWithBoundaries = smartBriefRegionProvider.activeRegions.mapNotNull { it.boundary }
    if (regionsWithBoundaries.isNotEmpty()) {
      // The box starts empty, and concatInPlace grows it to the union of all region boundaries.
      BoundingBox().also { combinedRegionBox ->
        regionsWithBoundaries.forEach { combinedRegionBox.concatInPlace(it) }
        // Positioning waits for the first layout because fitting a bounding box needs the view's
        // measured size.
        mapView.addOnFirstLayoutListener { _, _, _, _, _ ->
          val cameraLocation = smartBriefSettings.cameraLocation
          if (cameraLocation != null) {
            // The second argument tells the controller whether the fragment is being recreated
            // from saved state.
            mapController.restoreSavedCameraLocation(cameraLocation, savedInstanceState != null)
          } else {
            // centerWithDateLine gives a sensible centre even when the combined box crosses the
            // antimeridian.
            mapView.setExpectedCenter(combinedRegionBox.centerWithDateLine)
            // No animation, with a 64-pixel border around the regions.
            mapView.zoomToBoundingBox(combinedRegionBox, false, 64)
          }
        }
      }
    }
    // The field is assigned only after setup is done; the flow below and displayViewModel read
    // this field, not the local.
    this.mapView = mapView

    repeatWhenStarted(viewLifecycleOwner) {
      // Launched under viewLifecycleOwner, so these timer updates follow the view's lifecycle
      // rather than the fragment's.
      smartBriefSession.updateOnTimer()
    }

    repeatWhenStarted(viewLifecycleOwner) {
      // Only changes between "no details" and "some details" cause a redraw. For example, the
      // sequence null, A, B maps to false, true, true, so it invalidates once, for A.
      smartBriefSession.detailsViewModel
        .drop(1) // Skip the current value, only react to future notifications
        .map { it != null }
        .distinctUntilChanged()
        .onEach { mapView?.invalidate() }
        .launchIn(this)
    }

    // The first SmartBriefCompositeOverlay the controller created with the view receives all
    // layers. If none exists, the UI flows never start: no layers, no spinner and no error
    // logging.
    mapView
      .overlayManager
      ?.firstOrNull { it is SmartBriefCompositeOverlay }
      ?.let { it as? SmartBriefCompositeOverlay }
      ?.let(::launchUiFlows)
  }

  /**
   * A new subscription is made on each start. AutoDispose on the view lifecycle disposes it at the
   * matching stop, so subscriptions do not pile up.
   */
  override fun onStart() {
    super.onStart()

    // combineLatest emits only after both sources have emitted. A new observations list also
    // re-runs the selection handling, and distinctUntilChanged drops pairs equal to the previous
    // one.
    combineLatest(
      selectedItem.currentSelection().skip(1), // Skip prime the pump
      realtimeObservations.observations()
    ).distinctUntilChanged()
      .map { (selection, observations) -> selection.value to observations }
      .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
      .subscribe { (selection, realtimeObservations) ->
        overlayStack.subAreaBoundaries?.selectedItem = null
        // Every overlay's highlight is reset first, so only the new selection, if any, ends up
        // highlighted.
        overlayStack.activeNotamAreas?.selectedItem = null
        overlayStack.inactiveNotamAreas?.selectedItem = null
        overlayStack.activeRestrictedAreas?.selectedItem = null
        overlayStack.inactiveRestrictedAreas?.selectedItem = null
        overlayStack.airmetOverlay?.selectedItem = null
        overlayStack.sigmetOverlay?.selectedItem = null
        if (selection == null) {
          // A null selection comes, for example, from a tap that no overlay handled.
          smartBriefSession.clearDetailsViewModel()
        } else {
          // The NOTAM highlight is set on both the active and inactive overlays because a shape
          // sits in only one of them. The session is told only when the selected item is itself a
          // shape and individualItem is null.
          fun updateNotamShapes(item: SelectableItem, selectedNotam: NotamDetails?, individualItem: Any?) {
            if (item is NotamShape || selectedNotam != null) {
              overlayStack.activeNotamAreas?.selectedItem = selectedNotam
              overlayStack.inactiveNotamAreas?.selectedItem = selectedNotam
              if (item is NotamShape && individualItem == null) {
                smartBriefSession.notamSelectedFromMap(item)
              }
            }
          }

          // Works the same way as updateNotamShapes, for restricted areas and their two overlays.
          fun updateRestrictedAreas(item: SelectableItem, selectedRestrictedArea: RestrictedArea?, individualItem: Any?) {
            if (item is RestrictedArea || selectedRestrictedArea != null) {
              overlayStack.activeRestrictedAreas?.selectedItem = selectedRestrictedArea
              overlayStack.inactiveRestrictedAreas?.selectedItem = selectedRestrictedArea
              if (item is RestrictedArea && individualItem == null) {
                smartBriefSession.restrictedAreaSelectedFromMap(item)
              }
            }
          }

          val item = selection.item
          val location = selection.location
          val individualItem = selection.individualItem
          val selectedNotamDetails = selection.selectedNotamDetails
          val selectedRestrictedArea = selection.selectedRestrictedArea
          // There is no else branch: selections of any other type only get the highlight reset
          // above.
          when (item) {
            is SubArea -> {
              overlayStack.subAreaBoundaries?.selectedItem = item
              smartBriefSession.subAreaSelectedFromMap(item)
            }
            is Feature -> {
              smartBriefSession.featureSelectedFromMap(item, location)
            }
            is SignificantWeather -> {
              // Only AIRMET goes to the AIRMET overlay; every other weather type, SIGMET included,
              // is highlighted in the SIGMET overlay.
              when (item.type) {
                WeatherType.AIRMET -> overlayStack.airmetOverlay?.selectedItem = item
                else -> overlayStack.sigmetOverlay?.selectedItem = item
              }
              smartBriefSession.significantWeatherSelected(item)
            }
            is RestrictedArea -> {
              updateRestrictedAreas(item, selectedRestrictedArea, individualItem)
            }
            is NotamShape -> {
              updateNotamShapes(item, selectedNotamDetails, individualItem)
            }
            is SelectableLocation -> {
              // Both helpers run, so NOTAM details or a restricted area carried in a location
              // selection are highlighted along with it.
              updateNotamShapes(item, selectedNotamDetails, individualItem)
              updateRestrictedAreas(item, selectedRestrictedArea, individualItem)
              // Only a SmartBriefLocation gets an observation, matched on locationCode; the first
              // match wins, and null is passed when nothing matches.
              val realtimeObservationForItem = when (item) {
                is SmartBriefLocation -> realtimeObservations.firstOrNull { it.location == item.locationCode }
                else -> null
              }
              smartBriefSession.locationSelected(requireContext(), item, realtimeObservationForItem)
            }
          }
        }
      }
  }

  override fun onPause() {
    // Saved on every pause, so the first-layout listener can restore it when the view is next
    // created.
    smartBriefSettings.cameraLocation = mapController.cameraLocationForSaving
    super.onPause()
  }

  override fun onDestroyView() {
    // The controller's view is disposed before the references are dropped and the tile source is
    // closed.
    mapController.disposeView()
    mapView = null
    osmTileSource
      ?.also { closeQuietly(it) }
    osmTileSource = null
    // After this, binding throws until onCreateView runs again.
    _binding = null
    super.onDestroyView()
  }

  /**
   * Called once per view from onViewCreated. The three flows share one block and are relaunched
   * together each time the view starts.
   */
  private fun launchUiFlows(smartBriefCompositeOverlay: SmartBriefCompositeOverlay) {
    repeatWhenStarted(viewLifecycleOwner) {
      // Hysteresis on loading spinner
      smartBriefSession.loading.debounceWhen(500L) { it == false }
        .onEach { loading ->
          binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        }
        .launchIn(this)

      // Errors are only logged; nothing in the UI reacts to them here.
      smartBriefSession.error
        .onEach { error -> log.warn("SmartBrief error {}", error) }
        .launchIn(this)

      // Null view models are skipped, and a view model equal to the previous one does not trigger
      // a rebuild.
      smartBriefSession.smartBriefViewModel.filterNotNull().distinctUntilChanged()
        .onEach { displayViewModel(smartBriefCompositeOverlay, it) }
        .launchIn(this)
    }.invokeOnCompletion {
      // This only logs; nothing restarts the flows when the job ends.
      log.info("The outer launchUiFlows job completed")
    }
  }

  /**
   * Rebuilds every layer from scratch. The composite overlay is emptied, the stack is cleared and
   * added back first, so it comes before any per-mode overlay added later in the composite's list.
   */
  internal fun displayViewModel(
    smartBriefCompositeOverlay: SmartBriefCompositeOverlay,
    smartBriefViewModel: SmartBriefViewModel,
  ) {

    log.debug("displayViewModel mode={}", smartBriefViewModel.mode)
    smartBriefCompositeOverlay.removeOverlays()
    overlayStack.clear()
    smartBriefCompositeOverlay.addOverlay(overlayStack)

    val mappableRegions = smartBriefViewModel.regions.map { it.mappableForecastData }
    // The when covers every mode. Each branch draws its layers and yields the items the
    // location-select overlay may pick.
    val selectableLocations = when (smartBriefViewModel.mode) {
      SmartBriefMode.NOTAM -> {
        val mappableNotamData = mappableRegions.filterIsInstance<MappableNotamData>()
        displayNotams(mappableNotamData)
        val allLocations: List<SelectableLocation> = mappableRegions
          .flatMap { it.smartBriefLocations }
        // Selectable NOTAM items are the restricted-area groups that have at least one area with
        // any activation, plus every enabled NOTAM group and the points and rings of those groups.
        val selectableNotams = mappableNotamData
          .flatMap { it.restrictedAreaGroups.filter { it.restrictedAreas.any { it.activations.isNotEmpty() } } + it.enabledNotamGroups + it.enabledNotamGroups.flatMap { it.points } + it.enabledNotamGroups.flatMap { it.rings } }
        allLocations + selectableNotams
      }
      SmartBriefMode.GAF -> {
        val mappableGafData = mappableRegions.filterIsInstance<MappableGafData>()
        displayGaf(smartBriefCompositeOverlay, mappableGafData)
        mappableRegions.flatMap { it.smartBriefLocations }
      }
      SmartBriefMode.GPWT -> {
        val mappableGpwtData = mappableRegions.filterIsInstance<MappableGpwtData>()
        displayGpwt(smartBriefCompositeOverlay, mappableGpwtData)
        mappableRegions.flatMap { it.smartBriefLocations }
      }
    }
    updateLocationSelectOverlay(smartBriefViewModel.mode, selectableLocations)
    // The !! requires a live view. The flows that call this run only under viewLifecycleOwner,
    // between onViewCreated and onDestroyView.
    mapView!!.invalidate()
  }

  private fun updateLocationSelectOverlay(
    smartBriefMode: SmartBriefMode,
    selectableLocations: List<SelectableLocation>,
  ) {
    log.debug("updateLocationSelectOverlay numLocations=" + selectableLocations.size)
    // Replaced on each rebuild, so the stack holds only the overlay built from the current
    // locations.
    overlayStack.locationSelectOverlay = locationSelectOverlayFromResources(
      locations = selectableLocations,
      selectedItem = selectedItem,
      resources = resources,
      mode = smartBriefMode,
    )
  }

  private fun displayNotams(mappableNotamDataList: List<MappableNotamData>) {
    log.debug("displayNotams start")
    // Multiplying by density turns dp into pixels; for example, 2f * 3.0 gives a 6-pixel line on a
    // density-3 screen.
    val density = resources.displayMetrics.density
    // Lets tap listeners turn the tapped NotamDetails back into its NotamShape. A later shape with
    // equal details replaces the earlier entry.
    val byNotamShape = mutableMapOf<NotamDetails, NotamShape>()
    val activeNotams = mutableListOf<GeoPathItem<NotamDetails>>()
    val inactiveNotams = mutableListOf<GeoPathItem<NotamDetails>>()
    // The union of all region boundaries, handed to the overlay stack.
    val boundingBox = BoundingBox()
    for (mappableGafData in mappableNotamDataList) {
      mappableGafData.region.boundary?.let { boundingBox.concatInPlace(it) }
    }
    overlayStack.boundingBox = boundingBox
    for (mappableNotamData in mappableNotamDataList) {
      val time = mappableNotamData.selectedTime
      val notamShapes =
        mappableNotamData.enabledNotamGroups.flatMap { it.shapes }
      log.debug(
        "displayNotams[" + mappableNotamData.region.dbCode + "] numShapes=" + notamShapes.size
      )
      for (notamShape in notamShapes) {
        val details = notamShape.details
        byNotamShape[details] = notamShape
        // Each shape goes to the active or inactive list according to its activations at its own
        // region's selectedTime.
        if (isAnyActive(details.activations, time))
          activeNotams.add(details.toItem { notamShape.boundary })
        else
          inactiveNotams.add(details.toItem { notamShape.boundary })
      }
      log.debug("displayNotams[" + mappableNotamData.region.dbCode + "] end")
    }

    val activeRestrictedAreas = mutableListOf<GeoPathItem<RestrictedArea>>()
    val inactiveRestrictedAreas = mutableListOf<GeoPathItem<RestrictedArea>>()
    // Restricted areas are split the same way, again using each region's own selectedTime.
    for (mappableNotamData in mappableNotamDataList) {
      val time = mappableNotamData.selectedTime
      val restrictedAreas =
        mappableNotamData.restrictedAreaGroups.flatMap { it.restrictedAreas }
      log.debug(
        "displayRestrictedAreas[" + mappableNotamData.region.dbCode + "] numAreas=" + restrictedAreas.size
      )
      for (restrictedArea in restrictedAreas) {
        if (isAnyActive(restrictedArea.activations, time))
          activeRestrictedAreas.add(restrictedArea.toItem { it.geoPath })
        else
          inactiveRestrictedAreas.add(restrictedArea.toItem { it.geoPath })
      }
      log.debug("displayRestrictedAreas[" + mappableNotamData.region.dbCode + "] end")
    }

    // Active NOTAMs use the pink on-surface color. The four colors take alpha factors 0.4, 0.8,
    // 0.1 and 0.3, and the stroke is 2 dp.
    GeoPathOverlay(
      activeNotams,
      adjustAlpha(getColorPinkOnSurface(requireContext()), 0.4f),
      2f * density,
      adjustAlpha(NOTAM_SELECTED_COLOR, 0.8f),
      adjustAlpha(getColorPinkOnSurface(requireContext()), 0.1f),
      adjustAlpha(NOTAM_SELECTED_COLOR, 0.3f),
    ).also { geoPathOverlay ->
      geoPathOverlay.itemSelectedListener = { topItemForEvent, location ->
        byNotamShape[topItemForEvent]?.also { entry ->
          selectedItem.currentSelection = SelectedItem(entry, location)
        }
      }
    }.also {
      overlayStack.activeNotamAreas = it
    }

    // Inactive NOTAMs use the same alpha factors, with INACTIVE_NOTAM_COLOR in place of the pink.
    GeoPathOverlay(
      inactiveNotams,
      adjustAlpha(INACTIVE_NOTAM_COLOR, 0.4f),
      2f * density,
      adjustAlpha(NOTAM_SELECTED_COLOR, 0.8f),
      adjustAlpha(INACTIVE_NOTAM_COLOR, 0.1f),
      adjustAlpha(NOTAM_SELECTED_COLOR, 0.3f),
    ).also { geoPathOverlay ->
      geoPathOverlay.itemSelectedListener = { topItemForEvent, location ->
        byNotamShape[topItemForEvent]?.also { entry ->
          selectedItem.currentSelection = SelectedItem(entry, location)
        }
      }
    }.also {
      overlayStack.inactiveNotamAreas = it
    }

    // Active restricted areas use plain red at every alpha. Their listener selects the tapped
    // RestrictedArea directly, with no lookup map.
    GeoPathOverlay(
      activeRestrictedAreas,
      adjustAlpha(Color.RED, 0.4f),
      2f * density,
      adjustAlpha(Color.RED, 0.8f),
      adjustAlpha(Color.RED, 0.1f),
      adjustAlpha(Color.RED, 0.3f),
    ).also { geoPathOverlay ->
      geoPathOverlay.itemSelectedListener = { topItemForEvent, location ->
        selectedItem.currentSelection = SelectedItem(topItemForEvent, location)
      }
    }.also {
      overlayStack.activeRestrictedAreas = it
    }

    // Inactive restricted areas share the inactive NOTAM palette, so they look the same as
    // inactive NOTAMs.
    GeoPathOverlay(
      inactiveRestrictedAreas,
      adjustAlpha(INACTIVE_NOTAM_COLOR, 0.4f),
      2f * density,
      adjustAlpha(NOTAM_SELECTED_COLOR, 0.8f),
      adjustAlpha(INACTIVE_NOTAM_COLOR, 0.1f),
      adjustAlpha(NOTAM_SELECTED_COLOR, 0.3f),
    ).also { geoPathOverlay ->
      geoPathOverlay.itemSelectedListener = { topItemForEvent, location ->
        selectedItem.currentSelection = SelectedItem(topItemForEvent, location)
      }
    }.also {
      overlayStack.inactiveRestrictedAreas = it
    }
    log.debug("displayNotams end")
  }

  private fun displayGaf(
    smartBriefCompositeOverlay: SmartBriefCompositeOverlay,
    mappableGafDataList: List<MappableGafData>,
  ) {
    log.debug("displayGaf start")
    val density = resources.displayMetrics.density
    val forecastAreas = mutableListOf<GeoPathItem<ForecastArea>>()
    val subAreas = mutableListOf<GeoPathItem<SubArea>>()
    val areas = mutableListOf<GeoPathItem<Area>>()
    val airmets = mutableListOf<GeoPathItem<SignificantWeather>>()
    val sigmets = mutableListOf<GeoPathItem<SignificantWeather>>()
    val directions = mutableListOf<LocatedDirection>()
    // This union of region boundaries is also passed as gafBox to every label overlay built below.
    val boundingBox = BoundingBox()
    for (mappableGafData in mappableGafDataList) {
      mappableGafData.region.boundary?.let { boundingBox.concatInPlace(it) }
    }
    overlayStack.boundingBox = boundingBox
    // Regions without GAF data add nothing here, but their boundary still counts in the box above.
    for (gaf in mappableGafDataList.mapNotNull { it.gaf }) {
      log.debug(
        "displayGaf[{}] start interval={} numForecasts={} numFeatures={}",
        gaf.region.dbCode,
        gaf.validityInterval,
        gaf.forecastAreas.size,
        gaf.features.size
      )
      // Forecast area boundaries feed both the fill layer and the border layer built after the
      // loop.
      gaf.forecastAreas.map { forecastArea ->
        forecastArea.toItem { it.boundary }
      }.also { forecastAreas.addAll(it) }
      gaf.forecastAreas.flatMap { it.areas }.flatMap { it.subAreas }.map { subArea ->
        subArea.toItem {
          it.boundary
        }
      }.also {
        subAreas.addAll(it)
      }
      gaf.forecastAreas.flatMap { it.areas }.map { area ->

        area.toItem { it.boundary }
      }.also {
        areas.addAll(it)
      }
      // Each GAF region gets its own label overlay per kind. labelLocation y is passed before x,
      // the same latitude-then-longitude order used for the directions.
      gaf.forecastAreas.flatMap { it.areas }.map { area ->
        LocatedLabel(area.name, area.labelLocation.y, area.labelLocation.x)
      }.also { locatedLabels ->
        smartBriefCompositeOverlay.addOverlay(
          staticLabelsOverlayFromResources(
            context = requireContext(),
            labels = locatedLabels,
            type = AreaLabel,
            gafBox = boundingBox
          )
        )
      }
      // Sub-areas flagged isForParentArea keep their outline but get no label.
      gaf.forecastAreas.flatMap { it.areas }.flatMap { it.subAreas }
        .filter { !it.isForParentArea }
        .map { subArea ->
          LocatedLabel(subArea.name, subArea.labelLocation.y, subArea.labelLocation.x)
        }.also { locatedLabels ->
          smartBriefCompositeOverlay.addOverlay(
            staticLabelsOverlayFromResources(
              context = requireContext(),
              labels = locatedLabels,
              type = SubAreaLabel,
              gafBox = boundingBox
            )
          )
        }
      gaf.forecastAreas.map { forecastArea ->
        LocatedLabel(
          forecastArea.name,
          forecastArea.labelLocation.y,
          forecastArea.labelLocation.x
        )
      }.also { locatedLabels ->
        smartBriefCompositeOverlay.addOverlay(
          staticLabelsOverlayFromResources(
            context = requireContext(),
            labels = locatedLabels,
            type = ForecastAreaLabel,
            gafBox = boundingBox
          )
        )
      }
      val featureDirections = mutableListOf<LocatedDirection>()
      for (feature in gaf.features) {
        when (feature) {
          is LineFeature -> {
            // Each line feature gets its own selectable overlay. Cold fronts and troughs get their
            // own palette color and pattern; others get the theme's on-surface color and no
            // pattern.
            GeoPathOverlay(
              items = listOf(feature.toItem { it.line }),
              strokeColor = when (feature.type) {
                Feature.Type.COLD_FRONT -> AREA_COLORS[1]
                Feature.Type.TROUGH -> AREA_COLORS[5]
                else -> getColorOnSurface(this.requireContext())
              },
              strokeWidth = 2f * density,
              pattern = when (feature.type) {
                Feature.Type.COLD_FRONT -> Pattern.COLD_FRONT
                Feature.Type.TROUGH -> Pattern.TROUGH
                else -> null
              }
            ).also { geoPathOverlay ->
              geoPathOverlay.itemSelectedListener = { topItemForEvent, location ->
                selectedItem.currentSelection = SelectedItem(topItemForEvent, location)
              }
            }.also {
              overlayStack.addFeature(it)
            }

            feature.run {
              // A zero or missing speed, or a missing direction, means no arrow.
              if (direction != null && speed != null && speed > 0) {
                // The arrow sits on the middle vertex, using integer division. For example, 5
                // points gives index 2, the true middle, and 4 points also gives index 2.
                jtsLine.getPointN(jtsLine.numPoints / 2).let { point ->
                  featureDirections.add(
                    LocatedDirection(
                      direction = direction,
                      speed = speed,
                      latitude = point.y,
                      longitude = point.x,
                    )
                  )
                }
              }
            }
          }
          is PointFeature -> {
            // Icon overlays go straight into the composite overlay, not into the overlay stack.
            IconPointOverlay(
              feature,
              feature.latitude,
              feature.longitude,
              resources.getDrawableCompat(
                when (feature.type) {
                  Feature.Type.LOW -> R.drawable.weather_low
                  Feature.Type.CYCLONE, Feature.Type.CYCLONE_SEVERE -> R.drawable.weather_cyclone
                  else -> 0
                },
                requireContext().theme
              )
            ).also { iconPointOverlay ->
              iconPointOverlay.itemSelectedListener = { topItemForEvent, location ->
                selectedItem.currentSelection = SelectedItem(topItemForEvent, location)
              }
            }.also {
              smartBriefCompositeOverlay.addOverlay(it)
            }
            feature.run {
              if (direction != null && speed != null && speed > 0) {
                featureDirections.add(
                  LocatedDirection(
                    direction = direction,
                    speed = speed,
                    latitude = latitude,
                    longitude = longitude,
                  )
                )
              }
            }
          }
        }
        smartBriefCompositeOverlay.addOverlay(
          staticDirectionOverlayFromResources(
            resources,
            featureDirections.toList()
          )
        )
      }
      log.debug("displayGaf[" + gaf.region.dbCode + "] end")
    }

    // Weather without a boundary is dropped entirely, including its arrow.
    val significantWeather =
      mappableGafDataList.flatMap { it.significantWeather }.filter { it.boundary != null }
    for (weather in significantWeather) {
      // Types other than AIRMET and SIGMET draw no area but can still add an arrow below.
      when {
        weather.type == WeatherType.AIRMET -> {
          weather.toItem { it.boundary!! }.also { airmets.add(it) }
        }
        weather.type == WeatherType.SIGMET -> {
          weather.toItem { it.boundary!! }.also { sigmets.add(it) }
        }
      }
      weather.run {
        // Unlike features, no speed is required here; speed is passed on as it is, possibly null.
        if (direction != null && arrowLocation != null) {
          directions.add(
            LocatedDirection(
              direction = direction!!,
              speed = speed,
              latitude = arrowLocation!!.latitude,
              longitude = arrowLocation!!.longitude,
            )
          )
        }
      }
    }
    // One direction overlay covers the significant weather of all regions.
    smartBriefCompositeOverlay
      .addOverlay(staticDirectionOverlayFromResources(resources, directions))

    // A stroke-less fill of the surface color at 40% alpha covers each forecast area.
    overlayStack.forecastAreaFill =
      GeoPathOverlay(
        items = forecastAreas,
        strokeWidth = 0f,
        fillColor = adjustAlpha(getColorSurface(requireContext()), 0.4f),
      )
    // Borders use the same items as the fill, at 4 dp.
    overlayStack.forecastAreaBorders =
      GeoPathOverlay(forecastAreas, areaBorderColor, 4f * density)

    // Among the area layers, only sub-areas get a tap listener; forecast areas and areas are not
    // selectable.
    overlayStack.subAreaBoundaries =
      GeoPathOverlay(subAreas, subAreaBorderColor, 2f * density).also {
        it.itemSelectedListener = { topItemForEvent, location ->
          selectedItem.currentSelection = SelectedItem(topItemForEvent, location)
        }
      }

    // Areas are outlined with no fill; the trailing color is AREA_COLORS[0] at 0.66 alpha.
    overlayStack.areas = GeoPathOverlay(
      items = areas,
      strokeColor = areaBorderColor,
      strokeWidth = 2f * density,
      selectedStrokeColor = areaBorderColor,
      fillColor = null,
      adjustAlpha(AREA_COLORS[0], 0.66f),
    )

    overlayStack.airmetOverlay = GeoPathOverlay(
      items = airmets,
      strokeColor = AREA_COLORS[4],
      strokeWidth = 2f * density,
      selectedStrokeColor = AREA_COLORS[4],
      fillColor = null,
      adjustAlpha(AREA_COLORS[4], 0.5f),
    )
      .also {
        // The selection uses the weather's arrowLocation when it has one, otherwise the tapped
        // point.
        it.itemSelectedListener = { topItemForEvent, location ->
          selectedItem.currentSelection =
            SelectedItem(
              topItemForEvent,
              location = topItemForEvent.arrowLocation ?: location,
            )
        }
      }

    // SIGMETs mirror the AIRMET layer, using AREA_COLORS[5].
    overlayStack.sigmetOverlay = GeoPathOverlay(
      items = sigmets,
      strokeColor = AREA_COLORS[5],
      strokeWidth = 2f * density,
      selectedStrokeColor = AREA_COLORS[5],
      fillColor = null,
      adjustAlpha(AREA_COLORS[5], .5f),
    )
      .also {
        it.itemSelectedListener = { topItemForEvent, location ->
          selectedItem.currentSelection =
            SelectedItem(
              topItemForEvent,
              location = topItemForEvent.arrowLocation ?: location,
            )
        }
      }

    log.debug("displayGaf end")
  }

  private fun displayGpwt(
    smartBriefCompositeOverlay: SmartBriefCompositeOverlay,
    mappableGpwtDataList: List<MappableGpwtData>,
  ) {
    // For each region, the temperature overlay is added before the wind overlay. The wind overlay
    // also receives the temperature data.
    for (mappableGpwtData in mappableGpwtDataList) {
      val gpwtDataForAltitude = mappableGpwtData.gpwtDataForAltitude
      val temperature = gpwtDataForAltitude.temperature
      val windSpeeds = gpwtDataForAltitude.windSpeed
      val windDirections = gpwtDataForAltitude.windDirection
      val temperatureOverlay = createTemperatureOverlay(temperature)
      val windOverlay = createWindOverlay(requireContext(), windSpeeds, windDirections, temperature)
      smartBriefCompositeOverlay.addOverlay(temperatureOverlay)
      smartBriefCompositeOverlay.addOverlay(windOverlay)
    }
  }
}

/**
 * Opaque grey, used for forecast-area borders and for the areas layer.
 */
internal val areaBorderColor = Color.argb(0xFF, 0x60, 0x60, 0x60)

/**
 * Opaque color used for sub-area outlines.
 */
internal val subAreaBorderColor = Color.argb(0xFF, 0x77, 0xBA, 0x2E)

/**
 * Looked up by index: 0 for areas, 1 for cold fronts, 4 for AIRMETs, and 5 for troughs and
 * SIGMETs.
 */
val AREA_COLORS = listOf(
    Color.argb(0xFF, 0x8D, 0xBD, 0x5A),
    Color.argb(0xFF, 0x76, 0xB5, 0xE8),
    Color.argb(0xFF, 0xCD, 0xC8, 0x31),
    Color.argb(0xFF, 0x7A, 0x55, 0x9F),
    Color.argb(0xFF, 0xF5, 0xA6, 0x29),
    Color.argb(0xFF, 0xCC, 0x3F, 0x2A)
)
