package com.dalrenex.marvin.devtools.core

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * A helper class for computing which actions should be offered by the DevTools menu.
 *
 * Since it would be theoretically possible in a very complicated app to have multiple
 * Activities and/or multiple Fragments visible on screen at once, all of the entries
 * are stored in [List]s.
 */
data class ActiveComponents(
        val activities: List<Activity>,
        val fragments: List<Fragment>
)
