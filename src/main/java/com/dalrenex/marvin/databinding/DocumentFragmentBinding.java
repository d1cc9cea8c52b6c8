/*
 * Binds the document_fragment layout: a NestedScrollableHost root holding one
 * GeoreferencedDocumentView. With a single child to find, bind does one lookup and throws on
 * failure, without the labeled-block pattern. The document view is looked up before the root is
 * cast, so a missing child is reported before any root type mismatch.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.documents.GeoreferencedDocumentView;
import com.dalrenex.marvin.ui.widget.NestedScrollableHost;

public final class DocumentFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollableHost rootView;

    @NonNull
    public final GeoreferencedDocumentView document;

    private DocumentFragmentBinding(@NonNull NestedScrollableHost rootView,
            @NonNull GeoreferencedDocumentView document) {
        this.rootView = rootView;
        this.document = document;
    }

    @Override
    @NonNull
    public NestedScrollableHost getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the NestedScrollableHost root itself, not the parent.
        View root = inflater.inflate(R.layout.document_fragment, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.document;
        GeoreferencedDocumentView document = ViewBindings.findChildViewById(rootView, id);
        if (document == null) {
            // The message names the missing ID with its package-qualified resource name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a NestedScrollableHost or this cast throws ClassCastException.
        return new DocumentFragmentBinding((NestedScrollableHost) rootView, document);
    }
}
