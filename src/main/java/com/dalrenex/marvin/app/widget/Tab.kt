/*
 * One tab: the fragment class to show, its title string and an optional navigation bar item.
 */
package com.dalrenex.marvin.app.widget

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

data class Tab<T : Fragment>(
        val fragmentClass: Class<T>,
        @StringRes val title: Int,
        val menuInfo: MenuInfo? = null
)
