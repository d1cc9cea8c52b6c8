/*
 * Builds the fixed list of five main tabs, each pairing a fragment class with a title string and a
 * menu entry made of an item id and an icon. The list order follows the add calls, from maps to
 * settings.
 */
package com.dalrenex.marvin.app

import com.dalrenex.marvin.app.airfields.AirfieldsFragment
import com.dalrenex.marvin.app.documents.DocumentsFragment
import com.dalrenex.marvin.app.maps.MapsFragment
import com.dalrenex.marvin.app.settings.SettingsHostFragment
import com.dalrenex.marvin.app.widget.MenuInfo
import com.dalrenex.marvin.app.widget.Tab
import com.dalrenex.marvin.briefing.basicbrief.BriefTabFragment
import com.dalrenex.marvin.core.R

////////////////////////////////////////////////////////////////////////////////////////////////////
// Generate Tabs
////////////////////////////////////////////////////////////////////////////////////////////////////

internal fun createTabs(): List<Tab<*>> {
  // toList returns a copy of the built list.
  return buildList {
    // Titles come from the core module's resources, while menu ids and this icon come from the app
    // module's R.
    add(Tab(
      fragmentClass = MapsFragment::class.java,
      title = R.string.maps,
      menuInfo = MenuInfo(
        menuId = com.dalrenex.marvin.R.id.navigation_maps_host,
        icon = com.dalrenex.marvin.R.drawable.ic_map
      )
    ))
    add(Tab(
      fragmentClass = AirfieldsFragment::class.java,
      title = R.string.airfields,
      menuInfo = MenuInfo(
        menuId = com.dalrenex.marvin.R.id.navigation_airfields_host,
        icon = com.dalrenex.marvin.R.drawable.ic_airplane
      )
    ))
    // This icon, like the settings one, comes from the core module's resources.
    add(Tab(
      fragmentClass = DocumentsFragment::class.java,
      title = R.string.documents,
      menuInfo = MenuInfo(
        menuId = com.dalrenex.marvin.R.id.navigation_documents_host,
        icon = R.drawable.ic_documents
      )
    ))
    // The title string is taken from the smartbrief module's resources.
    add(Tab(
      fragmentClass = BriefTabFragment::class.java,
      title = com.dalrenex.marvin.smartbrief.R.string.brief,
      menuInfo = MenuInfo(
        menuId = com.dalrenex.marvin.R.id.navigation_brief_host,
        icon = com.dalrenex.marvin.R.drawable.ic_briefcase
      )
    ))
    add(Tab(
      fragmentClass = SettingsHostFragment::class.java,
      title = R.string.settings,
      menuInfo = MenuInfo(
        menuId = com.dalrenex.marvin.R.id.navigation_settings_host,
        icon = R.drawable.ic_settings
      )
    ))
  }.toList()
}
