/*
 * ViewPager2 adapter with one page per tab, where each page is a fragment of that tab's class.
 */
package com.dalrenex.marvin.app.widget

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class TabViewPagerAdapter(
  private val context: Context,
  private val lifecycle: Lifecycle,
  private val fragmentManager: FragmentManager,
  val tabs: List<Tab<*>>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

  override fun getItemCount(): Int = tabs.size

  /**
   * Built through the fragment manager's FragmentFactory by class name, so a custom factory
   * decides how fragments are constructed.
   */
  override fun createFragment(position: Int): Fragment = fragmentManager
      .fragmentFactory
      .instantiate(context.classLoader, tabs[position].fragmentClass.name)

}
