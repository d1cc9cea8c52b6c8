/*
 * Sealed base shared by the list's header and waypoint view holders.
 */
package com.dalrenex.marvin.briefing.basicbrief

import android.view.View

import androidx.recyclerview.widget.RecyclerView

sealed class BasicBriefViewHolder(view: View) : RecyclerView.ViewHolder(view)
