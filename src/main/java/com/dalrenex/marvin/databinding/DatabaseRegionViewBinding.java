/*
 * Binds the database_region_view layout, whose views are inflated straight into a caller-supplied
 * parent instead of under their own root. A check box, a delete ImageButton and a text view are
 * looked up inside that parent and held as fields. As a result getRoot returns the parent itself,
 * so the binding and the container share one root view.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dalrenex.marvin.R;

public final class DatabaseRegionViewBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever parent the caller supplied, not a root defined by
     * the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCheckBox databaseRegionViewCheckBox;

    @NonNull
    public final ImageButton databaseRegionViewDeleteButton;

    @NonNull
    public final TextView databaseRegionViewText;

    private DatabaseRegionViewBinding(@NonNull View rootView,
            @NonNull MaterialCheckBox databaseRegionViewCheckBox,
            @NonNull ImageButton databaseRegionViewDeleteButton,
            @NonNull TextView databaseRegionViewText) {
        this.rootView = rootView;
        this.databaseRegionViewCheckBox = databaseRegionViewCheckBox;
        this.databaseRegionViewDeleteButton = databaseRegionViewDeleteButton;
        this.databaseRegionViewText = databaseRegionViewText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DatabaseRegionViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked at runtime because the @NonNull annotation does not stop a null argument. The
        // layout's views need a parent to be placed in.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root adds the inflated views directly to
        // parent.
        inflater.inflate(R.layout.database_region_view, parent);
        // Binds from parent, so the lookups search all of parent's children. If parent already
        // holds views with the same IDs, the first match in child order is bound.
        return bind(parent);
    }

    @NonNull
    public static DatabaseRegionViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order; the first ID not found ends the block and is the one
            // reported.
            id = R.id.database_region_view_check_box;
            MaterialCheckBox databaseRegionViewCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (databaseRegionViewCheckBox == null) {
                break missingId;
            }

            id = R.id.database_region_view_delete_button;
            ImageButton databaseRegionViewDeleteButton = ViewBindings.findChildViewById(rootView, id);
            if (databaseRegionViewDeleteButton == null) {
                break missingId;
            }

            id = R.id.database_region_view_text;
            TextView databaseRegionViewText = ViewBindings.findChildViewById(rootView, id);
            if (databaseRegionViewText == null) {
                break missingId;
            }

            // rootView is passed uncast, since any View may serve as the root here.
            return new DatabaseRegionViewBinding(rootView, databaseRegionViewCheckBox, databaseRegionViewDeleteButton, databaseRegionViewText);
        }
        // The message carries the package-qualified resource name of the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
