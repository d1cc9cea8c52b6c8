/*
 * Formats periods as two-digit hours then two-digit minutes with no separator and zeros always
 * printed, so 1h05m becomes 0105.
 */
package com.dalrenex.marvin.ifis

import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder

val teetFormatter: PeriodFormatter = PeriodFormatterBuilder()
    .printZeroAlways()
    .maximumParsedDigits(2)
    .minimumPrintedDigits(2)
    .appendHours()
    .minimumPrintedDigits(2)
    .maximumParsedDigits(2)
    .appendMinutes()
    .toFormatter()
