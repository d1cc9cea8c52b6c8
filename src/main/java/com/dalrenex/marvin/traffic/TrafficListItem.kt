package com.dalrenex.marvin.traffic

import androidx.annotation.DrawableRes

/**
 * The action gets both the item itself and the traffic position it applies to.
 */
private data class TrafficListItem(
    @DrawableRes
    val iconRes: Int,
    val title: String,
    val summary: String,
    val action: (item: TrafficListItem, traffic: ReceivedPosition) -> Unit)
