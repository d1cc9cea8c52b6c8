/*
 * Binds a single entry of the map selection list layout to typed views: a title, an issue text, a
 * download icon, two progress views and an indicator frame. inflate loads
 * R.layout.map_select_dialog_fragment_item and can attach it. It then delegates to bind, which
 * checks six IDs in sequence. bind builds the holder only when all six are found and otherwise
 * throws an exception naming the first missing one. Each instance is tied to the one root it was
 * bound from, so a separately inflated entry needs its own binding.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.CircularProgressView;

public final class MapSelectDialogFragmentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each field holds the view found under its ID inside this entry's root only, not anywhere
     * else in the window.
     */
    @NonNull
    public final ImageView mapSelectEntryDownloadIconView;

    /**
     * Two progress views are bound, the library CircularProgressIndicator here and the app's
     * CircularProgressView below; both must exist in the layout even if only one is shown at a
     * time.
     */
    @NonNull
    public final CircularProgressIndicator mapSelectEntryIndeterminateProgressView;

    /**
     * The indicator frame is bound as its own field, separate from the views it may contain.
     */
    @NonNull
    public final FrameLayout mapSelectEntryIndicatorView;

    @NonNull
    public final TextView mapSelectEntryIssueTextView;

    @NonNull
    public final CircularProgressView mapSelectEntryProgressView;

    @NonNull
    public final TextView mapSelectEntryTitleView;

    /**
     * The two TextView parameters share a type, so swapping the issue and title arguments would
     * compile but bind each field to the other view.
     */
    private MapSelectDialogFragmentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView mapSelectEntryDownloadIconView,
            @NonNull CircularProgressIndicator mapSelectEntryIndeterminateProgressView,
            @NonNull FrameLayout mapSelectEntryIndicatorView,
            @NonNull TextView mapSelectEntryIssueTextView,
            @NonNull CircularProgressView mapSelectEntryProgressView,
            @NonNull TextView mapSelectEntryTitleView) {
        this.rootView = rootView;
        this.mapSelectEntryDownloadIconView = mapSelectEntryDownloadIconView;
        this.mapSelectEntryIndeterminateProgressView = mapSelectEntryIndeterminateProgressView;
        this.mapSelectEntryIndicatorView = mapSelectEntryIndicatorView;
        this.mapSelectEntryIssueTextView = mapSelectEntryIssueTextView;
        this.mapSelectEntryProgressView = mapSelectEntryProgressView;
        this.mapSelectEntryTitleView = mapSelectEntryTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapSelectDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Suited only to a standalone root; with no parent the entry gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapSelectDialogFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the entry the parent's layout params
        // while returning the entry's own root for bind.
        View root = inflater.inflate(R.layout.map_select_dialog_fragment_item, parent, false);
        // When true, parent must not be null, because addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapSelectDialogFragmentItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // A break from any step below skips the constructor and reaches the throw with id set to
        // that step's ID.
        missingId: {
            // Lookups run top to bottom, so an entry missing both mapSelectEntryIssueTextView and
            // mapSelectEntryTitleView reports the issue text view, the fourth lookup, and stops
            // there.
            id = R.id.mapSelectEntryDownloadIconView;
            ImageView mapSelectEntryDownloadIconView = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectEntryDownloadIconView == null) {
                break missingId;
            }

            id = R.id.mapSelectEntryIndeterminateProgressView;
            CircularProgressIndicator mapSelectEntryIndeterminateProgressView = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectEntryIndeterminateProgressView == null) {
                break missingId;
            }

            id = R.id.mapSelectEntryIndicatorView;
            FrameLayout mapSelectEntryIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectEntryIndicatorView == null) {
                break missingId;
            }

            id = R.id.mapSelectEntryIssueTextView;
            TextView mapSelectEntryIssueTextView = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectEntryIssueTextView == null) {
                break missingId;
            }

            id = R.id.mapSelectEntryProgressView;
            CircularProgressView mapSelectEntryProgressView = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectEntryProgressView == null) {
                break missingId;
            }

            id = R.id.mapSelectEntryTitleView;
            TextView mapSelectEntryTitleView = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectEntryTitleView == null) {
                break missingId;
            }

            // Requires the entry's root to be a ConstraintLayout; any other class throws
            // ClassCastException even after all six children were found.
            return new MapSelectDialogFragmentItemBinding((ConstraintLayout) rootView,
                    mapSelectEntryDownloadIconView, mapSelectEntryIndeterminateProgressView,
                    mapSelectEntryIndicatorView, mapSelectEntryIssueTextView,
                    mapSelectEntryProgressView, mapSelectEntryTitleView);
        }
        // id is the failed lookup, turned into a full name such as
        // "com.dalrenex.marvin:id/mapSelectEntryTitleView".
        String missingId = rootView.getResources().getResourceName(id);
        // Raised when bind is called, so a layout missing an entry view fails as soon as a binding
        // is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
