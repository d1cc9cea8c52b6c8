/*
 * Extensions derive whole seconds and per-unit parts, such as hours within a day or minutes within
 * an hour, from a Duration.
 */
package com.dalrenex.time

import java.time.Duration

fun Duration.toSecondsCompat(): Long = toMillis() / 1000

/**
 * For example, 26 hours gives 2.
 */
fun Duration.toHoursPartCompat(): Int = (toHours() % 24).toInt()

fun Duration.toMinutesPartCompat(): Int = (toMinutes() % 60).toInt()

fun Duration.toSecondsPartCompat(): Int = (seconds % 60).toInt()

fun Duration.toMillisPartCompat(): Int = (nano / 1000000).toInt()

fun Duration.toNanosPartCompat(): Int = nano.toInt()
