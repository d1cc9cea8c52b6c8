/*
 * Binds the document_folder_list_fragment layout, whose root is itself a DataLayout. That root
 * also holds an empty-state TextView, a ListView and a PropellerView. bind casts the root to
 * DataLayout before any lookup, so a wrong root type fails first, with ClassCastException. The
 * same object fills both the private root and the public dataLayout field.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlano.poweradapters.data.widget.DataLayout;
import com.dalrenex.marvin.R;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class DocumentFolderListFragmentBinding implements ViewBinding {
    /**
     * Typed as DataLayout, so getRoot gives callers the data layout without a cast.
     */
    @NonNull
    private final DataLayout rootView;

    /**
     * Always the same instance as rootView, because bind passes the root for both.
     */
    @NonNull
    public final DataLayout dataLayout;

    @NonNull
    public final TextView empty;

    @NonNull
    public final ListView list;

    @NonNull
    public final PropellerView loading;

    private DocumentFolderListFragmentBinding(@NonNull DataLayout rootView,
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
    public DataLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentFolderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentFolderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes the inflater return the DataLayout root itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.document_folder_list_fragment, parent, false);
        if (attachToParent) {
            // Only runs for attachToParent true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentFolderListFragmentBinding bind(@NonNull View rootView) {
        // The root view is itself the data layout.
        DataLayout dataLayout = (DataLayout) rootView;
        // Holds the ID being looked up so the error path can name the first one missing.
        int id;

        missingId: {
            // The empty view, list and loading view are looked up in this order; an absent empty
            // view is reported even if the others are also missing.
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

            // Casts rootView again and passes dataLayout alongside it; both arguments are one
            // view.
            return new DocumentFolderListFragmentBinding((DataLayout) rootView, dataLayout, empty, list, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
