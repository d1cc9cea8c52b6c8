package com.lorlano.poweradapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Creates a new view for the given parent, without attaching it.
 */
public interface ViewFactory {
    @NonNull
    View create(@NonNull ViewGroup parent);
}
