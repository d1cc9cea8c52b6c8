/*
 * Shows a card listing the details of the current smart-brief selection. A deferred Rx pipeline
 * combines four inputs: the session's details model, the selected time, the current selection and
 * the plain-text toggle. constructDataItems turns these into SmartBriefDetailItem rows, which feed
 * a diffed data source whose adapter sends each row class to its own bind function. onViewCreated
 * also watches those rows to show an empty message, scroll to the selected row and show the
 * plain-text button, and it collects the details model with the toggle to drive applySelection.
 * Every view subscription is tied to the view lifecycle, and binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.dalrenex.marvin.smartbrief

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.android.material.card.MaterialCardView
import com.lorlano.poweradapters.Container
import com.lorlano.poweradapters.Holder
import com.lorlano.poweradapters.binder
import com.lorlano.poweradapters.binding.MapperBuilder
import com.lorlano.poweradapters.data.Data
import com.lorlano.poweradapters.data.rxjava3.DiffComputation
import com.lorlano.poweradapters.data.rxjava3.DiffStrategy
import com.lorlano.poweradapters.data.rxjava3.LoadType
import com.lorlano.poweradapters.data.rxjava3.elements
import com.lorlano.poweradapters.data.rxjava3.observableData
import com.lorlano.poweradapters.data.size
import com.lorlano.poweradapters.data.toAdapter
import com.lorlano.poweradapters.recyclerview.toRecyclerAdapter
import com.dalrenex.android.adjustAlpha
import com.dalrenex.android.appendStyled
import com.dalrenex.android.getColorBlueOnSurface
import com.dalrenex.android.getColorOnSurface
import com.dalrenex.android.getColorPinkOnSurface
import com.dalrenex.android.getColorSurface
import com.dalrenex.android.isLandscape
import com.dalrenex.android.isLargeDevice
import com.dalrenex.android.setTextOrHide
import com.dalrenex.marvin.kotlin.repeatWhenStarted
import com.dalrenex.marvin.rx.Optional
import com.dalrenex.marvin.rx.combineLatest
import com.dalrenex.marvin.sensor.LatLong
import com.dalrenex.marvin.smartbrief.database.ActivationRecord
import com.dalrenex.marvin.smartbrief.database.NotamDetails
import com.dalrenex.marvin.smartbrief.databinding.SbDetailsFragmentBinding
import com.dalrenex.marvin.subscriptions.SubscriptionManager
import com.dalrenex.marvin.util.IntentUtils
import com.dalrenex.time.isFarFuture
import com.dalrenex.time.isFarPast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.time.Instant
import java.time.ZoneId
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asObservable
import org.slf4j.LoggerFactory

private const val NOTAM_EDIT_URL_FORMAT = "https://www.briefing.example/admin/editNotam.jsp?id=%s&location=%s&region=%s"

/**
 * The session, settings, selection and subscription state come in through the constructor, so this
 * fragment has no no-argument constructor and must be created by a factory that can pass them.
 */
class SmartBriefDetailsFragment(
        private val smartBriefSession: SmartBriefSession,
        private val smartBriefSettings: SmartBriefSettings,
        private val selectedItem: SmartBriefSelectedItem,
        private val observationTimeFormatter: ObservationTimeFormatter,
        private val subscriptionManager: SubscriptionManager
) : Fragment() {

    companion object {
        /**
         * Builds the row stream for the data source. The load type is passed in by the data source
         * and is not read here.
         */
        private fun loadDetails(
                fragment: SmartBriefDetailsFragment,
                loadType: LoadType
        ): Observable<List<SmartBriefDetailItem>> {
            // defer builds the combined stream only when the data source subscribes, so each
            // subscription reads the fragment's current flows.
            return Observable.defer {
                // combineLatest emits nothing until all four sources have emitted, so no rows
                // appear before a selected time exists. The details model is wrapped in Optional
                // because RxJava 3 cannot emit null, which lets a cleared model still produce an
                // empty list.
                combineLatest(
                        fragment.smartBriefSession.detailsViewModel.map { Optional(it) }.asObservable(),
                        fragment.smartBriefSession.smartBriefViewModel.mapNotNull { it?.selectedTime }.asObservable(),
                        fragment.selectedItem.currentSelection(),
                        fragment.plainTextMode.asObservable()
                )
                        .distinctUntilChanged()
                        .map { (details, time, selection, showPlainText) ->
                            details.value?.let { fragment.constructDataItems(it, time, selection.value, showPlainText) }
                                    ?: emptyList()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    internal val log = LoggerFactory.getLogger(SmartBriefDetailsFragment::class.simpleName!!)

    /**
     * Holds the plain-text toggle. It starts false, and only the plain-text button flips it.
     */
    private val plainTextModeFlow = MutableStateFlow(false)

    /**
     * Rows with the same id are treated as the same item, and full equality decides whether that
     * item changed. Because the diff is synchronous, list updates are applied on the delivery
     * thread before the next emission.
     */
    private val data: Data<SmartBriefDetailItem> = observableData(
            { loadDetails(this, it) },
            diffStrategy = DiffStrategy.FineGrained<SmartBriefDetailItem>(
                    { a, b -> a.id == b.id },
                    { a, b -> a == b }
            ),
            diffComputation = DiffComputation.Synchronous
    )
    /**
     * Each binder pairs a row class with its card layout and bind function. The realtime
     * observation binder reuses the weather layout, so both bind functions must use the same view
     * ids.
     */
    private val areaBinder = binder<SmartBriefDetailItem.AreaItem, MaterialCardView>(R.layout.sb_details_area, ::bindArea)
    private val weatherBinder = binder<SmartBriefDetailItem.WeatherItem, MaterialCardView>(R.layout.sb_details_weather, ::bindWeather)
    private val realtimeObservationBinder = binder<SmartBriefDetailItem.RealtimeObservationItem, MaterialCardView>(R.layout.sb_details_weather, ::bindRealtimeObservation)
    private val featureBinder = binder<SmartBriefDetailItem.FeatureItem, MaterialCardView>(R.layout.sb_details_feature, ::bindFeature)
    private val sigWeatherBinder = binder<SmartBriefDetailItem.SignificantWeatherItem, MaterialCardView>(R.layout.sb_details_sig_weather, ::bindSignificantWeather)
    private val notamBinder = binder<SmartBriefDetailItem.NotamItem, MaterialCardView>(R.layout.sb_details_notam, ::bindNotam)
    private val restrictedAreaBinder = binder<SmartBriefDetailItem.RestrictedAreaItem, MaterialCardView>(R.layout.sb_details_restricted_area, ::bindRestrictedArea)
    private val textBlockBinder = binder<SmartBriefDetailItem.TextBlockItem, MaterialCardView>(R.layout.sb_details_text_block, ::bindTextBlock)

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that can run after the view is gone
     * must read _binding, because binding throws once it is null.
     */
    internal var _binding: SbDetailsFragmentBinding? = null
    val binding get() = _binding!!

    /**
     * A read-only view of the toggle, handed to the row pipeline so that only the button can
     * change it.
     */
    private val plainTextMode get() = plainTextModeFlow.asStateFlow()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the card's theme colour but sets its alpha to 200 of 255, so the map behind shows
        // through slightly.
        binding.cardView.setCardBackgroundColor(binding.cardView.cardBackgroundColor.withAlpha(200))

        binding.plainTextButton.setOnClickListener {
            // Flipping the value makes both the row pipeline and the applySelection collector emit
            // again, which rebinds the rows in the chosen text mode.
            plainTextModeFlow.value = !plainTextModeFlow.value
        }

        // Maps each concrete row class to its binder. A new SmartBriefDetailItem subclass must be
        // bound here before the adapter can show it.
        val mapper = MapperBuilder<SmartBriefDetailItem>()
                .bind(SmartBriefDetailItem.FeatureItem::class.java, featureBinder)
                .bind(SmartBriefDetailItem.AreaItem::class.java, areaBinder)
                .bind(SmartBriefDetailItem.NotamItem::class.java, notamBinder)
                .bind(SmartBriefDetailItem.RestrictedAreaItem::class.java, restrictedAreaBinder)
                .bind(SmartBriefDetailItem.SignificantWeatherItem::class.java, sigWeatherBinder)
                .bind(SmartBriefDetailItem.WeatherItem::class.java, weatherBinder)
                .bind(SmartBriefDetailItem.RealtimeObservationItem::class.java, realtimeObservationBinder)
                .bind(SmartBriefDetailItem.TextBlockItem::class.java, textBlockBinder)
                .build()
        // Turning off the item animator makes rebinds and diff updates apply without change
        // animations.
        binding.detailsRecyclerView.itemAnimator = null
        binding.detailsRecyclerView.adapter = data.toAdapter(mapper).toRecyclerAdapter()

        // Pairs the current rows with the details model, because the empty message depends on the
        // model's mode.
        val updateEmptyView = combineLatest(
                data.elements(),
                smartBriefSession.detailsViewModel.map { Optional(it) }.asObservable()
        )
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())

        // The subscription is disposed automatically when the view lifecycle ends, so the callback
        // never touches a destroyed binding.
        updateEmptyView
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { (list, detailsModel) ->
                    val mode = detailsModel.value?.mode
                    // An empty list shows the empty view. The text is mode-specific for the
                    // weather and NOTAM modes and blank for any other mode or a null model, but
                    // the view is still made visible.
                    if (list.size <= 0) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.emptyView.text = when (mode) {
                            SmartBriefMode.GAF, SmartBriefMode.GPWT ->
                                getString(R.string.selected_location_no_weather_text)
                            SmartBriefMode.NOTAM ->
                                getString(R.string.selected_location_no_notam_or_airspace_text)
                            else -> ""
                        }
                    } else {
                        binding.emptyView.visibility = View.GONE
                    }
                }

        // Scroll to the selected item, and only offer plain text when an item supports it
        data.elements()
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { list ->
                    val item = list.firstOrNull { it is SmartBriefDetailItem.Selectable && it.isSelected }
                    // Only the first selectable row marked selected is scrolled to. If no row is
                    // selected, the scroll position is left as it is.
                    if (item != null) {
                        val index = list.indexOf(item)
                        if (index >= 0 && index < list.size) {
                            binding.detailsRecyclerView.scrollToPosition(index)
                        }
                    }

                    // The plain-text button appears only while at least one row both supports
                    // plain text and is translatable. Otherwise it is removed from the layout.
                    binding.plainTextButton.visibility = if (
                            list.any { it is SmartBriefDetailItem.PlainTextTranslatable && it.supportsPlainText }
                    ) View.VISIBLE else View.GONE
                }

        // The collector is launched in the scope given by repeatWhenStarted on the view lifecycle,
        // so it runs within that view's lifetime.
        viewLifecycleOwner.repeatWhenStarted {
            smartBriefSession.detailsViewModel
                    .combine(plainTextModeFlow) { details, plainText -> details to plainText }
                    .distinctUntilChanged()
                    .onEach { applySelection(it) }
                    .onCompletion {
                        // When collection stops, this logs and clears the button's activated
                        // state. It uses _binding because the view may already be destroyed.
                        logSelectionCompletion()
                        _binding?.plainTextButton?.isActivated = false
                    }
                    .launchIn(this)
        }

        // Closing clears the selection first and then the session's details, so rows that rebuild
        // in between do not mark an item as selected.
        binding.closeButton.setOnClickListener {
            // Update the selected item
            selectedItem.currentSelection = null

            // Clear the details held by the session
            smartBriefSession.clearDetailsViewModel()
        }

        // Show the drag handle that matches the orientation
        binding.topDragHandle.isVisible = !resources.isLandscape()
        // Only the handle that fits the current orientation is visible: the top handle in portrait
        // and the end handle in landscape. Each handle gets its own touch listener on the card
        // within the fragment's root view.
        binding.topDragHandle.setOnTouchListener(DragHandleOnTouchListener(binding.cardView, view, 1, 0.3f))

        binding.endDragHandle.isVisible = resources.isLandscape()
        binding.endDragHandle.setOnTouchListener(DragHandleOnTouchListener(
            binding.cardView,
          view,
          0,
          0.5f
        ))

        val cardView = binding.cardView
        // The post waits until after layout so that resetDimensions reads real container sizes.
        // Before layout the container width and height would still be zero.
        cardView.post {
            // Reset the dimensions of the card once it is attached
            resetDimensions(cardView)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned root to the container.
        _binding = SbDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that nothing keeps the destroyed view hierarchy
        // alive.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Binds a forecast-area card. The condition rows are rebuilt from scratch on every bind,
     * because cards are recycled between areas.
     */
    private fun bindArea(
            card: MaterialCardView,
            container: Container,
            item: SmartBriefDetailItem.AreaItem,
            holder: Holder,
            list: MutableList<out Any>
    ) {
        val area = item.area
        val showPlainText = item.showPlainText

        card.isActivated = item.isSelected

        val surfaceVisHeaderView = card.findViewById<TextView>(R.id.surfaceVisTitle)
        val cloudHeaderView = card.findViewById<TextView>(R.id.cloudTitle)

        // Header line counts exist only after text layout. If either header wraps onto more than
        // one line, both header colours are set to colour int 0, which is fully transparent.
        // Otherwise both use the themed header colour list.
        card.doOnLayout {
            val maxLines = max(surfaceVisHeaderView.layout?.lineCount ?: 0, cloudHeaderView.layout?.lineCount ?: 0)
            val baseColorStateList = when {
                maxLines > 1 -> ColorStateList.valueOf(0)
                else -> card.resources.getColorStateList(R.color.sb_area_header_text, requireContext().theme)
            }
            surfaceVisHeaderView.setTextColor(baseColorStateList)
            cloudHeaderView.setTextColor(baseColorStateList)
        }

        val areaName = area.name
        // Plain-text mode swaps each field for its plain-text variant. A missing details object
        // leaves the freezing-level text null.
        val freezeLevelTxt = if (showPlainText) area.details?.freezeLevelPlainText else area.details?.freezeLevel

        card.findViewById<TextView>(R.id.areaName).text = areaName
        card.findViewById<TextView>(R.id.freezeLevelTxt).text = freezeLevelTxt

        val groupView = card.findViewById<ViewGroup>(R.id.conditions_group)
        // Removing the old rows first stops rows from a previous bind of this recycled card from
        // piling up.
        groupView.removeAllViews()

        area.details?.conditions?.forEachIndexed { index, weatherCondition ->
            val rowView = layoutInflater.inflate(R.layout.sb_details_row, container.viewGroup, false)
            val surfaceVis: String?
            val cloudIceTurb: String?
            // Highlight every second row
            if (index % 2 == 1) {
                rowView.setBackgroundColor(Color.WHITE)
                rowView.backgroundTintList = ColorStateList.valueOf(
                    card.resources.getColor(com.dalrenex.marvin.core.R.color.highlight_on_background, requireContext().theme)
                )
            } else {
                rowView.background = null
                rowView.backgroundTintList = null
            }
            surfaceVis = if (showPlainText) weatherCondition.surfaceVisibilityWeatherPlainText
            else weatherCondition.surfaceVisibilityWeatherText
            cloudIceTurb = if (showPlainText) weatherCondition.cloudIceTurbulencePlainText
            else weatherCondition.cloudIceTurbulenceText

            rowView.findViewById<TextView>(R.id.surfaceVis).text = surfaceVis
            rowView.findViewById<TextView>(R.id.cloudIceTurb).text = cloudIceTurb
            groupView.addView(rowView)
        }
    }

    private fun bindWeather(card: MaterialCardView,
                            container: Container,
                            item: SmartBriefDetailItem.WeatherItem,
                            holder: Holder,
                            list: MutableList<out Any>
    ) {
        val weather = item.weather
        val showPlainText = item.showPlainText

        card.findViewById<TextView>(R.id.titleView).text =
                weather.type.name

        card.findViewById<TextView>(R.id.issuedAtView).run {
            // A null issue time hides the label. Otherwise the relative time is shown, or the
            // label is hidden if that text is empty.
            when (val issuedAt = weather.issuedAt) {
                null -> isVisible = false
                else -> setTextOrHide(observationTimeFormatter.printTimeAgo(card.context, issuedAt))
            }
        }

        card.findViewById<TextView>(R.id.detailsView).text =
                if (showPlainText && weather.supportsPlainText) {
                    weather.plainText
                } else {
                    weather.text
                }
    }

    private fun bindRealtimeObservation(card: MaterialCardView,
                                        container: Container,
                                        item: SmartBriefDetailItem.RealtimeObservationItem,
                                        holder: Holder,
                                        list: MutableList<out Any>
    ) {
        val observation = item.observation
        val showPlainText = item.showPlainText

        card.findViewById<TextView>(R.id.titleView).text =
                observation.type.code

        // The observation time is always present here and is turned into an Instant before
        // formatting.
        observation.time.toInstant().let { issuedAt ->
            card.findViewById<TextView>(R.id.issuedAtView)
                    .setTextOrHide(observationTimeFormatter.printTimeAgo(card.context, issuedAt))
        }

        card.findViewById<TextView>(R.id.detailsView).text =
                if (showPlainText && item.supportsPlainText) {
                    item.observation.plainText()
                } else {
                    item.observation.text
                }
    }

    private fun bindFeature(card: MaterialCardView,
                            container: Container,
                            item: SmartBriefDetailItem.FeatureItem,
                            holder: Holder,
                            list: MutableList<out Any>
    ) {
        val feature = item.feature

        card.isActivated = item.isSelected

        // This when covers every Feature.Type as an expression, so adding a new type will not
        // compile until a string is mapped for it.
        card.findViewById<TextView>(R.id.titleView).text =
                getString(when (feature.type) {
                    Feature.Type.COLD_FRONT -> R.string.feature_type_cold_front
                    Feature.Type.TROUGH -> R.string.feature_type_trough
                    Feature.Type.LOW -> R.string.feature_type_low
                    Feature.Type.CYCLONE -> R.string.feature_type_cyclone
                    Feature.Type.CYCLONE_SEVERE -> R.string.feature_type_cyclone_severe
                    Feature.Type.UNKNOWN -> R.string.feature_type_unknown
                })

        card.findViewById<TextView>(R.id.headingView).run {
            val direction = feature.direction
            val speed = feature.speed

            // The heading line is shown only when both direction and speed are known. If either is
            // null, the view is hidden.
            when {
                direction != null && speed != null -> {
                    text = getString(R.string.heading_format, direction, speed)
                    isVisible = true
                }
                else -> {
                    isVisible = false
                }
            }
        }
    }

    /**
     * Binds a NOTAM card. The activity state, tint and alpha all follow the selected time carried
     * by the row, not the current clock.
     */
    private fun bindNotam(card: MaterialCardView,
                          container: Container,
                          item: SmartBriefDetailItem.NotamItem,
                          holder: Holder,
                          list: MutableList<out Any>
    ) {
        val notam = item.notam

        card.isActivated = item.isSelected

        // An activation counts as active when the selected time lies inside validFrom..validTo,
        // with both ends included. An empty activation list means the NOTAM is inactive.
        val isActive = notam.activations.any { activation ->
            !(activation.validFrom.isAfter(item.selectedTime) || activation.validTo.isBefore(item.selectedTime))
        }

        // Inactive NOTAMs get the inactive colour, and active ones rated 5 or higher get red. Any
        // other active NOTAM gets the theme's pink-on-surface colour.
        val tintColor = when {
            !isActive -> INACTIVE_NOTAM_COLOR
            notam.starRating >= 5 -> Color.RED
            else -> card.context.getColorPinkOnSurface()
        }
        val alpha = if (isActive) 1.0f else 0.7f

        // The stroke takes the tint only while the card is selected. Otherwise it blends into the
        // surface colour.
        card.setStrokeColor(if (card.isActivated) tintColor else card.context.getColorSurface())

        card.findViewById<ImageView>(R.id.iconView).run {
            setColorFilter(tintColor)
            setImageResource(item.notam.iconCategory.iconResource)
        }

        card.findViewById<TextView>(R.id.titleView).run {
            text = getString(R.string.notam_title_format, notam.locationCode, notam.id)
            this.alpha = alpha
        }

        val subtitle = SpannableStringBuilder().apply {
            // Draws five stars with the rating filled in, so a rating of 3 gives ★★★☆☆.
            // String.repeat throws on a negative count, so this line needs starRating to be at
            // most 5.
            appendStyled("★".repeat(notam.starRating) + "☆".repeat(5 - notam.starRating), card.context.getColorBlueOnSurface())
            // A radius that rounds to zero or less counts as missing. For example, 0.4 NM rounds
            // to 0 and falls through to the bounding-box span.
            val radius = notam.radiusNm?.roundToInt()?.takeIf { it > 0 }
            append(" ").appendStyled(
                    when {
                        radius != null -> {
                            getString(R.string.notam_radius_format, radius)
                        }
                        notam.minLatitude != null &&
                                notam.minLongitude != null &&
                                notam.maxLatitude != null &&
                                notam.maxLongitude != null -> {
                            // Without a radius, the span is the distance between the min and max
                            // corners of the bounding box, rounded, and it is used only when all
                            // four bounds are present. With neither, an empty string is appended
                            // after the space.
                            getString(R.string.notam_span_format,
                                    LatLong.distanceTo(
                                            notam.minLatitude!!,
                                            notam.minLongitude!!,
                                            notam.maxLatitude!!,
                                            notam.maxLongitude!!).roundToInt())
                        }
                        else -> ""
                    }
            )
        }

        card.findViewById<TextView>(R.id.subtitleView).setTextOrHide(subtitle)

        card.findViewById<TextView>(R.id.activationTimeView).text =
                formatActivationTimes(notam.activations, card.context, item.selectedTime)

        val starButton = card.findViewById<View>(R.id.starButton)
        val hideButton = card.findViewById<View>(R.id.hideButton)

        // The stored rating is read once per bind. updateRating saves each change and sets both
        // buttons, so star and hidden can never both be active.
        val currentRating = smartBriefSettings.getNotamRating(notam)

        fun updateRating(newRating: NotamRating) {
            smartBriefSettings.setNotamRating(notam, newRating)

            starButton.isActivated = newRating == NotamRating.STAR
            hideButton.isActivated = newRating == NotamRating.HIDDEN
        }

        fun bindRatingButton(view: View, rating: NotamRating) {
            view.isActivated = currentRating == rating
            view.setOnClickListener {
                // Tapping an already active button resets the rating to NONE. Otherwise it sets
                // that button's rating, which also turns off the other button.
                updateRating(if (it.isActivated) NotamRating.NONE else rating)
            }
        }
        bindRatingButton(starButton, NotamRating.STAR)
        bindRatingButton(hideButton, NotamRating.HIDDEN)

        val triggerButton = card.findViewById<View>(R.id.aiButton)
        val aiWarningView = card.findViewById<TextView>(R.id.aiWarningView)

        val notamText = card.findViewById<TextView>(R.id.detailsView)
        // Switches the details between the AI text and the raw NOTAM text. The warning label and
        // the button's activated state follow the same flag.
        fun bindNotamDetails(isAiText: Boolean) {
            aiWarningView.isVisible = isAiText
            triggerButton.isActivated = isAiText
            notamText.setTextOrHide(
                if (isAiText) notam.aiText else notam.text
            )
        }

        // The AI button is offered only when AI text exists and is not empty.
        triggerButton.isVisible = !notam.aiText.isNullOrEmpty()
        notamText.alpha = alpha

        card.setOnClickListener {
            val currentSelection = selectedItem.currentSelection
            if (currentSelection != null) {
                // Tapping records this NOTAM as the individual item of the existing selection. If
                // nothing is selected, the tap does nothing.
                selectedItem.currentSelection = currentSelection.copy(individualItem = notam)
            }
        }

        // A one-element array gives the click listener a mutable flag. Because it is created on
        // each bind, a rebound card always goes back to the raw text.
        val isAiText = BooleanArray(1) { false }

        triggerButton.setOnClickListener {
            isAiText[0] = !isAiText[0]
            bindNotamDetails(isAiText[0])
        }

        bindNotamDetails(isAiText[0])

        card.findViewById<View>(R.id.editButton).apply {
            // The edit button is visible only to internal testers. Tapping it opens an admin URL
            // filled with the NOTAM id, location code and region code, and logs that URL.
            isVisible = subscriptionManager.isInternalTester

            setOnClickListener {
                val intent = String.format(
                        "https://admin.briefing.example/admin/editNotam.jsp?id=%s&location=%s&region=%s",
                        notam.id, notam.locationCode, notam.regionCode
                )
                IntentUtils.openUrl(card.context, intent)
                log.debug("NOTAM edit url opened: {}", intent)
            }
        }
    }

    private fun bindSignificantWeather(card: MaterialCardView,
                                       container: Container,
                                       item: SmartBriefDetailItem.SignificantWeatherItem,
                                       holder: Holder,
                                       list: MutableList<out Any>
    ) {
        val significantWeather = item.significantWeather

        card.isActivated = item.isSelected

        // The title is the type's name as it is, with no localised string lookup.
        card.findViewById<TextView>(R.id.titleView).text =
                significantWeather.type.name

        card.findViewById<TextView>(R.id.headingView).run {
            val direction = significantWeather.direction
            val speed = significantWeather.speed

            when {
                direction != null && speed != null -> {
                    text = getString(R.string.heading_format, direction, speed)
                    isVisible = true
                }
                else -> {
                    isVisible = false
                }
            }
        }

        card.findViewById<TextView>(R.id.detailsView).text =
                significantWeather.details
    }

    private fun bindRestrictedArea(card: MaterialCardView,
                                   container: Container,
                                   item: SmartBriefDetailItem.RestrictedAreaItem,
                                   holder: Holder,
                                   list: MutableList<out Any>
    ) {
        val restrictedArea = item.restrictedArea

        card.isActivated = item.isSelected

        // Uses the same inclusive selected-time rule as NOTAM cards. Active areas are tinted red
        // and inactive ones get the inactive colour.
        val isActive = restrictedArea.activations.any { activation ->
            !(activation.validFrom.isAfter(item.selectedTime) || activation.validTo.isBefore(item.selectedTime))
        }

        val tintColor = when {
            !isActive -> INACTIVE_NOTAM_COLOR
            else -> Color.RED
        }
        val alpha = if (isActive) 1.0f else 0.7f

        card.setStrokeColor(if (card.isActivated) tintColor else card.context.getColorSurface())

        card.findViewById<ImageView>(R.id.iconView).apply {
            setImageResource(R.drawable.ic_restricted)
        }

        card.findViewById<TextView>(R.id.titleView).run {
            this.alpha = alpha
            text = restrictedArea.id
        }

        card.findViewById<TextView>(R.id.subtitleView).run {
            text = restrictedArea.activity
        }

        card.findViewById<TextView>(R.id.detailsView).run {
            this.alpha = alpha

            // Null or empty parts are dropped before joining. For example, a comment "A", null
            // limits and hours "B" give "A, B".
            text = listOf(
                    restrictedArea.comment,
                    restrictedArea.verticalLimits,
                    restrictedArea.hours
            )
                    .filter { !it.isNullOrEmpty() }
                    .joinToString(", ")
        }

        card.findViewById<TextView>(R.id.activationTimeView).text =
                formatActivationTimes(restrictedArea.activations, card.context, item.selectedTime)

        // Tapping replaces the selection's item with this restricted area, but only when a
        // selection already exists.
        card.setOnClickListener {
            val currentSelection = selectedItem.currentSelection
            if (currentSelection != null) {
                selectedItem.currentSelection = currentSelection.copy(item = restrictedArea)
            }
        }
    }

    private fun bindTextBlock(card: MaterialCardView,
                              container: Container,
                              item: SmartBriefDetailItem.TextBlockItem,
                              holder: Holder,
                              list: MutableList<out Any>
    ) {
        val title = item.title
        val text = item.text

        card.findViewById<TextView>(R.id.title).text =
                title

        card.findViewById<TextView>(R.id.text_content).run {
            this.text = text
        }
    }

    /**
     * Sizes the card for its docked edge. In landscape on a large device it takes half the
     * container's width, and otherwise it fills the width. In portrait it takes half the height,
     * and in landscape it fills the height. For example, a 1000×2000 portrait container gives a
     * full-width card 1000 high. It returns early when the fragment has no view.
     */
    internal fun resetDimensions(view: MaterialCardView) {
        val containerView = this.view ?: return

        // Half the container in the docked direction, full size otherwise
        val landscape = view.resources.isLandscape()
        view.updateLayoutParams {
            width = if (landscape && containerView.context.isLargeDevice()) {
                (containerView.width * 0.5f).toInt()
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            height = if (!landscape) (containerView.height * 0.5f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Rows are built in a fixed order: features, significant weather, the mode-specific rows,
     * forecast areas, remarks, then standard inclusions. Selection is decided by equality with the
     * selected objects, so items must compare equal across model updates for their highlight to
     * survive.
     */
    private fun constructDataItems(
            model: SmartBriefDetailsViewModel,
            instant: Instant,
            item: SelectedItem?,
            showPlainText: Boolean
    ): List<SmartBriefDetailItem> {
        val list = mutableListOf<SmartBriefDetailItem>().apply {
            model.features?.forEach { feature ->
                val isSelected = feature == item?.item
                add(SmartBriefDetailItem.FeatureItem(feature, isSelected))
            }

            model.significantWeather?.forEach { sigWx ->
                val isSelected = sigWx == item?.item
                add(SmartBriefDetailItem.SignificantWeatherItem(sigWx, isSelected))
            }

            when (model.mode) {
                SmartBriefMode.GAF, SmartBriefMode.GPWT -> {
                    // If the selected item is a location, then show the related weather
                    val selectedLocation = item?.item as? SmartBriefLocation
                    val weatherList = selectedLocation?.weather ?: emptyList()

                    // The realtime observation row is added only when the model has an observation
                    // and a location is selected. It always comes before that location's weather
                    // rows.
                    model.realtimeObservation?.also { observation ->
                        // When a location is selected, always show the realtime observation
                        if (selectedLocation != null) {
                            add(SmartBriefDetailItem.RealtimeObservationItem(observation, true, showPlainText))
                        }
                    }

                    // Add the weather for the current selection to the details
                    weatherList.forEach { weather ->
                        add(SmartBriefDetailItem.WeatherItem(weather, weather.supportsPlainText, showPlainText))
                    }
                }
                SmartBriefMode.NOTAM -> {
                    // Add all notams, marking the selected one
                    model.notams?.let { notams ->
                        notams.forEach { notam ->
                            val isNotamSelected = item?.selectedNotamDetails == notam
                            add(SmartBriefDetailItem.NotamItem(notam, instant, isNotamSelected))
                        }
                    }

                    // Add all restricted areas, marking the selected one
                    model.restrictedAreas?.let { restrictedAreas ->
                        restrictedAreas.forEach { restrictedArea ->
                            val isRestrictedAreaSelected = item?.selectedRestrictedArea == restrictedArea
                            add(SmartBriefDetailItem.RestrictedAreaItem(restrictedArea, instant, isRestrictedAreaSelected))
                        }
                    }
                }
            }

            model.forecastArea?.let { forecastArea ->
                forecastArea.areas?.let { areas ->
                    areas.forEach { area ->
                        add(SmartBriefDetailItem.AreaItem(area, true, showPlainText, area == model.selectedArea))
                    }
                }

                // Remarks are added whenever they are non-null, even if empty. Standard
                // inclusions, by contrast, are skipped when empty.
                forecastArea.remarks?.let {
                    val title = getString(R.string.remarks)
                    add(SmartBriefDetailItem.TextBlockItem(title, it))
                }
            }

            // Add non-empty standard inclusions
            model.standardInclusions?.takeIf { it.isNotEmpty() }?.let {
                add(SmartBriefDetailItem.TextBlockItem(getString(R.string.standard_inclusions), it))
            }
        }.toList()

        return list
    }

    /**
     * Each activation takes one line. The wording is measured against the wall clock, while the
     * colour is measured against the given instant, so the two can disagree when the selected time
     * is not now. With no activations, the text reads "No Activations".
     */
    private fun formatActivationTimes(activationTimes: List<ActivationRecord>, context: Context, instant: Instant) = SpannableStringBuilder().apply {
        val formatter = ActivationTimeFormatter

        activationTimes.forEachIndexed { index, activationTime ->
            if (index > 0) append("\n")

            val validFrom = activationTime.validFrom
            val validTo = activationTime.validTo

            val now = Instant.now()
            // The cases are checked in order: not yet started, already ended, then permanent. A
            // far-past start or far-future end is only reported as permanent while now lies inside
            // the range. The final case is an active range that ends at validTo.
            val text = when {
                now.isBefore(validFrom) -> {
                    "${formatter.formatInterval(validFrom, validTo, ZoneId.systemDefault())} (Begins ${formatter.formatRelativeTime(requireContext(), now, validFrom)})"
                }
                now.isAfter(validTo) -> {
                    "${formatter.formatInterval(validFrom, validTo, ZoneId.systemDefault())} (Ended ${formatter.formatRelativeTime(requireContext(), now, validTo)})"
                }
                validFrom.isFarPast() || validTo.isFarFuture() -> {
                    "Active: Permanently"
                }
                else -> {
                    "${formatter.formatInterval(validFrom, validTo, ZoneId.systemDefault())} (Active: Ends ${formatter.formatRelativeTime(requireContext(), now, validTo)})"
                }
            }

            // Uses the same inclusive bounds as the card activity checks. Active lines use the
            // blue colour, and the rest use the on-surface colour at 40% alpha.
            val isActive = !instant.isBefore(validFrom) && !instant.isAfter(validTo)

            appendStyled(text, if (isActive) context.getColorBlueOnSurface() else context.getColorOnSurface().adjustAlpha(0.4f))
        }

        if (isEmpty()) append("No Activations")
    }
}
