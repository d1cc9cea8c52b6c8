/*
 * A view holder for header rows, whose whole row is a TextView.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.widget.TextView

class HeaderViewHolder(val view: TextView) : BasicBriefViewHolder(view)
