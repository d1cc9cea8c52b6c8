package com.dalrenex.marvin.smartbrief.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.smartbrief.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

/**
 * A view binding for the SmartBrief map fragment.
 */
public final class SbMapFragmentBinding implements ViewBinding {

    /** The root view. */
    private final FrameLayout rootView;

    /** A view for showing progress. */
    @NonNull public final PropellerView progress;

    /** Prohibits explicit object creation. */
    private SbMapFragmentBinding(@NonNull FrameLayout rootView, @NonNull PropellerView progress) {
        // progress was found by bind before this runs, so it is never null.
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This is the same view that bind cast to FrameLayout.
        return this.rootView;
    }

    /**
     * Inflates the layout for this binding without a parent view group.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root view gets no layout params from a
        // parent.
        return SbMapFragmentBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding under a specified parent view group. May attach the layout.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated layout to the parent view group. If <tt>false</tt>
     * nothing is attached to <tt>parent</tt>; it is only used to create the layout params of the root view.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off makes the call return the layout's own root rather than
        // parent. parent still supplies the layout params.
        android.view.View rootView = inflater.inflate(R.layout.sb_map_fragment, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if ( attachToParent ) {
            parent.addView(rootView);
        }

        return SbMapFragmentBinding.bind(rootView);
    }

    /**
     * Binds this binding to a specified layout.
     * @param rootView The root layout to bind to.
     * @return The binding for this layout.
     */
    @NonNull
    public static SbMapFragmentBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.progress;
            // findChildViewById returns null when no view with this ID exists below rootView.
            PropellerView progress = ViewBindings.findChildViewById(rootView, id);
            if ( progress == null ) {
                break missingId;
            }

            // The layout root must be a FrameLayout, or this cast throws a ClassCastException.
            return new SbMapFragmentBinding((FrameLayout) rootView, progress);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
