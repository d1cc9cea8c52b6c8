/*
 * Reports whether any activation interval contains a time; empty lists yield false.
 */
package com.dalrenex.marvin.smartbrief.database

import java.time.Instant

fun isAnyActive(activations: List<ActivationRecord>, selectedTime: Instant) = activations.any{it.validityInterval.contains(selectedTime)}
