/*
 * Sealed root type for rows, compared by equality when diffing.
 */
package com.dalrenex.marvin.briefing.basicbrief

sealed class BriefListItem
