package com.dalrenex.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Base class for UI activities. */
abstract class CoreActivity : AppCompatActivity() {

    /**
     * Runs first in onCreate, before the activity's own creation work, so a theme or window
     * setting made here applies to everything created afterwards.
     */
    protected open fun onPreCreate(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }
}
