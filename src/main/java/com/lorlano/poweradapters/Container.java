package com.lorlano.poweradapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The widget that shows an adapter's views.
 */
public interface Container {
    @NonNull
    ViewGroup getViewGroup();
}
