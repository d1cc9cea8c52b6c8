/*
 * Inflates the document_view layout and keeps typed references to its ConstraintLayout root and
 * four child views: a FrameLayout, a PropellerView, an ErrorView and a ScrollView. Both inflate
 * overloads end in bind, which looks the children up by ID in a fixed order. If any child is
 * missing, bind throws a NullPointerException naming the first missing ID, so a returned binding
 * always holds all four views.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.ErrorView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class DocumentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout documentViewDelegateContainer;

  @NonNull
  public final PropellerView documentViewLoading;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ScrollView errorViewGroup;

  private DocumentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout documentViewDelegateContainer,
      @NonNull PropellerView documentViewLoading, @NonNull ErrorView errorView,
      @NonNull ScrollView errorViewGroup) {
    this.rootView = rootView;
    this.documentViewDelegateContainer = documentViewDelegateContainer;
    this.documentViewLoading = documentViewLoading;
    this.errorView = errorView;
    this.errorViewGroup = errorViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params; the addView
    // below does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.document_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each failed lookup breaks out of this block and skips the return. For example, if only
    // errorView is missing, the first two lookups succeed, the third breaks with id equal to
    // R.id.errorView, and errorViewGroup is never looked up.
    missingId: {
      id = R.id.document_view_delegate_container;
      FrameLayout documentViewDelegateContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentViewDelegateContainer == null) {
        break missingId;
      }

      id = R.id.document_view_loading;
      PropellerView documentViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (documentViewLoading == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.errorViewGroup;
      ScrollView errorViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorViewGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DocumentViewBinding((ConstraintLayout) rootView, documentViewDelegateContainer,
          documentViewLoading, errorView, errorViewGroup);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
