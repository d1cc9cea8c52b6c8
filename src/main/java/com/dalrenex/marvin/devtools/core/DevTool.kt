package com.dalrenex.marvin.devtools.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

/**
 * A single item in the Hidden Developer's menu.
 *
 * @param title Shown as the entry title.
 * @param summary Shown as the entry description.
 * @param buttonLabel Optional label for the entry's button.
 * @param refresh Optional. Emits a single [Unit] whenever the UI should be refreshed.
 * @param action Run with the current [FragmentActivity].
 */
data class DevTool(
        val title: Context.() -> String,
        val summary: Context.() -> String,
        val buttonLabel: (Context.() -> String)? = null,
        val refresh: Observable<Unit>? = null,
        val action: FragmentActivity.() -> Boolean
)
