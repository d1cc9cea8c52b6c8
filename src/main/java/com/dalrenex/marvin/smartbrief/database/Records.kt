package com.dalrenex.marvin.smartbrief.database

import java.time.Instant

/**
 * True if any interval contains selectedTime; an empty list gives false.
 */
fun List<ActivationRecord>.isAnyActive(selectedTime: Instant) = this.any{it.validityInterval.contains(selectedTime)}
