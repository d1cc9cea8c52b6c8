/*
 * Kotlin extension that converts a PowerAdapter to a RecyclerView adapter through
 * RecyclerPowerAdapters.
 */
package com.lorlano.poweradapters.recyclerview

import androidx.recyclerview.widget.RecyclerView

import com.lorlano.poweradapters.PowerAdapter

fun PowerAdapter.toRecyclerAdapter(): RecyclerView.Adapter<*> = RecyclerPowerAdapters.toRecyclerAdapter(this)
