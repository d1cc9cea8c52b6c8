/*
 * Hosts the closest-waypoints list (ClosestWaypointsFragment is the root) in a stack of child
 * fragments, built through show() with its inputs stored in the arguments bundle and read back
 * lazily. Waypoint clicks either go to an outside listener, which then closes the dialog, or push
 * a WaypointActionFragment. Camera clicks push a WeatherCameraFragment. updateTitle sets the
 * header's title and buttons from whichever child is current, and the root's add button leads to
 * onNewWaypointClick.
 */
package com.dalrenex.marvin.app.maps.waypoint

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dalrenex.android.show
import com.dalrenex.core.withArguments
import com.dalrenex.core.withNoTitle
import com.dalrenex.core.DialogLayout
import com.dalrenex.marvin.R
import com.dalrenex.marvin.core.R as CoreR
import com.dalrenex.marvin.app.StackDialogFragment
import com.dalrenex.marvin.app.maps.plans.UserWaypointEditFragment
import com.dalrenex.marvin.ersadb.WaypointEntry
import com.dalrenex.marvin.inject.DialogFragmentInjector
import com.dalrenex.marvin.map.MapSettings
import com.dalrenex.marvin.sensor.Location
import com.dalrenex.marvin.weatherCameras.WeatherCameraFragment
import com.dalrenex.marvin.weatherCameras.WeatherCameraFullscreenDialogFragment
import javax.inject.Inject

private const val MINIMUM_QUERY_DISTANCE_NM = 15.0

/**
 * Bundle keys that show() writes and the lazy properties read, so both sides must use the same
 * constant.
 */
private const val ARG_MAP_CENTER = "mapCenter"
private const val ARG_TAP_LOCATION = "tapLocation"
private const val ARG_MAP_TOUCH_SEARCH_ZONE_NM = "mapTouchSearchZoneNm"
private const val ARG_SHOW_ACTIONS = "showActions"
private const val ARG_SHOW_CAMERAS = "showCameras"

class ClosestWaypointsDialogFragment : StackDialogFragment() {

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity,
            tapLocation: Location,
            mapCenter: Location?,
            mapTouchSearchZoneNm: Int,
            showActions: Boolean,
            showCameras: Boolean
        ): ClosestWaypointsDialogFragment {
            return ClosestWaypointsDialogFragment()
                .withNoTitle()
                .withArguments(
                    ARG_TAP_LOCATION to tapLocation,
                    ARG_MAP_CENTER to mapCenter,
                    ARG_MAP_TOUCH_SEARCH_ZONE_NM to mapTouchSearchZoneNm,
                    ARG_SHOW_ACTIONS to showActions,
                    ARG_SHOW_CAMERAS to showCameras
                )
                .show(activity.supportFragmentManager) as ClosestWaypointsDialogFragment
        }
    }

    @Inject internal lateinit var mapSettings: MapSettings

    /**
     * Nullable: show() may store a null center, and onNewWaypointClick then falls back to
     * tapLocation.
     */
    private val mapCenter by lazy { requireArguments().getParcelable<Location>(ARG_MAP_CENTER) }
    /**
     * The !! relies on show() having stored a tap location; because the read is lazy, a missing
     * value fails on first access, not at creation.
     */
    internal val tapLocation by lazy { requireArguments().getParcelable<Location>(ARG_TAP_LOCATION)!! }
    internal val mapTouchSearchZoneNm by lazy { requireArguments().getInt(ARG_MAP_TOUCH_SEARCH_ZONE_NM) }
    internal val showActions by lazy { requireArguments().getBoolean(ARG_SHOW_ACTIONS) }
    internal val showCameras by lazy { requireArguments().getBoolean(ARG_SHOW_CAMERAS) }

    /**
     * These callbacks live only in fields, not in the arguments, so a recreated instance starts
     * without them.
     */
    var onNewWaypointClickListener: (() -> Unit)? = null
    var onWaypointClickListener: ((WaypointEntry) -> Unit)? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    /**
     * The super call runs first, then the outside listener is told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override val layout: DialogLayout
        get() = DialogLayout.FIXED_SIZE_WIDE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dismiss when restored from saved state
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun createRootFragment(): ClosestWaypointsFragment {
        return ClosestWaypointsFragment()
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    internal fun onCameraClick(item: WeatherCameraItem, index: Int) {
        pushChild(WeatherCameraFragment.create(item.info, index, false))
    }

    /**
     * With a listener set, the entry is handed out and the dialog closes; without one, the actions
     * open inside this dialog.
     */
    internal fun onWaypointClick(item: WaypointItem) {
        if (onWaypointClickListener != null) {
            onWaypointClickListener?.invoke(item.entry)
            dismiss()
        } else {
            pushChild(WaypointActionFragment.create(item))
        }
    }

    private fun onNewWaypointClick() {
        val listener = onNewWaypointClickListener

        if (listener != null) {
            listener.invoke()
        } else {
            // With crosshairs shown, the map center is used if present, else the tap; with them
            // hidden, the tap is always used.
            val location = if (mapSettings.showCrosshairs) {
                mapCenter ?: tapLocation
            } else {
                tapLocation
            }

            UserWaypointEditFragment.create(location)
                .show(parentFragmentManager)
        }

        // Runs after either branch, so the dialog closes whether the outside listener or the edit
        // screen handled the request.
        dismiss()
    }

    /**
     * Every branch sets all four header fields, so nothing from the previous child's header
     * carries over.
     */
    override fun updateTitle() {
        when (val child = child) {
            is WaypointActionFragment -> {
                title = child.title
                // The click handler is set even when the delete icon is hidden.
                actionButtonResource = if (child.showDeleteButton) R.drawable.ic_delete else null
                onActionButtonClick = { child.delete() }
                backButtonResource = R.drawable.ic_arrow_back
            }
            is WeatherCameraFragment -> {
                title = child.title
                actionButtonResource = CoreR.drawable.ic_fullscreen_on
                onActionButtonClick = {
                    child.createFullscreenFragment().show(parentFragmentManager)
                }
                backButtonResource = R.drawable.ic_arrow_back
            }
            is RangeRingSettingsFragment -> {
                title = resources.getString(CoreR.string.range_ring)
                actionButtonResource = null
                onActionButtonClick = null
                backButtonResource = R.drawable.ic_arrow_back
            }
            else -> {
                // Covers the root list and any child type not matched above: add button plus a
                // close icon instead of back.
                title = getString(CoreR.string.closest_waypoints)
                actionButtonResource = CoreR.drawable.ic_action_add
                onActionButtonClick = { onNewWaypointClick() }
                backButtonResource = CoreR.drawable.ic_close
            }
        }
    }
}
