/*
 * Names the three SmartBrief briefing modes.
 */
package com.dalrenex.marvin.smartbrief

enum class SmartBriefMode { NOTAM, GAF, GPWT }
