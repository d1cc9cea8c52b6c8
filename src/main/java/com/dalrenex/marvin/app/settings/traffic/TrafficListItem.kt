/*
 * Holds one row's icon, title and summary, plus the action run with the item and its row binding.
 */
package com.dalrenex.marvin.app.settings.traffic

import androidx.annotation.DrawableRes

import com.dalrenex.marvin.databinding.ListItemBinding

private data class TrafficListItem(
    @DrawableRes val iconRes: Int,
    val title: String,
    val summary: String,
    val action: (item: TrafficListItem, binding: ListItemBinding) -> Unit
)
