package com.dalrenex.marvin.traffic

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * The action gets the context and the web link URL that the item applies to.
 */
data class TrafficListItem(
    @DrawableRes
    val iconRes: Int,
    val title: String,
    val summary: String,
    val action: (context: Context, url: String) -> Unit)
