/*
 * Binds the map selection dialog layout to three typed children: a data collection view, a legend
 * button and a title container. inflate loads R.layout.map_select_dialog_fragment, optionally adds
 * it to a parent, and passes the root to bind. bind finds each child by ID, stopping at the first
 * absent one with an exception, and otherwise builds a holder whose final fields all point into
 * that root.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.DataCollectionView;

public final class MapSelectDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name is derived from the layout's snake_case ID, so renaming that ID changes both
     * the R constant and this field.
     */
    @NonNull
    public final DataCollectionView mapSelectDialogFragmentDataCollectionView;

    @NonNull
    public final MaterialButton mapSelectDialogFragmentLegendButton;

    @NonNull
    public final LinearLayout titleContainer;

    /**
     * Reached only from bind, after all three lookups have returned a view.
     */
    private MapSelectDialogFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull DataCollectionView mapSelectDialogFragmentDataCollectionView,
            @NonNull MaterialButton mapSelectDialogFragmentLegendButton,
            @NonNull LinearLayout titleContainer) {
        this.rootView = rootView;
        this.mapSelectDialogFragmentDataCollectionView = mapSelectDialogFragmentDataCollectionView;
        this.mapSelectDialogFragmentLegendButton = mapSelectDialogFragmentLegendButton;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapSelectDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent-supplied layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapSelectDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so root is the layout's own root view rather than the
        // parent.
        View root = inflater.inflate(R.layout.map_select_dialog_fragment, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapSelectDialogFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // A null lookup breaks out to the throw below, with id naming the failed view.
        missingId: {
            // For snake_case IDs the error message keeps that form, for example
            // "com.dalrenex.marvin:id/map_select_dialog_fragment_legend_button" when the legend
            // button is the first one missing.
            id = R.id.map_select_dialog_fragment_data_collection_view;
            DataCollectionView mapSelectDialogFragmentDataCollectionView = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectDialogFragmentDataCollectionView == null) {
                break missingId;
            }

            id = R.id.map_select_dialog_fragment_legend_button;
            MaterialButton mapSelectDialogFragmentLegendButton = ViewBindings.findChildViewById(rootView, id);
            if (mapSelectDialogFragmentLegendButton == null) {
                break missingId;
            }

            id = R.id.titleContainer;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new MapSelectDialogFragmentBinding((ConstraintLayout) rootView,
                    mapSelectDialogFragmentDataCollectionView, mapSelectDialogFragmentLegendButton,
                    titleContainer);
        }
        // The message names the first missing view, for example
        // "com.dalrenex.marvin:id/titleContainer".
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException, not a null return, so callers never receive a binding with an
        // unbound view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
