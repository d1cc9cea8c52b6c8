package com.dalrenex.marvin.devtools.runtime

import io.reactivex.rxjava3.core.Observable

/**
 * Source of the enabled flag. DevToolsFragment dismisses itself on the first false.
 */
interface DevToolsController {
  /**
   * Emits whether developer tools are enabled.
   */
  fun isEnabled(): Observable<Boolean>
}
