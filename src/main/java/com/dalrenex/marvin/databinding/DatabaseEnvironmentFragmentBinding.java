/*
 * Exposes the views of the database_environment_fragment layout as typed fields: a
 * ConstraintLayout root holding a cancel button, disclaimer and title text, a NestedScrollView and
 * a LinearLayout item container. Both inflate overloads lead to bind. bind looks up each child by
 * ID and constructs the object only when all five are found. Otherwise it throws and names the
 * first missing view.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;

public final class DatabaseEnvironmentFragmentBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView disclaimerView;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final NestedScrollView itemScrollView;

    @NonNull
    public final TextView titleView;

    private DatabaseEnvironmentFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull Button cancelButton, @NonNull TextView disclaimerView,
            @NonNull LinearLayout itemContainer, @NonNull NestedScrollView itemScrollView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.disclaimerView = disclaimerView;
        this.itemContainer = itemContainer;
        this.itemScrollView = itemScrollView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatabaseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and stays unattached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatabaseEnvironmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when a parent is given. The parent then only supplies
        // layout params, and the call returns the layout's own root rather than the parent, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.database_environment_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with a null parent this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatabaseEnvironmentFragmentBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that the code after the block can report which ID was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the constructor. A
        // successful pass always ends in the return, so control reaches the throw only on a miss.
        missingId: {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.disclaimerView;
            TextView disclaimerView = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerView == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.itemScrollView;
            NestedScrollView itemScrollView = ViewBindings.findChildViewById(rootView, id);
            if (itemScrollView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new DatabaseEnvironmentFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cancelButton, disclaimerView, itemContainer, itemScrollView, titleView);
        }
        // Reached only when a view is missing. The message carries its resource name, e.g.
        // "com.dalrenex.marvin:id/titleView".
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here with a NullPointerException means a layout lacking a required child is
        // caught when binding, so the @NonNull fields are never left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
