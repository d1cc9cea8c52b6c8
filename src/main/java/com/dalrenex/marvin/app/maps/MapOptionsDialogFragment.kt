/*
 * A stacked options dialog that starts on MapOptionsRootFragment and pushes sub-pages by class.
 * HUD, drawer, own-aircraft icon, own-aircraft circle and runway settings each have their own push
 * method. updateTitle matches the current child's type to set the header: each sub-page gets its
 * own title and a back arrow, while any other child gets the dialog title and a close icon.
 */
package com.dalrenex.marvin.app.maps

import androidx.fragment.app.Fragment
import com.dalrenex.core.DialogLayout
import com.dalrenex.core.withNoTitle
import com.dalrenex.marvin.app.StackDialogFragment
import com.dalrenex.marvin.app.maps.hud.HudOptionsFragment
import com.dalrenex.marvin.app.maps.options.MyAircraftCircleFragment
import com.dalrenex.marvin.app.maps.options.MyAircraftIconFragment
import com.dalrenex.marvin.app.maps.route.RunwaysOptionsFragment
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.inject.DialogFragmentInjector

class MapOptionsDialogFragment : StackDialogFragment() {
    override val layout: DialogLayout
        get() = DialogLayout.FIXED_WIDTH_UNBOUNDED_HEIGHT

    override fun createRootFragment() =
        MapOptionsRootFragment()

    /**
     * Internal, so only code in this module can open the sub-pages; each call pushes a new child
     * of the given class.
     */
    internal fun showHudOptions() {
        pushChild(HudOptionsFragment::class)
    }

    internal fun showDrawerOptions() {
        pushChild(MapDrawerOptionsFragment::class)
    }

    internal fun showOwnShipIconOptions() {
        pushChild(MyAircraftIconFragment::class)
    }

    internal fun showOwnShipCircleOptions() {
        pushChild(MyAircraftCircleFragment::class)
    }

    internal fun showRunwaysOptions() {
        pushChild(RunwaysOptionsFragment::class)
    }

    override fun updateTitle() {
        // child can be null or the root fragment, and both fall through to the else branch.
        val current: Fragment? = child
        when (current) {
            is MyAircraftCircleFragment -> {
                title = getString(R.string.own_aircraft_circle)
                backButtonResource = com.dalrenex.marvin.R.drawable.ic_arrow_back
            }

            is MyAircraftIconFragment -> {
                title = getString(R.string.own_aircraft_icon)
                backButtonResource = com.dalrenex.marvin.R.drawable.ic_arrow_back
            }

            is HudOptionsFragment -> {
                title = getString(R.string.hud_options)
                backButtonResource = com.dalrenex.marvin.R.drawable.ic_arrow_back
            }

            is MapDrawerOptionsFragment -> {
                title = resources.getString(R.string.map_option_drawer_settings)
                backButtonResource = com.dalrenex.marvin.R.drawable.ic_arrow_back
            }

            is RunwaysOptionsFragment -> {
                title = getString(R.string.runway_options)
                backButtonResource = com.dalrenex.marvin.R.drawable.ic_arrow_back
            }

            else -> {
                title = getString(R.string.map_options_dialog_title)
                backButtonResource = R.drawable.ic_close
            }
        }
    }

    override fun inject(injector: DialogFragmentInjector) {
        injector.inject(this)
    }

    companion object {
        /**
         * The dialog is created without a title because updateTitle supplies the header text.
         */
        fun create() = MapOptionsDialogFragment().withNoTitle()
    }
}
