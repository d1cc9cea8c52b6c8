package com.dalrenex.marvin.inject

import android.view.View

import com.dalrenex.android.unwrap

/**
 * The view injector of the DaggerActivity whose context (possibly wrapped, e.g. by a theme) the
 * view was created with. Java callers reach it as ViewKt.getInjector(view).
 */
val View.injector: ViewInjector
    get() = context.unwrap<DaggerActivity>()!!.viewInjector
