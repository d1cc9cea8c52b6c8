package com.lorlano.poweradapters.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Keeps what a {@link ViewHolderBinder} looked up in a view, so it is done once per view.
 */
public class ViewHolder {
    @NonNull
    public final View view;

    public ViewHolder(@NonNull View view) {
        this.view = view;
    }
}
