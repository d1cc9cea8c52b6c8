/*
 * A brief list section header holding only its title's string resource.
 */
package com.dalrenex.marvin.briefing.basicbrief

import androidx.annotation.StringRes

data class HeaderItem(@StringRes val titleResId: Int) : BriefListItem()
