/*
 * Shows a drawer of map toggle buttons for waypoint display groups, weather cameras, the weather
 * overlay, custom groups and KML overlays. Most clicks go straight to nullable callbacks set by
 * the host. The group buttons are different: they flip the group's membership in
 * enabledDisplayGroups first and then report the change through toggleListener. The state
 * properties are delegated through updateViewIfChanged. updateView reads those properties to set
 * every tint and visibility.
 */
package com.dalrenex.marvin.app.waypoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.dalrenex.marvin.app.maps.kml.KmlFile
import com.dalrenex.marvin.app.maps.kml.KmlSection
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.databinding.OverlayToggleDrawerBinding
import com.dalrenex.marvin.map.MapToggleDrawer
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.AD
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.ALA
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.GPS
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.HLS
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.IFR
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.NAV
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.USR
import com.dalrenex.marvin.waypoints.WaypointDisplayGroup.VFR

class OverlayToggleDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MapToggleDrawer(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate uses this view as the parent, so the layout's buttons are children
     * of the drawer itself.
     */
    private val binding: OverlayToggleDrawerBinding = OverlayToggleDrawerBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    var onExpandButtonClicked: (() -> Unit)? = null
    var onWeatherCameraButtonClicked: (() -> Unit)? = null
    var onCustomGroupsButtonClicked: (() -> Unit)? = null
    var onKmlOverlaysButtonClicked: (() -> Unit)? = null
    var onWeatherOverlayButtonClicked: (() -> Unit)? = null
    /**
     * Called after enabledDisplayGroups has already been replaced, with the group and true if the
     * click enabled it or false if it disabled it.
     */
    var toggleListener: ((WaypointDisplayGroup, Boolean) -> Unit)? = null

    /**
     * Groups are kept in click order, because toggling appends a newly enabled group at the end.
     */
    var enabledDisplayGroups: List<WaypointDisplayGroup> by updateViewIfChanged(listOf())
    var isWeatherCamerasEnabled: Boolean by updateViewIfChanged(false)
    var isWeatherOverlayEnabled: Boolean by updateViewIfChanged(false)
    var showCustomGroupsButton: Boolean by updateViewIfChanged(false)
        /**
         * Only updateCustomGroups changes this value.
         */
        private set
    private var anyCustomGroupsEnabled: Boolean by updateViewIfChanged(false)
    private var anyKmlOverlaysEnabled: Boolean by updateViewIfChanged(false)
    var isFullscreenOn: Boolean by updateViewIfChanged(false)
    var isHiddenInFullscreen: Boolean by updateViewIfChanged(false)

    /**
     * Built on first access from the content layout's children at that moment, plus the expand
     * button; children added later are not included.
     */
    override val iconViews: List<View> by lazy {
        binding.overlayContentLayout.children.toList() + binding.expandButton
    }

    /**
     * Only names present in both collections count. For example, available {"A"} and enabled {"B"}
     * shows the button but leaves it untinted.
     */
    fun updateCustomGroups(available: Collection<String>, enabled: Collection<String>) {
        showCustomGroupsButton = available.isNotEmpty()
        anyCustomGroupsEnabled = enabled.isNotEmpty() && enabled.any { it in available }
    }

    /**
     * An enabled string counts only if it equals the prefKey of some file in any section. For
     * example, enabled {"x"} with one section holding a file whose prefKey is "x" turns the button
     * green.
     */
    fun updateKmlOverlays(available: Map<KmlSection, List<KmlFile>>, enabled: Collection<String>) {
        anyKmlOverlaysEnabled = enabled.isNotEmpty() && enabled.any { checked ->
            if (available.isEmpty()) {
                false
            } else {
                available.entries.any { (_, files) -> files.any { kmlFile -> kmlFile.prefKey == checked } }
            }
        }
    }

    val customGroupsButton: ImageView
        get() = binding.customGroupsButton

    val kmlOverlaysButton: ImageView
        get() = binding.kmlOverlaysButton

    /**
     * Group buttons change local state before notifying the listener; the other buttons only
     * invoke their callbacks.
     */
    init {
        binding.expandButton.setOnClickListener { onExpandButtonClicked?.invoke() }
        binding.adButton.setOnClickListener { toggleDisplayGroup(AD) }
        binding.alaButton.setOnClickListener { toggleDisplayGroup(ALA) }
        binding.hlsButton.setOnClickListener { toggleDisplayGroup(HLS) }
        binding.vfrButton.setOnClickListener { toggleDisplayGroup(VFR) }
        binding.ifrButton.setOnClickListener { toggleDisplayGroup(IFR) }
        binding.navButton.setOnClickListener { toggleDisplayGroup(NAV) }
        binding.usrButton.setOnClickListener { toggleDisplayGroup(USR) }
        binding.gpsButton.setOnClickListener { toggleDisplayGroup(GPS) }
        binding.camButton.setOnClickListener { onWeatherCameraButtonClicked?.invoke() }
        binding.customGroupsButton.setOnClickListener { onCustomGroupsButtonClicked?.invoke() }
        binding.kmlOverlaysButton.setOnClickListener { onKmlOverlaysButtonClicked?.invoke() }
        binding.weatherOverlayButton.setOnClickListener { onWeatherOverlayButtonClicked?.invoke() }
    }

    override fun updateView() {
        // Content is hidden only when fullscreen is on and the drawer is set to hide in fullscreen
        val showContent = !isFullscreenOn || !isHiddenInFullscreen
        binding.overlayContentDivider.visibility = if (showContent) VISIBLE else GONE
        binding.overlayScrollView.visibility = if (showContent) VISIBLE else GONE

        // In fullscreen the expand button is tinted green and shows the show icon, offering to
        // bring the content back.
        binding.expandButton.imageTintList = if (isFullscreenOn) {
            toggleGreen
        } else {
            toggleOff
        }
        binding.expandButton.setImageResource(if (isFullscreenOn) R.drawable.toggle_show_icon else R.drawable.toggle_hide_icon)
        // Each display group has a fixed tint color when enabled, and all groups share toggleOff
        // when disabled.
        binding.adButton.imageTintList = if (AD in enabledDisplayGroups) {
            toggleBlue
        } else {
            toggleOff
        }
        binding.alaButton.imageTintList = if (ALA in enabledDisplayGroups) {
            toggleBlue
        } else {
            toggleOff
        }
        binding.hlsButton.imageTintList = if (HLS in enabledDisplayGroups) {
            toggleBlue
        } else {
            toggleOff
        }
        binding.vfrButton.imageTintList = if (VFR in enabledDisplayGroups) {
            togglePurple
        } else {
            toggleOff
        }
        binding.ifrButton.imageTintList = if (IFR in enabledDisplayGroups) {
            toggleGreen
        } else {
            toggleOff
        }
        binding.navButton.imageTintList = if (NAV in enabledDisplayGroups) {
            toggleRed
        } else {
            toggleOff
        }
        binding.usrButton.imageTintList = if (USR in enabledDisplayGroups) {
            toggleOrange
        } else {
            toggleOff
        }
        binding.gpsButton.imageTintList = if (GPS in enabledDisplayGroups) {
            toggleAqua
        } else {
            toggleOff
        }
        binding.camButton.imageTintList = if (isWeatherCamerasEnabled) {
            toggleOn
        } else {
            toggleOff
        }
        // Only the custom groups button is hidden when there is nothing to choose; the KML button
        // stays visible even with no overlays available.
        binding.customGroupsButton.visibility = if (showCustomGroupsButton) VISIBLE else GONE
        binding.customGroupsButton.imageTintList = if (anyCustomGroupsEnabled) {
            toggleGreen
        } else {
            toggleOff
        }
        binding.kmlOverlaysButton.imageTintList = if (anyKmlOverlaysEnabled) {
            toggleGreen
        } else {
            toggleOff
        }
        binding.weatherOverlayButton.imageTintList = if (isWeatherOverlayEnabled) {
            toggleGreen
        } else {
            toggleOff
        }
        // Visibility changes to the divider, scroll view and custom groups button can change the
        // content's size, so a new layout pass is requested.
        binding.overlayContentLayout.requestLayout()
    }

    /**
     * Copies the list, adds or removes the group, then assigns a new list instead of mutating the
     * old one, so the property's setter runs.
     */
    private fun toggleDisplayGroup(displayGroup: WaypointDisplayGroup) {
        val updated = enabledDisplayGroups.toMutableList().apply {
            if (displayGroup in this) {
                remove(displayGroup)
            } else {
                add(displayGroup)
            }
        }
        enabledDisplayGroups = updated.toList()
        // Membership is checked in the updated list, so true means the group was just added.
        toggleListener?.invoke(displayGroup, displayGroup in updated)
    }
}
