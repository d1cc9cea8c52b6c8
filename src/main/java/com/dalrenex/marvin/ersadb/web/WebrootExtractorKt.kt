/*
 * Shared package logger named WebrootExtractor, used by the web root extraction code.
 */
package com.dalrenex.marvin.ersadb.web

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val log: Logger = LoggerFactory.getLogger("WebrootExtractor")
