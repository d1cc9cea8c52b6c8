/*
 * Wraps the document_list_fragment_child_item layout, whose root is itself a DocumentEntryView.
 * The binding exposes only that root, so bind performs no child lookups. It rejects null and
 * casts, which makes getRoot return a ready DocumentEntryView for callers.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.documents.DocumentEntryView;

public final class DocumentListFragmentChildItemBinding implements ViewBinding {
    @NonNull
    private final DocumentEntryView rootView;

    private DocumentListFragmentChildItemBinding(@NonNull DocumentEntryView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public DocumentEntryView getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentListFragmentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentListFragmentChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes the inflater return the DocumentEntryView root rather than the
        // parent.
        View root = inflater.inflate(R.layout.document_list_fragment_child_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentListFragmentChildItemBinding bind(@NonNull View rootView) {
        // Rejects null explicitly before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a DocumentEntryView.
        return new DocumentListFragmentChildItemBinding((DocumentEntryView) rootView);
    }
}
