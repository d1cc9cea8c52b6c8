package com.lorlano.poweradapters;

import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public final class ViewFactories {

    private ViewFactories() {
    }

    /**
     * Inflates the layout against the parent's context, with the parent's layout params but not attached to it.
     */
    @NonNull
    public static ViewFactory asViewFactory(@LayoutRes final int layoutResource) {
        return parent -> LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
    }
}
