package com.dalrenex.marvin.app.maps.hud

import java.time.OffsetDateTime

/**
 * A heads-up-display box whose shown time is pushed in from outside.
 */
interface TimeBox {

  /** Updates the box with a new [time]. */
  fun updateTime(time: OffsetDateTime?)
}
