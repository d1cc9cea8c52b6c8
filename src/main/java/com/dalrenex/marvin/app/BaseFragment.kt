/*
 * Base fragment with an injected Otto bus, registered on it only between onResume and onPause.
 */
package com.dalrenex.marvin.app

import com.dalrenex.marvin.inject.DaggerFragment
import com.squareup.otto.Bus
import javax.inject.Inject

abstract class BaseFragment : DaggerFragment() {

  @Inject
  internal lateinit var baseBus: Bus

  override fun onResume() {
    super.onResume()
    baseBus.register(this)
  }

  override fun onPause() {
    super.onPause()
    baseBus.unregister(this)
  }
}
