/*
 * Holds typed references to the views of the briefing_activity_content layout: a ConstraintLayout
 * root, a web view, an empty view and an error view each with its own ScrollView, and a loading
 * view. inflate builds the view tree and passes its root to bind. bind finds all six children by
 * id before calling the private constructor, so every instance has all six set.
 */
package com.dalrenex.marvin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrenex.marvin.R;
import com.dalrenex.marvin.app.widget.EmptyView;
import com.dalrenex.marvin.app.widget.ErrorView;
import com.dalrenex.marvin.ui.widget.PrintableWebView;
import com.dalrenex.marvin.ui.widget.PropellerView;

public final class BriefingActivityContentBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout only after all six lookups succeed, so a root of
   * another type fails with a ClassCastException, not the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrintableWebView contentWebView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ScrollView emptyViewGroup;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ScrollView errorViewGroup;

  @NonNull
  public final PropellerView loadingView;

  private BriefingActivityContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrintableWebView contentWebView, @NonNull EmptyView emptyView,
      @NonNull ScrollView emptyViewGroup, @NonNull ErrorView errorView,
      @NonNull ScrollView errorViewGroup, @NonNull PropellerView loadingView) {
    this.rootView = rootView;
    this.contentWebView = contentWebView;
    this.emptyView = emptyView;
    this.emptyViewGroup = emptyViewGroup;
    this.errorView = errorView;
    this.errorViewGroup = errorViewGroup;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BriefingActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BriefingActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, comes back for bind. parent
    // still supplies layout parameters, and the view is added below. If attachToParent is true and
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.briefing_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BriefingActivityContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the constructor and leaves id set to the view that was not
    // found. The lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.contentWebView;
      PrintableWebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewGroup;
      ScrollView emptyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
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

      id = R.id.loadingView;
      PropellerView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new BriefingActivityContentBinding((ConstraintLayout) rootView, contentWebView,
          emptyView, emptyViewGroup, errorView, errorViewGroup, loadingView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
