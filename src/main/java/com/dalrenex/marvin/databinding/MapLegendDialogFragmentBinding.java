/*
 * Wraps the map legend dialog layout in a holder of typed view references. The inflate overloads
 * build the view tree from R.layout.map_legend_dialog_fragment, add it to a parent only when
 * asked, and pass the root to bind. bind looks up eight required children by ID in a fixed order,
 * and only when all are present does it call the private constructor, so every public field is
 * non-null. A layout missing any of these IDs fails at bind time with an exception naming the
 * view, not later on first use.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.ErrorView;
import com.dalrenex.marvin.app.widget.MarvinSubsamplingScaleImageView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class MapLegendDialogFragmentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; the child views are public final fields for
     * direct access.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ScrollView errorContainerView;

    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final MarvinSubsamplingScaleImageView legendImageView;

    @NonNull
    public final PropellerView progressBar;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Constraint helpers like this barrier are still required children, so dropping its ID from
     * the layout makes bind throw even though nothing else references it.
     */
    @NonNull
    public final Barrier titleBarrier;

    @NonNull
    public final TextView titleView;

    private MapLegendDialogFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull ScrollView errorContainerView,
            @NonNull ErrorView errorView, @NonNull MarvinSubsamplingScaleImageView legendImageView,
            @NonNull PropellerView progressBar, @NonNull FrameLayout rootLayout,
            @NonNull Barrier titleBarrier, @NonNull TextView titleView) {
        // Only bind calls this constructor, after every lookup has succeeded, which is why the
        // fields can carry @NonNull.
        this.rootView = rootView;
        this.backButton = backButton;
        this.errorContainerView = errorContainerView;
        this.errorView = errorView;
        this.legendImageView = legendImageView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.titleBarrier = titleBarrier;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLegendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapLegendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent, which is what bind needs; parent still supplies matching layout params.
        View root = inflater.inflate(R.layout.map_legend_dialog_fragment, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLegendDialogFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // Each break skips the return below and lands on the throw with id still holding the
        // failed lookup; the label and the later String variable share a name but live in separate
        // Java namespaces.
        missingId: {
            // Order decides which view is reported: if both errorView and titleView are absent,
            // the break happens at errorView and titleView is never looked up.
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.errorContainerView;
            ScrollView errorContainerView = ViewBindings.findChildViewById(rootView, id);
            if (errorContainerView == null) {
                break missingId;
            }

            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.legendImageView;
            MarvinSubsamplingScaleImageView legendImageView = ViewBindings.findChildViewById(rootView, id);
            if (legendImageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            PropellerView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.titleBarrier;
            Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (titleBarrier == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; another root type
            // gives a ClassCastException even after all children were found.
            return new MapLegendDialogFragmentBinding((ConstraintLayout) rootView, backButton,
                    errorContainerView, errorView, legendImageView, progressBar, rootLayout,
                    titleBarrier, titleView);
        }
        // Gives the full "package:type/entry" name, for example
        // "com.dalrenex.marvin:id/backButton" when the back button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get this exception instead of a null binding, so no partially bound instance can
        // exist.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
