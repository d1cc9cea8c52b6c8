/*
 * Declares the one callback a host implements to open a SmartBriefPdf.
 */
package com.dalrenex.marvin.smartbrief

interface SmartBriefHostFragment {
    fun openPdf(source: SmartBriefPdf)
}
