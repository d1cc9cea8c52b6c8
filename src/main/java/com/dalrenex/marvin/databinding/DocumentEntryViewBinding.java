/*
 * Binds the document_entry_view layout: a LinearLayout root with an icon, a ViewSwitcher, a name
 * text and a CircularProgressView. Inflation always goes through bind, which looks up the four
 * children in a fixed order. bind only builds the binding when every child is present, and
 * otherwise throws with the name of the first one absent.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.CircularProgressView;

public final class DocumentEntryViewBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView docEntryIcon;

    @NonNull
    public final ViewSwitcher docEntryIconSwitcher;

    @NonNull
    public final TextView docEntryName;

    @NonNull
    public final CircularProgressView docEntryProgress;

    private DocumentEntryViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView docEntryIcon, @NonNull ViewSwitcher docEntryIconSwitcher,
            @NonNull TextView docEntryName, @NonNull CircularProgressView docEntryProgress) {
        this.rootView = rootView;
        this.docEntryIcon = docEntryIcon;
        this.docEntryIconSwitcher = docEntryIconSwitcher;
        this.docEntryName = docEntryName;
        this.docEntryProgress = docEntryProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the entry is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentEntryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the returned view is the entry's own root, which is what bind
        // casts. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.document_entry_view, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentEntryViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip straight to the error path with id still
        // holding the ID that failed.
        missingId: {
            // Icon and switcher are looked up independently from the root; nothing here checks how
            // they are nested.
            id = R.id.doc_entry_icon;
            ImageView docEntryIcon = ViewBindings.findChildViewById(rootView, id);
            if (docEntryIcon == null) {
                break missingId;
            }

            id = R.id.doc_entry_icon_switcher;
            ViewSwitcher docEntryIconSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (docEntryIconSwitcher == null) {
                break missingId;
            }

            id = R.id.doc_entry_name;
            TextView docEntryName = ViewBindings.findChildViewById(rootView, id);
            if (docEntryName == null) {
                break missingId;
            }

            id = R.id.doc_entry_progress;
            CircularProgressView docEntryProgress = ViewBindings.findChildViewById(rootView, id);
            if (docEntryProgress == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; the four children have already been confirmed
            // non-null.
            return new DocumentEntryViewBinding((LinearLayout) rootView, docEntryIcon, docEntryIconSwitcher, docEntryName, docEntryProgress);
        }
        // The package-qualified name of the failed ID is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
