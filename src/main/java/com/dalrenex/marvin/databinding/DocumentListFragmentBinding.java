/*
 * Binds the document_list_fragment layout. Its LinearLayout root holds a DataLayout found by the
 * data_layout ID, an empty-state TextView, a ListView and a PropellerView. Unlike the folder list
 * binding, the DataLayout here is a child looked up by ID rather than the root itself. bind needs
 * all four views present and reports the first one missing in lookup order.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class DocumentListFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; it is a separate view from dataLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DataLayout dataLayout;

    @NonNull
    public final TextView empty;

    @NonNull
    public final ListView list;

    @NonNull
    public final PropellerView loading;

    private DocumentListFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull DataLayout dataLayout, @NonNull TextView empty, @NonNull ListView list,
            @NonNull PropellerView loading) {
        this.rootView = rootView;
        this.dataLayout = dataLayout;
        this.empty = empty;
        this.list = list;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind receives the LinearLayout root rather than the parent.
        View root = inflater.inflate(R.layout.document_list_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentListFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the folder list binding, the DataLayout must exist under the root with this
            // ID. If it is absent, bind fails here before looking at the other views.
            id = R.id.data_layout;
            DataLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            // The empty, list and loading views are searched from the root, not from dataLayout,
            // so they are found wherever they sit beneath the root.
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading;
            PropellerView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DocumentListFragmentBinding((LinearLayout) rootView, dataLayout, empty, list, loading);
        }
        // The package-qualified name of the failed ID goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
