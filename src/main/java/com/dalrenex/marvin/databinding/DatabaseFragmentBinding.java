/*
 * Binds the database_fragment layout: a FrameLayout root with three SimpleListItemView rows and a
 * NestedScrollView. Callers inflate or bind and then use the rows through the public fields. bind
 * checks the IDs in a fixed order and fails on the first one absent, so the error names one view
 * even when several are missing.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.SimpleListItemView;

public final class DatabaseFragmentBinding implements ViewBinding {
    /**
     * Root is exposed only through getRoot, typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleListItemView activeDatabaseButton;

    @NonNull
    public final SimpleListItemView activeRegionButton;

    @NonNull
    public final SimpleListItemView databaseEnvironmentButton;

    @NonNull
    public final NestedScrollView settingsFragmentScrollView;

    private DatabaseFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull SimpleListItemView activeDatabaseButton,
            @NonNull SimpleListItemView activeRegionButton,
            @NonNull SimpleListItemView databaseEnvironmentButton,
            @NonNull NestedScrollView settingsFragmentScrollView) {
        this.rootView = rootView;
        this.activeDatabaseButton = activeDatabaseButton;
        this.activeRegionButton = activeRegionButton;
        this.databaseEnvironmentButton = databaseEnvironmentButton;
        this.settingsFragmentScrollView = settingsFragmentScrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatabaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatabaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the inflater returns the layout root itself; attaching is left to
        // the explicit addView below.
        View root = inflater.inflate(R.layout.database_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatabaseFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here decides which ID is reported. If, for example, both
        // activeRegionButton and the scroll view are missing, only activeRegionButton is named,
        // because its lookup breaks out first.
        missingId: {
            id = R.id.activeDatabaseButton;
            SimpleListItemView activeDatabaseButton = ViewBindings.findChildViewById(rootView, id);
            if (activeDatabaseButton == null) {
                break missingId;
            }

            id = R.id.activeRegionButton;
            SimpleListItemView activeRegionButton = ViewBindings.findChildViewById(rootView, id);
            if (activeRegionButton == null) {
                break missingId;
            }

            id = R.id.databaseEnvironmentButton;
            SimpleListItemView databaseEnvironmentButton = ViewBindings.findChildViewById(rootView, id);
            if (databaseEnvironmentButton == null) {
                break missingId;
            }

            // The resource ID uses underscores while the field is camel-cased; the error message
            // would show settings_fragment_scroll_view.
            id = R.id.settings_fragment_scroll_view;
            NestedScrollView settingsFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (settingsFragmentScrollView == null) {
                break missingId;
            }

            // Casting to FrameLayout requires the layout's root to be one; otherwise
            // ClassCastException.
            return new DatabaseFragmentBinding((FrameLayout) rootView, activeDatabaseButton, activeRegionButton, databaseEnvironmentButton, settingsFragmentScrollView);
        }
        // getResourceName gives the package-qualified name of the ID that failed, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
