/*
 * Logs when the flow that drives the details selection completes.
 */
package com.dalrenex.marvin.smartbrief

internal fun SmartBriefDetailsFragment.logSelectionCompletion() = log.debug("smartBriefSession.selectedSubArea completion")
