/*
 * Value holding a PDF's name, URL and expiry; equality compares all three.
 */
package com.dalrenex.marvin.smartbrief

data class SmartBriefPdf(val name: String, val url: String, val expiry: Long)
