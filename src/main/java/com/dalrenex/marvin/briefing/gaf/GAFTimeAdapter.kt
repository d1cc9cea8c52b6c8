package com.dalrenex.marvin.briefing.gaf

import java.time.format.DateTimeFormatter

/**
 * One pattern serves both parsing and writing; seconds are required, and there is no fraction or
 * zone.
 */
val timestampFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
