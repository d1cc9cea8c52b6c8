/*
 * Wires a tab list into one of two navigation UIs: a NavigationBarView driven by a NavController,
 * or a TabLayout kept in sync with a ViewPager2 of fragments.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal fun NavigationBarView.setBadgeVisible(@IdRes id: Int, visible: Boolean) {
    // getOrCreateBadge creates the badge if it is absent, so hiding one also leaves a badge
    // attached.
    getOrCreateBadge(id).setVisible(visible)
}

internal fun setupTabs(
  navigationView: NavigationBarView,
  navController: NavController,
  tabs: List<Tab<*>>
) {
  // The menu is cleared first, so calling this again replaces the items instead of duplicating
  // them.
  navigationView.menu.clear()
  tabs.forEach { tab ->
    val menuInfo = tab.menuInfo
        ?: throw IllegalStateException("NavigationBarView requires MenuInfo for Tab[$tab]")
    // Every item uses order 0, so items keep list order. setupWithNavController matches item ids
    // to destination ids.
    navigationView.menu.add(0, menuInfo.menuId, 0, tab.title)
        .setIcon(menuInfo.icon)
  }
  navigationView.setupWithNavController(navController)
}

/**
 * Renamed on the JVM because, as an extension, it would compile to the same signature as the
 * function above.
 */
@JvmName("setupTabsOf")
internal fun NavigationBarView.setupTabs(navController: NavController, tabs: List<Tab<*>>) =
  setupTabs(this, navController, tabs)

fun setupTabs(
  context: Context,
  lifecycle: Lifecycle,
  fragmentManager: FragmentManager,
  tabLayout: TabLayout,
  viewPager: ViewPager2,
  tabs: List<Tab<*>>
) {
  // The adapter must be set before attach, which otherwise throws.
  viewPager.adapter = TabViewPagerAdapter(context, lifecycle, fragmentManager, tabs)
  TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
    tab.text = context.getString(tabs[position].title)
  }.attach()
}
