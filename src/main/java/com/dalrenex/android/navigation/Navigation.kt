package com.dalrenex.android.navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dalrenex.marvin.core.R
import com.dalrenex.marvin.logging.logger

/**
 * Tag is named after the fragment-facing API; messages below come from any fragment using these
 * helpers.
 */
private val log = logger("AdvancedNavigationFragment")

/**
 * Checks that the current destination is the same as the current fragment.
 */
private fun isCurrentDestination(fragment: Fragment): Boolean {
    val navController = fragment.findNavController()

    val actualCurrentDestinationId = navController.currentDestination?.id

    // Use the destination ID stored on the view, or the current one if none is stored yet
    val expectedCurrentDestinationId = fragment.view?.getTag(R.id.navigation_tag_destination_id)
        ?: actualCurrentDestinationId

    // Remember the destination ID on the fragment's view for later checks.
    return if (actualCurrentDestinationId == expectedCurrentDestinationId) {
        fragment.view?.setTag(R.id.navigation_tag_destination_id, expectedCurrentDestinationId)
        true
    } else {
        log.warn("May not navigate: current destination is not the current fragment.")
        false
    }

}

fun Fragment.safeNavigate(directions: NavDirections) {
    safeNavigate { navigate(directions) }
}

fun Fragment.safeNavigate(action: NavController.() -> Unit) {
    if (isCurrentDestination(this)) {
        try {
            // Any failure while navigating is logged and swallowed, never rethrown to the caller.
            findNavController().action()
        } catch (t: Throwable) {
            log.error("Error performing navigation.", t)
        }
    }
}

/**
 * Bound to viewLifecycleOwner, so it is removed with the view and must be added while the view
 * exists. Always enabled, so it consumes every back press.
 */
fun Fragment.addOnBackPressedCallback(action: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                action()
            }
        }
    )
}
