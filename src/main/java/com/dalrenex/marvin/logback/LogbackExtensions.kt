/*
 * Builds a started ThresholdFilter that denies events below this level, leaving others neutral.
 */
package com.dalrenex.marvin.logback

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.filter.ThresholdFilter

internal fun Level.toThresholdFilter() =
        ThresholdFilter().apply {
            setLevel(this@toThresholdFilter.toString())
            start()
        }
