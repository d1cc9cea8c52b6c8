/*
 * Wraps the dialog_fragment_loading layout. Only the RelativeLayout root is exposed, since no
 * child views are bound. bind does no ID lookups; it checks for null and casts.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;

public final class DialogFragmentLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private DialogFragmentLoadingBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes the inflater return the RelativeLayout root itself; the explicit
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.dialog_fragment_loading, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentLoadingBinding bind(@NonNull View rootView) {
        // Rejects null before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a RelativeLayout.
        return new DialogFragmentLoadingBinding((RelativeLayout) rootView);
    }
}
